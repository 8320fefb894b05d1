package app.extensions;

import android.view.View;

/**
 * Shows and hides views (GONE, so a hidden view takes no room).
 */
public final class ViewVisibilityUtils {
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
