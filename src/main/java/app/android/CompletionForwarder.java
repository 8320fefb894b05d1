package app.android;

import fetch.DownloadError;

import fetchcore.ResultCallback;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a ResultCallback result to a Function0, ignoring the value.
 */
public final class CompletionForwarder implements ResultCallback<DownloadError> {
    public final Function0 callback;


    public CompletionForwarder(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(DownloadError response) {
        // The DownloadError value, even if null, is never passed on. The callback runs for every
        // result.
        this.callback.invoke();
    }
}
