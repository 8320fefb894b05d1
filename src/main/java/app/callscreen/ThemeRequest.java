/*
 * Volley POST request for the theme list. getParams supplies the form fields encoded into the
 * body. The response goes to ThemeListCallback and errors go to ThemeNoOpCallback.
 */
package app.callscreen;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public final class ThemeRequest extends StringRequest {
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("parent_id", "0");
        params.put("application_id", "YOUR_APPLICATION_ID");
        // Compared with IconCallRequest, only category_id (223) and is_view_all (0) differ.
        params.put("category_id", "223");
        params.put("is_view_all", "0");
        return params;
    }

    public ThemeRequest(String url, ThemeListCallback listener, ThemeNoOpCallback errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
    }
}
