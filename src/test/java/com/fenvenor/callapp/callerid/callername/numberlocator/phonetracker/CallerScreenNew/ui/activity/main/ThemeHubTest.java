/*
 * Robolectric tests open CL_MainActivity with a chosen default dialer package and switch its four
 * fragments by clicking the bottom navigation items. Each tap is followed to the Intent it starts,
 * mostly one for CL_EditThemeActivity, whose load mode, part path and INTENT_THEME_APPLY_MARK
 * extras are checked. Lists are measured and laid out at fixed sizes so their rows exist as view
 * holders before they are tapped. Flows that wait for a result (pick, crop, see more) are driven
 * by reading the Intent that was started for a result and giving a result back with receiveResult.
 * The catalogue and icon sets live in ThemeRepository's static lists, which are filled from the
 * stub server or by hand and cleared where a test needs known contents.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore.CL_SeeMoreAvatarActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore.CL_SeeMoreBackgroundActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore.CL_SeeMoreIconCallActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.android.AppHelpers;
import app.android.PrefsManager;
import app.callscreen.ThemeApplication;
import app.theme.ThemeRepository;
import models.AvatarItem;
import models.BackgroundThemeModel;
import models.IconCallModel;
import models.MyDesign;
import stubserver.WithStubServer;

/** The theme hub: its four tabs switched by the bottom navigation, the see-more screens and the dialer switch. */
@RunWith(RobolectricTestRunner.class)
public class ThemeHubTest extends WithStubServer {
    /**
     * Runs all queued main-looper work, such as fragment transactions and posted loads, before the
     * next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The hub with another app as the default dialer, or this one. */
    private static CL_MainActivity openHub(String dialer) {
        TelecomManager telecom = RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class);
        // null means no package is the default dialer. The hub reads this when it is created to
        // set its switch.
        shadowOf(telecom).setDefaultDialerPackage(dialer);
        CL_MainActivity hub = Robolectric.buildActivity(CL_MainActivity.class).setup().get();
        // Lets the work posted during setup, such as showing the first tab, run before the hub is
        // used.
        idle();
        return hub;
    }

    /**
     * Clicks the navigation item and idles so the fragment transaction commits. It then checks
     * that the given fragment is resumed and returns it, so a caller can chain requireView().
     */
    private static <T extends Fragment> T tab(CL_MainActivity hub, int item, T fragment) {
        hub.findViewById(item).performClick();
        idle();
        assertTrue(fragment.isResumed());
        return fragment;
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // An exact 1000 by 3000 size gives room for many rows. A RecyclerView binds only the rows
        // that fit, so a row laid out below 3000 pixels would have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static View row(View root, int id, int position) {
        // Throws if the position was not laid out, because the view holder is then null.
        return list(root, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent nextEdit(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Checking the target class first makes a tap that opened another screen fail here, before
        // any extra is read.
        assertEquals(CL_EditThemeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static BackgroundThemeModel mark(Intent intent) {
        return (BackgroundThemeModel) intent.getSerializableExtra("INTENT_THEME_APPLY_MARK");
    }

    @Test
    public void dialerSwitchAsksForTheRoleOrOpensTheDefaultAppsWhenHeldAndBackCloses() {
        RoleManager roles = RuntimeEnvironment.getApplication().getSystemService(RoleManager.class);
        // The shadow RoleManager is told that the dialer role exists on this device before the hub
        // is opened.
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_DIALER);
        // a device with no default phone app at all
        CL_MainActivity hub = openHub(null);
        assertFalse(hub.serviceToggle.isChecked());
        hub.serviceToggle.performClick();
        ShadowActivity.IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
        // The hub requests the dialer role with request code 12345, and the Intent names
        // ROLE_DIALER.
        assertEquals(12345, request.requestCode);
        assertEquals(RoleManager.ROLE_DIALER, request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));

        // Reopened with this app as the default dialer, the switch starts checked, and a click
        // opens the default apps settings instead of a role request.
        hub = openHub(hub.getPackageName());
        assertTrue(hub.serviceToggle.isChecked());
        hub.serviceToggle.performClick();
        Intent settings = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_DEFAULT_APPS_SETTINGS", settings.getAction());
        hub.findViewById(R.id.iv_back).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void allThemesTabShowsTheCatalogueByCategoryAndOpensAThemeInTheEditScreen() throws Exception {
        // Cleared so that the awaited size of five counts only what the stub server serves.
        ThemeRepository.otherThemes.clear();
        CL_MainActivity hub = openHub("com.android.dialer");
        View root = hub.firstFragment.requireView();
        await(() -> ThemeRepository.otherThemes.size() == 5);
        assertEquals(5, list(root, R.id.recyclerViewPreviewTheme).getAdapter().getItemCount());
        // The progress bar is hidden once the catalogue has loaded.
        assertEquals(View.GONE, hub.firstFragment.progressBar.getVisibility());

        // Each pair holds a chip position and the category id that is expected: chip 1 gives
        // category 1 and chip 4 gives category 2, and each filter leaves one theme.
        for (int[] chip : new int[][]{{1, 1}, {4, 2}}) {
            TextView label = (TextView) row(root, R.id.recyclerviewType, chip[0]);
            label.performClick();
            RecyclerView grid = list(root, R.id.recyclerViewPreviewTheme);
            assertEquals(1, grid.getAdapter().getItemCount());
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent edit = nextEdit(hub);
            AvatarItem theme = (AvatarItem) edit.getSerializableExtra("THEME_MODEL");
            assertEquals(chip[1], theme.categoryId);
            // The id is sent a second time as its own extra, and it has to match the theme's id.
            assertEquals(theme.id, edit.getIntExtra("ID_THEME_MODEL", 0));
            assertEquals("TYPE_LOAD_ALL", edit.getStringExtra("TYPE_LOAD_THEME_MODEL"));
        }
    }

    @Test
    public void aCategoryPastNewPagesOnToItsEnd() {
        ThemeRepository.otherThemes.clear();
        // Twelve local themes, two more than the first page of ten.
        for (int id = 1; id <= 12; id++) {
            ThemeRepository.otherThemes.add(new AvatarItem(id, 1, 4, "t" + id + ".png", "p" + id + ".png", "a" + id + ".png"));
        }
        CL_MainActivity hub = openHub("com.android.dialer");
        View root = hub.firstFragment.requireView();
        row(root, R.id.recyclerviewType, 2).performClick();
        // two rows high and scrolled a little, the grid shows no end yet and asks for no next page
        RecyclerView grid = root.findViewById(R.id.recyclerViewPreviewTheme);
        // A grid 600 pixels tall that is scrolled by 50 pixels still has rows below it, so only
        // the first page of ten is bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 600);
        grid.scrollBy(0, 50);
        assertEquals(10, grid.getAdapter().getItemCount());
        // the grid's layout reports a scroll, which pages on past the first ten
        assertEquals(12, list(root, R.id.recyclerViewPreviewTheme).getAdapter().getItemCount());
    }

    @Test
    public void createDesignTabStartsFromTheAppliedThemeAndAddsABackgroundByPickAndCrop() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 900 by 1600 PNG, so the crop screen has an image it can decode.
            Bitmap.createBitmap(900, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the media permission granted, the first tile goes straight to ACTION_PICK without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CL_MainActivity hub = openHub("com.android.dialer");
        View root = tab(hub, R.id.nav_create_design, hub.secondFragment).requireView();
        BackgroundThemeModel applied = ThemeApplication.instance.themeStore.getTheme();
        assertEquals(hub.getString(R.string.hub_tab_create), hub.titleHead.getText().toString());

        // Row 0 of the background list is the pick tile. After the crop, the new image is in row
        // 1.
        row(root, R.id.recyclerViewBgr, 0).performClick();
        Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(hub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropRequest = shadowOf(hub).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
        ArrayList<View> done = new ArrayList<>();
        // The crop screen's Done control is found by its text.
        crop.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        // The crop result goes back to the hub, which saves the cropped file into the background
        // dir.
        shadowOf(hub).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        row(root, R.id.recyclerViewBgr, 1).performClick();
        Intent edit = nextEdit(hub);
        String cropped = edit.getStringExtra("PATH_IMAGE_BACKGROUND");
        assertEquals(new File(AppHelpers.getBackgroundDir(hub)), new File(cropped).getParentFile());
        assertEquals(cropped, mark(edit).pathBackground);
        // Only the background in the mark changes, and the applied avatar is kept.
        assertEquals(applied.pathAvatar, mark(edit).pathAvatar);

        // Row 0 of the avatar list opens the applied avatar, with the applied background in its
        // mark.
        row(root, R.id.recyclerViewAvatar, 0).performClick();
        edit = nextEdit(hub);
        assertEquals("TYPE_LOAD_AVATAR", edit.getStringExtra("TYPE_LOAD_THEME_MODEL"));
        assertEquals(applied.pathAvatar, edit.getStringExtra("INTENT_PATH_AVATAR"));
        assertEquals(applied.pathBackground, mark(edit).pathBackground);
    }

    @Test
    public void seeMoreScreensOpenTheTappedPartInTheEditScreen() throws Exception {
        // Empty files in the picked image dir and the background dir are enough for the see-more
        // lists to show them.
        File avatar = new File(AppHelpers.getImagePickedDir(RuntimeEnvironment.getApplication()), "1.webp");
        File background = new File(AppHelpers.getBackgroundDir(RuntimeEnvironment.getApplication()), "2.webp");
        avatar.getParentFile().mkdirs();
        background.getParentFile().mkdirs();
        assertTrue(avatar.createNewFile() && background.createNewFile());
        CL_MainActivity hub = openHub("com.android.dialer");
        // Cleared before loading so the await sees exactly the three sets that are served.
        ThemeRepository.iconSets.clear();
        ThemeRepository.loadIconSets(hub);
        await(() -> ThemeRepository.iconSets.size() == 3);
        View root = tab(hub, R.id.nav_create_design, hub.secondFragment).requireView();

        // Each row holds the see-more trigger, the screen it opens, the load mode that is
        // expected, the path extra name (null for icons) and the file that is expected.
        Object[][] cases = {{R.id.tvSeeMoreAvatar, CL_SeeMoreAvatarActivity.class, "TYPE_LOAD_AVATAR", "INTENT_PATH_AVATAR", avatar},
                {R.id.tvSeeMoreBackground, CL_SeeMoreBackgroundActivity.class, "TYPE_LOAD_BACKGROUND", "PATH_IMAGE_BACKGROUND", background},
                {R.id.tvSeeMoreIconCall, CL_SeeMoreIconCallActivity.class, "TYPE_LOAD_ICON_CALL", null, null}};
        for (Object[] c : cases) {
            root.findViewById((int) c[0]).performClick();
            Intent open = shadowOf(hub).getNextStartedActivityForResult().intent;
            assertEquals(((Class<?>) c[1]).getName(), open.getComponent().getClassName());
            Activity seeMore = Robolectric.buildActivity(((Class<?>) c[1]).asSubclass(Activity.class), open).setup().get();
            // Stored-part lists open their own file from row 0. The icon list's row 1 is the set
            // with id 2.
            row(seeMore.getWindow().getDecorView(), R.id.rcvSeeMore, c[3] == null ? 1 : 0).performClick();
            Intent edit = nextEdit(seeMore);
            assertEquals(c[2], edit.getStringExtra("TYPE_LOAD_THEME_MODEL"));
            if (c[3] != null) {
                // every stored theme and the own file are listed, the last one included
                RecyclerView grid = seeMore.findViewById(R.id.rcvSeeMore);
                // The list holds every downloaded theme plus the one file created above.
                assertEquals(ThemeApplication.themeDb.getAllDownloaded().size() + 1, grid.getAdapter().getItemCount());
                assertEquals(((File) c[4]).getPath(), edit.getStringExtra((String) c[3]));
            } else {
                IconCallModel icons = (IconCallModel) edit.getSerializableExtra("ICON_CALL");
                assertEquals(2, icons.id);
                // The mark takes the chosen set's deny icon.
                assertEquals(icons.pathIconDeny, mark(edit).pathIconDeny);
            }
        }
    }

    @Test
    public void myDesignsTabAppliesATappedDesignDeletesAnotherAndShowsTheEmptyView() {
        // Together with the design that is already stored, the list shows two rows, and row 0 is
        // marked as applied.
        ThemeApplication.instance.designModelDb.saveDesign(new MyDesign(0, 5, "a.png", "b.png", "c.png", "d.png"));
        CL_MainActivity hub = openHub("com.android.dialer");
        View root = tab(hub, R.id.nav_my_designs, hub.thirdFragment).requireView();
        assertEquals(2, list(root, R.id.listMyDesign).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(root, R.id.listMyDesign, 0).findViewById(R.id.theme_apply).getVisibility());

        // Tapping row 1 applies it, so its b.png background becomes the applied theme and the
        // applied marker moves to row 1.
        row(root, R.id.listMyDesign, 1).performClick();
        assertEquals("b.png", ThemeApplication.instance.themeStore.getTheme().pathBackground);
        assertEquals(View.VISIBLE, row(root, R.id.listMyDesign, 1).findViewById(R.id.theme_apply).getVisibility());
        View first = row(root, R.id.listMyDesign, 0);
        assertEquals(View.GONE, first.findViewById(R.id.theme_apply).getVisibility());
        // Deleting the unapplied first row leaves one design in both the list and the database.
        first.findViewById(R.id.delete).performClick();
        assertEquals(1, list(root, R.id.listMyDesign).getAdapter().getItemCount());
        assertEquals("b.png", ThemeApplication.instance.designModelDb.getAllDesigns().get(0).pathBackground);

        // The table is emptied directly, so the tab is left and reopened to make the fragment
        // reload and show its empty view.
        ThemeApplication.instance.designModelDb.getWritableDatabase().delete("my_design_models", null, null);
        tab(hub, R.id.nav_settings, hub.fourthFragment);
        tab(hub, R.id.nav_my_designs, hub.thirdFragment);
        assertEquals(View.VISIBLE, root.findViewById(R.id.nodata_layout).getVisibility());
    }

    @Test
    public void settingsTabStoresTheSwitchesAndSharesTheBannerThroughTheFileProvider() {
        CL_MainActivity hub = openHub("com.android.dialer");
        View root = tab(hub, R.id.nav_settings, hub.fourthFragment).requireView();
        assertEquals("V 1.0", ((TextView) root.findViewById(R.id.versioncode)).getText().toString());
        // on a fresh install the switches show what the call alert does: vibration on, flash off
        assertTrue(((SwitchCompat) root.findViewById(R.id.sw_vibrate)).isChecked());
        assertFalse(((SwitchCompat) root.findViewById(R.id.sw_flash)).isChecked());

        // Each click flips a switch and writes its value to PrefsManager under that switch's key.
        root.findViewById(R.id.sw_vibrate).performClick();
        root.findViewById(R.id.sw_flash).performClick();
        assertEquals(false, PrefsManager.getInstance().get(Boolean.class, "ON_OFF_VIBRATION"));
        assertEquals(true, PrefsManager.getInstance().get(Boolean.class, "ON_OFF_FLASH"));
        root.findViewById(R.id.sw_flash).performClick();
        assertEquals(false, PrefsManager.getInstance().get(Boolean.class, "ON_OFF_FLASH"));

        root.findViewById(R.id.share_lay).performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the send Intent that carries the banner.
        Intent share = shadowOf(hub).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri banner = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The banner is shared through a FileProvider whose authority is the package name plus
        // ".provider", and image.png in the external cache is written and not empty.
        assertEquals(hub.getPackageName() + ".provider", banner.getAuthority());
        assertTrue(new File(hub.getExternalCacheDir(), "image.png").length() > 0);
    }
}
