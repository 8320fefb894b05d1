/*
 * Robolectric tests drive the two chooser activities and the preview activity through real clicks,
 * then check what each hands back in its result intent and leaves on disk. Catalogue cases first
 * fill ThemeRepository's static lists from the server that WithStubServer starts, and wait with
 * await until a list holds the expected count. They then open the chooser, click a row with
 * clickRow, and wait for LoadingDialogHolder.dialog to return to null before pressing done. The
 * crop case passes intents by hand between the avatar chooser and UCropActivity. The preview case
 * steps the main looper's clock to watch the torch through the camera shadow.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar.CL_ChooseAvatarActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.choosebackground.CL_ChooseBackgroundActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.previewtheme.CL_PreviewThemeActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.android.AppHelpers;
import app.android.PrefsManager;
import app.theme.NoOpErrorListener;
import app.theme.OtherThemeListener;
import app.theme.ThemeCategoryRequest;
import app.theme.ThemeRepository;
import dialogs.LoadingDialogHolder;
import models.BackgroundThemeModel;
import stubserver.StubServer;
import stubserver.WithStubServer;
import util.TextHelper;

/** The background and avatar choosers, the crop screen they start, and the theme preview. */
@RunWith(RobolectricTestRunner.class)
public class ThemePickersTest extends WithStubServer {
    private static void clickRow(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Robolectric does not lay the list out during setup, so without this measure and layout
        // at 1000 by 1000 pixels no view holders exist and findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void backgroundChooserDownloadsACatalogueThemeAndReturnsItsFile() throws Exception {
        // Cleared first because the wait below checks for exactly 5 entries, which themes left
        // from an earlier load would overshoot.
        ThemeRepository.otherThemes.clear();
        // The request runs on Volley's worker threads against StubServer's API address, and Volley
        // delivers the response through the main looper, which await keeps idling.
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(new ThemeCategoryRequest(
                TextHelper.decode(StubServer.API), new OtherThemeListener(), new NoOpErrorListener()));
        await(() -> ThemeRepository.otherThemes.size() == 5);
        CL_ChooseBackgroundActivity activity = Robolectric.buildActivity(CL_ChooseBackgroundActivity.class).setup().get();

        clickRow(activity, R.id.recycler_background_our, 0);
        // The dialog is still showing right after the click, so the download runs asynchronously
        // while the chooser waits.
        assertTrue(LoadingDialogHolder.dialog.isShowing());
        // The test takes the reference going back to null, not merely the dialog hiding, as the
        // end of the download.
        await(() -> LoadingDialogHolder.dialog == null);
        activity.findViewById(R.id.img_done).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("TYPE_LOAD_BACKGROUND", result.getStringExtra("TYPE_LOAD_THEME_MODEL"));
        File downloaded = new File(AppHelpers.getThemeDownloadDir(activity), "background_animal.png");
        assertEquals(downloaded.getPath(), result.getStringExtra("PATH_IMAGE_BACKGROUND"));
        // A length equal to the server's copy shows the whole file was written, not just created.
        assertEquals(new File(StubServer.DATA, "files/background_animal.png").length(), downloaded.length());
        // The default is true, so a missing extra fails as well; a catalogue pick is reported as
        // false.
        assertFalse(result.getBooleanExtra("IS_TYPE_BACKGROUND", true));
        // Screen type 1 marks the background chooser; the avatar chooser reports 2 below. The
        // default of 0 makes a missing extra fail.
        assertEquals(1, result.getIntExtra("TYPE_SCREEN", 0));
    }

    @Test
    public void backgroundChooserDeletesItsOwnFileInEditModeAndForgetsTheSelection() throws Exception {
        // An empty file is enough for it to show as row 0 of the own list; it is created before
        // the activity starts so the list already includes it.
        File mine = new File(AppHelpers.getBackgroundDir(RuntimeEnvironment.getApplication()), "1.webp");
        mine.getParentFile().mkdirs();
        mine.createNewFile();
        CL_ChooseBackgroundActivity activity = Robolectric.buildActivity(CL_ChooseBackgroundActivity.class).setup().get();

        // Outside edit mode a click selects the file and sets pathImageBackground.
        clickRow(activity, R.id.recycler_background_mine, 0);
        assertEquals(mine.getPath(), activity.pathImageBackground);
        TextView edit = activity.findViewById(R.id.tvEdit);
        // Edit mode changes the label to the done string and changes what a row click does.
        edit.performClick();
        assertEquals(activity.getString(R.string.done), edit.getText().toString());
        // The same click now deletes the file and removes its row.
        clickRow(activity, R.id.recycler_background_mine, 0);

        assertFalse(mine.exists());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_background_mine)).getAdapter().getItemCount());
        activity.findViewById(R.id.img_done).performClick();
        // The deleted selection is dropped, so done returns no background path.
        assertNull(shadowOf(activity).getResultIntent().getStringExtra("PATH_IMAGE_BACKGROUND"));
    }

    @Test
    public void avatarChooserCropsAPickedImageSquareAndReturnsIt() throws Exception {
        // The source is 800 by 600, so a 360 by 360 result shows the image was both cropped square
        // and scaled.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the permission granted, the click opens the picker. In the denied case below, the
        // same click goes to the settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CL_ChooseAvatarActivity activity = Robolectric.buildActivity(CL_ChooseAvatarActivity.class).setup().get();

        activity.findViewById(R.id.imgPickAvatar).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the file URI as the pick result makes the chooser start its crop request next.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop screen runs with the chooser's own intent, so its source and output settings
        // are the chooser's.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
        ArrayList<View> done = new ArrayList<>();
        // The Done control is found by its visible text; clicking it makes uCrop save the crop and
        // set its result.
        crop.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        // Robolectric does not route results between activities by itself, so the crop's code and
        // intent are handed back here.
        shadowOf(activity).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        clickRow(activity, R.id.recycler_avatar_mine, 0);
        activity.findViewById(R.id.img_done).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("TYPE_LOAD_AVATAR", result.getStringExtra("TYPE_LOAD_THEME_MODEL"));
        String path = result.getStringExtra("PATH_IMAGE_PICKED_AVATAR");
        assertEquals(new File(AppHelpers.getImagePickedDir(activity)), new File(path).getParentFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(360, size.outWidth);
        assertEquals(360, size.outHeight);
        assertEquals(2, result.getIntExtra("TYPE_SCREEN", 0));
    }

    @Test
    public void choosersSendToTheAppSettingsOnceTheImagePermissionWasDenied() {
        // A rationale of true, with the permission not granted, stands for an earlier denial.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        Activity background = Robolectric.buildActivity(CL_ChooseBackgroundActivity.class).setup().get();
        background.findViewById(R.id.imgChooseBackground).performClick();
        Activity avatar = Robolectric.buildActivity(CL_ChooseAvatarActivity.class).setup().get();
        avatar.findViewById(R.id.imgPickAvatar).performClick();
        for (Activity chooser : new Activity[]{background, avatar}) {
            // Each chooser starts the app's details settings for a result instead of a picker.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(chooser).getNextStartedActivityForResult().intent.getAction());
        }
    }

    @Test
    public void avatarChooserDownloadsACatalogueAvatarAndReturnsItsFile() throws Exception {
        // loadCategoryThemes takes an activity, so a bare one is built just for the call; the
        // catalogue is expected to give 2 themes.
        ThemeRepository.loadCategoryThemes(Robolectric.buildActivity(Activity.class).setup().get());
        await(() -> ThemeRepository.themes.size() == 2);
        CL_ChooseAvatarActivity activity = Robolectric.buildActivity(CL_ChooseAvatarActivity.class).setup().get();

        clickRow(activity, R.id.recycler_avatar_our, 0);
        await(() -> LoadingDialogHolder.dialog == null);
        activity.findViewById(R.id.img_done).performClick();

        // Avatars land in the same theme download folder as backgrounds, named after the catalogue
        // file.
        File downloaded = new File(AppHelpers.getThemeDownloadDir(activity), "avatar_premium1.png");
        assertEquals(downloaded.getPath(), shadowOf(activity).getResultIntent().getStringExtra("PATH_IMAGE_PICKED_AVATAR"));
        assertTrue(downloaded.isFile());
    }

    @Test
    public void previewPlaysTheThemeVideoAndBlinksTheTorchUntilLeft() {
        // Turns the flash option on so that the preview blinks the torch.
        PrefsManager.getInstance().put(true, "ON_OFF_FLASH");
        // a saved ringtone that is gone leaves the preview silent
        String ringtone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deleted.mp3").getPath();
        // The shadow player throws this IOException when that path is set as its data source, as
        // it would for a deleted file.
        ShadowMediaPlayer.addException(DataSource.toDataSource(ringtone), new IOException("deleted"));
        PrefsManager.getInstance().put(ringtone, "PATH_RINGTONE");
        BackgroundThemeModel theme = new BackgroundThemeModel(1, 1, "avatar.png", "background.png", "accept.png", "deny.png");
        // A video theme makes the preview play pathVideo in its VideoView.
        theme.isVideo = true;
        theme.pathVideo = "file:///sdcard/theme.mp4";
        ActivityController<CL_PreviewThemeActivity> controller = Robolectric.buildActivity(CL_PreviewThemeActivity.class,
                new Intent().putExtra("INTENT_THEME_APPLY_MARK", theme));
        CameraManager cameras = controller.get().getSystemService(CameraManager.class);
        // Camera 0 is added before setup so it already exists when the activity starts.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        controller.setup();

        // The failed ringtone leaves no media player behind.
        assertNull(controller.get().mediaPlayer);
        VideoView video = controller.get().findViewById(R.id.videoView);
        assertEquals(theme.pathVideo, shadowOf(video).getVideoURIString());
        // the torch turns over every 200 ms
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The start state is read rather than assumed, and each 200 ms step below must flip it.
        boolean torch = shadowOf(cameras).getTorchMode("0");
        for (int i = 0; i < 3; i++) {
            looper.idleFor(Duration.ofMillis(200));
            torch = !torch;
            assertEquals(torch, shadowOf(cameras).getTorchMode("0"));
        }
        // Pausing stops the blinking; two more periods pass to show the torch stays off.
        controller.pause();
        looper.idleFor(Duration.ofMillis(400));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }
}
