// Stand-in for the download library's (Fetch2) add-listener task, run on the instance's handler.
package fetchimpl;

import fetch.DownloadListener;

public final class EnqueueTask implements Runnable {
    private final FetchInstance fetch;
    private final DownloadListener listener;

    public EnqueueTask(FetchInstance fetch, DownloadListener listener) {
        this.fetch = fetch;
        this.listener = listener;
    }

    @Override
    public void run() {
        fetch.listeners.add(listener);
    }
}
