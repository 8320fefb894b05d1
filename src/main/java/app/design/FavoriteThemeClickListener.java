package app.design;

import models.AvatarItem;

/**
 * Opens the edit screen for a theme tapped in the favorites grid.
 */
public final class FavoriteThemeClickListener implements fh.l_2 {

    public final AllThemeFragment fragment;

    public FavoriteThemeClickListener(AllThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object b(Object objet) {
        AvatarItem item = (AvatarItem) objet;
        fragment.openEditTheme(item);
        return vg.h_2.a;
    }
}
