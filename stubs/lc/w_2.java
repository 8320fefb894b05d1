// Stand-in for Firestore's listener registration (obfuscated name lc.w_2): remove stops the events.
package lc;

public final class w_2 {
    public final FirestoreClient client;
    public final c0_2 queryListener;
    public final e_2<?> asyncListener;

    public w_2(FirestoreClient client, c0_2 queryListener, e_2<?> asyncListener) {
        this.client = client;
        this.queryListener = queryListener;
        this.asyncListener = asyncListener;
    }

    public void remove() {
        asyncListener.mute();
    }
}
