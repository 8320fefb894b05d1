/*
 * Robolectric tests drive the theme edit screen through Intents that carry a load mode, a part
 * path or model, and a mark, then check the static themeApplyMark, the apply button's label, the
 * applied theme and the rows in the design and icon databases. Remote parts are served by the
 * WithStubServer stub server. A download is waited out by polling until LoadingDialogHolder.dialog
 * is null again. A first apply click downloads and a second one saves, and saving only goes ahead
 * once this app holds the default dialer role. All tests share the app-wide stores on
 * ThemeApplication.instance and the static lists in ThemeRepository.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar.CL_ChooseAvatarActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseiconcall.CL_ChooseIconCallActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.previewtheme.CL_PreviewThemeActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.android.AppHelpers;
import app.callscreen.DefaultDialerRequester;
import app.callscreen.ThemeApplication;
import app.theme.ThemeRepository;
import dialogs.LoadingDialogHolder;
import models.AvatarItem;
import models.BackgroundThemeModel;
import models.IconCallModel;
import stubserver.StubServer;
import stubserver.WithStubServer;

/** The edit screen in each of its load modes, its download and apply, and the customize screen. */
@RunWith(RobolectricTestRunner.class)
public class EditThemeTest extends WithStubServer {
    /**
     * Runs every task queued on the main looper, so work that clicks and dialogs post, such as
     * starting the next activity, is done before it is asserted on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void makeDefaultDialer(boolean dialer) {
        TelecomManager telecom = RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class);
        // Passing false leaves no default dialer package at all, which makes apply ask for the
        // role instead of saving.
        shadowOf(telecom).setDefaultDialerPackage(dialer ? RuntimeEnvironment.getApplication().getPackageName() : null);
    }

    /** The mark the hub's create-design lists send: the applied theme with one part changed. */
    private static BackgroundThemeModel appliedTheme() {
        // Read anew on every call, so after an apply it returns the theme that was just applied.
        return ThemeApplication.instance.themeStore.getTheme();
    }

    private static CL_EditThemeActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its extras are
        // read and its views exist when this returns.
        return Robolectric.buildActivity(CL_EditThemeActivity.class, intent).setup().get();
    }

    private static String applyText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_apply)).getText().toString();
    }

    private static int count(String table, android.database.sqlite.SQLiteOpenHelper db) {
        // Only ever given a fixed table name. The try block closes the cursor after the rows are
        // counted.
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM " + table, null)) {
            return cursor.getCount();
        }
    }

    private static File localFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An empty file is enough where only a local path is needed. createNewFile returns false
        // if the file exists, and that result is ignored, so a repeated name returns the same
        // file.
        file.createNewFile();
        return file;
    }

    @Test
    public void eachLoadModeShowsItsPartAndWhetherItIsToBeDownloaded() throws Exception {
        // A server URL is a part that is not yet on disk, so the button reads download.
        String background = server.url("/files/background_movie.png");
        CL_EditThemeActivity edit = open(new Intent().putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_BACKGROUND")
                .putExtra("PATH_IMAGE_BACKGROUND", background).putExtra("INTENT_THEME_APPLY_MARK", appliedTheme()));
        // themeApplyMark is static and belongs to the last screen opened, so it is read right
        // after each open.
        assertEquals(background, CL_EditThemeActivity.themeApplyMark.pathBackground);
        assertEquals(edit.getString(R.string.download), applyText(edit));
        assertEquals(View.GONE, edit.findViewById(R.id.view_top_edit).getVisibility());

        // A path to an existing local file needs no download, so the same mode shows apply
        // instead.
        String avatar = localFile("avatar.webp").getPath();
        edit = open(new Intent().putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_AVATAR")
                .putExtra("INTENT_PATH_AVATAR", avatar).putExtra("INTENT_THEME_APPLY_MARK", appliedTheme()));
        assertEquals(avatar, CL_EditThemeActivity.themeApplyMark.pathAvatar);
        assertEquals(edit.getString(R.string.apply), applyText(edit));

        IconCallModel icons = new IconCallModel(2, "Bright", server.url("/files/accept_2.png"), server.url("/files/deny_2.png"));
        edit = open(new Intent().putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_ICON_CALL")
                .putExtra("ICON_CALL", icons).putExtra("INTENT_THEME_APPLY_MARK", appliedTheme()));
        assertEquals(icons.id, edit.iconCallModel.id);
        assertEquals(edit.getString(R.string.download), applyText(edit));

        // a catalogue theme keeps the applied avatar and icons and takes its background
        AvatarItem theme = new AvatarItem(105, 3, 5, background, background, server.url("/files/avatar_movie.png"));
        // No mark is passed here. Under TYPE_APPLIED the screen builds one from the applied theme,
        // as the next asserts show.
        edit = open(new Intent().putExtra("ID_THEME_MODEL", theme.id).putExtra("THEME_MODEL", theme)
                .putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_ALL").putExtra("TYPE_APPLIED", "TYPE_APPLIED"));
        BackgroundThemeModel mark = CL_EditThemeActivity.themeApplyMark;
        assertEquals(background, mark.pathBackground);
        assertEquals(appliedTheme().pathAvatar, mark.pathAvatar);
        assertEquals(appliedTheme().pathIconDeny, mark.pathIconDeny);
        assertEquals(edit.getString(R.string.download), applyText(edit));
    }

    @Test
    public void applyOfACatalogueThemeDownloadsItsBackgroundAndStoresTheDownloadedFile() throws Exception {
        // With the dialer role held, the second click saves instead of starting a role request.
        makeDefaultDialer(true);
        String background = server.url("/files/background_animal.png");
        AvatarItem theme = new AvatarItem(101, 1, 1, background, background, server.url("/files/avatar_animal.png"));
        CL_EditThemeActivity edit = open(new Intent().putExtra("ID_THEME_MODEL", theme.id).putExtra("THEME_MODEL", theme)
                .putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_ALL").putExtra("TYPE_APPLIED", "TYPE_APPLIED"));
        // Counted before the apply so the later check can expect exactly one new row.
        int designs = count("my_design_models", ThemeApplication.instance.designModelDb);

        edit.findViewById(R.id.tv_apply).performClick();
        // The first click only downloads. The loading dialog is shown while that runs and is
        // cleared to null when it finishes.
        assertNotNull(LoadingDialogHolder.dialog);
        await(() -> LoadingDialogHolder.dialog == null);
        File downloaded = new File(AppHelpers.getThemeDownloadDir(edit), "background_animal.png");
        // The copy keeps the URL's last segment as its name and has the same length as the served
        // file.
        assertEquals(new File(StubServer.DATA, "files/background_animal.png").length(), downloaded.length());
        assertEquals(edit.getString(R.string.apply), applyText(edit));
        edit.findViewById(R.id.tv_apply).performClick();

        assertEquals(edit.getString(R.string.set_theme_success), ShadowToast.getTextOfLatestToast());
        BackgroundThemeModel applied = ThemeApplication.instance.themeStore.getTheme();
        assertEquals(downloaded.getPath(), applied.pathBackground);
        assertEquals(designs + 1, count("my_design_models", ThemeApplication.instance.designModelDb));
        // The saved design points at the local copy, not at the server URL.
        assertEquals(downloaded.getPath(), lastDesignBackground());
        // the success dialog's preview goes through the (unfilled) interstitial to the preview of the saved theme
        ShadowDialog.getLatestDialog().findViewById(R.id.previewbtn).performClick();
        // Runs the steps that are posted between the preview click and the start of the preview,
        // so the started Intent is there to read.
        idle();
        Intent preview = shadowOf(edit).getNextStartedActivity();
        assertEquals(CL_PreviewThemeActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(downloaded.getPath(), ((BackgroundThemeModel) preview.getSerializableExtra("INTENT_THEME_APPLY_MARK")).pathBackground);
        assertTrue(edit.isFinishing());
    }

    private static String lastDesignBackground() {
        try (Cursor cursor = ThemeApplication.instance.designModelDb.getReadableDatabase()
                .rawQuery("SELECT pathBackground FROM my_design_models ORDER BY id DESC LIMIT 1", null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void applyingTheSameDesignAgainOnlySaysItExists() throws Exception {
        makeDefaultDialer(true);
        Intent intent = new Intent().putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_BACKGROUND")
                .putExtra("PATH_IMAGE_BACKGROUND", localFile("mine.webp").getPath()).putExtra("INTENT_THEME_APPLY_MARK", appliedTheme());
        CL_EditThemeActivity edit = open(intent);
        edit.findViewById(R.id.tv_apply).performClick();
        // The first round saves the design, and homebtn closes the success dialog and the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.homebtn).performClick();
        idle();
        assertTrue(edit.isFinishing());
        // Taken after the first save, so the second apply has to leave both counts unchanged.
        int designs = count("my_design_models", ThemeApplication.instance.designModelDb);
        int dialogs = ShadowDialog.getShownDialogs().size();

        // The same Intent gives the same mark, so apply finds the design already stored and only
        // shows a toast, with no new row and no dialog.
        edit = open(intent);
        edit.findViewById(R.id.tv_apply).performClick();
        assertEquals(edit.getString(R.string.toast_alreasyexist), ShadowToast.getTextOfLatestToast());
        assertEquals(designs, count("my_design_models", ThemeApplication.instance.designModelDb));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void applyAsksForTheDialerRoleFirst() {
        makeDefaultDialer(false);
        // This path is never created. The click stops at the role request, before any file is
        // used.
        CL_EditThemeActivity edit = open(new Intent().putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_BACKGROUND")
                .putExtra("PATH_IMAGE_BACKGROUND", "/data/mine.webp").putExtra("INTENT_THEME_APPLY_MARK", appliedTheme()));
        edit.findViewById(R.id.tv_apply).performClick();

        // Without the role, apply starts the request with DefaultDialerRequester.REQUEST_CODE and
        // shows no toast.
        assertEquals(DefaultDialerRequester.REQUEST_CODE, shadowOf(edit).getNextStartedActivityForResult().requestCode);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void customizeRoundTripChangesTheIconsKeepsTheAvatarAndStoresTheDownloadedIconSet() throws Exception {
        makeDefaultDialer(true);
        // A bare Activity is enough as the context for loading. The await holds until all three
        // icon sets have arrived.
        ThemeRepository.loadIconSets(Robolectric.buildActivity(Activity.class).setup().get());
        await(() -> ThemeRepository.iconSets.size() == 3);
        String avatar = localFile("avatar.webp").getPath();
        CL_EditThemeActivity edit = open(new Intent().putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_AVATAR")
                .putExtra("INTENT_PATH_AVATAR", avatar).putExtra("INTENT_THEME_APPLY_MARK", appliedTheme()));
        // In avatar mode this view opens the icon chooser and closes the edit screen.
        edit.findViewById(R.id.img_edit_background).performClick();
        assertTrue(edit.isFinishing());

        CL_ChooseIconCallActivity chooser = Robolectric.buildActivity(CL_ChooseIconCallActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        RecyclerView row = chooser.findViewById(R.id.recyclerview_icon);
        // Until it is measured and laid out, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        row.measure(0, 0);
        row.layout(0, 0, 1000, 1000);
        // Position 1 is ThemeRepository.iconSets.get(1), the set that is checked below.
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        // the avatar chooser left without a choice keeps the avatar
        chooser.findViewById(R.id.view_avatar).performClick();
        Intent pickAvatar = shadowOf(chooser).getNextStartedActivityForResult().intent;
        CL_ChooseAvatarActivity avatars = Robolectric.buildActivity(CL_ChooseAvatarActivity.class, pickAvatar).setup().get();
        avatars.findViewById(R.id.img_done).performClick();
        // Activities built one at a time do not pass results to each other, so the avatar
        // chooser's result is handed back by hand.
        shadowOf(chooser).receiveResult(pickAvatar, shadowOf(avatars).getResultCode(), shadowOf(avatars).getResultIntent());
        chooser.findViewById(R.id.img_done).performClick();

        Intent back = shadowOf(chooser).getNextStartedActivity();
        // The chooser reopens the edit screen with the mode string "aaa", and the screen then
        // shows the chosen set with the avatar kept.
        assertEquals("aaa", back.getStringExtra("TYPE_LOAD_THEME_MODEL"));
        edit = open(back);
        IconCallModel bright = (IconCallModel) ThemeRepository.iconSets.get(1);
        assertEquals(bright.pathIconAccept, CL_EditThemeActivity.themeApplyMark.pathIconAccept);
        assertEquals(avatar, CL_EditThemeActivity.themeApplyMark.pathAvatar);

        edit.findViewById(R.id.tv_apply).performClick();
        // The first apply downloads the icon files and stores the local paths in the set's
        // database row.
        await(() -> LoadingDialogHolder.dialog == null);
        String local = new File(AppHelpers.getThemeDownloadDir(edit), "accept_2.png").getPath();
        assertEquals(local, ThemeApplication.instance.iconCallDb.findById(bright.id).pathIconAccept);
        // The second click applies the mark, which now holds the local icon paths.
        edit.findViewById(R.id.tv_apply).performClick();
        BackgroundThemeModel applied = ThemeApplication.instance.themeStore.getTheme();
        assertEquals(local, applied.pathIconAccept);
        assertEquals(avatar, applied.pathAvatar);

        // the stored copies serve the icon set next time
        edit = open(new Intent().putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_ICON_CALL")
                .putExtra("ICON_CALL", bright).putExtra("INTENT_THEME_APPLY_MARK", appliedTheme()));
        assertEquals(local, CL_EditThemeActivity.themeApplyMark.pathIconAccept);
        assertEquals(edit.getString(R.string.apply), applyText(edit));
    }
}
