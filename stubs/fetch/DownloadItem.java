// Stand-in for the download library's (Fetch2) download record handed to listeners.
package fetch;

public final class DownloadItem {
    public final DownloadRequest request;

    public DownloadItem(DownloadRequest request) {
        this.request = request;
    }
}
