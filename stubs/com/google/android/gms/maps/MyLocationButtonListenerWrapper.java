// Stand-in for Google Maps' internal wrapper that hands a my-location button listener to the map's delegate.
package com.google.android.gms.maps;

public final class MyLocationButtonListenerWrapper {
    public final GoogleMap.OnMyLocationButtonClickListener listener;

    public MyLocationButtonListenerWrapper(GoogleMap.OnMyLocationButtonClickListener listener) {
        this.listener = listener;
    }
}
