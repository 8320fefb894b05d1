/*
 * Parses the theme-list response from ThemeRequest. Each entry whose themecategoryid is 3 is saved
 * as a PremiumThemeModel in the static ThemeApplication.themeDb; other categories are skipped. The
 * class holds no state.
 */
package app.callscreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.PremiumThemeModel;
import com.android.volley.Response;

public final class ThemeListCallback implements Response.Listener<String> {

    public ThemeListCallback() {}

    @Override
    public final void onResponse(String response) {
        try  {
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray = obj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject explrObject = jsonArray.getJSONObject(i);
                // The ids arrive as strings; a non-numeric value throws NumberFormatException,
                // which the JSONException catch does not cover.
                final int idBack = Integer.parseInt(explrObject.getString("backid"));
                final int iconCallId = Integer.parseInt(explrObject.getString("iconcallid"));
                final int themeCategoryId = Integer.parseInt(explrObject.getString("themecategoryid"));
                final String urlTheme = explrObject.getString("urltheme");
                final String urlAvt = explrObject.getString("urlavtar");

                if (themeCategoryId == 3) {
                    // urlTheme fills both the fourth and fifth arguments. In the bundled default
                    // those positions hold the background and preview paths.
                    PremiumThemeModel theme = new PremiumThemeModel(idBack, iconCallId, themeCategoryId, urlTheme, urlTheme, urlAvt);
                    ThemeApplication.themeDb.saveDownloaded(theme);
                }
            }
        } catch (JSONException e) {
           e.toString();
        }
    }
}
