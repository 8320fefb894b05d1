// Stand-in for the Mobile Ads SDK's LoadAdError (obfuscated name v6.k_2): the error code of a failed load.
package v6;

public class k_2 {
    public final int a;

    public k_2(int code) {
        this.a = code;
    }
}
