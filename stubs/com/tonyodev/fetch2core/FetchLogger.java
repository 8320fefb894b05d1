// Stand-in for the download library's (Fetch2) logger: its switch and tag.
package com.tonyodev.fetch2core;

public class FetchLogger {
    public boolean enabled = true;
    public String tag = "fetch2";
}
