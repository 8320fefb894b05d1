// Stand-in for the Mobile Ads SDK's AdLoader and its Builder: the builder's delegate keeps the listeners; a load
// never fills: "no fill" goes to the ad listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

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
        public g8.tw nativeAdListener;
        public g8.jn options;
        public c7.s3_2 adListener;

        public void setNativeAdListener(g8.tw listener) throws RemoteException {
            nativeAdListener = listener;
        }

        public void setNativeAdOptions(g8.jn nativeAdOptions) throws RemoteException {
            options = nativeAdOptions;
        }

        public void setAdListener(c7.s3_2 listener) throws RemoteException {
            adListener = listener;
        }

        public void loadAd(c7.j2_2 request) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
                }
            });
        }
    }
}
