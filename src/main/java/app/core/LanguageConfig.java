/*
 * Chooses, once per construction, which OneSignal language provider to delegate to, based on
 * whether a language preference is stored, and exposes the latest config through a static field.
 */
package app.core;

import com.onesignal.OSSharedPreferences;
import com.onesignal.OneSignalPrefs;
import com.onesignal.language.LanguageProvider;
import com.onesignal.language.LanguageProviderAppDefined;
import com.onesignal.language.LanguageProviderDevice;

public final class LanguageConfig {
    public static LanguageConfig instance;
    public final LanguageProvider delegate;

    public LanguageConfig(OSSharedPreferences application) {
        // Reassigned by every constructor call, so it refers to the most recently built config.
        instance = this;
        String osLanguage = OneSignalPrefs.getString(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_LANGUAGE", null);
        // Only a missing PREFS_OS_LANGUAGE key falls back to LanguageProviderDevice; any stored
        // value selects LanguageProviderAppDefined.
        if (osLanguage != null) {
            delegate = new LanguageProviderAppDefined(14, application);
        } else {
            delegate = new LanguageProviderDevice(0);
        }
    }
}
