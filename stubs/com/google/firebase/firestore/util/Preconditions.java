// Stand-in for Firestore's Preconditions (after Google's Guava): checkNotNull.
package com.google.firebase.firestore.util;

public final class Preconditions {
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
