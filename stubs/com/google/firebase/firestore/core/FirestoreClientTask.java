// Stand-in for the FirestoreClient tasks that R8 merged into one class (kind 1 is a listen's: add the query listener).
package com.google.firebase.firestore.core;

public final class FirestoreClientTask implements Runnable {
    public final FirestoreClient client;
    public final int kind;
    public final QueryListener listener;

    public FirestoreClientTask(FirestoreClient client, int kind, QueryListener listener) {
        this.client = client;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 1) {
            client.addQueryListener(listener);
        }
    }
}
