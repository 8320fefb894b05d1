// Stand-in for the download library's (Fetch2) default downloader, logger and file-server downloader.
package com.tonyodev.fetch2.util;

import com.tonyodev.fetch2.FetchFileServerDownloader;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2core.FetchLogger;

public final class FetchDefaults {
    public static final HttpUrlConnectionDownloader defaultDownloader = new HttpUrlConnectionDownloader();
    public static final FetchLogger defaultLogger = new FetchLogger();
    public static final FetchFileServerDownloader defaultFileServerDownloader = new FetchFileServerDownloader();
}
