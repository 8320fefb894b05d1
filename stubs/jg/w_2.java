// Stand-in for Google Play services' location priority check (obfuscated jg.w_2).
package jg;

public final class w_2 {
    public static void B(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("priority " + priority + " must be a Priority.PRIORITY_* constant");
        }
    }
}
