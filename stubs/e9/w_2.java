// Stand-in for Google Play services' Task implementation (obfuscated name e9.w_2): listeners run on their executor
// (the main thread unless given) once the task completes, or at once when it already has.
package e9;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class w_2<T> extends i_2<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** A task that is already complete, as Tasks.forResult / forException give. */
    public static <T> w_2<T> completed(T result, Exception exception) {
        w_2<T> task = new w_2<>();
        task.complete(result, exception);
        return task;
    }

    @Override
    public synchronized boolean n() {
        return complete && exception == null;
    }

    @Override
    public synchronized T j() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    @Override
    public w_2<T> p(d_2<T> listener) {
        return whenComplete(k_2.a, () -> listener.z(this));
    }

    /** addOnSuccessListener(Executor, OnSuccessListener) */
    public w_2<T> d(Executor executor, OnSuccessListener<? super T> listener) {
        return whenComplete(executor, () -> {
            if (n()) {
                listener.onSuccess(result);
            }
        });
    }

    /** addOnSuccessListener(OnSuccessListener) */
    public w_2<T> r(OnSuccessListener<? super T> listener) {
        return d(k_2.a, listener);
    }

    /** addOnFailureListener(OnFailureListener) */
    public w_2<T> q(OnFailureListener listener) {
        return whenComplete(k_2.a, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    private w_2<T> whenComplete(Executor executor, Runnable listener) {
        Runnable dispatch = () -> executor.execute(listener);
        synchronized (this) {
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    void complete(T value, Exception error) {
        List<Runnable> listeners;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable dispatch : listeners) {
            dispatch.run();
        }
    }
}
