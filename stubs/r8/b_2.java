// Stand-in for Google Play services' location LocationListener (obfuscated r8.b_2).
package r8;

import android.location.Location;

public interface b_2 {
    void onLocationChanged(Location location);
}
