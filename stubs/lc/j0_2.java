// Stand-in for Firestore's ViewSnapshot (obfuscated name lc.j0_2): the query and its document's fields (null: no such document).
package lc;

import java.util.Map;

public final class j0_2 {
    public final b0_2 query;
    public final Map<String, Object> document;

    public j0_2(b0_2 query, Map<String, Object> document) {
        this.query = query;
        this.document = document;
    }
}
