// Stand-in for the Mobile Ads SDK's request-parcel factory (an internal class, no public name): the request as it is sent.
package com.google.android.gms.ads.internal;

import android.content.Context;

public class AdRequestParcels {
    public static AdRequestData toParcel(Context context, AdRequestData request) {
        return request;
    }
}
