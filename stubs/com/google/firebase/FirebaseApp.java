// Stand-in for FirebaseApp: getInstance is the default app, get its components (here Firestore's).
package com.google.firebase;

import com.google.firebase.firestore.FirestoreMultiDbComponent;

public final class FirebaseApp {
    private static FirebaseApp instance;
    private final FirestoreMultiDbComponent firestoreComponent = new FirestoreMultiDbComponent();

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    public <T> T get(Class<T> type) {
        return type == FirestoreMultiDbComponent.class ? type.cast(firestoreComponent) : null;
    }
}
