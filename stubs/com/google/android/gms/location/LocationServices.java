// Stand-in for Google Play services' LocationServices: API and FusedLocationApi.
package com.google.android.gms.location;

public final class LocationServices {
    public static final Object API = "LocationServices.API";
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
