/*
 * A Volley string request posted for the category 3 themes. Its form body carries the same five
 * fixed fields as ThemeListRequest.
 */
package app.design;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public final class PremiumThemeRequest extends StringRequest {
    public PremiumThemeRequest(String url, PremiumThemeCallback listener, PremiumThemeErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);

    }

    @Override
    public final Map<String, String> getParams() {
        // Volley form-encodes the map returned by getParams as the POST body, so these values are
        // body fields rather than HTTP headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", "YOUR_API_TOKEN");
        headers.put("parent_id", "0");
        headers.put("application_id", "YOUR_APPLICATION_ID");
        headers.put("category_id", "223");
        headers.put("is_view_all", "0");
        return headers;
    }
}
