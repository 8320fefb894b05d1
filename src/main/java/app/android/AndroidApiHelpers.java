/*
 * Thin static wrappers over single platform calls: look up a notification channel by a fixed id,
 * build a short one-shot vibration, set or clip graphics state. Each method only forwards its
 * arguments and holds no state.
 */
package app.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.VibrationEffect;

public final class AndroidApiHelpers {

    public static NotificationChannel getOfflineChannel(
            NotificationManager manager) {
        // The platform returns null when no channel with this id has been created, so callers must
        // handle a missing channel.
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static VibrationEffect createShortVibration() {
        // A one-shot vibration of 100 ms.
        return VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void setPreferredColorSpace(
            BitmapFactory.Options options,
            ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        // The rectangle is removed from the canvas clip, so later drawing on this canvas skips
        // that area until the clip is restored.
        canvas.clipOutRect(rect);
    }
}
