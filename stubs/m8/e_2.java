// Stand-in for Google Play services' FusedLocationApi (obfuscated m8.e_2): hands the request on to android.location.LocationManager.
package m8;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import w7.k0_2;

public final class e_2 {

    /** requestLocationUpdates(client, request, listener): every enabled provider but the passive one feeds the listener. */
    public void b(k0_2 client, LocationRequest request, r8.b_2 listener) {
        LocationManager manager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
        new c_2(client, listener).run();
        LocationListener feed = listener::onLocationChanged;
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, request.fastestInterval, 0f, feed, Looper.getMainLooper());
            }
        }
        client.registrations.put(listener, feed);
    }
}
