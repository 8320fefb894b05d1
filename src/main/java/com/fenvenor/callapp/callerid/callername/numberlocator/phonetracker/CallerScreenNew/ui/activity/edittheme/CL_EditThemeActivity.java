/*
 * Lets the user change one part of a call-screen theme (background, avatar, call icons, a full
 * catalogue theme, or the combined "aaa" mode), shows the result on this screen and applies it.
 * onCreate and onActivityResult read the intent's extras into fields and the static
 * themeApplyMark, then dispatch on themeLoadType to a load method. That method draws the images
 * and sets the apply button to Download or Apply. A tap on apply either saves at once or starts
 * downloads; the on…Downloaded methods then point the paths at the local files and call
 * updateApplyButton, so a later tap saves. saveTheme writes the design database and the theme
 * store, then shows a success dialog whose buttons run an interstitial before leaving.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import app.android.AppHelpers;
import app.android.CompletionForwarder;
import app.android.FetchDownloader;
import base.BaseActivity;
import app.callbacks.DownloadErrorCallback;
import app.callbacks.AvatarSuccessCallback;
import app.callbacks.BackgroundSuccessCallback;
import app.callbacks.IconAcceptSuccessCallback;
import app.callbacks.IconDenySuccessCallback;
import app.callscreen.DefaultDialerRequester;
import app.callscreen.ThemeApplication;
import callbacks.SuccessCallback;
import com.tonyodev.fetch2.util.FetchDefaults;
import dialogs.LoadingDialogHolder;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchFileServerDownloader;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2.PrioritySort;
import com.tonyodev.fetch2core.DefaultStorageResolver;
import com.tonyodev.fetch2core.FetchLogger;
import com.tonyodev.fetch2.fetch.AddListenerTask;
import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.FetchCoreUtils;
import app.extensions.ViewVisibilityUtils;
import images.ImageLoader;
import models.AvatarItem;
import model.DownloadedIconCall;
import models.IconCallModel;
import models.MyDesign;
import models.BackgroundThemeModel;
import com.tonyodev.fetch2.Fetch;
import app.theme.ThemeRepository;
import files.FileUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseiconcall.CL_ChooseIconCallActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.previewtheme.CL_PreviewThemeActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Several fields are written from more than one path (onCreate, onActivityResult, the load methods
 * and the download methods). Before changing what one path assumes about a field being null, check
 * it against the other writers.
 */
public class CL_EditThemeActivity extends BaseActivity {
    public ImageView backgroundImage, avatarImage, allowIcon, denyIcon,editBackgroundButton,previewButton;
    public RelativeLayout topLayout;
    public TextView  applyButton;
    /**
     * Static, so it outlives this instance. It is set from the THEME_MODEL extra in onCreate,
     * loadThemeModel and onActivityResult, and loadThemeModel reads its iconCallId when matching
     * icon sets.
     */
    public static AvatarItem themeModel;
    public IconCallModel iconCallModel;

    /**
     * Copied from ID_THEME_MODEL and used only to pass the id on to CL_ChooseIconCallActivity. It
     * is 0 when the extra is absent.
     */
    public int themeId;
    public ObjectAnimator allowAnimator, denyAnimator;
    public String backgroundPath = "";
    public String avatarPath = "";
    /**
     * Selects the branch in every dispatch here: TYPE_LOAD_ALL, TYPE_LOAD_BACKGROUND,
     * TYPE_LOAD_AVATAR, TYPE_LOAD_ICON_CALL or "aaa". It starts as "", but onCreate and
     * onActivityResult replace it with the extra, which is null when the extra is missing.
     * saveTheme, onApplyClicked and updateApplyButton call equals on it.
     */
    public String themeLoadType = "";
    /**
     * Non-null means the chosen icon set has local copies, as returned by findDownloadedIconCall.
     * onApplyClicked also sets it to a new record before icon downloads, the icon methods fill in
     * its two paths, and updateApplyButton stores it once both are set.
     */
    public DownloadedIconCall downloadedIconCall;
    /**
     * Used only to create FetchListener instances in downloadFile; the download itself runs
     * through Fetch.
     */
    public final FetchDownloader fetchDownloader = new FetchDownloader();
    /**
     * Set to true by updateApplyButton when a download step completes; nothing here sets it back
     * to false. In the icon path it makes the dialog dismissal and the button change happen only
     * once.
     */
    public boolean downloadFinished = false;
    /**
     * Static draft of the theme being edited: background, avatar and the two icon paths. The load
     * and download methods write into it, saveTheme stores it, and it is passed on to the chooser
     * and preview screens. onCreate and onActivityResult replace it with the
     * INTENT_THEME_APPLY_MARK extra, so it becomes null when a caller leaves that extra out.
     */
    public static BackgroundThemeModel themeApplyMark = new BackgroundThemeModel(0, 0, null, null, null, null);

    public CL_EditThemeActivity() {
        // Runs when the object is created, before onCreate, so ThemeApplication.instance must
        // already exist. Opening the writable database makes SQLiteOpenHelper create or upgrade it
        // before saveTheme queries it.
        ThemeApplication.instance.designModelDb.getWritableDatabase();
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_theme);
        WVAE_MainApplication.logScreenView(this, "CL_EditThemeActivity");
        backgroundImage = findViewById(R.id.img_background);
        avatarImage = findViewById(R.id.img_avatar);
        allowIcon = findViewById(R.id.icon_allow);
        denyIcon = findViewById(R.id.icon_deny);
        topLayout = findViewById(R.id.view_top_edit);
        // Either helper may return null, which is why these animators are null-checked here, in
        // onDestroy and in onActivityResult.
        allowAnimator = AppHelpers.createShortBounceAnimator(allowIcon);
        denyAnimator = AppHelpers.createLongBounceAnimator(denyIcon);
        if (allowAnimator != null) allowAnimator.start();
        if (denyAnimator != null) denyAnimator.start();
        ProgressBar pb = findViewById(R.id.progressBar);
        applyButton = findViewById(R.id.tv_apply);
        applyButton.setOnClickListener(v -> onApplyClicked(v));
        editBackgroundButton = findViewById(R.id.img_edit_background);
        previewButton = findViewById(R.id.img_preview);

        ImageView backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(v -> onBackClicked(v));
        // Switching to the icon chooser finishes this screen, so all editing state travels in
        // extras: the load type, the theme id, the current mark, and the icon model and its local
        // copies under the keys "111" and "222".
        editBackgroundButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, CL_ChooseIconCallActivity.class);
            intent.putExtra("TYPE_LOAD_THEME_MODEL", themeLoadType);
            intent.putExtra("ID_THEME_MODEL", themeId);
            intent.putExtra("INTENT_THEME_APPLY_MARK", themeApplyMark);
            intent.putExtra("111",iconCallModel);
            intent.putExtra("222",downloadedIconCall);
            startActivity(intent);
            finish();
        });
        previewButton.setOnClickListener(v -> onPreviewClicked(v));
        // The static mark is replaced before any load method runs. When the intent lacks the extra
        // it becomes null, and the load methods then skip everything they would draw from the
        // mark.
        themeApplyMark = (BackgroundThemeModel) getIntent().getSerializableExtra("INTENT_THEME_APPLY_MARK");
        Bundle bundle = getIntent().getExtras();
        Integer themeIdExtra, iconCallIdExtra;
        if (bundle != null) {
            // getInt returns 0 for a missing key, so themeIdExtra is null only when the intent
            // carries no extras at all.
            themeIdExtra = bundle.getInt("ID_THEME_MODEL");
        } else {
            themeIdExtra = null;
        }

        if (themeIdExtra != null) {
            themeId = themeIdExtra;
        }
        // Any of the three string fields can end up null: when there are no extras at all, or when
        // a key is absent, because getString returns null. Only avatarPath falls back to "" when
        // the extras exist but lack INTENT_PATH_AVATAR.
        backgroundPath = bundle != null ? bundle.getString("PATH_IMAGE_BACKGROUND") : null;
        if (bundle != null) {
            iconCallIdExtra = bundle.getInt("ID_ICON_CALL_MODEL");
        } else {
            iconCallIdExtra = null;
        }
        themeLoadType = bundle != null ? bundle.getString("TYPE_LOAD_THEME_MODEL") : null;
        avatarPath = bundle != null ? bundle.getString("INTENT_PATH_AVATAR","") : null;

        // Loading happens only when ID_ICON_CALL_MODEL is 0, and a missing key counts as 0 because
        // getInt defaults to it. Any other value leaves the layout's default images and button.
        // With no extras at all iconCallIdExtra is null, so nothing loads either.
        if (iconCallIdExtra != null && iconCallIdExtra == 0) {
            themeModel = (AvatarItem) (getIntent().getSerializableExtra("THEME_MODEL"));
            // TYPE_LOAD_ALL and TYPE_LOAD_BACKGROUND each run a single load method.
            if (Intrinsics.areEqual(themeLoadType, "TYPE_LOAD_ALL")) {
                loadThemeModel();
            } else if (Intrinsics.areEqual(themeLoadType, "TYPE_LOAD_BACKGROUND")) {
                loadBackgroundTheme();
            } else {
                // TYPE_LOAD_ICON_CALL runs loadIconCallTheme and returns, and TYPE_LOAD_AVATAR
                // skips this block and runs only loadAvatarTheme. Any other value, "aaa" or null
                // included, loads the background, then the icons, then the avatar. loadAvatarTheme
                // runs last, so when avatarPath is non-null the button shows the avatar's Download
                // or Apply state.
                if (!Intrinsics.areEqual(themeLoadType, "TYPE_LOAD_AVATAR")) {
                    if (Intrinsics.areEqual(themeLoadType, "TYPE_LOAD_ICON_CALL")) {
                        loadIconCallTheme();
                        return;
                    }
                    iconCallModel = (IconCallModel) getIntent().getSerializableExtra("ICON_CALL");
                    loadBackgroundTheme();
                    loadIconCallTheme();
                }
                loadAvatarTheme();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (LoadingDialogHolder.dialog != null && !isFinishing()) {
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            LoadingDialogHolder.dialog = null;
        }
        if (allowAnimator != null) {
            allowAnimator.removeAllListeners();
            allowAnimator.cancel();
        }
        if (denyAnimator != null) {
            denyAnimator.removeAllListeners();
            denyAnimator.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Same dismissal as in onDestroy: leaving the screen during a download drops the loading
        // dialog. A later updateApplyButton or showDownloadError then finds the slot null and
        // skips the dismissal.
        if (LoadingDialogHolder.dialog != null && !isFinishing()) {
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            LoadingDialogHolder.dialog = null;
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart(); // Always call the superclass method first
        if (LoadingDialogHolder.dialog != null && !isFinishing()) {
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            LoadingDialogHolder.dialog = null;
        }
    }

    /**
     * Draws the edited background over the mark's current avatar and icons, and writes
     * backgroundPath into the mark so a later save uses it. With a null backgroundPath it only
     * hides the bars. With a null mark it still sets the button but draws nothing.
     */
    public final void loadBackgroundTheme() {
        ViewVisibilityUtils.hide(topLayout);
        ViewVisibilityUtils.hide(previewButton);
        String localBackgroundPath = backgroundPath;
        if (localBackgroundPath != null) {
            if (themeApplyMark != null) {
                themeApplyMark.pathBackground = localBackgroundPath;
                ImageLoader.load(this, localBackgroundPath, backgroundImage);
                ImageLoader.load(this, themeApplyMark.pathIconAccept, allowIcon);
                ImageLoader.load(this, themeApplyMark.pathIconDeny, denyIcon);
                ImageLoader.load(this, themeApplyMark.pathAvatar, avatarImage);
            }
            // Remote files need a finished download; local paths can always be applied
            boolean isHttps = StringsKt.startsWith(backgroundPath, "http", true);
            // For a remote path, "ready" means a file named by FileUtils.getFileName(url) already
            // exists where FileUtils looks. For a local path it means the path itself exists.
            boolean isFileReady = isHttps
                    ? FileUtils.fileExists(this, FileUtils.getFileName(backgroundPath))
                    : new File(backgroundPath).exists();
            // Only a remote path that is not yet on the device shows Download. A local path shows
            // Apply even if its file is missing, and so does a remote path that was already
            // downloaded; onApplyClicked then puts the local path in its place before saving.
            if (!isFileReady && StringsKt.startsWith(backgroundPath, "http", true)) {
                applyButton.setText(getString(R.string.download));
                applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_3d_blue));
            } else {
                applyButton.setText(getString(R.string.apply));
                applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.border_btn_apply));
            }
        }
    }

    /**
     * Works like loadBackgroundTheme, but for the avatar. Two differences: the avatar image is
     * drawn even when the mark is null, and it is the mark's background that gets drawn rather
     * than a new one.
     */
    public final void loadAvatarTheme() {
        ViewVisibilityUtils.hide(topLayout);
        ViewVisibilityUtils.hide(previewButton);
        String localAvatarPath = avatarPath;
        if (localAvatarPath != null) {
            if (themeApplyMark != null) {
                themeApplyMark.pathAvatar = localAvatarPath;
                ImageLoader.load(this, themeApplyMark.pathBackground, backgroundImage);
                ImageLoader.load(this, themeApplyMark.pathIconAccept, allowIcon);
                ImageLoader.load(this, themeApplyMark.pathIconDeny, denyIcon);
            }
            ImageLoader.load(this, avatarPath, avatarImage);
            boolean isHttps = StringsKt.startsWith(avatarPath, "http", true);
            boolean isFileReady = isHttps
                    ? FileUtils.fileExists(this, FileUtils.getFileName(avatarPath))
                    : new File(avatarPath).exists();
            if (!isFileReady && StringsKt.startsWith(avatarPath, "http", true)) {
                applyButton.setText(getString(R.string.download));
                applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_3d_blue));
            } else {
                applyButton.setText(getString(R.string.apply));
                applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.border_btn_apply));
            }
        }
    }

    /**
     * Reads the icon set from the launch intent's ICON_CALL extra, not from a parameter. When a
     * local copy of that set exists, its paths replace the mark's icon paths, so both the screen
     * and a later save use the files on the device.
     */
    public final void loadIconCallTheme() {
        ViewVisibilityUtils.hide(topLayout);
        ViewVisibilityUtils.hide(previewButton);
        iconCallModel = (IconCallModel) getIntent().getSerializableExtra("ICON_CALL");
        if (themeApplyMark != null && iconCallModel != null) {
            ImageLoader.load(this, themeApplyMark.pathBackground, backgroundImage);
            ImageLoader.load(this, themeApplyMark.pathAvatar, avatarImage);
            downloadedIconCall = findDownloadedIconCall(iconCallModel.id);
            String pathIcCallAccept = themeApplyMark.pathIconAccept;
            String pathIcCallDeny = themeApplyMark.pathIconDeny;
            // Without a local copy the mark keeps its previous icon paths, and those are what get
            // drawn below.
            if (downloadedIconCall != null) {
                themeApplyMark.pathIconAccept = pathIcCallAccept = downloadedIconCall.pathIconAccept;
                themeApplyMark.pathIconDeny = pathIcCallDeny = downloadedIconCall.pathIconDeny;
            }
            ImageLoader.load(this, pathIcCallAccept, allowIcon);
            ImageLoader.load(this, pathIcCallDeny, denyIcon);
        }
        // The button depends only on downloadedIconCall. That field keeps any earlier value when
        // the mark or ICON_CALL is missing; during onCreate it is still null at that point, so
        // Download is shown.
        if (downloadedIconCall != null) {
            applyButton.setText(getString(R.string.apply));
            applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.border_btn_apply));
        } else {
            applyButton.setText(getString(R.string.download));
            applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_3d_blue));
        }
    }

    /**
     * Builds a new mark from a catalogue theme: background and avatar URLs from THEME_MODEL, icons
     * from the matching entry in ThemeRepository.iconSets. THEME_MODEL must be present, because
     * themeUrl is read without a null check. The second half repeats loadBackgroundTheme's drawing
     * and button logic on the new mark.
     */
    public final void loadThemeModel() {
        AvatarItem themeModel = (AvatarItem) getIntent().getSerializableExtra("THEME_MODEL");
        CL_EditThemeActivity.themeModel = themeModel;
        ViewVisibilityUtils.hide(topLayout);
        ViewVisibilityUtils.hide(previewButton);
        backgroundPath = themeModel.themeUrl;
        String pathAvatar = themeModel.avatarUrl;
        // If iconSets is null, no new mark is built, and the old static mark receives the new
        // background below.
        ArrayList<IconCallModel> iconSets = ThemeRepository.iconSets;
        if (iconSets != null) {
            // The first set whose id equals the theme's iconCallId wins. With no match,
            // iconCallModel keeps whatever value it had before, which may be null.
            for (IconCallModel element : iconSets) {
                if (element.id == CL_EditThemeActivity.themeModel.iconCallId) {
                    iconCallModel = element;
                    break;
                }
            }
            IconCallModel theme = iconCallModel;
            String pathIcCallAccept;
            String pathIcCallDeny;
            // Local copies take priority over the set's own paths, as in loadIconCallTheme.
            if (theme != null) {
                downloadedIconCall = findDownloadedIconCall(theme.id);
                if (downloadedIconCall != null) {
                    pathIcCallAccept = downloadedIconCall.pathIconAccept;
                    pathIcCallDeny = downloadedIconCall.pathIconDeny;
                } else {
                    pathIcCallDeny = theme.pathIconDeny;
                    pathIcCallAccept = theme.pathIconAccept;
                }
                ImageLoader.load(this, pathIcCallAccept, allowIcon);
                ImageLoader.load(this, pathIcCallDeny, denyIcon);
            } else {
                pathIcCallAccept = null;
                pathIcCallDeny = null;
            }
            // When a theme is already applied, only the background comes from the catalogue theme,
            // and avatar and icons stay as applied. For example, applied avatar A with icons X and
            // Y plus catalogue background B gives the mark (id, category, A, B, X, Y). The icons
            // drawn just above are then redrawn from this mark below, so the screen shows the
            // applied icons.
            BackgroundThemeModel currentApply = ThemeApplication.instance.themeStore.getTheme();
            if (currentApply != null) {
                themeApplyMark = new BackgroundThemeModel(themeModel.id, themeModel.categoryId, currentApply.pathAvatar, backgroundPath, currentApply.pathIconAccept, currentApply.pathIconDeny);
            } else {
                themeApplyMark = new BackgroundThemeModel(themeModel.id, themeModel.categoryId, pathAvatar, backgroundPath, pathIcCallAccept, pathIcCallDeny);
            }
        }
        // Same as the body of loadBackgroundTheme, written out inline, so a change to one has to
        // be made in the other as well.
        ViewVisibilityUtils.hide(topLayout);
        ViewVisibilityUtils.hide(previewButton);
        String localBackgroundPath = backgroundPath;
        if (localBackgroundPath != null) {
            if (themeApplyMark != null) {
                themeApplyMark.pathBackground = localBackgroundPath;
                ImageLoader.load(this, localBackgroundPath, backgroundImage);
                ImageLoader.load(this, themeApplyMark.pathIconAccept, allowIcon);
                ImageLoader.load(this, themeApplyMark.pathIconDeny, denyIcon);
                ImageLoader.load(this, themeApplyMark.pathAvatar, avatarImage);
            }
            boolean isHttps = StringsKt.startsWith(backgroundPath, "http", true);
            boolean isFileReady = isHttps
                    ? FileUtils.fileExists(this, FileUtils.getFileName(backgroundPath))
                    : new File(backgroundPath).exists();
            if (!isFileReady && StringsKt.startsWith(backgroundPath, "http", true)) {
                applyButton.setText(getString(R.string.download));
                applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_3d_blue));
            } else {
                applyButton.setText(getString(R.string.apply));
                applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.border_btn_apply));
            }
        }
    }

    /**
     * Stores the current mark. If my_design_models already has a row with the same four paths, it
     * only shows a toast and stops. Otherwise it updates the default design (or one seeded from
     * the applied theme), saves the mark to the theme store and shows the success dialog. Each
     * type branch below is a separate if, and at most one matches because themeLoadType equals a
     * single value.
     */
    public final void saveTheme() {
        SQLiteOpenHelper db = ThemeApplication.instance.designModelDb;
        String pathAvatar = themeApplyMark.pathAvatar;
        String pathBackground = themeApplyMark.pathBackground;
        String pathIconAccept = themeApplyMark.pathIconAccept;
        String pathIconDeny = themeApplyMark.pathIconDeny;
        db.getWritableDatabase();
        // A row matches only if all four paths are equal, so changing any one part counts as a new
        // design.
        Cursor cur = db.getReadableDatabase().rawQuery("SELECT * FROM my_design_models WHERE pathAvatar=? AND pathBackground=? AND pathIconAccept=? AND pathIconDeny=?", new String[]{pathAvatar, pathBackground, pathIconAccept, pathIconDeny});
        boolean exists = cur.getCount() > 0;
        cur.close();
        // On a duplicate nothing is written and no dialog appears; the user stays on this screen.
        if (exists) {
            Toast.makeText(this, getString(R.string.toast_alreasyexist), Toast.LENGTH_SHORT).show();
            return;
        }
        if (themeLoadType.equals("TYPE_LOAD_ALL")) {
            BackgroundThemeModel currentApply = ThemeApplication.instance.themeStore.getTheme();
            // An existing default design is updated in place. Otherwise a new one is seeded from
            // the applied theme with idTheme 9999, which dereferences currentApply, so a theme
            // must already be applied. Its four paths are then overwritten from the mark anyway.
            MyDesign design = ThemeApplication.instance.designModelDb.getDefaultDesign();
            if (design == null) {
                design = new MyDesign(0, 0, null, null, null, null);
                design.pathAvatar = currentApply.pathAvatar;
                design.pathBackground = currentApply.pathBackground;
                design.pathVideo = currentApply.pathVideo;
                design.isVideo = currentApply.isVideo;
                design.idTheme = 9999;
                design.pathIconAccept = currentApply.pathIconAccept;
                design.pathIconDeny = currentApply.pathIconDeny;
            }
            // ALL and BACKGROUND clear isVideo because the new background is an image; the
            // ICON_CALL and AVATAR branches keep the design's existing video flag.
            design.isVideo = false;

            design.pathBackground = themeApplyMark.pathBackground;
            design.pathIconAccept = themeApplyMark.pathIconAccept;
            design.pathIconDeny = themeApplyMark.pathIconDeny;
            design.pathAvatar = themeApplyMark.pathAvatar;

            // The design row is written first, then the applied theme, then the toast and the
            // success dialog, whose buttons finish this screen.
            ThemeApplication.instance.designModelDb.saveDesign(design);
            ThemeApplication.instance.themeStore.saveTheme(themeApplyMark);
            Toast.makeText(this, getString(R.string.set_theme_success), Toast.LENGTH_SHORT).show();
            showApplySuccess(themeApplyMark);
        }
        // ICON_CALL, AVATAR and BACKGROUND differ from ALL only in whether isVideo is cleared.
        if (themeLoadType.equals("TYPE_LOAD_ICON_CALL")) {

            BackgroundThemeModel currentApply = ThemeApplication.instance.themeStore.getTheme();
            MyDesign design = ThemeApplication.instance.designModelDb.getDefaultDesign();
            if (design == null) {
                design = new MyDesign(0, 0, null, null, null, null);
                design.pathAvatar = currentApply.pathAvatar;
                design.pathBackground = currentApply.pathBackground;
                design.pathVideo = currentApply.pathVideo;
                design.isVideo = currentApply.isVideo;
                design.idTheme = 9999;
                design.pathIconAccept = currentApply.pathIconAccept;
                design.pathIconDeny = currentApply.pathIconDeny;
            }
            design.pathBackground = themeApplyMark.pathBackground;
            design.pathIconAccept = themeApplyMark.pathIconAccept;
            design.pathIconDeny = themeApplyMark.pathIconDeny;
            design.pathAvatar = themeApplyMark.pathAvatar;

            ThemeApplication.instance.designModelDb.saveDesign(design);
            ThemeApplication.instance.themeStore.saveTheme(themeApplyMark);
            Toast.makeText(this, getString(R.string.set_theme_success), Toast.LENGTH_SHORT).show();
            showApplySuccess(themeApplyMark);
        }
        if (themeLoadType.equals("TYPE_LOAD_AVATAR")) {
            BackgroundThemeModel currentApply = ThemeApplication.instance.themeStore.getTheme();
            MyDesign design = ThemeApplication.instance.designModelDb.getDefaultDesign();
            if (design == null) {
                design = new MyDesign(0, 0, null, null, null, null);
                design.pathAvatar = currentApply.pathAvatar;
                design.pathBackground = currentApply.pathBackground;
                design.pathVideo = currentApply.pathVideo;
                design.isVideo = currentApply.isVideo;
                design.idTheme = 9999;
                design.pathIconAccept = currentApply.pathIconAccept;
                design.pathIconDeny = currentApply.pathIconDeny;
            }
            design.pathBackground = themeApplyMark.pathBackground;
            design.pathIconAccept = themeApplyMark.pathIconAccept;
            design.pathIconDeny = themeApplyMark.pathIconDeny;
            design.pathAvatar = themeApplyMark.pathAvatar;
            ThemeApplication.instance.designModelDb.saveDesign(design);
            ThemeApplication.instance.themeStore.saveTheme(themeApplyMark);
            Toast.makeText(this, getString(R.string.set_theme_success), Toast.LENGTH_SHORT).show();
            showApplySuccess(themeApplyMark);
        }
        if (themeLoadType.equals("TYPE_LOAD_BACKGROUND")) {
            BackgroundThemeModel currentApply = ThemeApplication.instance.themeStore.getTheme();
            MyDesign design = ThemeApplication.instance.designModelDb.getDefaultDesign();
            if (design == null) {
                design = new MyDesign(0, 0, null, null, null, null);
                design.pathAvatar = currentApply.pathAvatar;
                design.pathBackground = currentApply.pathBackground;
                design.pathVideo = currentApply.pathVideo;
                design.isVideo = currentApply.isVideo;
                design.idTheme = 9999;
                design.pathIconAccept = currentApply.pathIconAccept;
                design.pathIconDeny = currentApply.pathIconDeny;
            }

            design.isVideo = false;
            design.pathBackground = themeApplyMark.pathBackground;
            design.pathIconAccept = themeApplyMark.pathIconAccept;
            design.pathIconDeny = themeApplyMark.pathIconDeny;
            design.pathAvatar = themeApplyMark.pathAvatar;
            ThemeApplication.instance.designModelDb.saveDesign(design);
            ThemeApplication.instance.themeStore.saveTheme(themeApplyMark);
            Toast.makeText(this, getString(R.string.set_theme_success), Toast.LENGTH_SHORT).show();
            showApplySuccess(themeApplyMark);
        }
        // "aaa" saves a newly created default design right away, then saves it again at the end
        // with the mark's paths. When local icon copies exist, it first stores a theme built from
        // the design with category 9999 and backgroundPath. That entry does not last, because the
        // mark is saved to the store afterwards.
        if (themeLoadType.equals("aaa")) {

            BackgroundThemeModel currentApply = ThemeApplication.instance.themeStore.getTheme();
            MyDesign myDesign = ThemeApplication.instance.designModelDb.getDefaultDesign();
            if (myDesign == null) {
                myDesign = new MyDesign(0, 0, null, null, null, null);
                myDesign.pathAvatar = currentApply.pathAvatar;
                myDesign.pathBackground = currentApply.pathBackground;
                myDesign.pathVideo = currentApply.pathVideo;
                myDesign.isVideo = currentApply.isVideo;
                myDesign.idTheme = 9999;
                myDesign.pathIconAccept = currentApply.pathIconAccept;
                myDesign.pathIconDeny = currentApply.pathIconDeny;
                ThemeApplication.instance.designModelDb.saveDesign(myDesign);
            }
            myDesign.isVideo = false;
            myDesign.pathBackground = backgroundPath;

            if (downloadedIconCall != null) {
                myDesign.pathIconAccept = downloadedIconCall.pathIconAccept;
                myDesign.pathIconDeny = downloadedIconCall.pathIconDeny;
                BackgroundThemeModel theme = new BackgroundThemeModel((int) myDesign.id, 9999, myDesign.pathAvatar, backgroundPath, myDesign.pathIconAccept, myDesign.pathIconDeny);
                ThemeApplication.instance.themeStore.saveTheme(theme);
                Toast.makeText(this, getString(R.string.set_theme_success), Toast.LENGTH_SHORT).show();
            }

            // These writes override the icon paths set just above, so the stored design always
            // ends with the mark's four paths.
            myDesign.pathBackground = themeApplyMark.pathBackground;
            myDesign.pathIconAccept = themeApplyMark.pathIconAccept;
            myDesign.pathIconDeny = themeApplyMark.pathIconDeny;
            myDesign.pathAvatar = themeApplyMark.pathAvatar;

            ThemeApplication.instance.themeStore.saveTheme(themeApplyMark);
            ThemeApplication.instance.designModelDb.saveDesign(myDesign);

            Toast.makeText(this, getString(R.string.set_theme_success), Toast.LENGTH_SHORT).show();
            showApplySuccess(themeApplyMark);
        }
    }

    /**
     * Downloads url into the theme download directory as fileName and reports the outcome through
     * the two Kotlin callbacks. Without a network it only shows a toast: no dialog appears and
     * neither callback runs, so the button keeps its current state. Each call builds a new Fetch
     * configuration and registers one more listener.
     */
    public final void downloadFile(String url, String fileName, Function0<Unit> onSuccess, Function0<Unit> onError) {
        if (FileUtils.isNetworkAvailable(this)) {
            // The shared loading dialog opened here is dismissed later by updateApplyButton,
            // showDownloadError or the lifecycle methods.
            LoadingDialogHolder.show(this);
            String dir = AppHelpers.getThemeDownloadDir(this);
            Context appContext = getApplicationContext();
            HttpUrlConnectionDownloader httpClient = FetchDefaults.defaultDownloader;
            FetchLogger logger = FetchDefaults.defaultLogger;
            FetchFileServerDownloader serverClient = FetchDefaults.defaultFileServerDownloader;
            String tempDirectory = FetchCoreUtils.getFileTempDir(appContext);
            DefaultStorageResolver storageResolver = new DefaultStorageResolver(appContext, tempDirectory);
            PrioritySort prioritySort = PrioritySort.ASC;
            // Logging is turned off and the default tag is replaced by the app's namespace
            if (logger instanceof FetchLogger) {
                logger.enabled = false;
                if (Intrinsics.areEqual(logger.tag, "fetch2")) {
                    logger.tag = "LibGlobalFetchLib";
                }
            } else {
                logger.enabled = false;
            }
            // Fetch is configured with the namespace "LibGlobalFetchLib", the silenced logger, the
            // default HTTP and file-server downloaders, and a storage resolver under the library's
            // temp directory.
            FetchImpl fetch = Fetch.Impl.getInstance(new FetchConfiguration(appContext, "LibGlobalFetchLib", 3, 2000L, httpClient, 1, logger, true, true,
                    serverClient, true, storageResolver, prioritySort, 300000L, true, -1, true));
            // For example, a directory D and fileName bg.jpg give D/bg.jpg. The on…Downloaded
            // methods rebuild exactly this path from getThemeDownloadDir and getFileName, so the
            // two must stay in step with how onApplyClicked picks fileName.
            String filePath = dir + '/' + fileName;
            Request downloadRequest = new Request(url, filePath);
            // The enqueue callbacks report whether Fetch accepted the request, and a rejection is
            // forwarded to onError. onSuccess and onError are also passed to the FetchListener
            // registered next.
            fetch.enqueue(downloadRequest, new SuccessCallback(), new CompletionForwarder(onError));
            FetchDownloader.FetchListener listener = fetchDownloader.new FetchListener(onSuccess, onError);
            // The listener is attached by posting an AddListenerTask to the instance's handler
            // while holding its lock, so the registration runs on Fetch's handler thread.
            synchronized (fetch.lock) {
                fetch.handler.post(new AddListenerTask(fetch, listener));
            }
            return;
        }
        Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * The icon set's local copies from icon_call_downloaded, or null. The rows that the app's start
     * stores there hold the catalogue's URLs, not copies.
     */
    public final DownloadedIconCall findDownloadedIconCall(int id) {
        DownloadedIconCall row = ThemeApplication.instance.iconCallDb.findById(id);
        // The prefix test is case-sensitive, and only the accept path is tested: a row whose
        // accept path starts with "http" is treated as not downloaded.
        return row == null || StringsKt.startsWith(row.pathIconAccept, "http", false) ? null : row;
    }

    /**
     * Points the record's and the mark's accept path at the downloaded file. downloadedIconCall
     * must already be non-null; onApplyClicked creates it before starting icon downloads.
     * updateApplyButton stores the record once the deny path is set too. Returns Unit so it can
     * serve as a Kotlin function callback.
     */
    public final Unit onIconAcceptDownloaded() {
        DownloadedIconCall downloaded = downloadedIconCall;
        themeApplyMark.pathIconAccept = downloaded.pathIconAccept = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(iconCallModel.pathIconAccept);
        updateApplyButton();
        return Unit.INSTANCE;
    }

    /**
     * Deny-icon counterpart of onIconAcceptDownloaded. Whichever of the two runs second finds both
     * record paths set, so its updateApplyButton call writes the row.
     */
    public final Unit onIconDenyDownloaded() {
        DownloadedIconCall downloaded = downloadedIconCall;
        themeApplyMark.pathIconDeny = downloaded.pathIconDeny = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(iconCallModel.pathIconDeny);
        updateApplyButton();
        return Unit.INSTANCE;
    }

    /**
     * Points avatarPath and the mark's avatar at the downloaded file.
     */
    public final Unit onAvatarDownloaded() {
        // avatarPath is rewritten before updateApplyButton runs, so the "aaa" check there sees a
        // local path and can go on.
        themeApplyMark.pathAvatar = avatarPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(avatarPath);
        updateApplyButton();
        return Unit.INSTANCE;
    }

    /**
     * Same as onAvatarDownloaded, for backgroundPath.
     */
    public final Unit onBackgroundDownloaded() {
        themeApplyMark.pathBackground = backgroundPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(backgroundPath);
        updateApplyButton();
        return Unit.INSTANCE;
    }

    /**
     * Shows the success dialog. Back presses and outside taps do not close it, so the user leaves
     * through close, home or preview. Close and home both show an interstitial and finish this
     * screen once AdHelper reports it finished. Preview hands the theme to
     * PreviewButtonClickListener, which opens the preview screen after the ad.
     */
    public final void showApplySuccess(BackgroundThemeModel theme) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.apply_success);
        // The transparent window background lets the layout's own shape show; the width fills the
        // screen and the height wraps the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        ImageView iconClose = dialog.findViewById(R.id.iconClose);
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();

                AdHelper adHelper = AdHelper.getInstance();
                AdHelper.OnFinishedListener onFinishListener = new AdHelper.OnFinishedListener() {
                    @Override
                    public final void onFinished() {
                        CL_EditThemeActivity.this.finish();
                    }
                };
                String string = CL_EditThemeActivity.this.getResources().getString(R.string.settheme_inter);
                // The screen finishes only from this listener, so it stays open until AdHelper
                // calls onFinished.
                AdHelper.loadInterstitialWithProgress(CL_EditThemeActivity.this, onFinishListener, string);


            }
        });

        LinearLayout homeButton = dialog.findViewById(R.id.homebtn);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();

                AdHelper adHelper = AdHelper.getInstance();
                AdHelper.OnFinishedListener onFinishListener = new AdHelper.OnFinishedListener() {
                    @Override
                    public final void onFinished() {
                        CL_EditThemeActivity.this.finish();
                    }
                };
                String string = CL_EditThemeActivity.this.getResources().getString(R.string.settheme_inter);
                AdHelper.loadInterstitialWithProgress(CL_EditThemeActivity.this, onFinishListener, string);
            }
        });

        LinearLayout previewButton = dialog.findViewById(R.id.previewbtn);
        previewButton.setOnClickListener(new PreviewButtonClickListener(this, dialog, theme));
        dialog.show();
    }


    /**
     * Until the app is the default dialer, a tap only asks to become it, and the user must tap
     * again afterwards. After that, each part is handled in one of three ways: a local path is
     * saved, a remote file not yet on the device is downloaded through downloadFile, and a remote
     * file already downloaded has its path rewritten to the local copy.
     */
    public void onApplyClicked(View view) {
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        // getDefaultDialerPackage can return null; equals is then false, and the request runs.
        if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
            DefaultDialerRequester.requestDefaultDialer(this);
        } else {
            if (themeLoadType.equals("TYPE_LOAD_AVATAR")) {
                // Example with a remote avatarPath starting with "http": on the first tap the file
                // is absent, this check fails, the path still starts with http, so the download
                // starts. Afterwards onAvatarDownloaded rewrites the path, so the next tap goes
                // straight to saveTheme. If the file was fetched earlier, this line rewrites the
                // path now and the same tap saves.
                if (StringsKt.startsWith(avatarPath, "http", false) && FileUtils.fileExists(this, FileUtils.getFileName(avatarPath))) {
                    themeApplyMark.pathAvatar = avatarPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(avatarPath);
                }
                String localAvatarPath = avatarPath;
                if (localAvatarPath != null && !StringsKt.startsWith(localAvatarPath, "http", false)) {
                    saveTheme();
                } else if (!FileUtils.fileExists(this, FileUtils.getFileName(avatarPath))) {
                    downloadFile(avatarPath, FileUtils.getFileName(avatarPath), new AvatarSuccessCallback(this), new DownloadErrorCallback(this));
                } else {
                    themeApplyMark.pathAvatar = avatarPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(avatarPath);
                    updateApplyButton();
                }
            }
            if (themeLoadType.equals("TYPE_LOAD_BACKGROUND")) {
                if (StringsKt.startsWith(backgroundPath, "http", false) && FileUtils.fileExists(this, FileUtils.getFileName(backgroundPath))) {
                    themeApplyMark.pathBackground = backgroundPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(backgroundPath);
                }
                String localBackgroundPath = backgroundPath;
                if (localBackgroundPath != null && !StringsKt.startsWith(localBackgroundPath, "http", false)) {
                    saveTheme();
                } else if (!FileUtils.fileExists(this, FileUtils.getFileName(backgroundPath))) {
                    downloadFile(backgroundPath, FileUtils.getFileName(backgroundPath), new BackgroundSuccessCallback(this), new DownloadErrorCallback(this));
                } else {
                    themeApplyMark.pathBackground = backgroundPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(backgroundPath);
                    updateApplyButton();
                }
            }
            // Icons have no path field here: if local copies are known, the theme is saved now.
            // Otherwise a new record for the set is started, and each icon is either downloaded or
            // pointed at its existing file; updateApplyButton writes the record once both paths
            // are set. The next tap saves, because downloadedIconCall is no longer null.
            if (themeLoadType.equals("TYPE_LOAD_ICON_CALL")) {
                if (downloadedIconCall != null) {
                    saveTheme();
                } else {
                    // The record starts with null paths; the accept and deny steps below each fill
                    // one of them.
                    downloadedIconCall = new DownloadedIconCall(0, null, null, null);
                    downloadedIconCall.id = iconCallModel.id;
                    downloadedIconCall.name = iconCallModel.name;
                    if (!FileUtils.fileExists(this, FileUtils.getFileName(iconCallModel.pathIconAccept))) {
                        downloadFile(iconCallModel.pathIconAccept, FileUtils.getFileName(iconCallModel.pathIconAccept), new IconAcceptSuccessCallback(this), new DownloadErrorCallback(this));
                    } else {
                        DownloadedIconCall downloadedIconCall2 = downloadedIconCall;
                        themeApplyMark.pathIconAccept = downloadedIconCall2.pathIconAccept = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(iconCallModel.pathIconAccept);
                        updateApplyButton();
                    }
                    if (!FileUtils.fileExists(this, FileUtils.getFileName(iconCallModel.pathIconDeny))) {
                        downloadFile(iconCallModel.pathIconDeny, FileUtils.getFileName(iconCallModel.pathIconDeny), new IconDenySuccessCallback(this), new DownloadErrorCallback(this));
                    } else {
                        DownloadedIconCall downloadedIconCall3 = downloadedIconCall;
                        themeApplyMark.pathIconDeny = downloadedIconCall3.pathIconDeny = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(iconCallModel.pathIconDeny);
                        updateApplyButton();
                    }
                }
            }
            if (themeLoadType.equals("TYPE_LOAD_ALL")) {
                if (StringsKt.startsWith(backgroundPath, "http", false) && FileUtils.fileExists(this, FileUtils.getFileName(backgroundPath))) {
                    themeApplyMark.pathBackground = backgroundPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(backgroundPath);
                }
                String localBackgroundPath2 = backgroundPath;
                if (localBackgroundPath2 != null && !StringsKt.startsWith(localBackgroundPath2, "http", false)) {
                    saveTheme();
                } else if (!FileUtils.fileExists(this, FileUtils.getFileName(backgroundPath))) {
                    downloadFile(backgroundPath, FileUtils.getFileName(backgroundPath), new BackgroundSuccessCallback(this), new DownloadErrorCallback(this));
                } else {
                    themeApplyMark.pathBackground = backgroundPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(backgroundPath);
                    updateApplyButton();
                }
            }
            // Under "aaa" avatar, background and icons are each handled in turn: a remote part is
            // downloaded, and the theme is saved once all three are on the device.
            if (themeLoadType.equals("aaa")) {
                if (StringsKt.startsWith(avatarPath, "http", false) && FileUtils.fileExists(this, FileUtils.getFileName(avatarPath))) {
                    themeApplyMark.pathAvatar = avatarPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(avatarPath);
                }
                String localAvatarPath2 = avatarPath;
                if (localAvatarPath2 != null && !StringsKt.startsWith(localAvatarPath2, "http", false)) {
                    // on the device: saved below with the other parts
                } else if (!FileUtils.fileExists(this, FileUtils.getFileName(avatarPath))) {
                    downloadFile(avatarPath, FileUtils.getFileName(avatarPath), new AvatarSuccessCallback(this), new DownloadErrorCallback(this));
                } else {
                    themeApplyMark.pathAvatar = avatarPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(avatarPath);
                    updateApplyButton();
                }
                if (StringsKt.startsWith(backgroundPath, "http", false) && FileUtils.fileExists(this, FileUtils.getFileName(backgroundPath))) {
                    themeApplyMark.pathBackground = backgroundPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(backgroundPath);
                }
                String localBackgroundPath3 = backgroundPath;
                if (localBackgroundPath3 != null && !StringsKt.startsWith(localBackgroundPath3, "http", false)) {
                    // on the device: saved below with the other parts
                } else if (!FileUtils.fileExists(this, FileUtils.getFileName(backgroundPath))) {
                    downloadFile(backgroundPath, FileUtils.getFileName(backgroundPath), new BackgroundSuccessCallback(this), new DownloadErrorCallback(this));
                } else {
                    themeApplyMark.pathBackground = backgroundPath = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(backgroundPath);
                    updateApplyButton();
                }
                // "aaa" saves only when the icon set is local or none was chosen, and both the
                // avatar and the background are local. If any part is still downloading, nothing
                // is saved on this tap.
                if (downloadedIconCall != null || iconCallModel == null) {
                    if (!StringsKt.startsWith(avatarPath, "http", false) && !StringsKt.startsWith(backgroundPath, "http", false)) saveTheme();
                } else if (iconCallModel != null) {
                    downloadedIconCall = new DownloadedIconCall(0, null, null, null);
                    IconCallModel iconCallModel2 = iconCallModel;
                    downloadedIconCall.id = iconCallModel2.id;
                    downloadedIconCall.name = iconCallModel2.name;
                    if (!FileUtils.fileExists(this, FileUtils.getFileName(iconCallModel2.pathIconAccept))) {
                        downloadFile(iconCallModel.pathIconAccept, FileUtils.getFileName(iconCallModel.pathIconAccept), new IconAcceptSuccessCallback(this), new DownloadErrorCallback(this));
                    } else {
                        DownloadedIconCall downloadedIconCall4 = downloadedIconCall;
                        themeApplyMark.pathIconAccept = downloadedIconCall4.pathIconAccept = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(iconCallModel.pathIconAccept);
                        updateApplyButton();
                    }
                    if (!FileUtils.fileExists(this, FileUtils.getFileName(iconCallModel.pathIconDeny))) {
                        downloadFile(iconCallModel.pathIconDeny, FileUtils.getFileName(iconCallModel.pathIconDeny), new IconDenySuccessCallback(this), new DownloadErrorCallback(this));
                    } else {
                        DownloadedIconCall downloadedIconCall5 = downloadedIconCall;
                        themeApplyMark.pathIconDeny = downloadedIconCall5.pathIconDeny = AppHelpers.getThemeDownloadDir(this) + '/' + FileUtils.getFileName(iconCallModel.pathIconDeny);
                        updateApplyButton();
                    }
                }
            }
        }
    }


    public void onBackClicked(View view) {
        finish();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 500) {
            if (resultCode == RESULT_OK) {
                if (allowAnimator != null) allowAnimator.start();
                if (denyAnimator != null) denyAnimator.start();
                themeApplyMark = (BackgroundThemeModel) intent.getSerializableExtra("INTENT_THEME_APPLY_MARK");
                // getIntExtra returns 0 when the key is missing, so themeId becomes 0 rather than
                // keeping its previous value.
                Integer idTheme = intent.getIntExtra("ID_THEME_MODEL", 0);
                if (idTheme != null) {
                    themeId = idTheme;
                }
                backgroundPath = intent.getStringExtra("PATH_IMAGE_BACKGROUND");
                themeLoadType = intent.getStringExtra("TYPE_LOAD_THEME_MODEL");
                // Unlike onCreate there is no "" default here: a missing INTENT_PATH_AVATAR leaves
                // avatarPath null, and a missing INTENT_THEME_APPLY_MARK leaves the mark null.
                avatarPath = intent.getStringExtra("INTENT_PATH_AVATAR");
                themeModel = (AvatarItem) intent.getSerializableExtra("THEME_MODEL");
                // The video view is shown for every handled result, before the type is checked.
                VideoView videoView = findViewById(R.id.videoView);
                ViewVisibilityUtils.show(videoView);
                if (Intrinsics.areEqual(themeLoadType, "TYPE_LOAD_ALL")) {
                    loadThemeModel();
                } else if (Intrinsics.areEqual(themeLoadType, "TYPE_LOAD_BACKGROUND")) {
                    loadBackgroundTheme();
                } else if (Intrinsics.areEqual(themeLoadType, "TYPE_LOAD_AVATAR")) {
                    loadAvatarTheme();
                } else if (Intrinsics.areEqual(themeLoadType, "TYPE_LOAD_ICON_CALL")) {
                    loadIconCallTheme();
                } else {
                    // Unknown types write out inline the background, avatar and icon loading that
                    // onCreate reaches by fall-through. ICON_CALL is read from this activity's own
                    // launch intent, not from the result.
                    iconCallModel = (IconCallModel) getIntent().getSerializableExtra("ICON_CALL");
                    ViewVisibilityUtils.hide(topLayout);
                    ViewVisibilityUtils.hide(previewButton);
                    String localBackgroundPath = backgroundPath;
                    if (localBackgroundPath != null) {
                        if (themeApplyMark != null) {
                            themeApplyMark.pathBackground = localBackgroundPath;
                            ImageLoader.load(this, localBackgroundPath, backgroundImage);
                            ImageLoader.load(this, themeApplyMark.pathIconAccept, allowIcon);
                            ImageLoader.load(this, themeApplyMark.pathIconDeny, denyIcon);
                            ImageLoader.load(this, themeApplyMark.pathAvatar, avatarImage);
                        }
                    }
                    String localAvatarPath = avatarPath;
                    if (localAvatarPath != null) {
                        if (themeApplyMark != null) {
                            themeApplyMark.pathAvatar = localAvatarPath;
                            ImageLoader.load(this, themeApplyMark.pathBackground, backgroundImage);
                            ImageLoader.load(this, themeApplyMark.pathIconAccept, allowIcon);
                            ImageLoader.load(this, themeApplyMark.pathIconDeny, denyIcon);
                        }
                        ImageLoader.load(this, avatarPath, avatarImage);
                    }
                    BackgroundThemeModel currentApply = themeApplyMark;
                    if (currentApply != null && iconCallModel != null) {
                        // For a video mark with a non-empty pathVideo, the background image view
                        // is made visible; the image is then drawn from pathBackground either way.
                        if (currentApply.isVideo) {
                            String pathVideo = currentApply.pathVideo;
                            if (pathVideo != null && !pathVideo.isEmpty()) ViewVisibilityUtils.show(backgroundImage);
                        }
                        ImageLoader.load(this, currentApply.pathBackground, backgroundImage);
                        ImageLoader.load(this, currentApply.pathAvatar, avatarImage);
                        downloadedIconCall = findDownloadedIconCall(iconCallModel.id);
                        String pathIcCallAccept = currentApply.pathIconAccept;
                        String pathIcCallDeny = currentApply.pathIconDeny;
                        if (downloadedIconCall != null) {
                            pathIcCallAccept = downloadedIconCall.pathIconAccept;
                            pathIcCallDeny = downloadedIconCall.pathIconDeny;
                        }
                        ImageLoader.load(this, pathIcCallAccept, allowIcon);
                        ImageLoader.load(this, pathIcCallDeny, denyIcon);
                    }
                    // This branch always ends on Download, whatever is already on the device.
                    applyButton.setText(getString(R.string.download));
                    applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_3d_blue));
                }
            }
        }
    }


    /**
     * Called when a download has finished: marks it done, dismisses the loading dialog and
     * switches the apply button to its "apply" state. For icon calls both icons must be present,
     * and they are stored in the downloaded icon table first.
     */
    public final void updateApplyButton() {
        // "aaa" goes on only once its avatar and background are on the device too
        boolean customized = themeLoadType.equals("aaa");
        // For example, the avatar download finishes first while backgroundPath still starts with
        // "http". This call returns and leaves the dialog and button as they are, and
        // onBackgroundDownloaded later makes the deciding call.
        if (customized && (StringsKt.startsWith(avatarPath, "http", false) || StringsKt.startsWith(backgroundPath, "http", false))) return;
        // AVATAR and BACKGROUND set the button inside their own blocks and then return through the
        // else below. Only ALL, ICON_CALL and "aaa" reach the final button update.
        if (themeLoadType.equals("TYPE_LOAD_AVATAR")) {
            StringsKt.startsWith(avatarPath, "http", true);
            // The avatar and background blocks set this on every call, unlike the icon branch
            // below, which acts only the first time.
            downloadFinished = true;
            if (LoadingDialogHolder.dialog != null && !isFinishing()) {
                Dialog dialog = LoadingDialogHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                LoadingDialogHolder.dialog = null;
            }
            applyButton.setText(getString(R.string.apply));
            applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.border_btn_apply));
        }
        if (themeLoadType.equals("TYPE_LOAD_BACKGROUND")) {
            StringsKt.startsWith(backgroundPath, "http", true);
            downloadFinished = true;
            if (LoadingDialogHolder.dialog != null && !isFinishing()) {
                Dialog dialog = LoadingDialogHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                LoadingDialogHolder.dialog = null;
            }
            applyButton.setText(getString(R.string.apply));
            applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.border_btn_apply));
        }
        // For "aaa" this branch covers the case with no icon record. With a record, "aaa" goes
        // through the icon branch below, as ICON_CALL does.
        if (themeLoadType.equals("TYPE_LOAD_ALL") || customized && downloadedIconCall == null) {
            StringsKt.startsWith(backgroundPath, "http", true);
            this.downloadFinished = true;
            if (LoadingDialogHolder.dialog != null && !this.isFinishing()) {
                Dialog dialog = LoadingDialogHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                LoadingDialogHolder.dialog = null;
            }
        } else {
            if (!themeLoadType.equals("TYPE_LOAD_ICON_CALL") && !customized) {
                return;
            }
            DownloadedIconCall downloaded = this.downloadedIconCall;
            // Both icon paths must be set. With two downloads, the first completion returns here
            // and the second writes the row: the accept icon finishes while deny is still null, so
            // it returns; the deny icon finishes, both are set, and the row is stored.
            if (downloaded == null || downloaded.pathIconAccept == null || downloaded.pathIconDeny == null)
                return;
            SQLiteDatabase db = ThemeApplication.instance.iconCallDb.getWritableDatabase();
            db.delete("icon_call_downloaded", "id = ?", new String[]{String.valueOf(downloaded.id)});
            ContentValues cv = new ContentValues();
            cv.put("id", downloaded.id);
            cv.put("name", downloaded.name);
            cv.put("pathIconAccept", downloaded.pathIconAccept);
            cv.put("pathIconDeny", downloaded.pathIconDeny);
            // The set's row is replaced by one with the local copies.
            db.insert("icon_call_downloaded", null, cv);
            db.close();
            // Once downloadFinished is true, later calls still rewrite the row but leave the
            // dialog and the button alone.
            if (downloadFinished) return;
            downloadFinished = true;
            if (LoadingDialogHolder.dialog != null && !isFinishing()) {
                Dialog dialog = LoadingDialogHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                LoadingDialogHolder.dialog = null;
            }
        }
        applyButton.setText(getString(R.string.apply));
        applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.border_btn_apply));
    }

    /**
     * Error path for downloads: dismisses the shared dialog, sets the button back to Download and
     * shows a generic error toast. Paths already rewritten by finished downloads, and any icon
     * record already started, keep their values.
     */
    public final void showDownloadError() {
        if (LoadingDialogHolder.dialog != null && !isFinishing()) {
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            LoadingDialogHolder.dialog = null;
        }
        applyButton.setText(getString(R.string.download));
        applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_3d_blue));
        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the preview without finishing, so back returns here with the edits intact. Only the
     * type, the mark and the icon model are passed; the mark carries the paths the load methods
     * wrote into it.
     */
    public void onPreviewClicked(View view) {
        Intent intent = new Intent(this, CL_PreviewThemeActivity.class);
        intent.putExtra("TYPE_LOAD_THEME_MODEL", themeLoadType);
        intent.putExtra("INTENT_THEME_APPLY_MARK", themeApplyMark);
        intent.putExtra("ICON_CALL", iconCallModel);
        startActivity(intent);
    }

}
