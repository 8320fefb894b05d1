// Stand-in for the Facebook SDK's app-events logger implementation companion (obfuscated name w4.l_2): only the instance the app reads.
package w4;

public final class l_2 {
    public static final l_2 h = new l_2();
}
