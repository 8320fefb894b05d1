// Stand-in for the download library's (Fetch2) listener; the stand-in reports onCompleted and onError.
package com.tonyodev.fetch2;

import java.util.List;

import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;

public interface FetchListener {
    void onAdded(Download download);
    void onQueued(Download download);
    void onWaitingNetwork(Download download, boolean isWaiting);
    void onDownloadBlockUpdated(DownloadInfo download, DownloadBlock downloadBlock, int totalBlocks);
    void onStarted(Download download, List<Object> downloadBlocks, int totalBlocks);
    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);
    void onPaused(Download download);
    void onResumed(Download download);
    void onCancelled(Download download);
    void onDeleted(Download download);
    void onCompleted(Download download);
    void onError(Download download, Error error, Throwable throwable);
}
