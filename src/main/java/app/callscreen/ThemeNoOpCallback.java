package app.callscreen;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passed as ThemeRequest's third argument; its onErrorResponse does nothing.
 */
public final class ThemeNoOpCallback implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
