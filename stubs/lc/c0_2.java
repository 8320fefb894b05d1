// Stand-in for Firestore's QueryListener (obfuscated name lc.c0_2): hands each view of its query to its listener.
package lc;

import com.google.firebase.firestore.EventListener;

public final class c0_2 {
    public final b0_2 query;
    public final l_2.a_2 options;
    public final EventListener<j0_2> listener;

    public c0_2(b0_2 query, l_2.a_2 options, EventListener<j0_2> listener) {
        this.query = query;
        this.options = options;
        this.listener = listener;
    }

    public void onViewSnapshot(j0_2 snapshot) {
        listener.onEvent(snapshot, null);
    }
}
