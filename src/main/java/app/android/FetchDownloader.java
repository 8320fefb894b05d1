/*
 * Queues one file download with the Fetch library and reports only its end result to the caller.
 * Each call builds a configuration with logging turned off and passes it to
 * `Fetch.Impl.getInstance`. It then enqueues a request for `filePath/fileName` and registers a
 * `FetchListener` by posting an `AddListenerTask` to the downloader's handler. That listener maps
 * completion to `onSuccess` and errors to `onError`, and ignores all other events.
 */
package app.android;

import android.content.Context;

import java.util.List;

import callbacks.SuccessCallback;

import com.tonyodev.fetch2.database.DownloadInfo;

import com.tonyodev.fetch2.util.FetchDefaults;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchFileServerDownloader;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2.PrioritySort;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.DefaultStorageResolver;
import com.tonyodev.fetch2core.FetchLogger;

import com.tonyodev.fetch2.fetch.AddListenerTask;
import com.tonyodev.fetch2.fetch.FetchImpl;

import com.tonyodev.fetch2core.FetchCoreUtils;

import kotlin.jvm.functions.Function0;

import handlers.ErrorCallback;

import kotlin.jvm.internal.Intrinsics;

import com.tonyodev.fetch2.Fetch;

public final class FetchDownloader {

    public final void enqueueDownload(
            String url,
            String filePath,
            String fileName,
            Context activity,
            Function0 onSuccess,
            Function0 onError
    ) {
        final Context appContext = activity.getApplicationContext();
        final HttpUrlConnectionDownloader httpDownloader = FetchDefaults.defaultDownloader;
        final FetchLogger logger = FetchDefaults.defaultLogger;
        final FetchFileServerDownloader fileServerDownloader = FetchDefaults.defaultFileServerDownloader;
        // Temporary files go in the library's temp directory for the application context, which
        // the storage resolver uses.
        final String tempDir = FetchCoreUtils.getFileTempDir(appContext);
        final DefaultStorageResolver storage = new DefaultStorageResolver(appContext, tempDir);
        final PrioritySort sortOrder = PrioritySort.ASC;

        // Silence the logger and replace its default tag
        if (logger instanceof FetchLogger) {
            logger.enabled = false;
            // The tag is replaced only while it still holds the library's default "fetch2", so any
            // other tag already set on this shared logger is kept. Intrinsics.areEqual is a
            // null-safe equals.
            if (Intrinsics.areEqual(logger.tag, "fetch2")) {
                logger.tag = "LibGlobalFetchLib";
            }
        } else {
            logger.enabled = false;
        }

        // The namespace string matches the tag set on the logger above. The remaining positional
        // values are passed to the library as they stand.
        final FetchImpl downloader = Fetch.Impl.getInstance(
                new FetchConfiguration(
                        appContext,
                        "LibGlobalFetchLib",
                        3,
                        2000L,
                        httpDownloader,
                        1,
                        logger,
                        true,
                        true,
                        fileServerDownloader,
                        true,
                        storage,
                        sortOrder,
                        300000L,
                        true,
                        -1,
                        true
                )
        );

        // For example, filePath "/data/x" and fileName "a.zip" give "/data/x/a.zip". A trailing
        // slash on filePath would produce a double slash.
        final String fullPath = filePath + "/" + fileName;

        // The caller's callbacks are not attached here. They reach only the listener registered
        // below, so success and failure come through listener events.
        downloader.enqueue(
                new Request(url, fullPath),
                new SuccessCallback(),
                new ErrorCallback()
        );

        FetchListener listener = new FetchListener(onSuccess, onError);

        // The listener is added when the handler runs the posted task, not before this method
        // returns.
        synchronized (downloader.lock) {
            downloader.handler.post(new AddListenerTask(downloader, listener));
        }
    }

    /**
     * An inner, non-static class, so each listener keeps a reference to the enclosing
     * FetchDownloader. Either callback may be null, and a null callback is skipped.
     */
    public final class FetchListener implements com.tonyodev.fetch2.FetchListener {

        public final Function0 successCallback;
        public final Function0 failureCallback;

        public FetchListener(
                Function0 successCallback,
                Function0 failureCallback
        ) {
            this.successCallback = successCallback;
            this.failureCallback = failureCallback;
        }

        @Override
        public void onCompleted(Download download) {
            if (successCallback != null) {
                successCallback.invoke();
            }
        }

        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            // The Error and Throwable are dropped, so the failure callback cannot tell which
            // download failed or why.
            if (failureCallback != null) {
                failureCallback.invoke();
            }
        }

        // Remaining events are ignored

        @Override public void onAdded(Download download) {}
        @Override public void onQueued(Download download) {}
        @Override public void onWaitingNetwork(Download download, boolean isWaiting) {}
        @Override public void onDownloadBlockUpdated(
                DownloadInfo download,
                DownloadBlock downloadBlock,
                int totalBlocks
        ) {}
        @Override public void onStarted(
                Download download,
                List<Object> downloadBlocks,
                int totalBlocks
        ) {}
        @Override public void onProgress(
                Download download,
                long etaInMilliSeconds,
                long downloadedBytesPerSecond
        ) {}
        @Override public void onPaused(Download download) {}
        @Override public void onResumed(Download download) {}
        @Override public void onCancelled(Download download) {}
        @Override public void onDeleted(Download download) {}
    }
}
