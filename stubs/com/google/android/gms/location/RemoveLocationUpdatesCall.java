// Stand-in for the call that Google Play services' removeLocationUpdates hands to the client's execute.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public final class RemoveLocationUpdatesCall implements Runnable {
    private final GoogleApiClient client;
    private final LocationListener listener;

    public RemoveLocationUpdatesCall(GoogleApiClient client, LocationListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Unlike Play services, which ends updates in its own service, this stub removes the
        // LocationManager feed that requestLocationUpdates registered itself.
        android.location.LocationListener feed = client.registrations.remove(listener);
        if (feed != null) {
            ((LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(feed);
        }
    }
}
