// Stand-in for the download library's (Fetch2) configuration: keeps the downloader that its instance uses.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.DefaultStorageResolver;
import com.tonyodev.fetch2core.FetchLogger;

public final class FetchConfiguration {
    public final HttpUrlConnectionDownloader httpDownloader;

    public FetchConfiguration(Context appContext, String namespace, int concurrentLimit, long progressInterval,
            HttpUrlConnectionDownloader httpDownloader, int globalNetworkType, FetchLogger logger, boolean autoStart,
            boolean retryOnNetworkGain, FetchFileServerDownloader fileServerDownloader, boolean hashCheck,
            DefaultStorageResolver storageResolver, PrioritySort prioritySort, long internetCheckInterval,
            boolean createFileOnEnqueue, int maxAutoRetry, boolean preAllocateFile) {
        this.httpDownloader = httpDownloader;
    }
}
