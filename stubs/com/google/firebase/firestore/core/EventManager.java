// Stand-in for Firestore's EventManager: only its ListenOptions (metadata changes of documents and of the query,
// wait for sync), which the in-memory store has no use for.
package com.google.firebase.firestore.core;

public final class EventManager {
    public static final class ListenOptions {
        public boolean includeDocumentMetadataChanges;
        public boolean includeQueryMetadataChanges;
        public boolean waitForSyncWhenOnline;
    }
}
