/*
 * Static one-line wrappers around platform calls for permission checks and requests, notification
 * and media builders, the cleartext-traffic policy, and call rejection.
 */
package compat;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.security.NetworkSecurityPolicy;
import android.telecom.Call;

public final class Api23Methods {
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static void requestPermissions(Activity activity, String[] strArr) {
        // Request code 12345 is what the activity's onRequestPermissionsResult receives for this
        // request.
        activity.requestPermissions(strArr, 12345);
    }

    public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigLargeIcon(icon);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static boolean checkCleartextTrafficPermitted(NetworkSecurityPolicy networkSecurityPolicy) {
        return networkSecurityPolicy.isCleartextTrafficPermitted();
    }

    public static void rejectCall(Call call) {
        // Passing false and null rejects the call without sending a text reply.
        call.reject(false, null);
    }
}
