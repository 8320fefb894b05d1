/*
 * Makes a clicked saved design the current theme. Its id, theme id, avatar, background and both
 * icon paths are copied in that order into a new BackgroundThemeModel, which the theme store
 * saves. No screen is opened.
 */
package app.design;

import app.callscreen.ThemeApplication;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import models.BackgroundThemeModel;
import models.MyDesign;

/**
 * Click callback that applies the selected design as the current theme.
 */
public final class ThemeApplyListener implements Function1 {
    @Override
    public final Object invoke(Object o) {
        MyDesign myDesign = (MyDesign) o;
        ThemeApplication.instance.themeStore.saveTheme(new BackgroundThemeModel(
                myDesign.id,
                myDesign.idTheme,
                myDesign.pathAvatar,
                myDesign.pathBackground,
                myDesign.pathIconAccept,
                myDesign.pathIconDeny
        ));
        return Unit.INSTANCE;
    }
}
