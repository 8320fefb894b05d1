// Stand-in for the Mobile Ads SDK's AdRequest internals (an internal class, no public name).
package com.google.android.gms.ads.internal;

public class AdRequestData {
    public final AdRequestBuilderData data;

    public AdRequestData(AdRequestBuilderData data) {
        this.data = data;
    }
}
