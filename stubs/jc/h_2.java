// Stand-in for Firestore's per-app component (obfuscated name jc.h_2): a holds the instances by database name;
// b to f are what a new instance is made from (nothing is needed here).
package jc;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public final class h_2 {
    public final Map<String, FirebaseFirestore> a = new HashMap<>();
    public Object b, c, d, e, f;
}
