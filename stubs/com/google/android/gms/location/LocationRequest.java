// Stand-in for Google Play services' LocationRequest: Z = setInterval, Y = setFastestInterval, r = the priority.
package com.google.android.gms.location;

public final class LocationRequest {
    public long interval = 3600000;
    public long fastestInterval = 600000;
    public int r = 102;

    public LocationRequest Z(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest Y(long millis) {
        fastestInterval = millis;
        return this;
    }
}
