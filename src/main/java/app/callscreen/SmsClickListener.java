/*
 * On click, opens a message compose screen addressed to the service's phone number. It then stops
 * the service and disables the clicked view, so further taps do nothing.
 */
package app.callscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.EndCallService;

public final class SmsClickListener implements View.OnClickListener {
    public final EndCallService service;

    @Override
    public final void onClick(View view) {
        EndCallService service = this.service;
        // The smsto: URI puts the raw number as the recipient. The activity is started through the
        // service's context field.
        service.context.startActivity(
                new Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("smsto:" + service.phoneNumber))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        service.stopSelf();
        view.setEnabled(false);
    }

    public SmsClickListener(EndCallService service) {
        this.service = service;
    }
}
