/*
 * Builds the text form of an application exit record; the result is neither stored nor returned.
 */
package app.ui;

import android.app.ApplicationExitInfo;

public final class ExitInfoLogger {

    public static void logExitInfo(ApplicationExitInfo info) {
        info.toString();
    }
}
