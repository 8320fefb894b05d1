package files;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.android.AppHelpers;

import java.io.File;

/**
 * File and network helpers of the theme screens: downloaded theme files live in the theme
 * download directory under the last path segment of their URL.
 */
public final class FileUtils {

    public static String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    /** Whether the theme download directory already holds a file of this name. */
    public static boolean fileExists(Context context, String fileName) {
        return new File(AppHelpers.getThemeDownloadDir(context), fileName).isFile();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
