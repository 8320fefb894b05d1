// Stand-in for Google Play services' location priority check, which LocationRequest's setPriority runs.
package com.google.android.gms.location;

public final class PriorityValidator {
    public static void validate(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("priority " + priority + " must be a Priority.PRIORITY_* constant");
        }
    }
}
