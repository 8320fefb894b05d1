// Stand-in for Firestore's DocumentSnapshot (obfuscated name jc.e_2): c is the document's fields (null: it does not exist), a is getString.
package jc;

import com.google.firebase.firestore.a_2;

import java.util.Map;

public final class e_2 {
    public final a_2 reference;
    public final Map<String, Object> c;

    public e_2(a_2 reference, Map<String, Object> fields) {
        this.reference = reference;
        this.c = fields;
    }

    public String a(String field) {
        return c == null ? null : (String) c.get(field);
    }
}
