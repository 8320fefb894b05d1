// Stand-in for the Mobile Ads SDK's AdRequest and its Builder.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.internal.AdRequestBuilderData;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Bundle extras;

    public AdRequest(Builder builder) {
        this.extras = builder.extras;
    }

    public static class Builder {
        public Bundle extras = new Bundle();
        public final AdRequestBuilderData requestData = new AdRequestBuilderData(extras);

        /** addNetworkExtrasBundle, its adapter class (AdMobAdapter) left out: the extras travel with the request. */
        public Builder addNetworkExtrasBundle(Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }
    }
}
