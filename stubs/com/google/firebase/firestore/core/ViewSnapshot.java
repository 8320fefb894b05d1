// Stand-in for Firestore's ViewSnapshot: the query and its document's fields (null: no such document).
package com.google.firebase.firestore.core;

import java.util.Map;

public final class ViewSnapshot {
    public final Query query;
    public final Map<String, Object> document;

    public ViewSnapshot(Query query, Map<String, Object> document) {
        this.query = query;
        this.document = document;
    }
}
