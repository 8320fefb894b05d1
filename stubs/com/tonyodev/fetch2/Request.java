// Stand-in for the download library's (Fetch2) request: a URL and the file path to save it to.
package com.tonyodev.fetch2;

public final class Request {
    public final String url;
    public final String file;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }
}
