// Stand-in for a Firestore client task (obfuscated name mb.i_2; R8 merged several, kind 1 is listen).
package mb;

import lc.FirestoreClient;
import lc.c0_2;

public final class i_2 implements Runnable {
    public final FirestoreClient client;
    public final int kind;
    public final c0_2 listener;

    public i_2(FirestoreClient client, int kind, c0_2 listener) {
        this.client = client;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 1) {
            client.listen(listener);
        }
    }
}
