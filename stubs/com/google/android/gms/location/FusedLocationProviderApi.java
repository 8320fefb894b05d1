// Stand-in for Google Play services' FusedLocationProviderApi: hands the request on to android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {

    /** Every enabled provider but the passive one feeds the listener. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager manager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
        new RemoveLocationUpdatesCall(client, listener).run();
        android.location.LocationListener feed = listener::onLocationChanged;
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, request.fastestInterval, 0f, feed, Looper.getMainLooper());
            }
        }
        client.registrations.put(listener, feed);
    }
}
