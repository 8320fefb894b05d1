// Stand-in for the Mobile Ads SDK's AdListener wrapper (obfuscated name c7.s3_2): the loader reports to listener.
package c7;

public class s3_2 {
    public final com.google.android.gms.ads.AdListener listener;

    public s3_2(com.google.android.gms.ads.AdListener listener) {
        this.listener = listener;
    }
}
