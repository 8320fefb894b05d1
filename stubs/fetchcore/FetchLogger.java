// Stand-in for the download library's (Fetch2) logger: its switch and tag.
package fetchcore;

public class FetchLogger {
    public boolean enabled = true;
    public String tag = "fetch2";
}
