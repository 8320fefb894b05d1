package app.core;

import com.onesignal.z_2;

import lang.DeviceLanguageProvider;
import lang.StoredLanguageProvider;

import prefs.PreferenceStore;

public final class LanguageConfig {
    public static LanguageConfig instance;
    public final LanguageProvider delegate;

    public LanguageConfig(z_2 application) {
        // The static instance is published before delegate is assigned.
        instance = this;
        String osLanguage = PreferenceStore.getString(PreferenceStore.prefsName, "PREFS_OS_LANGUAGE", null);
        // Only a missing PREFS_OS_LANGUAGE key falls back to DeviceLanguageProvider; any stored
        // value selects StoredLanguageProvider.
        if (osLanguage != null) {
            delegate = new StoredLanguageProvider(14, application);
        } else {
            delegate = new DeviceLanguageProvider(0);
        }
    }
}
