// Stand-in for OneSignal's OneSignalPrefs, as app.core.LanguageConfig reads it.
package com.onesignal;

public final class OneSignalPrefs {
    public static final String PREFS_ONESIGNAL = "OneSignal";

    /** The OneSignal stand-in saves no preferences (the app never sets a OneSignal language), so every key is absent. */
    public static String getString(String prefsName, String key, String defValue) {
        return defValue;
    }
}
