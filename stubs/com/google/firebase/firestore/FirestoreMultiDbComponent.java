// Stand-in for Firestore's per-app component FirestoreMultiDbComponent: instances holds the instances by database
// name; the other fields are what a new instance is made from (nothing is needed here).
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public final class FirestoreMultiDbComponent {
    public final Map<String, FirebaseFirestore> instances = new HashMap<>();
    public Object app, context, authProvider, appCheckProvider, metadataProvider;
}
