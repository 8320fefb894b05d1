// Stand-in for the download library's (Fetch2) request: a URL and the file path to save it to.
package fetch;

public final class DownloadRequest {
    public final String url;
    public final String file;

    public DownloadRequest(String url, String file) {
        this.url = url;
        this.file = file;
    }
}
