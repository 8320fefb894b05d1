// Stand-in for Google Play services' GooglePlayServicesUtilLight (obfuscated u7.j): the services are present and current.
package u7;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class j {
    /** isGooglePlayServicesAvailable(context, minVersion). */
    public static int c(Context context, int minVersion) {
        return ConnectionResult.SUCCESS;
    }

    /** isPlayServicesPossiblyUpdating(context, code). */
    public static boolean d(Context context, int code) {
        return false;
    }
}
