/*
 * Turns off the light navigation bar appearance through a window insets controller. The mask
 * limits the change to that flag, so other system bar appearance flags stay as they are.
 */
package app.ui;

import android.view.WindowInsetsController;

public final class NavBarAppearance {

    public static void clearLightNavBars(WindowInsetsController controller) {
        // Appearance 0 clears it
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
