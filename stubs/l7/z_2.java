// Stand-in for the Mobile Ads SDK's background ad-load task (obfuscated name l7.z_2; R8 merged several, kind 1 loads a native ad).
package l7;

import android.os.RemoteException;

import c7.a4_2;
import c7.j2_2;

public class z_2 implements Runnable {
    public final v6.e_2 loader;
    public final int kind;
    public final j2_2 request;

    public z_2(v6.e_2 loader, int kind, j2_2 request) {
        this.loader = loader;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.c.u2(a4_2.a(loader.b, request));
        } catch (RemoteException ignored) {
        }
    }
}
