// Stand-in for the Mobile Ads SDK's AdRequest and its Builder (obfuscated names v6.f_2, v6.f_2.a_2).
package v6;

import android.os.Bundle;

public class f_2 {
    public final Bundle extras;

    public f_2(a_2 builder) {
        this.extras = builder.extras;
    }

    public static class a_2 {
        public Bundle extras = new Bundle();
        public final c7.i2_2 a = new c7.i2_2(extras);

        /** addNetworkExtrasBundle: the extras travel with the request. */
        public a_2 a(Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }
    }
}
