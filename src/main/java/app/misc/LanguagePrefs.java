/*
 * Reads and writes one language code under "stringValue" in the private "MyPreferences" file.
 * Reads give "en" until something is stored. Writes use apply(), which updates memory at once and
 * saves to disk in the background.
 */
package app.misc;

import android.content.Context;
import android.content.SharedPreferences;

public final class LanguagePrefs {
    public static String getLanguage(Context context) {
        return context.getSharedPreferences(
                "MyPreferences",
                Context.MODE_PRIVATE
        ).getString("stringValue", "en");
    }

    public static void setLanguage(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences(
                "MyPreferences",
                Context.MODE_PRIVATE
        );

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("stringValue", language);
        editor.apply();
    }
}
