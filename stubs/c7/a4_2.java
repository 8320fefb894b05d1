// Stand-in for the Mobile Ads SDK's request-parcel factory (obfuscated name c7.a4_2): the request as it is sent.
package c7;

import android.content.Context;

public class a4_2 {
    public static j2_2 a(Context context, j2_2 request) {
        return request;
    }
}
