// Stand-in for the download library's (Fetch2) listener; the stand-in reports onCompleted and onError.
package fetch;

import java.util.List;

import database.DownloadRecord;
import fetchcore.BlockInfo;

public interface DownloadListener {
    void onAdded(DownloadItem download);
    void onQueued(DownloadItem download);
    void onWaitingNetwork(DownloadItem download, boolean isWaiting);
    void onDownloadBlockUpdated(DownloadRecord download, BlockInfo downloadBlock, int totalBlocks);
    void onStarted(DownloadItem download, List<Object> downloadBlocks, int totalBlocks);
    void onProgress(DownloadItem download, long etaInMilliSeconds, long downloadedBytesPerSecond);
    void onPaused(DownloadItem download);
    void onResumed(DownloadItem download);
    void onCancelled(DownloadItem download);
    void onDeleted(DownloadItem download);
    void onCompleted(DownloadItem download);
    void onError(DownloadItem download, DownloadError error, Throwable throwable);
}
