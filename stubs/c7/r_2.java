// Stand-in for the Mobile Ads SDK's flag reader (obfuscated name c7.r_2): every flag reads false.
package c7;

public class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
