/*
 * Lets the user pick a background either from their own cropped images kept in the app's
 * background directory or from a shared theme list whose remote entries are downloaded when
 * chosen. onCreate fills two lists: PreviewAdapter with ThemeRepository.otherThemes and
 * BackgroundAdapter with the files returned by listBackgroundFiles. A gallery pick goes through
 * pickImageLauncher into the uCrop screen, and onActivityResult rereads the directory when the
 * crop comes back. BackgroundSelectListener stores the chosen path and its video flag in
 * pathImageBackground and isTypeBackground, and onDoneClick returns both to the caller as the
 * activity result.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.choosebackground;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BackgroundAdapter;
import app.adapters.PreviewAdapter;
import dialogs.LoadingDialogHolder;
import files.FileUtils;
import app.android.AppHelpers;
import app.android.FetchDownloader;
import listeners.BackClickListener;
import listeners.ChooseCardClickListener;
import listeners.DoneClickListener;
import listeners.EditToggleListener;
import listeners.MineItemClickListener;
import listeners.MineSelectionListener;
import models.AvatarItem;
import paths.PathBuilder;
import app.theme.ThemeRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CL_ChooseBackgroundActivity extends AppCompatActivity {

    public CardView chooseBackgroundCard;

    public BackgroundAdapter mineAdapter;
    public PreviewAdapter ourAdapter;

    /**
     * Kept equal to mineAdapter.editMode. Only onEditToggleClick flips it, and it also chooses the
     * Edit or Done label.
     */
    public boolean editing = false;
    public TextView editButton;
    /**
     * Local path of the chosen background, set only by BackgroundSelectListener. It stays null
     * until a theme entry is picked, and onDoneClick sends it as it is.
     */
    public String pathImageBackground;
    /**
     * True when the chosen theme entry is a video. It is set together with pathImageBackground and
     * returned as IS_TYPE_BACKGROUND.
     */
    public boolean isTypeBackground;
    public ImageView backButton;
    public ImageView doneImage;
    /**
     * Used only for theme entries whose address starts with "http" and whose file is not yet on
     * disk.
     */
    public final FetchDownloader downloader = new FetchDownloader();
    public final ActivityResultLauncher<Intent> pickImageLauncher;

    public CL_ChooseBackgroundActivity() {
        // Registration happens in the constructor because the Activity Result API accepts
        // registration only before the activity reaches STARTED, and a field initialised here
        // always meets that.
        this.pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Continues only when the result carries a content Uri, so a cancelled pick
                    // starts no crop.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                        Uri imageUri = result.getData().getData();
                        try {
                            String destinationDir = AppHelpers.getBackgroundDir(CL_ChooseBackgroundActivity.this);
                            // The output file is named by the current time in milliseconds, so
                            // each crop adds a new file to the background directory instead of
                            // overwriting an earlier one.
                            Uri destinationUri = Uri.fromFile(
                                    new File(destinationDir, System.currentTimeMillis() + ".webp"));

                            Intent uCropIntent = new Intent();
                            Bundle config = new Bundle();
                            config.putParcelable("com.yalantis.ucrop.InputUri", imageUri);
                            config.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                            // Locks the crop to a 9:16 portrait frame.
                            config.putFloat("com.yalantis.ucrop.AspectRatioX", 9);
                            config.putFloat("com.yalantis.ucrop.AspectRatioY", 16);
                            // Caps the output at 360 by 720. A 9:16 crop reaches the width cap
                            // first, so the largest result is 360 by 640.
                            config.putInt("com.yalantis.ucrop.MaxSizeX", 360);
                            config.putInt("com.yalantis.ucrop.MaxSizeY", 720);

                            uCropIntent.setClass(CL_ChooseBackgroundActivity.this, UCropActivity.class);
                            uCropIntent.putExtras(config);
                            // Uses the legacy request-code call, so the crop result arrives in
                            // onActivityResult under request code 69 rather than in a launcher
                            // callback.
                            startActivityForResult(uCropIntent, 69);
                        } catch (Exception e) {
                            // Any failure, for example while resolving the directory, only shows
                            // the exception message, and no crop starts.
                            Toast.makeText(CL_ChooseBackgroundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_background);
        WVAE_MainApplication.logScreenView(this, "CL_ChooseBackgroundActivity");

        editButton = findViewById(R.id.tvEdit);
        chooseBackgroundCard = findViewById(R.id.imgChooseBackground);
        backButton = findViewById(R.id.iv_back);

        TextView tvTitleHead = findViewById(R.id.title_head);
        tvTitleHead.setText(R.string.choose_back);
        tvTitleHead.setSelected(true);
        // The selection index is static and outlives earlier instances of this screen, so it is
        // reset to -1 before the adapter is built.
        BackgroundAdapter.selectedIndex = -1;

        doneImage = findViewById(R.id.img_done);
        ourAdapter = new PreviewAdapter();
        ArrayList<AvatarItem> otherThemes = ThemeRepository.otherThemes;
        // Copies the repository's elements into the adapter's own list, so later changes to the
        // adapter list leave ThemeRepository.otherThemes alone.
        ourAdapter.items.clear();
        ourAdapter.items.addAll(otherThemes);
        ourAdapter.notifyDataSetChanged();

        mineAdapter = new BackgroundAdapter();
        mineAdapter.setItems(listBackgroundFiles());
        mineAdapter.itemClickListener = new MineItemClickListener(this);
        editButton.setOnClickListener(new EditToggleListener(this));
        mineAdapter.selectionListener = new MineSelectionListener(this);
        ourAdapter.selectionCallback = new BackgroundSelectListener();
        chooseBackgroundCard.setOnClickListener(new ChooseCardClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        doneImage.setOnClickListener(new DoneClickListener(this));
        RecyclerView mineRecycler = findViewById(R.id.recycler_background_mine);
        mineRecycler.setHasFixedSize(true);
        mineRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mineRecycler.setAdapter(mineAdapter);

        RecyclerView ourRecycler = findViewById(R.id.recycler_background_our);
        ourRecycler.setHasFixedSize(true);
        // The theme list shows as a two-column grid. The user's own images use the horizontal row
        // above.
        ourRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        ourRecycler.setAdapter(ourAdapter);
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results for request code 69, the code used to start the crop.
        if (resultCode == RESULT_OK && requestCode == 69) {
            // The returned Uri serves only as a success check. The list is rebuilt from disk, so
            // the new file appears wherever the directory listing puts it.
            Uri croppedUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (croppedUri != null) {
                if (mineAdapter != null) {
                    mineAdapter.setItems(listBackgroundFiles());
                    mineAdapter.refresh();
                }
            }
        }
    }
    /**
     * Returns every entry of the background directory as a path string, in the reverse of the
     * order listFiles gives. A missing or unreadable directory makes listFiles return null, which
     * yields an empty list.
     */
    public final ArrayList<String> listBackgroundFiles() {
        File dir = new File(AppHelpers.getBackgroundDir(this));
        ArrayList<String> paths = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) paths.add(f.toString());
        }
        Collections.reverse(paths);
        return paths;
    }
    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED and changes nothing.
     */
    public void onBackClick(View v) {
        finish();
    }
    /**
     * CL_ChooseIconCallActivity reads these extras. TYPE_LOAD_BACKGROUND selects its background
     * branch, and IS_TYPE_BACKGROUND decides whether the path goes into pathVideo or
     * pathBackground.
     */
    public void onDoneClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_BACKGROUND");
        intent.putExtra("PATH_IMAGE_BACKGROUND", pathImageBackground);
        intent.putExtra("IS_TYPE_BACKGROUND", isTypeBackground);
        intent.putExtra("TYPE_SCREEN", 1);
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * Each tap flips edit mode on the user's image row and refreshes the row so it redraws in the
     * new mode.
     */
    public void onEditToggleClick(View v) {
        editing = !editing;
        mineAdapter.editMode = editing;
        mineAdapter.refresh();
        editButton.setText(getString(editing ? R.string.done : R.string.edit));
    }
    /**
     * Checks the storage permission that fits the SDK: WRITE_EXTERNAL_STORAGE below API 33 and
     * READ_MEDIA_IMAGES from API 33 on. With the permission granted it opens the gallery. Without
     * it, the path depends on shouldShowRequestPermissionRationale, which Android makes true after
     * an earlier denial.
     */
    public void onPickImageClick(View v) {
        boolean hasPermission;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        }
        if (hasPermission) {
            pickImageLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        } else {
            try {
                boolean showRationale = shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES);
                // After an earlier denial the app's system settings page opens, launched through
                // pickImageLauncher. Its result moves on to cropping only if it returns RESULT_OK
                // with an image Uri.
                if (showRationale) {
                    Context context = getApplicationContext();
                    if (context != null) {
                        String packageName = context.getPackageName();
                        Intent settingsIntent = new Intent();
                        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        settingsIntent.setData(Uri.fromParts("package", packageName, null));
                        pickImageLauncher.launch(settingsIntent);
                    }
                } else {
                    String permission;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    } else {
                        permission = Manifest.permission.READ_MEDIA_IMAGES;
                    }
                    // On the first request the system permission dialog appears under request code
                    // 112, and the user has to tap the card again once the permission is granted.
                    ActivityCompat.requestPermissions(this, new String[]{permission}, 112);
                }
            } catch (Exception ignored) {

            }
        }
    }
    /**
     * Runs when a theme entry is tapped. It handles three cases: a remote entry already
     * downloaded, a remote entry not yet downloaded, and a local path.
     */
    public final class BackgroundSelectListener implements Function4<LinearLayout, String, Boolean, Integer, Unit> {
        @Override
        public Unit invoke(LinearLayout view, String pathOrUrl, Boolean isVideo, Integer position) {
            // The match on "http" is case-sensitive, so an address starting "HTTP" falls through
            // to the local branch and is used as a path.
            if (StringsKt.startsWith(pathOrUrl, "http", false)
                    && FileUtils.fileExists(CL_ChooseBackgroundActivity.this, FileUtils.getFileName(pathOrUrl))) {
                // Builds the path from the theme download directory and the file name, the same
                // place enqueueDownload writes to. No new download happens.
                pathImageBackground = AppHelpers.getThemeDownloadDir(CL_ChooseBackgroundActivity.this)
                        + "/" + FileUtils.getFileName(pathOrUrl);
                isTypeBackground = isVideo;
                ourAdapter.notifyDataSetChanged();
            } else if (StringsKt.startsWith(pathOrUrl, "http", false)) {
                String downloadUrl = pathOrUrl;
                String fileName = FileUtils.getFileName(downloadUrl);
                // Runs after a successful download. It records the path, closes the shared loading
                // dialog and redraws the grid.
                Function0<Unit> onSuccess = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        pathImageBackground = PathBuilder.build(pathOrUrl,
                                new StringBuilder(AppHelpers.getThemeDownloadDir(CL_ChooseBackgroundActivity.this)).append('/'));
                        isTypeBackground = isVideo;
                        // The dialog sits in a static holder, so it is dismissed and cleared only
                        // while this activity is not finishing.
                        if (LoadingDialogHolder.dialog !=null && !isFinishing()) {
                            if (LoadingDialogHolder.dialog != null) {
                                LoadingDialogHolder.dialog.dismiss();
                            }
                            LoadingDialogHolder.dialog = null;
                        }
                        ourAdapter.notifyDataSetChanged();
                        return Unit.INSTANCE;
                    }
                };
                // On a failed download the selection stays as it was. The dialog closes and an
                // error toast shows.
                Function0<Unit> onError = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (LoadingDialogHolder.dialog != null && !isFinishing()) {
                            if (LoadingDialogHolder.dialog != null) {
                                LoadingDialogHolder.dialog.dismiss();
                            }
                            LoadingDialogHolder.dialog = null;
                        }
                        Toast.makeText(CL_ChooseBackgroundActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                        ourAdapter.notifyDataSetChanged();
                        return Unit.INSTANCE;
                    }
                };
                // Without a network only a toast shows. No dialog opens and the earlier selection
                // stays.
                if (FileUtils.isNetworkAvailable(CL_ChooseBackgroundActivity.this)) {
                    // The loading dialog opens before the download is queued, and either onSuccess
                    // or onError closes it.
                    LoadingDialogHolder.show(CL_ChooseBackgroundActivity.this);
                    downloader.enqueueDownload(
                            downloadUrl,
                            AppHelpers.getThemeDownloadDir(CL_ChooseBackgroundActivity.this),
                            fileName,
                            CL_ChooseBackgroundActivity.this,
                            onSuccess,
                            onError
                    );
                } else {
                    Toast.makeText(CL_ChooseBackgroundActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Local entries are used directly, with no copy or download.
                isTypeBackground = isVideo;
                pathImageBackground = pathOrUrl;
                ourAdapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }
    }
}
