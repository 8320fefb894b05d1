package app.android;

import android.content.Context;
import android.content.SharedPreferences;

import app.callscreen.ThemeApplication;

/**
 * The app's settings store (ON_OFF_FLASH, ON_OFF_VIBRATION, PATH_RINGTONE), one per application.
 */
public final class PrefsManager {
    private static PrefsManager instance;

    public final Context context;
    public final SharedPreferences preferences;

    private PrefsManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("call_screen_settings", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null || instance.context != ThemeApplication.instance) {
            instance = new PrefsManager(ThemeApplication.instance);
        }
        return instance;
    }

    /** Stores a Boolean as such, anything else as its string. */
    public void put(Object value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads a Boolean or a String; an unset key gives "" or false, but true for ON_OFF_VIBRATION,
     * which the call alert (AppHelpers.vibrate) treats as on until it is set.
     */
    public Object get(Class<?> type, String key) {
        if (type == Boolean.class) {
            return preferences.getBoolean(key, key.equals("ON_OFF_VIBRATION"));
        }
        return preferences.getString(key, "");
    }
}
