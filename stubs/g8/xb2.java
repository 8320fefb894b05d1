// Stand-in for Google Maps' RuntimeRemoteException (obfuscated g8.xb2).
package g8;

import android.os.RemoteException;

public final class xb2 extends RuntimeException {
    public xb2(RemoteException cause) {
        super(cause);
    }
}
