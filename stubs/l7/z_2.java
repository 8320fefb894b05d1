// Stand-in for the Mobile Ads SDK's background ad-load task (obfuscated name l7.z_2; R8 merged several, kind 1 loads a native ad).
package l7;

import android.os.RemoteException;

import c7.a4_2;
import c7.j2_2;

public class z_2 implements Runnable {
    public final com.google.android.gms.ads.AdLoader loader;
    public final int kind;
    public final j2_2 request;

    public z_2(com.google.android.gms.ads.AdLoader loader, int kind, j2_2 request) {
        this.loader = loader;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.delegate.loadAd(a4_2.a(loader.context, request));
        } catch (RemoteException ignored) {
        }
    }
}
