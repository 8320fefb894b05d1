// Stand-in for Firestore's EventListener: a value or an error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, Exception error);
}
