// Stand-in for Google Maps' GoogleMap: draws no tiles; it keeps the type, layers, camera and listener set on it.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /** The map's delegate (the SDK's IGoogleMapDelegate), whose setters the app calls directly. */
    public static final class Delegate {
        public boolean trafficEnabled;
        public boolean buildingsEnabled = true;
        public boolean indoorEnabled = true;
        public MyLocationButtonListenerWrapper myLocationButtonListener;

        public void setTrafficEnabled(boolean enabled) throws RemoteException {
            trafficEnabled = enabled;
        }

        public void setBuildingsEnabled(boolean enabled) throws RemoteException {
            buildingsEnabled = enabled;
        }

        public void setIndoorEnabled(boolean enabled) throws RemoteException {
            indoorEnabled = enabled;
        }

        public void setOnMyLocationButtonClickListener(MyLocationButtonListenerWrapper listener) throws RemoteException {
            myLocationButtonListener = listener;
        }
    }

    public final Delegate delegate = new Delegate();
    public int mapType = MAP_TYPE_NORMAL;
    public boolean myLocationEnabled;
    public LatLng cameraTarget = new LatLng(0, 0);

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Has no permission check here, unlike the Maps SDK, which throws SecurityException when
     * neither location permission is granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** moveCamera(CameraUpdateFactory.newLatLng(target)). */
    public void moveCamera(LatLng target) {
        cameraTarget = target;
    }
}
