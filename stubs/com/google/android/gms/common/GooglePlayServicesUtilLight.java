// Stand-in for Google Play services' GooglePlayServicesUtilLight: the services are present and current.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtilLight {
    public static int isGooglePlayServicesAvailable(Context context, int minVersion) {
        return ConnectionResult.SUCCESS;
    }

    public static boolean isPlayServicesPossiblyUpdating(Context context, int code) {
        return false;
    }
}
