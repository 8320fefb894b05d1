/*
 * Volley error callback that ignores every failure: it reports nothing and changes no state.
 */
package app.theme;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
