// Stand-in for the download library's (Fetch2) download record handed to listeners.
package com.tonyodev.fetch2;

public final class Download {
    public final Request request;

    public Download(Request request) {
        this.request = request;
    }
}
