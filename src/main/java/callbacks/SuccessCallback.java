package callbacks;

import fetch.DownloadRequest;

import fetchcore.ResultCallback;

/**
 * FetchDownloader's enqueue callback for a queued request. The download's outcome reaches its
 * listener instead, so this does nothing.
 */
public final class SuccessCallback implements ResultCallback<DownloadRequest> {
    @Override
    public void onResult(DownloadRequest result) {
    }
}
