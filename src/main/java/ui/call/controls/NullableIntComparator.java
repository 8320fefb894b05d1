package ui.call.controls;

import java.util.Comparator;

import calls.AudioRoute;

/**
 * Orders AudioRoute by priority, ascending, with a null priority before any value.
 */
public final class NullableIntComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Integer num = ((AudioRoute) obj).priority;
        Integer num2 = ((AudioRoute) obj2).priority;
        // Catches the case where both are null; equal non-null values go on to compareTo, which
        // returns 0.
        if (num == num2) {
            return 0;
        }
        if (num == null) {
            return -1;
        }
        return num2 == null ? 1 : num.compareTo(num2);
    }
}
