/*
 * Previews a call-screen theme, lets the user pick the accept and deny icon set, and then passes
 * the edited theme to the theme editor. The theme arrives as the serializable extra
 * INTENT_THEME_APPLY_MARK and is held in the static themeApplyMark. Icon taps from
 * IconBindListener and results from the background and avatar screens through
 * backgroundPickerLauncher write into it. applyThemePreview redraws the background or video, the
 * avatar and the icons from that model. onToggleIconsClick and onBackPressed hide and restore the
 * icon row, and the lifecycle callbacks pause, resume and stop the video and close the shared
 * loading dialog.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseiconcall;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.IconCallAdapter;
import dialogs.LoadingDialogHolder;
import video.VideoPreparedListener;
import handlers.AvatarLayoutClickListener;
import handlers.BackImageClickListener;
import handlers.ChooseBackgroundClickListener;
import handlers.DoneClickListener;
import handlers.PreparedNoOpListener;
import handlers.PreviewClickListener;
import app.android.AppHelpers;
import images.ImageLoader;
import models.BackgroundThemeModel;
import models.IconCallModel;
import app.theme.ThemeRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar.CL_ChooseAvatarActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.choosebackground.CL_ChooseBackgroundActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;

import java.util.ArrayList;

public class CL_ChooseIconCallActivity extends AppCompatActivity {

    public ImageView backImage;
    public ImageView backgroundImage;
    public ImageView avatarImage;
    public ImageView allowIcon;
    public ImageView denyIcon;
    public VideoView videoPlayer;
    public ImageView chooseBackgroundImage;
    public ImageView previewImage;
    public ImageView doneImage;
    public RelativeLayout avatarLayout;
    public ObjectAnimator allowAnimator;
    public ObjectAnimator denyAnimator;

    /**
     * True while the icon row is shown. onToggleIconsClick flips it, and onBackPressed forces it
     * back to true.
     */
    public boolean layoutExpanded = true;
    public IconCallAdapter iconAdapter;
    public RecyclerView iconRecycler;

    /**
     * The last icon set tapped, null until the first tap. onEditThemeClick passes it as ICON_CALL.
     */
    public IconCallModel selectedIcon;

    /**
     * Static, so the value outlives this instance. It is set from the launching intent in onCreate
     * and is null when that extra is missing, in which case onCreate and the result callback skip
     * applyThemePreview.
     */
    public static BackgroundThemeModel themeApplyMark;

    public final ActivityResultLauncher<Intent> backgroundPickerLauncher;

    public CL_ChooseIconCallActivity() {
        // One launcher serves both the background and the avatar screens. The
        // TYPE_LOAD_THEME_MODEL extra of the result tells them apart.
        this.backgroundPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && themeApplyMark != null) {
                            Bundle bundle = data.getExtras();
                            if (bundle != null) {
                                String actionType = bundle.getString("TYPE_LOAD_THEME_MODEL");
                                if (actionType != null && actionType.equals("TYPE_LOAD_BACKGROUND")) {
                                    String backgroundPath = bundle.getString("PATH_IMAGE_BACKGROUND");
                                    if (backgroundPath != null) {
                                        boolean isVideo = bundle.getBoolean("IS_TYPE_BACKGROUND");
                                        // A video path goes into pathVideo and an image path into
                                        // pathBackground, so the other field keeps its earlier
                                        // value. For example, choosing a video sets pathVideo and
                                        // isVideo to true and leaves pathBackground unchanged.
                                        if (isVideo) themeApplyMark.pathVideo = backgroundPath;

                                        else themeApplyMark.pathBackground = backgroundPath;

                                        themeApplyMark.isVideo = isVideo;
                                    }
                                } else if (actionType != null && actionType.equals("TYPE_LOAD_AVATAR")) {
                                    // The avatar screen returns its path under
                                    // PATH_IMAGE_PICKED_AVATAR. A null path leaves the current
                                    // avatar in place.
                                    String avatarPath = bundle.getString("PATH_IMAGE_PICKED_AVATAR");
                                    if (avatarPath != null) themeApplyMark.pathAvatar = avatarPath;
                                }
                            }
                            // Redraws after any successful result that has data, including results
                            // of an unrecognised type.
                            applyThemePreview();
                        }
                    }
                });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_choose_icon_call);
        WVAE_MainApplication.logScreenView(this, "CL_ChooseIconCallActivity");

        backImage = findViewById(R.id.img_back);
        backgroundImage = findViewById(R.id.img_background);
        avatarImage = findViewById(R.id.img_avatar);
        avatarLayout = findViewById(R.id.view_avatar);
        allowIcon = findViewById(R.id.icon_allow);
        denyIcon = findViewById(R.id.icon_deny);
        videoPlayer = findViewById(R.id.videoView);
        chooseBackgroundImage = findViewById(R.id.imgChooseBackground);
        previewImage = findViewById(R.id.img_preview);
        doneImage = findViewById(R.id.img_done);

        iconAdapter = new IconCallAdapter();
        iconAdapter.clickListener = new IconBindListener();

        iconRecycler = findViewById(R.id.recyclerview_icon);
        // A horizontal grid with a span of 1 shows the icon sets as one scrolling row.
        iconRecycler.setLayoutManager(new GridLayoutManager(iconRecycler.getContext(), 1, RecyclerView.HORIZONTAL, false));
        iconRecycler.setAdapter(iconAdapter);

        ArrayList<IconCallModel> iconList = ThemeRepository.iconSets;
        // Copies the shared icon sets into the adapter's own list.
        iconAdapter.items.clear();
        iconAdapter.items.addAll(iconList);
        iconAdapter.notifyDataSetChanged();

        backImage.setOnClickListener(new BackImageClickListener(this));
        // This listener is replaced by VideoPreparedListener once applyThemePreview loads a video.
        videoPlayer.setOnPreparedListener(new PreparedNoOpListener());
        chooseBackgroundImage.setOnClickListener(new ChooseBackgroundClickListener(this));
        previewImage.setOnClickListener(new PreviewClickListener(this));
        avatarLayout.setOnClickListener(new AvatarLayoutClickListener(this));
        doneImage.setOnClickListener(new DoneClickListener(this));

        // From API 33 the typed getSerializableExtra is used. Older versions cast the untyped
        // result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            themeApplyMark = getIntent().getSerializableExtra("INTENT_THEME_APPLY_MARK", BackgroundThemeModel.class);
        } else {
            themeApplyMark = (BackgroundThemeModel) getIntent().getSerializableExtra("INTENT_THEME_APPLY_MARK");
        }

        if (themeApplyMark != null) {
            applyThemePreview();
        }
        // Both icons get a looping bounce animation. The animators are kept so that onDestroy can
        // cancel them.
        allowAnimator = AppHelpers.createShortBounceAnimator(allowIcon);
        denyAnimator = AppHelpers.createLongBounceAnimator(denyIcon);
        if (allowAnimator != null) {
            allowAnimator.start();
        }
        if (denyAnimator != null) {
            denyAnimator.start();
        }
    }

    @Override
    public final void onBackPressed() {
        // A hidden Done button means the icon row was collapsed. The first back press restores the
        // row, and only a second one finishes.
        if (doneImage.getVisibility() != View.VISIBLE) {
            // Restores the same size and visibility as the expanded branch of onToggleIconsClick,
            // and sets layoutExpanded back to true so the next toggle collapses the row again.
            ViewGroup.LayoutParams params = iconRecycler.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            iconRecycler.setLayoutParams(params);
            chooseBackgroundImage.setVisibility(View.VISIBLE);
            doneImage.setVisibility(View.VISIBLE);
            layoutExpanded = true;
        } else {
            this.finish();
        }
    }
    public void onChooseBackgroundClick(View view) {
        Intent intent = new Intent(this, CL_ChooseBackgroundActivity.class);
        backgroundPickerLauncher.launch(intent);
    }
    /**
     * Collapses the row by shrinking it to zero size rather than changing its visibility. The Done
     * button becomes INVISIBLE, and onBackPressed relies on that to know the row is collapsed.
     */
    public void onToggleIconsClick(View view) {
        ViewGroup.LayoutParams params = iconRecycler.getLayoutParams();

        if (layoutExpanded) {
            params.height = 0;
            params.width = 0;
            iconRecycler.setLayoutParams(params);
            chooseBackgroundImage.setVisibility(View.GONE);
            doneImage.setVisibility(View.INVISIBLE);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            iconRecycler.setLayoutParams(params);
            chooseBackgroundImage.setVisibility(View.VISIBLE);
            doneImage.setVisibility(View.VISIBLE);
        }
        layoutExpanded = !layoutExpanded;
    }
    /**
     * The avatar screen shares backgroundPickerLauncher, and its result is recognised by
     * TYPE_LOAD_AVATAR.
     */
    public void onChooseAvatarClick(View view) {
        Intent intent = new Intent(this, CL_ChooseAvatarActivity.class);
        backgroundPickerLauncher.launch(intent);
    }
    /**
     * Passes the background and avatar paths both on their own and inside the whole model,
     * together with the selected icon set. This screen then finishes, so going back from the
     * editor skips it.
     */
    public void onEditThemeClick(View view) {
        Intent intent = new Intent(this, CL_EditThemeActivity.class);
        intent.putExtra("TYPE_LOAD_THEME_MODEL", "aaa");
        intent.putExtra("PATH_IMAGE_BACKGROUND", themeApplyMark.pathBackground);
        intent.putExtra("INTENT_PATH_AVATAR", themeApplyMark.pathAvatar);
        intent.putExtra("INTENT_THEME_APPLY_MARK", themeApplyMark);
        intent.putExtra("ICON_CALL", selectedIcon);
        startActivity(intent);
        finish();
    }
    /**
     * isVideo decides whether the video or the image view shows. A null path leaves that view with
     * whatever it last displayed.
     */
    public final void applyThemePreview() {
        // Background / video
        if (themeApplyMark.isVideo) {
            videoPlayer.setVisibility(View.VISIBLE);
            String videoPath = themeApplyMark.pathVideo;
            backgroundImage.setVisibility(View.GONE);
            if (videoPath != null) {
                // The shared loading dialog opens before the video path is set. onPause, onResume,
                // onRestart and onDestroy each close it if it is still showing.
                LoadingDialogHolder.show(CL_ChooseIconCallActivity.this);
                videoPlayer.setVideoPath(videoPath);
                videoPlayer.setOnPreparedListener(new VideoPreparedListener(this));
                videoPlayer.start();
            }
        } else {
            backgroundImage.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            String bgPath = themeApplyMark.pathBackground;
            if (bgPath != null) ImageLoader.load(this, bgPath, backgroundImage);
        }

        // Avatar / icons
        String avatarPath = themeApplyMark.pathAvatar;
        if (avatarPath != null) ImageLoader.load(this, avatarPath, avatarImage);

        String allowIconPath = themeApplyMark.pathIconAccept;
        if (allowIconPath != null) ImageLoader.load(this, allowIconPath, allowIcon);

        String denyIconPath = themeApplyMark.pathIconDeny;
        if (denyIconPath != null) ImageLoader.load(this, denyIconPath, denyIcon);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the video while the screen is hidden. onResume starts it again.
        videoPlayer.pause();
        if (LoadingDialogHolder.dialog != null && !isFinishing()) {
            if (LoadingDialogHolder.dialog != null) {
                LoadingDialogHolder.dialog.dismiss();
            }
            LoadingDialogHolder.dialog = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        videoPlayer.start();
        if (LoadingDialogHolder.dialog != null && !isFinishing()) {
            if (LoadingDialogHolder.dialog != null) {
                LoadingDialogHolder.dialog.dismiss();
            }
            LoadingDialogHolder.dialog = null;
        }
    }

    @Override
    public final void onRestart() {

        // Closes the dialog before super.onRestart so a dialog left from the stopped state does
        // not stay on screen.
        if (LoadingDialogHolder.dialog != null && !isFinishing()) {
            if (LoadingDialogHolder.dialog != null) {
                LoadingDialogHolder.dialog.dismiss();
            }
            LoadingDialogHolder.dialog = null;
        }
        super.onRestart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (LoadingDialogHolder.dialog != null && !isFinishing()) {
            if (LoadingDialogHolder.dialog != null) {
                LoadingDialogHolder.dialog.dismiss();
            }
            LoadingDialogHolder.dialog = null;
        }
        videoPlayer.stopPlayback();
        // Listeners are removed before the looping animators are cancelled, so the animators hold
        // no callbacks into the destroyed views.
        if (allowAnimator != null) {
            allowAnimator.removeAllListeners();
            allowAnimator.cancel();
        }
        if (denyAnimator != null) {
            denyAnimator.removeAllListeners();
            denyAnimator.cancel();
        }
        videoPlayer.stopPlayback();
    }


    /**
     * The adapter's click callback. Its first argument is the tapped IconCallModel. The accept and
     * deny icons are applied independently, so a set that has only one path changes only that icon
     * and keeps the other.
     */
    public final class IconBindListener implements Function2 {
        @Override
        public Object invoke(Object object, Object view) {
            IconCallModel iconModel = (IconCallModel) object;

            String allowIconUrl = iconModel.pathIconAccept;
            // Recorded even when both icon paths are null, so ICON_CALL always reflects the last
            // tap.
            selectedIcon = iconModel;
            if (allowIconUrl != null) {
                ImageLoader.load(getApplicationContext(), allowIconUrl, allowIcon);
                // Writing into themeApplyMark keeps the choice through later calls to
                // applyThemePreview and sends it on to the editor.
                themeApplyMark.pathIconAccept = allowIconUrl;
                iconAdapter.notifyDataSetChanged();
            }
            String denyIconUrl = iconModel.pathIconDeny;
            if (denyIconUrl != null) {
                ImageLoader.load(getApplicationContext(), denyIconUrl, denyIcon);
                themeApplyMark.pathIconDeny = denyIconUrl;
                iconAdapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }
    }
}
