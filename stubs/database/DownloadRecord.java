// Stand-in for the download library's (Fetch2) stored download info, named by its listener.
package database;

public final class DownloadRecord {
}
