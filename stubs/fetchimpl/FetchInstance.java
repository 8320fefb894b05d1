// Stand-in for the download library's (Fetch2) instance: each queued request is downloaded on a background
// thread, and its completion or error is reported on the main thread to the listeners added to this instance.
package fetchimpl;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fetch.DownloadError;
import fetch.DownloadItem;
import fetch.DownloadListener;
import fetch.DownloadRequest;
import fetch.FetchRequestConfiguration;
import fetch.HttpClient;
import fetchcore.ResultCallback;

public final class FetchInstance {
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    final List<DownloadListener> listeners = new ArrayList<>();
    private final HttpClient downloader;

    public FetchInstance(FetchRequestConfiguration configuration) {
        downloader = configuration.httpDownloader;
    }

    /** onQueued runs once the request is queued; the download's outcome goes to the listeners. */
    public void enqueue(DownloadRequest request, ResultCallback<DownloadRequest> onQueued, ResultCallback<DownloadError> onQueueError) {
        handler.post(() -> {
            onQueued.onResult(request);
            new Thread(() -> {
                IOException failure = null;
                try {
                    downloader.download(request.url, new File(request.file));
                } catch (IOException e) {
                    failure = e;
                }
                IOException error = failure;
                handler.post(() -> {
                    DownloadItem download = new DownloadItem(request);
                    for (DownloadListener listener : new ArrayList<>(listeners)) {
                        if (error == null) {
                            listener.onCompleted(download);
                        } else {
                            listener.onError(download, DownloadError.UNKNOWN, error);
                        }
                    }
                });
            }, "download " + request.url).start();
        });
    }
}
