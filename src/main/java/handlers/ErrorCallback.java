package handlers;

import com.tonyodev.fetch2.Error;

import com.tonyodev.fetch2core.Func;

/**
 * FetchDownloader's enqueue callback for a request that could not be queued. Download failures
 * reach its listener instead, so this does nothing.
 */
public final class ErrorCallback implements Func<Error> {
    @Override
    public void call(Error result) {
    }
}
