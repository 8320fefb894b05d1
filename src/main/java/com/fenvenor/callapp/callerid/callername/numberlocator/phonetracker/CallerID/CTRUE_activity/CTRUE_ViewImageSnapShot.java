/*
 * Shows one image decoded from the file path passed in the launching intent's "pos" extra.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

public class CTRUE_ViewImageSnapShot extends Activity {

    public ImageView SnapshotImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_view_image_snap);
        WVAE_MainApplication.logScreenView(this, "CTRUE_ViewImageSnapShot");
        SnapshotImage = (ImageView) findViewById(R.id.imageView);
        Bundle extras = getIntent().getExtras();

        // With no extras the image view is left as the layout defines it.
        if (extras != null) {
            // decodeFile returns null for a missing or undecodable file, which leaves the view
            // without an image.
            SnapshotImage.setImageBitmap(BitmapFactory.decodeFile(extras.getString("pos")));
        }
    }
}
