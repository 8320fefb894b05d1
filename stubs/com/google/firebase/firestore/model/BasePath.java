// Stand-in for Firestore's BasePath: segments, a path of other segments, length and canonical string.
package com.google.firebase.firestore.model;

import java.util.List;

public abstract class BasePath {
    public final List<String> segments;

    protected BasePath(List<String> segments) {
        this.segments = segments;
    }

    public abstract BasePath createPathWithSegments(List<String> segments);

    public int length() {
        return segments.size();
    }

    public String canonicalString() {
        return String.join("/", segments);
    }
}
