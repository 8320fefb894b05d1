/*
 * Lets the user build a call-screen design from call icon pairs, avatars and backgrounds. Adding
 * an image takes three steps. First, pickImage() checks the media permission and launches the
 * system picker through pickLauncher. Next, the launcher callback hands the picked image to UCrop
 * with request code 69. Last, onActivityResult() puts the cropped file at the front of the
 * matching list. The click handlers set pickTarget before calling pickImage(), and both later
 * steps read it to choose between avatar and background. onResume() rebuilds all three lists from
 * the theme database, the two image directories and ThemeRepository.
 */
package app.design;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DesignAvatarAdapter;
import app.adapters.BackgroundAdapter;
import app.adapters.IconSelectAdapter;
import app.android.AppHelpers;
import app.callscreen.ThemeApplication;
import app.theme.ThemeRepository;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore.CL_SeeMoreAvatarActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore.CL_SeeMoreBackgroundActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore.CL_SeeMoreIconCallActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import models.BackgroundThemeModel;
import models.IconCallModel;
import models.PremiumThemeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds a design from call icons, avatars and backgrounds. Images the user adds are picked,
 * cropped to .webp files in one directory per kind, and those directories are listed again
 * whenever onResume() runs.
 */
public class CreateDesignFragment extends Fragment {

    /**
     * Chooses where the next picked image goes: 1 for a background, set by
     * BackgroundPickListener2, and 2 for an avatar, set by the add-avatar button. It must be set
     * before pickImage(), because it is read later in the picker callback and again in
     * onActivityResult() rather than passed along with the intents.
     */
    public int pickTarget;
    public DesignAvatarAdapter avatarAdapter;
    public IconSelectAdapter callIconAdapter;

    public RecyclerView callIconRecycler;
    public RecyclerView avatarRecycler;
    public RecyclerView backgroundRecycler;

    /**
     * Avatar entries shown by avatarAdapter. onResume() replaces this with a new list each time,
     * and onActivityResult() prepends to it. backgroundList follows the same pattern for
     * backgroundAdapter.
     */
    public ArrayList avatarList = new ArrayList();
    public BackgroundAdapter backgroundAdapter;
    public ArrayList backgroundList = new ArrayList();

    /**
     * Assigned in the constructor because registerForActivityResult() must be called before the
     * fragment is started. The same launcher carries both the image picker and the app settings
     * screen opened from pickImage().
     */
    public final ActivityResultLauncher<Intent> pickLauncher;

    public CreateDesignFragment() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback<ActivityResult> pickCallback = result -> {
            // Only a successful result that carries a data URI goes on to cropping. A cancelled
            // pick, or a return from the settings screen, stops here.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Uri imageUri = result.getData().getData();
                if (imageUri != null) {
                    try {
                        // Process the picked image
                        UCrop uCrop;
                        // pickTarget 2 crops a square avatar, capped at 360, into the picked-image
                        // directory. Every other value takes the background branch: a 9:16 crop
                        // capped at 720 into the background directory.
                        if (pickTarget == 2) {
                            String imagePickedDir = AppHelpers.getImagePickedDir(requireContext());
                            // The file name is the current time in milliseconds plus .webp, so
                            // successive crops get separate files in the directory that onResume()
                            // lists.
                            Uri destinationUri = Uri.fromFile(new File(imagePickedDir, System.currentTimeMillis() + ".webp"));

                            uCrop = new UCrop(imageUri, destinationUri);
                            uCrop.withAspectRatio(1, 1);
                            uCrop.withMaxResultSize(360);
                        } else {
                            String backgroundDir = AppHelpers.getBackgroundDir(requireContext());
                            Uri destinationUri = Uri.fromFile(new File(backgroundDir, System.currentTimeMillis() + ".webp"));

                            uCrop = new UCrop(imageUri, destinationUri);
                            uCrop.withAspectRatio(9, 16);
                            uCrop.withMaxResultSize(720);
                        }
                        // requireContext() throws if the fragment has been detached by the time
                        // the picker returns. That exception, like any failure while building the
                        // crop, is caught below and the picked image is dropped.
                        Context context = requireContext();
                        ((Intent) uCrop.intent).setClass(context, UCropActivity.class);
                        ((Intent) uCrop.intent).putExtras((Bundle) uCrop.options);
                        // The crop screen is started through startActivityForResult() with request
                        // code 69, so its result arrives in onActivityResult() and not in
                        // pickLauncher's callback.
                        startActivityForResult((Intent) uCrop.intent, 69);
                    } catch (Exception e) {

                    }
                }
            }
        };
        pickLauncher = registerForActivityResult(contract, pickCallback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop result is handled here. The editor and see-more screens started with 212
        // return only to the super call.
        if (requestCode == 69) {
            if (data != null) {
                // UCrop reports the cropped file under this output URI extra. Without the data
                // intent or this URI, nothing is added.
                Uri mImageUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (mImageUri != null) {
                    // The new model carries only the cropped path. pickTarget is read again to
                    // pick the field: 1 fills pathThemePhoto for the background list, and any
                    // other value fills pathThemeAvatar for the avatar list.
                    PremiumThemeModel themeModel = new PremiumThemeModel(0, 0, 0, "", "", "");
                    String croppedPath = mImageUri.getPath();
                    if (pickTarget == 1) {
                        themeModel.pathThemePhoto = croppedPath;
                        // Inserted at index 0 so the new crop shows first, matching the
                        // front-loaded order onResume() builds.
                        backgroundList.add(0, themeModel);
                        backgroundAdapter.submit(backgroundList);
                        backgroundAdapter.notifyDataSetChanged();
                    } else {
                        themeModel.pathThemeAvatar = croppedPath;
                        avatarList.add(0, themeModel);
                        avatarAdapter.submit(avatarList);
                        avatarAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapters created in this method stay null until it runs, which is why onResume()
        // checks each one before use.
        View rootView = inflater.inflate(R.layout.fragment_create, container, false);
        callIconRecycler = rootView.findViewById(R.id.recyclerViewCallIcon);
        avatarRecycler = rootView.findViewById(R.id.recyclerViewAvatar);
        backgroundRecycler = rootView.findViewById(R.id.recyclerViewBgr);
        // Records a screen view under the name CL_CreateFragment each time the view is created.
        WVAE_MainApplication.logScreenView(getActivity(), "CL_CreateFragment");
        TextView tvSeeMoreIconCall = rootView.findViewById(R.id.tvSeeMoreIconCall);
        // The three see-more buttons open the full lists with request code 212, which
        // onActivityResult() ignores. The lists here are refreshed by onResume() when this
        // fragment comes back to the foreground.
        tvSeeMoreIconCall.setOnClickListener(view -> {
            Intent intent = new Intent(CreateDesignFragment.this.requireActivity(), CL_SeeMoreIconCallActivity.class);
            CreateDesignFragment.this.startActivityForResult(intent, 212);
        });

        TextView tvSeeMoreAvatar = rootView.findViewById(R.id.tvSeeMoreAvatar);
        tvSeeMoreAvatar.setOnClickListener(view -> {
            Intent intent = new Intent(CreateDesignFragment.this.requireActivity(), CL_SeeMoreAvatarActivity.class);
            CreateDesignFragment.this.startActivityForResult(intent, 212);
        });

        TextView tvSeeMoreBackground = rootView.findViewById(R.id.tvSeeMoreBackground);
        tvSeeMoreBackground.setOnClickListener(view -> {
            Intent intent = new Intent(CreateDesignFragment.this.requireActivity(), CL_SeeMoreBackgroundActivity.class);
            CreateDesignFragment.this.startActivityForResult(intent, 212);
        });
        ImageView imvAddAvatar = rootView.findViewById(R.id.imvAddAvatar);
        // Marks the pick as an avatar before starting it. Background picks start from the
        // background adapter's click callback, which sets 1 instead.
        imvAddAvatar.setOnClickListener(view -> {
            pickTarget = 2;
            pickImage();
        });
        callIconAdapter = new IconSelectAdapter();
        // Each listener holds this fragment. Icon and avatar clicks open the theme editor, and a
        // background click starts a background pick.
        callIconAdapter.clickCallback = new IconCallEditListener(CreateDesignFragment.this);
        // Icons and avatars scroll in a single horizontal row, while backgrounds use a
        // three-column vertical grid.
        callIconRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        callIconRecycler.setAdapter(callIconAdapter);

        avatarAdapter = new DesignAvatarAdapter();
        avatarAdapter.clickCallback = new AvatarEditListener(CreateDesignFragment.this);
        avatarRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        avatarRecycler.setAdapter(avatarAdapter);

        backgroundAdapter = new BackgroundAdapter();
        backgroundAdapter.clickCallback = new BackgroundPickListener2(CreateDesignFragment.this);
        backgroundAdapter.errorCallback = new BackgroundPickListener(CreateDesignFragment.this);
        backgroundRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        backgroundRecycler.setAdapter(backgroundAdapter);

        return rootView;
    }

    /**
     * Starts an image pick only when the media permission is already granted. Otherwise it either
     * opens the app's settings page or requests the permission, and no pick starts in that call,
     * so the user must tap again after granting.
     */
    public final void pickImage() {
        final Context context = requireContext();
        boolean hasPermission;
        // Android 13 (TIRAMISU) and newer check READ_MEDIA_IMAGES, and older versions check
        // WRITE_EXTERNAL_STORAGE. The rationale check and the request below use the same split.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        }
        if (hasPermission) {
            // Launch the image picker
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            pickLauncher.launch(intent);
        } else {
            try {
                String[] permission;
                // Check for permission rationale
                if (shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // When a rationale is due, the app details screen opens instead of a new
                    // request. It goes through pickLauncher, so its result also reaches
                    // pickCallback, which ignores anything but RESULT_OK with an image URI.
                    Context context1 = getContext();
                    // getContext() is null once the fragment is detached, and then nothing is
                    // opened.
                    if (context1 != null) {
                        final String packageName = context1.getPackageName();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", packageName, null));
                        pickLauncher.launch(intent);
                    }
                } else {
                    //request permission
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                    } else {
                        permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    }
                    // The request goes through the hosting activity with request code 112, so its
                    // result is delivered to that activity's permission callback.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ActivityCompat.requestPermissions(activity, permission, 112);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public final void onResume() {
        Object fileEntry;
        super.onResume();
        // The current theme is read once and shared by two adapters: the avatar adapter as
        // currentTheme and the icon adapter as selection.
        BackgroundThemeModel themeModel = ThemeApplication.instance.themeStore.getTheme();
        if (avatarAdapter != null) {
            // Starts from the downloaded themes, then appends one entry per file in the
            // picked-image directory, with the path as the sixth constructor argument. listFiles()
            // returns null when the directory is missing or cannot be read, and then only the
            // downloads are listed.
            avatarList = ThemeApplication.themeDb.getAllDownloaded();
            File[] file = new File(AppHelpers.getImagePickedDir(requireContext())).listFiles();
            if (file != null) {
                for (int i = 0, l = file.length; i < l; i++) {
                    fileEntry = new PremiumThemeModel(0, 0, 3, "", "", file[i].toString());
                    avatarList.add(fileEntry);
                }
            }
            // Reversing puts the appended files ahead of the downloads. For example, downloads [A,
            // B] plus files [f1, f2] become [f2, f1, B, A].
            Collections.reverse(avatarList);
            avatarAdapter.currentTheme = themeModel;
            avatarAdapter.submit(avatarList);
        }
        if (backgroundAdapter != null) {
            backgroundList = ThemeApplication.themeDb.getAllDownloaded();
            // Built the same way as the avatar list, except that the file path is the fourth
            // constructor argument and the list goes to backgroundAdapter.
            File[] file = new File(AppHelpers.getBackgroundDir(requireContext())).listFiles();
            if (file != null) {
                for (int i = 0, l = file.length; i < l; i++) {
                    fileEntry = new PremiumThemeModel(0, 0, 3, file[i].toString(), "", "");
                    backgroundList.add(fileEntry);
                }
            }
            Collections.reverse(backgroundList);

            backgroundAdapter.submit(backgroundList);
        }
        if (callIconAdapter != null) {
            ArrayList iconCallList = ThemeRepository.iconSets;
            callIconAdapter.selection = themeModel;
            // When iconSets is null the adapter keeps its previous items, although its selection
            // has already been updated above.
            if (iconCallList != null) {
                ArrayList items = callIconAdapter.items;
                items.clear();
                // The first entry is the icon pair of the current theme
                BackgroundThemeModel currentTheme = callIconAdapter.selection;
                if (currentTheme != null) {
                    // With a current theme and four icon sets, the list has five items, with the
                    // theme's own pair at index 0. Without a current theme, only the icon sets are
                    // listed.
                    items.add(new IconCallModel(0, "", currentTheme.pathIconAccept, currentTheme.pathIconDeny));
                }
                items.addAll(iconCallList);
                callIconAdapter.notifyDataSetChanged();
            }
        }
    }
}
