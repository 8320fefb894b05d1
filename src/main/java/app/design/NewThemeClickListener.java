package app.design;

import models.AvatarItem;

import kotlin.Unit;
import callbacks.OneArgCallback;

/**
 * Opens the edit screen for a theme tapped in the new-themes grid.
 */
public final class NewThemeClickListener implements OneArgCallback {

    public final AllThemeFragment fragment;

    public NewThemeClickListener(AllThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object objet) {

        AvatarItem item = (AvatarItem) objet;
        fragment.openEditTheme(item);

        return Unit.INSTANCE;
    }
}
