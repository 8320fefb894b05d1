// Stand-in for the Mobile Ads SDK's AdRequest builder data (an internal class, no public name): the request's network extras.
package com.google.android.gms.ads.internal;

import android.os.Bundle;

public class AdRequestBuilderData {
    public final Bundle extras;

    public AdRequestBuilderData(Bundle extras) {
        this.extras = extras;
    }
}
