/*
 * Builds a notification channel only on Android 8.0 (API 26) and later, where channels exist; on
 * older versions it returns null, so callers must check for null.
 */
package app.callscreen;

import android.app.NotificationChannel;
import android.os.Build;

public final class ChannelFactory {

    public static NotificationChannel createChannel(String id, String name, int importance) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationChannel(id, name, importance);
        }
        return null;
    }
}
