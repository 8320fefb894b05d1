// Stand-in for the Mobile Ads SDK's AdLoader and its Builder (obfuscated names v6.e_2, v6.e_2.a_2): the builder's
// delegate (b: Q0 forNativeAd, L3 withNativeAdOptions, t1 withAdListener) keeps the listeners; a load (c.u2) never
// fills: "no fill" goes to the ad listener on the main thread.
package v6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class e_2 {
    public final Context b;
    public final Delegate c;

    e_2(Context context, Delegate delegate) {
        this.b = context;
        this.c = delegate;
    }

    public static class a_2 {
        public final Context context;
        public final Delegate b = new Delegate();

        public a_2(Context context, String adUnitId) {
            this.context = context;
            b.adUnitId = adUnitId;
        }

        /** build */
        public e_2 a() {
            return new e_2(context, b);
        }
    }

    public static class Delegate {
        public String adUnitId;
        public g8.tw nativeAdListener;
        public g8.jn options;
        public c7.s3_2 adListener;

        public void Q0(g8.tw listener) throws RemoteException {
            nativeAdListener = listener;
        }

        public void L3(g8.jn nativeAdOptions) throws RemoteException {
            options = nativeAdOptions;
        }

        public void t1(c7.s3_2 listener) throws RemoteException {
            adListener = listener;
        }

        /** loadAd */
        public void u2(c7.j2_2 request) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.listener.b(new k_2(h_2.ERROR_CODE_NO_FILL));
                }
            });
        }
    }
}
