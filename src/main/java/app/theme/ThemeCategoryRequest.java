/*
 * POST request that sends a fixed form body to the given URL. It passes the text reply to
 * OtherThemeListener and any failure to NoOpErrorListener, so a reply fills
 * ThemeRepository.otherThemes.
 */
package app.theme;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public final class ThemeCategoryRequest extends StringRequest {
    public ThemeCategoryRequest(String url, OtherThemeListener listener, NoOpErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
    }

    /**
     * Volley calls this to build the form-encoded body. The values are the same as in
     * loadCategoryThemes, so both requests get the same listing and split it by category.
     */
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
}
