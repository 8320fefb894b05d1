// Stand-in for Cloud Firestore: a local in-memory document store (core.FirestoreClient.store), with the members
// that the app's inlined calls use.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.ResourcePath;

public final class FirebaseFirestore {
    /** The collection that collection() names: the app's code lost its name, so the stand-in gives one. */
    public static final String COLLECTION = "apps";

    public final FirestoreClient client = new FirestoreClient();

    public static FirebaseFirestore newInstance(Object context, Object app, Object authProvider, Object appCheckProvider, Object metadataProvider) {
        return new FirebaseFirestore();
    }

    /** collection(COLLECTION) */
    public CollectionReference collection() {
        return new CollectionReference(Query.atPath(ResourcePath.fromString(COLLECTION)), this);
    }
}
