// Stand-in for the Mobile Ads SDK's threading flags (an internal class, no public name): each reads false.
package com.google.android.gms.ads.internal;

public class AdFlag {
    public static final AdFlag initOnBgThread = new AdFlag();
    public static final AdFlag initOnLoadExecutor = new AdFlag();
    public static final AdFlag loadOnBgThread = new AdFlag();

    public Object get() {
        return Boolean.FALSE;
    }
}
