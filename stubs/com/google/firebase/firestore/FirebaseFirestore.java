// Stand-in for Cloud Firestore: a local in-memory document store (lc.FirestoreClient.store) with the internal names
// the app's inlined calls use: b newInstance, a collection, h the client.
package com.google.firebase.firestore;

import lc.FirestoreClient;

public final class FirebaseFirestore {
    /** The collection that a() names: the app's code lost its name, so the stand-in gives one. */
    public static final String COLLECTION = "apps";

    public final FirestoreClient h = new FirestoreClient();

    public static FirebaseFirestore b(Object context, Object app, Object authProvider, Object appCheckProvider, Object databaseId) {
        return new FirebaseFirestore();
    }

    /** collection(COLLECTION) */
    public d_2 a() {
        return new d_2(lc.b0_2.a(oc.q_2.s(COLLECTION)), this);
    }
}
