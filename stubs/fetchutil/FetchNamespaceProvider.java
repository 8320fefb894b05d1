// Stand-in for the download library's (Fetch2) temp-folder helper.
package fetchutil;

import android.content.Context;

public final class FetchNamespaceProvider {
    public static String getTempDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/_fetchData/temp";
    }
}
