// Stand-in for OneSignal's preference store, as app.core.LanguageConfig reads it.
package prefs;

public final class PreferenceStore {
    public static String prefsName = "OneSignal";

    /** The OneSignal stand-in saves no preferences (the app never sets a OneSignal language), so every key is absent. */
    public static String getString(String prefsName, String key, String defValue) {
        return defValue;
    }
}
