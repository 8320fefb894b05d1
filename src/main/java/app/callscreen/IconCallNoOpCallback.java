package app.callscreen;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passed as IconCallRequest's third argument; its onErrorResponse does nothing.
 */
public final class IconCallNoOpCallback implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
