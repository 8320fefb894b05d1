/*
 * A click only stops the EndCallService it was built with; unlike the other click listeners here,
 * it launches nothing first.
 */
package app.callscreen;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.EndCallService;

public final class DismissClickListener implements View.OnClickListener {
    public final EndCallService service;

    @Override
    public final void onClick(View view) {
        this.service.stopSelf();
    }

    public DismissClickListener(EndCallService service) {
        this.service = service;
    }
}
