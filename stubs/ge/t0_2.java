// Stand-in for Google's Preconditions (obfuscated name ge.t0_2): k is checkNotNull.
package ge;

public final class t0_2 {
    public static <T> T k(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
