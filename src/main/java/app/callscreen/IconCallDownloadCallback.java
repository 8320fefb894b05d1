/*
 * Handles the body of a successful IconCallRequest. It parses the JSON and walks each entry of
 * "data", then each item of that entry's "sub_content" array. Each item becomes one row in the
 * icon_call_downloaded table, written through the application's iconCallDb helper.
 * ThemeApplication.onCreate creates this callback when that table is empty.
 */
package app.callscreen;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class IconCallDownloadCallback implements Response.Listener<String> {

    public final ThemeApplication app;

    @Override
    public final void onResponse(String response) {
        try  {
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray = obj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject explrObject = jsonArray.getJSONObject(i);
                JSONArray jsonArrayItem = explrObject.getJSONArray("sub_content");
                for (int j = 0; j < jsonArrayItem.length(); j++) {
                    JSONObject explrObjectItem = jsonArrayItem.getJSONObject(j);
                    // "idno" arrives as a string and is parsed here; a non-numeric value throws
                    // NumberFormatException, which the JSONException catch does not cover.
                    final int id = Integer.parseInt(explrObjectItem.getString("idno"));
                    final String name = explrObjectItem.getString("name");
                    final String pathIconAccept = explrObjectItem.getString("acceptIcon");
                    final String pathIconDeny = explrObjectItem.getString("denyIcon");

                    // The database is opened and closed once per item. If a JSON error comes
                    // midway, the rows already inserted stay in the table.
                    SQLiteDatabase db = app.iconCallDb.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put("id", id);
                    values.put("name", name);
                    values.put("pathIconAccept", pathIconAccept);
                    values.put("pathIconDeny", pathIconDeny);

                    // On failure, insert returns -1 rather than throwing, and that result is not
                    // read.
                    db.insert("icon_call_downloaded", null, values);
                    db.close();
                }
            }


        } catch (JSONException e) {
            // A malformed body stops parsing at the failing entry; nothing else is reported.
            e.toString();
        }
    }

    public IconCallDownloadCallback(ThemeApplication app) {
        this.app = app;
    }
}
