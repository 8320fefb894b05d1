/*
 * Two one-line wrappers: one asks the KeyguardManager to dismiss the lock screen for an activity
 * without a result callback, and one resets a decode option's preferred color space to null.
 */
package app.android;

import android.app.Activity;
import android.app.KeyguardManager;
import android.graphics.BitmapFactory;

public final class KeyguardBitmapHelpers {

    public static void requestDismissKeyguard(
            KeyguardManager manager,
            Activity activity
    ) {
        manager.requestDismissKeyguard(activity, null);
    }

    public static void clearPreferredColorSpace(
            BitmapFactory.Options options
    ) {
        options.inPreferredColorSpace = null;
    }

}
