// Stand-in for Firestore's DocumentSnapshot: doc is the document's fields (null: it does not exist).
package com.google.firebase.firestore;

import java.util.Map;

public final class DocumentSnapshot {
    public final DocumentReference reference;
    public final Map<String, Object> doc;

    public DocumentSnapshot(DocumentReference reference, Map<String, Object> fields) {
        this.reference = reference;
        this.doc = fields;
    }

    public String getString(String field) {
        return doc == null ? null : (String) doc.get(field);
    }
}
