// Stand-in for Google Play services' GoogleApiAvailability (obfuscated u7.e_2): d = getInstance(), e = getErrorDialog.
package u7;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public final class e_2 {
    public static final e_2 d = new e_2();

    public Dialog e(int errorCode, int requestCode, Activity activity, DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode)
                .setOnCancelListener(cancelListener).create();
    }
}
