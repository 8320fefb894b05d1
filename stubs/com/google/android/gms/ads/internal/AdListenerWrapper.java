// Stand-in for the Mobile Ads SDK's AdListener wrapper (an internal class, no public name): the loader reports to listener.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
