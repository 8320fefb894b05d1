// Stand-in for the Mobile Ads SDK's flags (obfuscated name g8.gm): each reads false.
package g8;

public class gm {
    public static final gm a = new gm();
    public static final gm b = new gm();
    public static final gm c = new gm();

    public Object d() {
        return Boolean.FALSE;
    }
}
