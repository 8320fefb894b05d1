/*
 * Receives Volley errors for the category 3 request and does nothing with them.
 */
package app.design;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PremiumThemeErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
