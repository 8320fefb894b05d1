// Stand-in for the download library's (Fetch2) error kinds: the stand-in reports every failure as one kind.
package fetch;

public enum DownloadError {
    UNKNOWN
}
