// Stand-in for the Mobile Ads SDK's AdListener wrapper (obfuscated name c7.s3_2): the loader reports to listener.
package c7;

public class s3_2 {
    public final v6.d_2 listener;

    public s3_2(v6.d_2 listener) {
        this.listener = listener;
    }
}
