// Stand-in for Firestore's client (its obfuscated name does not appear in the app): the documents live in memory in
// store (path "collection/document" to fields; a test may put one); a listen answers from it on the client's queue.
package lc;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirestoreClient {
    public static final Map<String, Map<String, Object>> store = new ConcurrentHashMap<>();

    /** The client's async queue: tasks run in order on the main looper. */
    public final Queue d = new Queue();

    /** verifyNotTerminated: this client is never terminated. */
    public void b() {
    }

    /** Delivers the query's current view (its document, or none) to the listener. */
    public void listen(c0_2 listener) {
        listener.onViewSnapshot(new j0_2(listener.query, store.get(listener.query.e.g())));
    }

    public static final class Queue {
        /** enqueueAndForget */
        public void b(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
