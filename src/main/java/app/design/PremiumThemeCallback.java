/*
 * Parses the same response shape as OnlineThemeCallback but keeps only category 3 entries, saving
 * each one as a PremiumThemeModel through ThemeApplication.themeDb. It does not touch the
 * fragment's list or refresh any view.
 */
package app.design;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callscreen.ThemeApplication;
import models.PremiumThemeModel;
import com.android.volley.Response;

public final class PremiumThemeCallback implements Response.Listener<String> {
    @Override
    public final void onResponse(String result) {
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(result);
            JSONArray  jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                int id = Integer.parseInt(obj.getString("backid"));
                int iconCallId = Integer.parseInt(obj.getString("iconcallid"));
                int idCategory = Integer.parseInt(obj.getString("themecategoryid"));
                String link = obj.getString("urltheme");
                String linkAvatar = obj.getString("urlavtar");
                // This is the complement of OnlineThemeCallback's filter, so each entry ends up in
                // exactly one of the two stores.
                if (idCategory == 3) {
                    PremiumThemeModel model = new PremiumThemeModel(id, iconCallId, idCategory, link, link, linkAvatar);
                    ThemeApplication.themeDb.saveDownloaded(model);
                }
            }
        } catch (JSONException e) {
            e.toString();
        }

    }
}
