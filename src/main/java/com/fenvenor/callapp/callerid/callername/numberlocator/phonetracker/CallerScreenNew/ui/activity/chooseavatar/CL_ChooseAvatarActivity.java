/*
 * Shows two avatar lists and returns the chosen avatar's path to the caller. Built-in avatars come
 * from the theme repository, deduplicated by url, and fill a grid; avatars the user picked are
 * read back from the picked-image directory into a horizontal row. Picking runs the gallery
 * picker, then a square crop written into that directory, then a reload of the row. Tapping a
 * built-in avatar runs AvatarItemBinder, which uses an already downloaded file, downloads the file
 * with the success and error callbacks, or uses the url as is. Each route sets selectedAvatarPath
 * (the download route only on success), and the done button returns it.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AvatarAdapter;
import app.adapters.MyAvatarAdapter;
import app.android.AppHelpers;
import app.android.FetchDownloader;
import app.theme.ThemeRepository;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.yalantis.ucrop.UCropActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import files.FileUtils;

import images.ImageLoader;

import dialogs.LoadingDialogHolder;

import models.AvatarItem;

import listeners.OnAvatarActionListener;
import listeners.OnAvatarSelectedListener;
import listeners.OnBackClickListener;
import listeners.OnDoneClickListener;
import listeners.OnEditClickListener;
import listeners.OnPickImageClickListener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CL_ChooseAvatarActivity extends AppCompatActivity {


    public ImageView pickAvatarImage;
    public ImageView backButton, doneButton;
    public TextView editButton, titleView;

    public AvatarAdapter avatarAdapter;
    public MyAvatarAdapter myAvatarAdapter;
    /**
     * Toggled by onEditClick, which copies it into myAvatarAdapter before redrawing.
     */
    public boolean editMode;

    public CL_ChooseAvatarActivity() {
        super();
        // The AndroidX result API needs registerForActivityResult called before the activity is
        // STARTED, and the constructor meets that; this one launcher serves both the gallery
        // picker and the app settings screen.
        this.pickImageLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object result) {
                // The untyped callback casts and forwards to the typed overload below.
                this.onActivityResult((ActivityResult) result);
            }

            public final void onActivityResult(ActivityResult result) {
                final CL_ChooseAvatarActivity activity = CL_ChooseAvatarActivity.this;

                // A cancelled pick, or a result without a data URI, does nothing.
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null && data.getData() != null) {
                        try {
                            // The stream is opened and closed at once, so an unreadable URI throws
                            // here and the catch shows its message instead of starting the crop.
                            InputStream opened = activity.getContentResolver().openInputStream(data.getData());
                            if (opened != null) opened.close();
                            final String dirPath = AppHelpers.getImagePickedDir(activity);
                            final Uri sourceUri = data.getData();
                            // The crop output goes into the same picked-image directory that
                            // listAvatarFiles reads, named by the current time in milliseconds
                            // plus .webp.
                            Uri destinationUri = Uri.fromFile(new File(dirPath, System.currentTimeMillis() + ".webp"));
                            final Bundle options = new Bundle();
                            options.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                            options.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                            // These extras give UCrop its input, output, aspect ratio and maximum
                            // size: a 1:1 square crop scaled to at most 360 by 360 pixels.
                            options.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
                            options.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
                            options.putInt("com.yalantis.ucrop.MaxSizeX", 360);
                            options.putInt("com.yalantis.ucrop.MaxSizeY", 360);

                            // UCropActivity is started with an explicit intent and not through the
                            // launcher, so its result arrives in this activity's onActivityResult
                            // under request code 69.
                            final Intent uCrop = new Intent();
                            uCrop.setClass(activity, UCropActivity.class);
                            uCrop.putExtras(options);

                            activity.startActivityForResult(uCrop, 69);

                        } catch (Exception e) {
                            String msg = e.getMessage();
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                }

            }
        });
    }


    public final ActivityResultLauncher pickImageLauncher;


    /**
     * Returns full paths of the files in the picked-image directory. It is empty when listFiles
     * returns null, e.g. when the directory is missing. The order is by name, reversed.
     */
    public final List<String> listAvatarFiles() {
        ArrayList<String> result = new ArrayList<>();
        File[] files = (new File(AppHelpers.getImagePickedDir(this))).listFiles();
        if (files != null) {
            int count = files.length;

            for (int index = 0; index < count; ++index) {
                File file = files[index];
                result.add(file.toString());
            }
        }
        // newest files first: the crops are named by their time in milliseconds
        Collections.sort(result);
        Collections.reverse(result);
        return result;
    }

    public void onPickAvatarClick(View view) {

        int granted = 0;
        // permid is 1 on API 33 (TIRAMISU) and above, where READ_MEDIA_IMAGES is checked; below
        // that it is 0 and WRITE_EXTERNAL_STORAGE is checked, e.g. API 32 gives 0.
        int permid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? 1 : 0;

        if (permid == 0) {
            int status = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (status == PackageManager.PERMISSION_GRANTED) {
                granted = 1;

            }
        } else {
            int status = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
            if (status == PackageManager.PERMISSION_GRANTED)
                granted = 1;
        }
        // granted is 1 only when this SDK level's permission is granted. Then the gallery
        // picker opens and the constructor's callback handles its result.
        if (granted != 0) {
            this.pickImageLauncher.launch(new Intent(
                    "android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ));
        } else {
            try {
                // Without the permission, the rationale check picks the route: if a rationale
                // should be shown, the app's details page in Settings opens; otherwise the
                // permission is requested with request code 112.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";

                boolean showRationale = this.shouldShowRequestPermissionRationale(permission);
                if (showRationale) {
                    Context context = this.getApplicationContext();
                    if (context != null) {
                        String pkgName = context.getPackageName();
                        final Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", pkgName, null);
                        intent.setData(uri);
                        // Returning from Settings goes through the same pick callback, which acts
                        // only on RESULT_OK with a data URI.
                        this.pickImageLauncher.launch(intent);
                    }
                } else {
                    String[] PERMISSIONS_STORAGE = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PERMISSIONS_STORAGE = new String[]{"android.permission.READ_MEDIA_IMAGES"};
                    } else {
                        PERMISSIONS_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                    }
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 112);
                }

            } catch (Exception e) {
            }
        }
    }


    public void onEditClick(View view) {
        // The adapter gets the new flag before notifyDataSetChanged, so every item rebinds in the
        // new mode; the label then shows done while editing and edit otherwise.
        this.editMode = !this.editMode;
        this.myAvatarAdapter.editMode = this.editMode;
        this.myAvatarAdapter.notifyDataSetChanged();
        if (this.editMode)
            this.editButton.setText(getString(R.string.done));
        else
            this.editButton.setText(getString(R.string.edit));
    }

    public void onBackClick(View view) {
        this.finish();
    }

    /**
     * Returns RESULT_OK with the selected path. The path keeps its initial value if no avatar
     * was chosen.
     */
    public void onDoneClick(View view) {
        // Three extras go back: a load-type marker, the selected path, which is null if nothing
        // has set it, and a screen type of 2.
        Intent intent = new Intent();
        intent.putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_AVATAR");
        intent.putExtra("PATH_IMAGE_PICKED_AVATAR", this.selectedAvatarPath);
        intent.putExtra("TYPE_SCREEN", 2);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * A single downloader instance serves every grid click through AvatarItemBinder.
     */
    public final FetchDownloader avatarDownloader = new FetchDownloader();
    /**
     * Starts null; the binder's branches and AvatarDownloadSuccess set it, and onDoneClick returns
     * it.
     */
    public String selectedAvatarPath;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop started from the pick callback is handled here. The row is rebuilt by
        // rereading the directory instead of inserting the output URI, so it keeps
        // listAvatarFiles' order.
        if (resultCode == RESULT_OK && requestCode == 69) {
            Uri uri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (uri != null && this.myAvatarAdapter != null) {
                this.myAvatarAdapter.updateItems(listAvatarFiles());
                this.myAvatarAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_choose_avatar);

        WVAE_MainApplication.logScreenView(this, "CL_ChooseAvatarActivity");

        //-----------------------------Hook View--------------------
        this.pickAvatarImage = this.findViewById(R.id.imgPickAvatar);
        this.editButton = this.findViewById(R.id.tvEdit);
        this.titleView = (TextView) this.findViewById(R.id.title_head);
        this.titleView.setText(R.string.choose_avt);
        this.titleView.setSelected(true);
        this.backButton = this.findViewById(R.id.iv_back);
        this.doneButton = this.findViewById(R.id.img_done);


        // The built-in list is filled before any recycler is wired: the adapter's own items list
        // is cleared and refilled in place, then notified.
        this.avatarAdapter = new AvatarAdapter();
        ArrayList themes = ThemeRepository.themes;
        ArrayList items = this.avatarAdapter.items;
        items.clear();
        // keep only the first item for each url
        HashSet<String> seenUrls = new HashSet<>();
        ArrayList<AvatarItem> distinctItems = new ArrayList<>();
        // Null items and items with a null url are dropped, and HashSet.add returns false for a
        // url already seen; for example, urls a, b, a keep a, b in theme order.
        for (AvatarItem item : (ArrayList<AvatarItem>) themes) {
            if (item != null) {
                String url = item.avatarUrl;
                if (url != null && seenUrls.add(url)) {
                    distinctItems.add(item);
                }
            }
        }
        items.clear();
        items.addAll(distinctItems);
        this.avatarAdapter.notifyDataSetChanged();

        final RecyclerView recyclerMine = this.findViewById(R.id.recycler_avatar_mine);
        // Picked avatars scroll horizontally; built-in avatars show in a 4-column grid.
        recyclerMine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final RecyclerView recyclerOur = this.findViewById(R.id.recycler_avatar_our);
        recyclerOur.setLayoutManager(new GridLayoutManager(this, 4));

        // The picked row is loaded from disk here and again after each crop; the listeners and the
        // grid's click callback are set before the adapters are attached.
        this.myAvatarAdapter = new MyAvatarAdapter();
        myAvatarAdapter.updateItems(listAvatarFiles());
        this.myAvatarAdapter.avatarSelectedListener = new OnAvatarSelectedListener(this);
        this.myAvatarAdapter.avatarActionListener = new OnAvatarActionListener(this);
        this.avatarAdapter.clickCallback = new AvatarItemBinder();
        recyclerMine.setAdapter(myAvatarAdapter);
        recyclerOur.setAdapter(avatarAdapter);

        this.pickAvatarImage.setOnClickListener(new OnPickImageClickListener(this));
        this.editButton.setOnClickListener(new OnEditClickListener(this));
        this.backButton.setOnClickListener(new OnBackClickListener(this));
        this.doneButton.setOnClickListener(new OnDoneClickListener(this));

    }

    /**
     * Click callback for the built-in grid: the adapter passes the clicked AvatarItem and its
     * CircleImageView, which invoke casts to those types.
     */
    public final class AvatarItemBinder implements Function2 {
        @Override
        public final Object invoke(Object item, Object imageView) {

            final AvatarItem data = (AvatarItem) item;
            final CircleImageView view = (CircleImageView) imageView;

            // There are three cases for a clicked item. If the url starts with "http" and
            // the file exists, it is used from the theme download directory without downloading.
            // If it matches but the file is absent, it is downloaded first. Otherwise the url
            // itself becomes the path.
            if (StringsKt.startsWith(data.avatarUrl, "http", false) && FileUtils.fileExists(CL_ChooseAvatarActivity.this, FileUtils.getFileName(data.avatarUrl))) {
                selectedAvatarPath = AppHelpers.getThemeDownloadDir(CL_ChooseAvatarActivity.this) + "/" + FileUtils.getFileName(data.avatarUrl);
                ImageLoader.loadImage(CL_ChooseAvatarActivity.this, view);
            } else if (StringsKt.startsWith(data.avatarUrl, "http", false)) {
                final String fileName = FileUtils.getFileName(data.avatarUrl);
                // Both callbacks capture this binder; the success one also gets the item and this
                // view, rebuilds the path from the url and refreshes the same view.
                final AvatarDownloadSuccess success = new AvatarDownloadSuccess(this, data, view);
                final AvatarDownloadError error = new AvatarDownloadError(this);

                // With no network the dialog is not shown and selectedAvatarPath keeps its
                // previous value; otherwise the dialog stays up until one of the callbacks
                // dismisses it.
                if (FileUtils.isNetworkAvailable(CL_ChooseAvatarActivity.this)) {
                    LoadingDialogHolder.show(CL_ChooseAvatarActivity.this);
                    avatarDownloader.enqueueDownload(data.avatarUrl, AppHelpers.getThemeDownloadDir(CL_ChooseAvatarActivity.this), fileName, CL_ChooseAvatarActivity.this, success, error);
                } else {
                    Toast.makeText(CL_ChooseAvatarActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A url that does not start with http is used directly as the path, with no file
                // check.
                selectedAvatarPath = data.avatarUrl;
                ImageLoader.loadImage(CL_ChooseAvatarActivity.this, view);
            }

            return Unit.INSTANCE;
        }

        // gives the download callbacks access to the enclosing activity
        final CL_ChooseAvatarActivity getActivity() {
            return CL_ChooseAvatarActivity.this;
        }
    }

}
