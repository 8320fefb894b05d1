// Stand-in for the download library's (Fetch2) instance: each queued request is downloaded on a background
// thread, and its completion or error is reported on the main thread to the listeners added to this instance.
package com.tonyodev.fetch2.fetch;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public final class FetchImpl {
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    final List<FetchListener> listeners = new ArrayList<>();
    private final HttpUrlConnectionDownloader downloader;

    public FetchImpl(FetchConfiguration configuration) {
        downloader = configuration.httpDownloader;
    }

    /** onQueued runs once the request is queued; the download's outcome goes to the listeners. */
    public void enqueue(Request request, Func<Request> onQueued, Func<Error> onQueueError) {
        handler.post(() -> {
            onQueued.call(request);
            new Thread(() -> {
                IOException failure = null;
                try {
                    downloader.download(request.url, new File(request.file));
                } catch (IOException e) {
                    failure = e;
                }
                IOException error = failure;
                handler.post(() -> {
                    Download download = new Download(request);
                    for (FetchListener listener : new ArrayList<>(listeners)) {
                        if (error == null) {
                            listener.onCompleted(download);
                        } else {
                            listener.onError(download, Error.UNKNOWN, error);
                        }
                    }
                });
            }, "download " + request.url).start();
        });
    }
}
