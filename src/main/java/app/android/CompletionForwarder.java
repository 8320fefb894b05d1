package app.android;

import fetch.DownloadError;

import fetchcore.ResultCallback;

import functions.AsyncCallback;

/**
 * Forwards a ResultCallback result to an AsyncCallback, ignoring the value.
 */
public final class CompletionForwarder implements ResultCallback<DownloadError> {
    public final AsyncCallback callback;


    public CompletionForwarder(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(DownloadError response) {
        // The DownloadError value, even if null, is never passed on. The callback runs for every
        // result.
        this.callback.invoke();
    }
}
