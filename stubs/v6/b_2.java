// Stand-in for the Mobile Ads SDK's AdError (obfuscated name v6.b_2): the error code of a failed show.
package v6;

public class b_2 {
    public final int a;

    public b_2(int code) {
        this.a = code;
    }
}
