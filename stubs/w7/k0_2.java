// Stand-in for Google Play services' GoogleApiClient implementation (obfuscated w7.k0_2): connects at once, on the main thread.
package w7;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class k0_2 extends GoogleApiClient {
    public final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean connecting;
    private boolean connected;
    /** The fused location registrations of this client: the app's listener and the LocationManager listener that feeds it. */
    public final Map<r8.b_2, LocationListener> registrations = new HashMap<>();

    public k0_2(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<>(callbacks);
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = true;
            for (ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        });
    }

    /** Disconnecting drops this client's location registrations. */
    public void disconnect() {
        connecting = false;
        connected = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationListener listener : registrations.values()) {
            manager.removeUpdates(listener);
        }
        registrations.clear();
    }

    /** isConnected(). */
    public boolean d() {
        return connected;
    }

    /** execute(call). */
    public void a(Runnable call) {
        call.run();
    }
}
