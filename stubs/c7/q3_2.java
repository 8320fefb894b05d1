// Stand-in for the Mobile Ads SDK's VideoOptions parcel (obfuscated name c7.q3_2).
package c7;

public class q3_2 {
    public final com.google.android.gms.ads.VideoOptions options;

    public q3_2(com.google.android.gms.ads.VideoOptions options) {
        this.options = options;
    }
}
