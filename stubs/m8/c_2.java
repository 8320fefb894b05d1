// Stand-in for Google Play services' removeLocationUpdates call (obfuscated m8.c_2), run by the client's execute.
package m8;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import w7.k0_2;

public final class c_2 implements Runnable {
    private final k0_2 client;
    private final r8.b_2 listener;

    public c_2(k0_2 client, r8.b_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        LocationListener feed = client.registrations.remove(listener);
        if (feed != null) {
            ((LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(feed);
        }
    }
}
