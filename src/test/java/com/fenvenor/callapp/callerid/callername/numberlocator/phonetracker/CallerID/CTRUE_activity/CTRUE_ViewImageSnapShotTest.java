package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CTRUE_ViewImageSnapShotTest {

    @Test
    public void showsTheImageFileNamedByPos() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "snap.png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", file);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CTRUE_ViewImageSnapShot.class).putExtra("pos", file.getPath());
        ImageView view = Robolectric.buildActivity(CTRUE_ViewImageSnapShot.class, intent).setup().get().findViewById(R.id.imageView);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }
}
