package app.theme;

import http.RequestCallbacks;

/**
 * Request failures are dropped, so the target lists keep their previous contents.
 */
public final class NoOpErrorListener implements RequestCallbacks.ErrorCallback {
    @Override
    public void onError() {
    }
}
