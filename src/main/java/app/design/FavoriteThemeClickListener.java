package app.design;

import models.AvatarItem;

import kotlin.Unit;
import callbacks.OneArgCallback;

/**
 * Opens the edit screen for a theme tapped in the favorites grid.
 */
public final class FavoriteThemeClickListener implements OneArgCallback {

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
