// Stand-in for the download library's (Fetch2) storage resolver: the configuration takes one; nothing uses it.
package fetchcore;

import android.content.Context;

public final class FetchDatabaseDelegate {
    public FetchDatabaseDelegate(Context context, String tempDir) {
    }
}
