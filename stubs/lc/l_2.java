// Stand-in for Firestore's EventManager (obfuscated name lc.l_2): only its ListenOptions (a_2: metadata changes of
// documents and of the query, wait for sync), which the in-memory store has no use for.
package lc;

public final class l_2 {
    public static final class a_2 {
        public boolean a;
        public boolean b;
        public boolean c;
    }
}
