// Stand-in for the download library's (Fetch2) task that FetchImpl.addListener posts on the instance's handler.
package com.tonyodev.fetch2.fetch;

import com.tonyodev.fetch2.FetchListener;

public final class AddListenerTask implements Runnable {
    private final FetchImpl fetch;
    private final FetchListener listener;

    public AddListenerTask(FetchImpl fetch, FetchListener listener) {
        this.fetch = fetch;
        this.listener = listener;
    }

    @Override
    public void run() {
        fetch.listeners.add(listener);
    }
}
