package app.callscreen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.EndCallService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class WhatsAppClickListener implements View.OnClickListener {
    public final EndCallService service;

    @Override
    public final void onClick(View view) {
        boolean businessInstalled = false;
        try {
            PackageManager localPackageManager = this.service.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            localPackageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
            businessInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The standard package is checked only when the business one is missing; either one is
        // enough to continue.
        if (!businessInstalled) {
            try {
                PackageManager localPackageManager = this.service.getPackageManager();
                localPackageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(this.service, "WhatsApp Not Installed ", Toast.LENGTH_SHORT).show();
                this.service.stopSelf();
                return;
            }
        }

        String number = this.service.phoneNumber;
        // With an empty message, the URL ends in "&text=" and the chat opens with no draft. The
        // number is inserted unencoded.
        String message = "";

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        try {
            String url = "whatsapp://send?phone=" + number + "&text=" + URLEncoder.encode(message, "UTF-8");
            sendIntent.setData(Uri.parse(url));
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.service.startActivity(sendIntent);
        } catch (UnsupportedEncodingException ignored) {
        }

        this.service.stopSelf();
    }

    public WhatsAppClickListener(EndCallService service) {
        this.service = service;
    }
}
