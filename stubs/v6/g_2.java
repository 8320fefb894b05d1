// Stand-in for the Mobile Ads SDK's AdSize (obfuscated name v6.g_2): width, height and the adaptive flag.
package v6;

public class g_2 {
    public static final g_2 k = new g_2(-3, -4);

    public final int width;
    public final int height;
    public boolean d;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
