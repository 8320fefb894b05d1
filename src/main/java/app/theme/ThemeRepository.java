/*
 * Fetches theme and icon-set listings from one remote endpoint with Volley and stores the parsed
 * entries in static lists that other code reads. Each load method builds its own request queue
 * from the context it is given and posts a fixed form body. It then parses the reply in Volley's
 * callback and ignores network errors. loadCategoryThemes keeps only category-3 themes, and
 * OtherThemeListener gathers the rest into otherThemes. loadIconSets and loadAltIconSets read the
 * same nested sub_content layout into two different model types.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import models.AvatarItem;
import model.DownloadedIconCall;
import models.IconCallModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.TextHelper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Holds theme and icon-set lists shared through static fields. Each load method empties its list
 * when the request is sent and again when its reply arrives, and refills it only from a parseable
 * reply, so readers can see an empty list in between.
 */
public final class ThemeRepository {

    /**
     * Raw list that loadIconSets fills with IconCallModel objects; readers must cast each element.
     */
    public static final ArrayList iconSets = new ArrayList();
    /**
     * Nothing in this class adds to this list; it is filled by OtherThemeListener with entries
     * whose category is not 3.
     */
    public static final ArrayList<AvatarItem> otherThemes = new ArrayList();
    /**
     * Raw list that loadCategoryThemes fills with AvatarItem objects of category 3 only.
     */
    public static final ArrayList themes = new ArrayList();

    /**
     * Filled by loadAltIconSets from the same reply layout as iconSets, but with
     * DownloadedIconCall objects.
     */
    public static final ArrayList<DownloadedIconCall> altIconSets = new ArrayList();

    /**
     * Posts the category listing request and keeps only category-3 entries, in reply order, in
     * themes.
     */
    public static void loadCategoryThemes(Activity act) {
        // The list is cleared when the request is queued and again when the reply lands, so two calls
        // made before either reply do not both append.
        themes.clear();
        // A new queue is created on every call rather than shared, so each load starts its own
        // Volley dispatcher threads.
        RequestQueue q = Volley.newRequestQueue(act);
        String url = TextHelper.decode("36EB0AD38791382742737EEB024A0445A65F997E8F8C0DA9B87D1AA00A2FCB883FD57618C6703A565EC9665DE88B49E0");
        StringRequest jr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                themes.clear();
                // A reply that is not JSON or has no data array stops the loop. Items already
                // added stay, so themes can hold only the first part of the listing.
                try {
                    JSONObject root = new JSONObject(response);
                    JSONArray data = root.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        int backid = Integer.parseInt(obj.getString("backid"));
                        int iconCallId = Integer.parseInt(obj.getString("iconcallid"));
                        int category = Integer.parseInt(obj.getString("themecategoryid"));
                        String urlTheme = obj.getString("urltheme");
                        String urlAvatar = obj.getString("urlavtar");
                        // Example: themecategoryid "3" is kept. "5" is skipped here and taken by
                        // OtherThemeListener instead.
                        if (category == 3) {
                            // The same urltheme value is passed as both of the constructor's two
                            // middle URL arguments.
                            AvatarItem item = new AvatarItem(backid, iconCallId, category, urlTheme, urlTheme, urlAvatar);
                            themes.add(item);
                        }
                    }
                } catch (JSONException e1) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Volley calls getParams to build the form-encoded POST body. This body differs from
            // the icon-set loads only in category_id 223 and is_view_all 0.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", "YOUR_API_TOKEN");
                params.put("parent_id", "0");
                params.put("application_id", "YOUR_APPLICATION_ID");
                params.put("category_id", "223");
                params.put("is_view_all", "0");
                return params;
            }
        };
        // Caching is turned off, so every call goes to the network and never gets a stored reply.
        jr.setShouldCache(false);
        q.add(jr);
    }

    /**
     * Posts the view-all request and flattens each data entry's sub_content array into iconSets.
     * Example: two entries with 3 and 2 sub items give 5 sets, in reply order.
     */
    public static void loadIconSets(Activity act) {
        iconSets.clear();
        RequestQueue q = Volley.newRequestQueue(act);
        String url = TextHelper.decode("36EB0AD38791382742737EEB024A0445A65F997E8F8C0DA9B87D1AA00A2FCB883FD57618C6703A565EC9665DE88B49E0");
        StringRequest jr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared again when the reply arrives, for the same reason as in
                // loadCategoryThemes.
                iconSets.clear();
                try {
                    JSONObject root = new JSONObject(response);
                    JSONArray data = root.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        // Every top-level entry must have a sub_content array. An entry without
                        // one ends parsing for the rest of the reply, but keeps the sets already
                        // added.
                        JSONArray subContent = obj.getJSONArray("sub_content");
                        for (int j = 0; j < subContent.length(); j++) {
                            JSONObject subObj = subContent.getJSONObject(j);
                            // idno, acceptIcon and denyIcon must all be present. idno arrives as a
                            // string and is parsed to an int.
                            int id = Integer.parseInt(subObj.getString("idno"));
                            String name = subObj.getString("name");
                            String accept = subObj.getString("acceptIcon");
                            String deny = subObj.getString("denyIcon");
                            IconCallModel set = new IconCallModel(id, name, accept, deny);
                            iconSets.add(set);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Same body as loadAltIconSets: category_id 0 and is_view_all 1.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", "YOUR_API_TOKEN");
                params.put("parent_id", "0");
                params.put("application_id", "YOUR_APPLICATION_ID");
                params.put("category_id", "0");
                params.put("is_view_all", "1");
                return params;
            }
        };
        // With caching off, every call hits the network.
        jr.setShouldCache(false);
        q.add(jr);
    }

    /**
     * Same request and parsing as loadIconSets, but it takes any Context and stores
     * DownloadedIconCall objects in altIconSets. This lets the two lists be filled separately from
     * one reply format.
     */
    public static void loadAltIconSets(Context context) {
        altIconSets.clear();
        RequestQueue q = Volley.newRequestQueue(context);
        String url = TextHelper.decode("36EB0AD38791382742737EEB024A0445A65F997E8F8C0DA9B87D1AA00A2FCB883FD57618C6703A565EC9665DE88B49E0");
        StringRequest jr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Emptied again on arrival, so the list holds only this reply's sets.
                altIconSets.clear();
                try {
                    JSONObject root = new JSONObject(response);
                    JSONArray data = root.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        JSONArray subContent = obj.getJSONArray("sub_content");
                        for (int j = 0; j < subContent.length(); j++) {
                            JSONObject subObj = subContent.getJSONObject(j);
                            // A sub item missing any of the four keys ends parsing; earlier sets
                            // stay in the list.
                            int id = Integer.parseInt(subObj.getString("idno"));
                            String name = subObj.getString("name");
                            String accept = subObj.getString("acceptIcon");
                            String deny = subObj.getString("denyIcon");
                            DownloadedIconCall set = new DownloadedIconCall(id, name, accept, deny);
                            altIconSets.add(set);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The body matches loadIconSets, so both lists are built from the same listing.
                Map<String, String> params = new HashMap<>();
                params.put("token", "YOUR_API_TOKEN");
                params.put("parent_id", "0");
                params.put("application_id", "YOUR_APPLICATION_ID");
                params.put("category_id", "0");
                params.put("is_view_all", "1");
                return params;
            }
        };
        jr.setShouldCache(false);
        q.add(jr);
    }
}
