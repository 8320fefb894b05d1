// Stand-in for Firestore's core Query: atPath makes one for a path.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.ResourcePath;

public final class Query {
    public final ResourcePath path;

    public Query(ResourcePath path) {
        this.path = path;
    }

    public static Query atPath(ResourcePath path) {
        return new Query(path);
    }
}
