// Stand-in for the Mobile Ads SDK's AdLoader and its Builder: the builder's delegate keeps the listeners; a load
// never fills: "no fill" goes to the ad listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.AdListenerWrapper;
import com.google.android.gms.ads.internal.AdRequestData;
import com.google.android.gms.ads.internal.NativeAdListenerWrapper;
import com.google.android.gms.ads.internal.NativeAdOptionsParcel;

public class AdLoader {
    public final Context context;
    public final Delegate delegate;

    AdLoader(Context context, Delegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    public static class Builder {
        public final Context context;
        public final Delegate delegate = new Delegate();

        public Builder(Context context, String adUnitId) {
            this.context = context;
            delegate.adUnitId = adUnitId;
        }

        public AdLoader build() {
            return new AdLoader(context, delegate);
        }
    }

    public static class Delegate {
        public String adUnitId;
        public NativeAdListenerWrapper nativeAdListener;
        public NativeAdOptionsParcel options;
        public AdListenerWrapper adListener;

        public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
            nativeAdListener = listener;
        }

        public void setNativeAdOptions(NativeAdOptionsParcel nativeAdOptions) throws RemoteException {
            options = nativeAdOptions;
        }

        public void setAdListener(AdListenerWrapper listener) throws RemoteException {
            adListener = listener;
        }

        /**
         * The real SDK requests an ad here. This stub never loads one: it posts a no-fill error to
         * the main thread, delivered only if an ad listener is set when the post runs.
         */
        public void loadAd(AdRequestData request) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
                }
            });
        }
    }
}
