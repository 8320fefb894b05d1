// Stand-in for the Mobile Ads SDK's AdError: the error code of a failed show.
package com.google.android.gms.ads;

public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
