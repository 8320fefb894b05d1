/*
 * Parses a theme-list JSON reply and adds each entry whose category is not 3 to the shared
 * ThemeRepository.otherThemes list. Those are exactly the entries that loadCategoryThemes leaves
 * out of themes. The listener holds no state of its own.
 */
package app.theme;

import models.AvatarItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class OtherThemeListener implements Response.Listener<String> {


    public OtherThemeListener() {
    }

    @Override
    public void onResponse(String response) {
        // A reply that is not JSON, or an entry missing a key, ends parsing at that point. Items
        // added before the failure stay. Nothing here clears the list, so each reply appends to
        // what earlier replies added.
        try {
            JSONObject root = new JSONObject(response);
            JSONArray dataArray = root.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);

                int backId = Integer.parseInt(obj.getString("backid"));
                int iconCallId = Integer.parseInt(obj.getString("iconcallid"));
                int themeCategoryId = Integer.parseInt(obj.getString("themecategoryid"));
                String urlTheme = obj.getString("urltheme");
                String urlAvatar = obj.getString("urlavtar");

                // Example: an entry with themecategoryid "5" is added here. One with "3" is
                // skipped, since loadCategoryThemes takes it instead.
                if (themeCategoryId != 3) {
                    AvatarItem avatarItem = new AvatarItem(backId, iconCallId, themeCategoryId, urlTheme, urlTheme, urlAvatar);
                    ThemeRepository.otherThemes.add(avatarItem);
                }
            }
        } catch (JSONException e) {
        }
    }
}
