// Stand-in for Google Play services' GoogleApiAvailabilityLight: the client library's version code.
package com.google.android.gms.common;

public class GoogleApiAvailabilityLight {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
}
