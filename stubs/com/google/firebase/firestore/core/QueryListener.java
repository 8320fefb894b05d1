// Stand-in for Firestore's QueryListener: hands each view of its query to its listener.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.EventListener;

public final class QueryListener {
    public final Query query;
    public final EventManager.ListenOptions options;
    public final EventListener<ViewSnapshot> listener;

    public QueryListener(Query query, EventManager.ListenOptions options, EventListener<ViewSnapshot> listener) {
        this.query = query;
        this.options = options;
        this.listener = listener;
    }

    public void onViewSnapshot(ViewSnapshot snapshot) {
        listener.onEvent(snapshot, null);
    }
}
