// Stand-in for the Mobile Ads SDK's background ad-load task (an internal class, no public name; R8 merged several, kind 1 loads a native ad).
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;

public class AdLoadTask implements Runnable {
    public final AdLoader loader;
    public final int kind;
    public final AdRequestData request;

    public AdLoadTask(AdLoader loader, int kind, AdRequestData request) {
        this.loader = loader;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.delegate.loadAd(AdRequestParcels.toParcel(loader.context, request));
        } catch (RemoteException ignored) {
        }
    }
}
