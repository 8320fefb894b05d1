/*
 * Adapts a click in the popular grid into a Kotlin function: the clicked object is cast to
 * AvatarItem and handed to the fragment's edit launcher.
 */
package app.design;

import models.AvatarItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PopularThemeClickListener implements Function1 {

    public final AllThemeFragment fragment;

    public PopularThemeClickListener(AllThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object objet) {

        AvatarItem item = (AvatarItem) objet;
        fragment.openEditTheme(item);

        return Unit.INSTANCE;
    }
}
