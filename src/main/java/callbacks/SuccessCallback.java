package callbacks;

import com.tonyodev.fetch2.Request;

import com.tonyodev.fetch2core.Func;

/**
 * FetchDownloader's enqueue callback for a queued request. The download's outcome reaches its
 * listener instead, so this does nothing.
 */
public final class SuccessCallback implements Func<Request> {
    @Override
    public void call(Request result) {
    }
}
