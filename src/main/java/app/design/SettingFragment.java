/*
 * Settings screen that shows the app version, shares a banner image with a store link, opens the
 * store page for rating, and toggles the vibration and flash flags kept in PrefsManager. Each
 * switch click writes the switch's checked state under its key and then calls refreshSwitches().
 * That method reads both keys back and sets both switches, so the screen reflects the stored
 * values.
 */
package app.design;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.android.PrefsManager;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;

import java.io.File;
import java.io.FileOutputStream;

public class SettingFragment extends Fragment {
    public SwitchCompat flashSwitch;
    public SwitchCompat vibrateSwitch;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;
    public TextView versionText;

    /**
     * Passing 0 gives the Fragment constructor no layout, so the view comes from onCreateView().
     */
    public SettingFragment() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        WVAE_MainApplication.logScreenView(getActivity(), "CL_SettingFragment");

        versionText = rootView.findViewById(R.id.versioncode);
        try {
            // Looks up this app's own package info, and the label shows V followed by versionName.
            // If the lookup fails, the label keeps its layout text.
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String version = info.versionName;
            versionText.setText("V " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        shareLayout = rootView.findViewById(R.id.share_lay);
        rateLayout = rootView.findViewById(R.id.rate_lay);

        shareLayout.setOnClickListener(view -> {
            try {
                // The banner resource is written as a full-quality PNG to image.png in the
                // external cache. Each share overwrites the file from the previous one.
                Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.banner);
                File f = new File(getContext().getExternalCacheDir() + "/" + "image.png");
                try (FileOutputStream outStream = new FileOutputStream(f)) {
                    icon.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    outStream.flush();
                } catch (Exception e) {
                    // Any write failure is rethrown unchecked to the outer catch, so nothing is
                    // shared.
                    throw new RuntimeException(e);
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The text extra carries the store page address built from this app's package
                // name.
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                Uri photoURI = null;
                // From Android 6 (M) on, the file is shared as a content URI from the FileProvider
                // whose authority is the package name plus .provider. Older versions pass a plain
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    photoURI = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", f);
                } else {
                    photoURI = Uri.fromFile(f);
                }
                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                SettingFragment.this.startActivity(Intent.createChooser(share, "Share Image using"));
            } catch (Exception e) {
                // Any failure while writing the image or starting the chooser is printed, and
                // nothing is shared.
                e.printStackTrace();
            }
        });
        rateLayout.setOnClickListener(view -> {
            // The market: URI needs an app that can handle it. Without one, startActivity() throws
            // ActivityNotFoundException and a toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                SettingFragment.this.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), "Please Check Internet Connection", Toast.LENGTH_LONG).show();
            }
        });

        vibrateSwitch = rootView.findViewById(R.id.sw_vibrate);
        vibrateSwitch.setOnClickListener(v -> {
            // Stores the checked state this click just produced, then reads both flags back
            // through refreshSwitches().
            PrefsManager.getInstance().put(vibrateSwitch.isChecked(), "ON_OFF_VIBRATION");
            refreshSwitches();
        });

        flashSwitch = rootView.findViewById(R.id.sw_flash);
        flashSwitch.setOnClickListener(v -> {
            PrefsManager.getInstance().put(flashSwitch.isChecked(), "ON_OFF_FLASH");
            refreshSwitches();
        });

        refreshSwitches();

        return rootView;
    }

    /**
     * Reads both flags with PrefsManager.get(Boolean.class, key) and applies them to the switches.
     * It runs once when the view is built and again after each switch click.
     */
    public final void refreshSwitches() {
        Boolean val = (Boolean) PrefsManager.getInstance().get(Boolean.class, "ON_OFF_VIBRATION");
        vibrateSwitch.setChecked(val);
        val = (Boolean) PrefsManager.getInstance().get(Boolean.class, "ON_OFF_FLASH");
        flashSwitch.setChecked(val);
    }
}
