/*
 * Receives Volley errors for the theme list request and ignores them, so no items are added.
 */
package app.design;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ThemeListErrorListener implements Response.ErrorListener {
    public ThemeListErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

    }

}
