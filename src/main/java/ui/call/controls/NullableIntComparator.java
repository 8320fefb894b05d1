package ui.call.controls;

import java.util.Comparator;

import calls.AudioRoute;

/**
 * Orders AudioRoute by priority, ascending, with a null priority before any value.
 */
public final class NullableIntComparator implements Comparator {
    @Override
    public final int compare(Object entry, Object otherEntry) {
        Integer priority = ((AudioRoute) entry).priority;
        Integer otherPriority = ((AudioRoute) otherEntry).priority;
        // This compares references, so it is true when both priorities are null or are the same
        // boxed instance. Equal values held in distinct objects reach compareTo, which also
        // returns 0. For example, null against 3 gives -1, and 3 against null gives 1.
        if (priority == otherPriority) {
            return 0;
        }
        if (priority == null) {
            return -1;
        }
        return otherPriority == null ? 1 : priority.compareTo(otherPriority);
    }
}
