// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener (its status argument, which nothing reads, left out).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
