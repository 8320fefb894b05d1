// Stand-in for the Facebook SDK's AppEventsLogger companion (obfuscated name w4.k_2): only the instance the app reads.
package w4;

public final class k_2 {
    public static final k_2 b = new k_2();
}
