// Stand-in for the download library's (Fetch2) temp-folder helper.
package com.tonyodev.fetch2core;

import android.content.Context;

public final class FetchCoreUtils {
    public static String getFileTempDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/_fetchData/temp";
    }
}
