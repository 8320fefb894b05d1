package handlers;

import fetch.DownloadError;

import fetchcore.ResultCallback;

/**
 * FetchDownloader's enqueue callback for a request that could not be queued. Download failures
 * reach its listener instead, so this does nothing.
 */
public final class ErrorCallback implements ResultCallback<DownloadError> {
    @Override
    public void onResult(DownloadError result) {
    }
}
