// Stand-in for the download library's (Fetch2) configuration: keeps the downloader that its instance uses.
package fetch;

import android.content.Context;

import fetchcore.FetchDatabaseDelegate;
import fetchcore.FetchLogger;

public final class FetchRequestConfiguration {
    public final HttpClient httpDownloader;

    public FetchRequestConfiguration(Context appContext, String namespace, int concurrentLimit, long progressInterval,
            HttpClient httpDownloader, int globalNetworkType, FetchLogger logger, boolean autoStart,
            boolean retryOnNetworkGain, FileServerClient fileServerDownloader, boolean hashCheck,
            FetchDatabaseDelegate storageResolver, SortOrder prioritySort, long internetCheckInterval,
            boolean createFileOnEnqueue, int maxAutoRetry, boolean preAllocateFile) {
        this.httpDownloader = httpDownloader;
    }
}
