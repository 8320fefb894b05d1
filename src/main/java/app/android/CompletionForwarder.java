package app.android;

import com.tonyodev.fetch2.Error;

import com.tonyodev.fetch2core.Func;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a Func result to a Function0, ignoring the value.
 */
public final class CompletionForwarder implements Func<Error> {
    public final Function0 callback;


    public CompletionForwarder(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void call(Error response) {
        // The Error value, even if null, is never passed on. The callback runs for every
        // result.
        this.callback.invoke();
    }
}
