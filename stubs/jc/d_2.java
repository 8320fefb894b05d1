// Stand-in for Firestore's document listener adapter (obfuscated name jc.d_2): turns each view into a DocumentSnapshot of its document.
package jc;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.a_2;

import lc.j0_2;

public final class d_2 implements EventListener<j0_2> {
    public final a_2 document;
    public final EventListener<e_2> listener;

    public d_2(a_2 document, EventListener<e_2> listener) {
        this.document = document;
        this.listener = listener;
    }

    @Override
    public void onEvent(j0_2 snapshot, Exception error) {
        if (error != null) {
            listener.onEvent(null, error);
        } else {
            listener.onEvent(new e_2(document, snapshot.document), null);
        }
    }
}
