// Stand-in for the download library's (Fetch2) default downloader, logger and file-server downloader.
package defaults;

import fetch.FileServerClient;
import fetch.HttpClient;
import fetchcore.FetchLogger;

public final class FetchConfig {
    public static final HttpClient httpDownloader = new HttpClient();
    public static final FetchLogger logger = new FetchLogger();
    public static final FileServerClient fileServerDownloader = new FileServerClient();
}
