// Stand-in for the Facebook SDK's CrashShieldHandler (obfuscated name o5.a_2): no class is marked as crashing.
package o5;

public final class a_2 {
    public static boolean b(Object object) {
        return false;
    }
}
