package app.android;

import android.content.Context;

import java.util.List;

import callbacks.SuccessCallback;

import database.DownloadRecord;

import defaults.FetchConfig;

import fetch.DownloadError;
import fetch.DownloadItem;
import fetch.DownloadListener;
import fetch.DownloadRequest;
import fetch.FetchRequestConfiguration;
import fetch.FileServerClient;
import fetch.HttpClient;
import fetch.SortOrder;

import fetchcore.BlockInfo;
import fetchcore.FetchDatabaseDelegate;
import fetchcore.FetchLogger;

import fetchimpl.EnqueueTask;
import fetchimpl.FetchInstance;

import fetchutil.FetchNamespaceProvider;

import kotlin.jvm.functions.Function0;

import handlers.ErrorCallback;

import kotlin.jvm.internal.Intrinsics;

import util.DurationFormatter;

/**
 * Each call builds a new Fetch instance and enqueues one download. Only completion and error are
 * reported back to the caller.
 */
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
        final HttpClient httpDownloader = FetchConfig.httpDownloader;
        final FetchLogger logger = FetchConfig.logger;
        final FileServerClient fileServerDownloader = FetchConfig.fileServerDownloader;
        final String tempDir = FetchNamespaceProvider.getTempDir(appContext);
        final FetchDatabaseDelegate storage = new FetchDatabaseDelegate(appContext, tempDir);
        final SortOrder sortOrder = SortOrder.ASC;

        // Silence the logger and replace its default tag
        if (logger instanceof FetchLogger) {
            logger.enabled = false;
            // Only the library's default tag is replaced. A custom tag is kept.
            if (Intrinsics.areEqual(logger.tag, "fetch2")) {
                logger.tag = "LibGlobalFetchLib";
            }
        } else {
            logger.enabled = false;
        }

        final FetchInstance downloader = DurationFormatter.createFetch(
                new FetchRequestConfiguration(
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

        // Joined with a single slash. A filePath that ends in "/" produces a double slash.
        final String fullPath = filePath + "/" + fileName;

        // These enqueue callbacks are separate from the caller's. onSuccess and onError fire only
        // through FetchListener.
        downloader.enqueue(
                new DownloadRequest(url, fullPath),
                new SuccessCallback(),
                new ErrorCallback()
        );

        FetchListener listener = new FetchListener(onSuccess, onError);

        // The listener is added by posting to the instance's handler under its lock, after enqueue
        // has been called.
        synchronized (downloader.lock) {
            downloader.handler.post(new EnqueueTask(downloader, listener));
        }
    }

    /**
     * Adapts download events to two optional callbacks. A null callback is skipped.
     */
    public final class FetchListener implements DownloadListener {

        public final Function0 successCallback;
        public final Function0 failureCallback;

        public FetchListener(
                Function0 successCallback,
                Function0 failureCallback
        ) {
            this.successCallback = successCallback;
            this.failureCallback = failureCallback;
        }

        /**
         * The download is not checked, so any completion delivered to this listener triggers the
         * success callback.
         */
        @Override
        public void onCompleted(DownloadItem download) {
            if (successCallback != null) {
                successCallback.invoke();
            }
        }

        @Override
        public void onError(DownloadItem download, DownloadError error, Throwable throwable) {
            // The error and throwable are dropped; only the failure callback is signalled.
            if (failureCallback != null) {
                failureCallback.invoke();
            }
        }

        // Remaining events are ignored

        @Override public void onAdded(DownloadItem download) {}
        @Override public void onQueued(DownloadItem download) {}
        @Override public void onWaitingNetwork(DownloadItem download, boolean isWaiting) {}
        @Override public void onDownloadBlockUpdated(
                DownloadRecord download,
                BlockInfo downloadBlock,
                int totalBlocks
        ) {}
        @Override public void onStarted(
                DownloadItem download,
                List<Object> downloadBlocks,
                int totalBlocks
        ) {}
        @Override public void onProgress(
                DownloadItem download,
                long etaInMilliSeconds,
                long downloadedBytesPerSecond
        ) {}
        @Override public void onPaused(DownloadItem download) {}
        @Override public void onResumed(DownloadItem download) {}
        @Override public void onCancelled(DownloadItem download) {}
        @Override public void onDeleted(DownloadItem download) {}
    }
}
