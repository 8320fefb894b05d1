// Stand-in for the Mobile Ads SDK's flag registry (an internal class, no public name).
package com.google.android.gms.ads.internal;

import android.content.Context;

public class AdFlagRegistry {
    public static final Object initOnBgThread = "init_on_bg_thread";
    public static final Object loadOnBgThread = "load_on_bg_thread";

    public static void initialize(Context context) {
    }
}
