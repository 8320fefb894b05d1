// Stand-in for Firestore's AsyncEventListener (obfuscated name lc.e_2): passes events on through its executor until muted.
package lc;

import com.google.firebase.firestore.EventListener;

import java.util.concurrent.Executor;

public final class e_2<T> implements EventListener<T> {
    private final Executor executor;
    private final EventListener<T> listener;
    private volatile boolean muted;

    public e_2(Executor executor, EventListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onEvent(T value, Exception error) {
        executor.execute(() -> {
            if (!muted) {
                listener.onEvent(value, error);
            }
        });
    }

    public void mute() {
        muted = true;
    }
}
