// Stand-in for Firestore's DocumentReference (obfuscated name a_2): a document key in a Firestore.
package com.google.firebase.firestore;

public final class a_2 {
    public final oc.i_2 key;
    public final FirebaseFirestore firestore;

    public a_2(oc.i_2 key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }
}
