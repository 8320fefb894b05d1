/*
 * Opens the contacts app's insert screen with the service's phone number already filled in, then
 * stops the service. The user is left in the contacts app.
 */
package app.callscreen;

import android.content.Intent;
import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.EndCallService;

public final class AddContactClickListener  implements View.OnClickListener {
    public final EndCallService service;

    @Override
    public final void onClick(View view) {
        EndCallService service = this.service;
        // NEW_TASK is needed to start an activity from a service.
        Intent intent = new Intent("android.intent.action.INSERT").setType("vnd.android.cursor.dir/raw_contact").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The number goes in the "phone" extra, which the insert screen reads to fill in the new
        // contact's phone field.
        service.startActivity(intent.putExtra("phone", service.phoneNumber));
        service.stopSelf();
    }

    public AddContactClickListener(EndCallService service) {
        this.service = service;
    }
}
