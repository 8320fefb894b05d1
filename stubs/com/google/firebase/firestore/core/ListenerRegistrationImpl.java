// Stand-in for Firestore's ListenerRegistrationImpl: remove stops the events.
package com.google.firebase.firestore.core;

public final class ListenerRegistrationImpl {
    public final FirestoreClient client;
    public final QueryListener queryListener;
    public final AsyncEventListener<?> asyncListener;

    public ListenerRegistrationImpl(FirestoreClient client, QueryListener queryListener, AsyncEventListener<?> asyncListener) {
        this.client = client;
        this.queryListener = queryListener;
        this.asyncListener = asyncListener;
    }

    /**
     * Only mutes; Firestore's remove also stops the client listening.
     */
    public void remove() {
        asyncListener.mute();
    }
}
