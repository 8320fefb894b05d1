// Stand-in for the Mobile Ads SDK's client logger (an internal class, no public name): messages go to Logcat.
package com.google.android.gms.ads.internal;

import android.util.Log;

public class AdLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
