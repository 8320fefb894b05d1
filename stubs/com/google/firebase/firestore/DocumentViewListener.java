// Stand-in for the listener a DocumentReference puts on its query's views (a lambda in Firestore): turns each view into
// a DocumentSnapshot of its document.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.ViewSnapshot;

public final class DocumentViewListener implements EventListener<ViewSnapshot> {
    public final DocumentReference document;
    public final EventListener<DocumentSnapshot> listener;

    public DocumentViewListener(DocumentReference document, EventListener<DocumentSnapshot> listener) {
        this.document = document;
        this.listener = listener;
    }

    @Override
    public void onEvent(ViewSnapshot snapshot, Exception error) {
        if (error != null) {
            listener.onEvent(null, error);
        } else {
            listener.onEvent(new DocumentSnapshot(document, snapshot.document), null);
        }
    }
}
