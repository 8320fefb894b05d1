// Stand-in for the Mobile Ads SDK's flag reader (an internal class, no public name): every flag reads false.
package com.google.android.gms.ads.internal;

public class AdClientSettings {
    public static final AdClientSettings instance = new AdClientSettings();

    public final Flags flags = new Flags();

    public static class Flags {
        public Object read(Object flag) {
            return Boolean.FALSE;
        }
    }
}
