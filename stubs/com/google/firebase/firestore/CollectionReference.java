// Stand-in for Firestore's CollectionReference: query is its core query (query.path the path), firestore its Firestore.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.Query;

public final class CollectionReference {
    public final Query query;
    public final FirebaseFirestore firestore;

    public CollectionReference(Query query, FirebaseFirestore firestore) {
        this.query = query;
        this.firestore = firestore;
    }
}
