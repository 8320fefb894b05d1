// Stand-in for Google Maps' GoogleMap (obfuscated u8.a_2): draws no tiles; it keeps the type, layers, camera and listener set on it.
package u8;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /** The map's delegate: F2 = setTrafficEnabled, G0 = setBuildingsEnabled, Z0 = setIndoorEnabled, W0 = the my-location listener. */
    public static final class Delegate {
        public boolean trafficEnabled;
        public boolean buildingsEnabled = true;
        public boolean indoorEnabled = true;
        public h_2 myLocationButtonListener;

        public void F2(boolean enabled) throws RemoteException {
            trafficEnabled = enabled;
        }

        public void G0(boolean enabled) throws RemoteException {
            buildingsEnabled = enabled;
        }

        public void Z0(boolean enabled) throws RemoteException {
            indoorEnabled = enabled;
        }

        public void W0(h_2 listener) throws RemoteException {
            myLocationButtonListener = listener;
        }
    }

    public final Delegate a = new Delegate();
    public int mapType = MAP_TYPE_NORMAL;
    public boolean myLocationEnabled;
    public LatLng cameraTarget = new LatLng(0, 0);

    /** setMapType. */
    public void c(int type) {
        mapType = type;
    }

    /** setMyLocationEnabled. */
    public void d(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** moveCamera(CameraUpdateFactory.newLatLng(target)). */
    public void moveCamera(LatLng target) {
        cameraTarget = target;
    }
}
