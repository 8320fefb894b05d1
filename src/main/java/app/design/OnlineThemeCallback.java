/*
 * Parses the theme list response and appends its entries to ThemeRepository.otherThemes, the list
 * AllThemeFragment pages through, then reloads the fragment's current type. Each entry of the
 * "data" array holds its numbers as strings, which are parsed with Integer.parseInt.
 */
package app.design;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.AvatarItem;
import app.theme.ThemeRepository;
import com.android.volley.Response;

public final class OnlineThemeCallback implements Response.Listener<String> {
    public final AllThemeFragment fragment;

    public OnlineThemeCallback(AllThemeFragment fragment) {
        this.fragment = fragment;
    }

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
                // category 3 is stored separately by PremiumThemeCallback
                if (idCategory != 3) {
                    // The theme link fills two AvatarItem fields; the avatar link fills a third.
                    AvatarItem item = new AvatarItem(id, iconCallId, idCategory, link, link, linkAvatar);
                    ThemeRepository.otherThemes.add(item);
                }
                }
            // Runs once after all entries, so the grid restarts at page 1 with the new items
            // included.
            fragment.selectType(fragment.currentType);
        } catch (JSONException e) {

        }

    }

}
