// Stand-in for Firestore's FirestoreClient: the documents live in memory in store (path "collection/document" to
// fields; a test may put one); a listen answers from it on the client's queue.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.util.AsyncQueue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirestoreClient {
    public static final Map<String, Map<String, Object>> store = new ConcurrentHashMap<>();

    public final AsyncQueue asyncQueue = new AsyncQueue();

    /** This client is never terminated. */
    public void verifyNotTerminated() {
    }

    /** Delivers the query's current view (its document, or none) to the listener. */
    public void addQueryListener(QueryListener listener) {
        listener.onViewSnapshot(new ViewSnapshot(listener.query, store.get(listener.query.path.canonicalString())));
    }
}
