// Stand-in for Firestore's core Query (obfuscated name lc.b0_2): a is atPath; e is the path.
package lc;

import oc.q_2;

public final class b0_2 {
    public final q_2 e;

    public b0_2(q_2 path) {
        this.e = path;
    }

    public static b0_2 a(q_2 path) {
        return new b0_2(path);
    }
}
