// Stand-in for the download library's (Fetch2) file-server downloader: the configuration takes one; nothing uses it.
package com.tonyodev.fetch2;

public class FetchFileServerDownloader {
}
