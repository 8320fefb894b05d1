/*
 * Adapts a click in the favorite grid into a Kotlin function: the clicked object is cast to
 * AvatarItem and opened through the fragment's edit launcher.
 */
package app.design;

import models.AvatarItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoriteThemeClickListener implements Function1 {

    public final AllThemeFragment fragment;

    public FavoriteThemeClickListener(AllThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object objet) {
        AvatarItem item = (AvatarItem) objet;
        fragment.openEditTheme(item);
        return Unit.INSTANCE;
    }
}
