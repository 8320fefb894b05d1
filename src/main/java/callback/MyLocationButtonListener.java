package callback;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_TrafficFinder;

import com.google.android.gms.maps.GoogleMap;

/**
 * The traffic map's my-location button listener: returns false, so the map goes on to centre on
 * the current location.
 */
public final class MyLocationButtonListener implements GoogleMap.OnMyLocationButtonClickListener {
    public final CTRUE_TrafficFinder activity;

    public MyLocationButtonListener(CTRUE_TrafficFinder activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }
}
