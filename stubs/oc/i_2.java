// Stand-in for Firestore's DocumentKey (obfuscated name oc.i_2): r is the document's path.
package oc;

public final class i_2 {
    public final q_2 r;

    public i_2(q_2 path) {
        this.r = path;
    }
}
