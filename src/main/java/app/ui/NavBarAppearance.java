package app.ui;

import android.view.WindowInsetsController;

public final class NavBarAppearance {

    /**
     * The mask limits the change to that one flag, so every other appearance bit is left as it
     * was.
     */
    public static void clearLightNavBars(WindowInsetsController controller) {
        // 0b10000 is APPEARANCE_LIGHT_NAVIGATION_BARS; appearance 0 clears it
        controller.setSystemBarsAppearance(0, 0b10000);
    }
}
