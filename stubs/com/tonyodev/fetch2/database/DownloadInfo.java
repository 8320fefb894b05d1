// Stand-in for the download library's (Fetch2) stored download info, named by its listener.
package com.tonyodev.fetch2.database;

public final class DownloadInfo {
}
