// Stand-in for Firestore's CollectionReference (obfuscated name d_2): a is its query (a.e the path), b the Firestore.
package com.google.firebase.firestore;

public final class d_2 {
    public final lc.b0_2 a;
    public final FirebaseFirestore b;

    public d_2(lc.b0_2 query, FirebaseFirestore firestore) {
        this.a = query;
        this.b = firestore;
    }
}
