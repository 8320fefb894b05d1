/*
 * Serves as the hub screen that links to caller ID, caller screen, settings and a cross-promoted
 * app, and decides what a back press shows. The constructor resolves the default Firestore
 * instance. onCreate uses it to fetch the "MoreApp" document once and fill moreApps,
 * selectedMoreApp and the icon. onCreate also starts an update-info check, loads a native ad into
 * native_container and wires the click handlers. The static rateDialogShown links onBackPressed
 * with the lifecycle: back sets it after offering the rating sheet, and both onCreate and onResume
 * clear it. onResume asks for update info again on each resume.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.internal.AdClientSettings;
import com.google.android.gms.ads.internal.AdExecutors;
import com.google.android.gms.ads.internal.AdFlag;
import com.google.android.gms.ads.internal.AdFlagRegistry;
import com.google.android.gms.ads.internal.AdListenerWrapper;
import com.google.android.gms.ads.internal.AdLoadTask;
import com.google.android.gms.ads.internal.AdRequestBuilderData;
import com.google.android.gms.ads.internal.AdRequestData;
import com.google.android.gms.ads.internal.AdRequestParcels;
import com.google.android.gms.ads.internal.NativeAdListenerWrapper;
import com.google.android.gms.ads.internal.NativeAdOptionsParcel;
import com.google.android.gms.ads.internal.VideoOptionsParcel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.internal.AppUpdateComponent;
import com.google.android.play.core.appupdate.internal.AppUpdateComponentHolder;
import com.google.android.play.core.appupdate.internal.AppUpdateModule;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentGetListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.DocumentViewListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirestoreMultiDbComponent;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.EventManager;
import com.google.firebase.firestore.core.FirestoreClientTask;
import com.google.firebase.firestore.core.ListenerRegistrationImpl;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.core.QueryListener;
import com.google.firebase.firestore.core.ViewSnapshot;
import com.google.firebase.firestore.model.BasePath;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.util.Executors;
import com.google.firebase.firestore.util.Preconditions;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import analytics.EventLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executor;

import listeners.ExitDialogCancelListener;
import listeners.ExitDialogExitListener;
import listeners.UpdateInfoSuccessListener;

import app.misc.RatingSheet;
import app.misc.StringPair;
import app.ui.NativeAdBinder;

import nativead.NativeAdEventListener;

public class W_MainActivity extends AppCompatActivity {
    /**
     * Shared by every instance. onBackPressed sets it after offering the rating sheet and reads it
     * to choose the exit sheet, while onCreate and onResume reset it to false.
     */
    public static boolean rateDialogShown = false;
    public TextView description2;
    public TextView description1;
    public RelativeLayout callerIdLayout;
    public RelativeLayout callerScreenLayout;

    /**
     * Kept so onBackPressed does not create a second rating sheet while the current one is still
     * added to the fragment manager.
     */
    public RatingSheet ratingSheet;
    public AppUpdateManager appUpdateManager;
    /**
     * Chosen at random from moreApps once the MoreApp fetch succeeds. It stays null until then,
     * and the icon click does nothing while it is null.
     */
    public StringPair selectedMoreApp;
    public RelativeLayout moreLayout;
    public ImageView moreIconView;

    /**
     * Runs before onCreate, so the final firestore field is set by the time the MoreApp fetch in
     * onCreate needs it. FirebaseApp.getInstance() needs the default app to be initialized
     * already, and a missing Firestore component fails at checkNotNull.
     */
    public W_MainActivity() {
        // Resolves the default Firestore instance from the Firebase component registry
        FirestoreMultiDbComponent component = FirebaseApp.getInstance().get(FirestoreMultiDbComponent.class);
        Preconditions.checkNotNull(component, "Firestore component is not present.");
        FirebaseFirestore instance;
        // Locking the component keeps two activities built at once from each creating and
        // registering an instance under "(default)". The first instance stored is reused
        // afterwards.
        synchronized (component) {
            instance = component.instances.get("(default)");
            if (instance == null) {
                instance = FirebaseFirestore.newInstance(component.context, component.app, component.authProvider, component.appCheckProvider, component.metadataProvider);
                component.instances.put("(default)", instance);
            }
        }
        firestore = instance;
        moreApps = new ArrayList<>();
    }

    /**
     * Shows the exit sheet if the "exit" flag in MyPrefFileExit is true, a rating was submitted,
     * or the rating sheet was already offered; otherwise it offers the rating sheet. For example,
     * with all three false, a first back press shows the rating sheet and sets rateDialogShown. A
     * second press then shows the exit sheet, unless onResume or onCreate has cleared the flag in
     * between.
     */
    @Override
    public final void onBackPressed() {
        SharedPreferences prefs = getSharedPreferences("MyPrefFileExit", MODE_PRIVATE);
        boolean exitStatus = prefs.getBoolean("exit", false);
        if (exitStatus || RatingSheet.ratingSubmitted || W_MainActivity.rateDialogShown) {
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.Ad2_CustomBottomSheetDialogTheme);
            // Attributes are copied from the dialog's window first, so only width and height
            // change. The sheet then spans the full screen width and is only as tall as its
            // content.
            final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(dialog.getWindow().getAttributes());
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(wmlp);
            // Non-cancelable, so back and outside taps leave it open. Closing it is left to the
            // two button listeners, both of which receive the dialog.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The expanded state shows the whole layout at once instead of a peek height the user
            // must drag.
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            dialog.setContentView(R.layout.mcid_exit_dialog);
            final TextView exit = (TextView) dialog.findViewById(R.id.btn_exit);
            TextView no = (TextView) dialog.findViewById(R.id.no);
            exit.setOnClickListener(new ExitDialogExitListener(dialog, this));
            no.setOnClickListener(new ExitDialogCancelListener(dialog));
            dialog.show();

        } else {
            RatingSheet dialog = ratingSheet;
            // A new sheet is created only when none exists or it is not added.
            if (dialog == null || !dialog.isAdded()) {
                // Any exception from creating or showing the sheet is swallowed, yet
                // rateDialogShown is still set, so the next back press goes to the exit sheet.
                try {
                    ratingSheet = new RatingSheet();
                    ratingSheet.show(getSupportFragmentManager(), "Z_RateFragment");
                } catch (Exception ignored) {
                }
                rateDialogShown = true;
            }

        }
    }

    public final ArrayList<StringPair> moreApps;
    public final FirebaseFirestore firestore;

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_wmain);

        // The update component is created once per process under a class lock and then shared. It
        // takes the application context when one exists and falls back to this activity.
        AppUpdateComponent updateManagerHolder;
        synchronized (AppUpdateComponentHolder.class) {
            if (AppUpdateComponentHolder.component == null) {
                Context applicationContext = getApplicationContext();
                Context context = applicationContext == null ? this : applicationContext;
                AppUpdateModule updateComponent = new AppUpdateModule(context, 1);
                AppUpdateComponentHolder.component = new AppUpdateComponent(updateComponent);
            }
            updateManagerHolder = AppUpdateComponentHolder.component;
        }
        appUpdateManager = (AppUpdateManager) updateManagerHolder.managerProvider.get();
        final Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // UpdateInfoSuccessListener receives this activity and runs on the main thread when the
        // info arrives.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateInfoSuccessListener(this));

        appUpdateInfoTask.addOnFailureListener(obj -> Objects.toString(obj));

        moreIconView = findViewById(R.id.iconMore);
        moreLayout = findViewById(R.id.laymore);
        // Stays hidden until the MoreApp fetch yields an icon to show.
        moreLayout.setVisibility(View.GONE);

        // Builds the "MoreApp" document reference and fetches it once
        final CollectionReference collectionReference = firestore.collection();
        ResourcePath collectionPath = collectionReference.query.path;
        BasePath documentSegments = ResourcePath.fromString("MoreApp");
        List segments = collectionPath.segments;
        // The document path is the collection path with the segments of "MoreApp" appended after
        // it.
        ArrayList appendedSegments = new ArrayList<>(segments);
        appendedSegments.addAll(documentSegments.segments);
        ResourcePath documentPath = collectionPath.createPathWithSegments(appendedSegments);
        // A document path needs an even segment count, since it is made of collection and document
        // names in pairs. If the collection path has one segment, adding "MoreApp" gives two and
        // passes; an odd total throws here, during onCreate.
        if (documentPath.length() % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + documentPath.canonicalString() + " has " + documentPath.length());
        }
        DocumentKey documentKey = new DocumentKey(documentPath);
        FirebaseFirestore db = collectionReference.firestore;
        final DocumentReference moreAppDocument = new DocumentReference(documentKey, db);

        // Completed through DocumentGetListener; only this task's result is read, by the
        // completion listener added below.
        final TaskCompletionSource documentTaskSource = new TaskCompletionSource<>();

        // Handed to DocumentGetListener and completed right after the listen is enqueued, with the
        // registration for this listen.
        final TaskCompletionSource registrationTaskSource = new TaskCompletionSource<>();

        // Metadata changes on both document and query are included. waitForSyncWhenOnline holds
        // the result until the server has synced while the client is online, instead of answering
        // from the cache.
        final EventManager.ListenOptions options = new EventManager.ListenOptions();
        options.includeDocumentMetadataChanges = true;
        options.includeQueryMetadataChanges = true;
        options.waitForSyncWhenOnline = true;

        // The direct executor runs each event on the thread that raises it, with no extra hop.
        final Executor asyncEventExecutor = Executors.DIRECT_EXECUTOR;

        final DocumentViewListener viewListener = new DocumentViewListener(
                moreAppDocument,
                new DocumentGetListener(
                        documentTaskSource,
                        registrationTaskSource));
        final AsyncEventListener<ViewSnapshot> asyncEventListener = new AsyncEventListener<>(asyncEventExecutor, viewListener);

        final Query query = Query.atPath(documentKey.path);

        // Runs before the query listener is built or enqueued.
        db.client.verifyNotTerminated();

        final QueryListener queryListener = new QueryListener(query, options, asyncEventListener);

        final FirestoreClientTask listenTask = new FirestoreClientTask(db.client, 1, queryListener);
        // enqueueAndForget returns at once; the listen starts later on the client's async queue.
        db.client.asyncQueue.enqueueAndForget(listenTask);

        // Set right after enqueueing, which gives DocumentGetListener the registration of this
        // listen.
        registrationTaskSource.setResult(new ListenerRegistrationImpl(db.client, queryListener, asyncEventListener));

        // Runs once the document task completes. A failed task leaves the layout hidden, as set
        // earlier in onCreate.
        documentTaskSource.getTask().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                // A fetch that answers after the activity is destroyed is dropped: no image may
                // load into it then.
                if (task.isSuccessful() && !isDestroyed()) {

                    DocumentSnapshot documentSnapshot = task.getResult();
                    // The layout is hidden below when documentSnapshot.doc is null, when either
                    // field is missing or empty, or when the two lists differ in length.
                    if (documentSnapshot.doc != null) {

                        String linkString = documentSnapshot.getString("Url");
                        String iconUrl = documentSnapshot.getString("icon");
                        if (linkString != null && !linkString.isEmpty() && iconUrl != null && !iconUrl.isEmpty()) {
                            // Both fields are lists separated by a comma and a space, paired by
                            // index: icon "a, b" with Url "x, y" gives the pairs (a, x) and (b,
                            // y).
                            String[] link = linkString.split(", ");
                            String[] icon = iconUrl.split(", ");
                            if (link.length == icon.length) {
                                for (int i = 0; i < link.length; i++) {
                                    moreApps.add(new StringPair(icon[i], link[i]));
                                }
                                Objects.toString(moreApps);
                                Random random = new Random();
                                // Picks one pair uniformly at random on each onCreate; with three
                                // pairs, nextInt(3) returns 0, 1 or 2.
                                int randomIndex = random.nextInt(moreApps.size());
                                selectedMoreApp = moreApps.get(randomIndex);
                                if (selectedMoreApp.first != null) {
                                    // Glide loads the icon URL, center-cropped, into moreIconView
                                    // before the layout is shown.
                                    RequestBuilder request = Glide.with(W_MainActivity.this).load(selectedMoreApp.first);
                                    ((RequestBuilder) request.centerCrop()).into(moreIconView);
                                    moreLayout.setVisibility(View.VISIBLE);
                                    // Returning here skips the hide below, which every other path
                                    // through a successful fetch reaches.
                                    return;
                                }
                            }
                        }
                    }
                    moreLayout.setVisibility(View.GONE);
                }
            }
        });

        // Logs the click twice, then opens the store listing for selectedMoreApp.second. If no
        // activity can handle the market link, a toast is shown instead of crashing.
        moreIconView.setOnClickListener(v -> {
            if (selectedMoreApp != null) {
                WVAE_MainApplication.logScreenView(W_MainActivity.this, "Ad_ICON_BtnClick");
                EventLog.log(W_MainActivity.this, "ICON_", "BtnClick");
                Uri uri = Uri.parse("market://details?id=" + selectedMoreApp.second);
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    // NEW_TASK starts the store in its own task rather than on top of this
                    // activity's back stack.
                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(W_MainActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Cleared here so each newly created screen starts with the rating sheet not yet offered.
        rateDialogShown = false;
        // Native ad unit
        AdHelper adHelper = AdHelper.getInstance();
        ViewGroup nativeContainerMid = findViewById(R.id.native_container);
        ImageView nativeSpaceImage = findViewById(R.id.native_space_img);
        String nativeAdUnitId = getResources().getString(R.string.main_native);
        View adView = getLayoutInflater().inflate(R.layout.ads_unit_admob_small, null);
        // The container's existing children are replaced by the inflated ad view, which
        // NativeAdBinder receives together with the container.
        nativeContainerMid.removeAllViews();
        nativeContainerMid.addView(adView);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, nativeAdUnitId);
        NativeAdBinder nativeLoaderListener = new NativeAdBinder(adHelper, this, nativeContainerMid, adView);
        try {
            // Each delegate setter can throw RemoteException, which is swallowed, so the loader is
            // still built without that piece.
            adLoaderBuilder.delegate.setNativeAdListener(new NativeAdListenerWrapper(nativeLoaderListener));
        } catch (RemoteException e) {
        }
        VideoOptions videoOptions = new VideoOptions(new VideoOptions.Builder());
        try {
            adLoaderBuilder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, new VideoOptionsParcel(videoOptions), false, 0, 0, false, 0));
        } catch (RemoteException e) {
        }
        NativeAdEventListener nativeAdEventListener = new NativeAdEventListener();
        try {
            // General ad events go to NativeAdEventListener, while the native ad listener set
            // above goes through NativeAdBinder.
            adLoaderBuilder.delegate.setAdListener(new AdListenerWrapper(nativeAdEventListener));
        } catch (RemoteException e) {
        }
        AdLoader adLoader = adLoaderBuilder.build();
        // The request uses the data of a fresh AdRequest.Builder, with nothing else set on it.
        AdRequestBuilderData requestParcel = new AdRequest.Builder().requestData;
        AdRequestData adRequest = new AdRequestData(requestParcel);
        Context loaderContext = adLoader.context;
        // The flag registry is initialized with the loader's context before the flags below are
        // read.
        AdFlagRegistry.initialize(loaderContext);
        // When both flags are on, the load is posted to AdExecutors.loadExecutor. Otherwise it runs on this thread,
        // and a RemoteException drops this load.
        if ((Boolean) AdFlag.loadOnBgThread.get() && (Boolean) AdClientSettings.instance.flags.read(AdFlagRegistry.loadOnBgThread)) {
            AdExecutors.loadExecutor.execute(new AdLoadTask(adLoader, 1, adRequest));
        } else {
            try {
                adLoader.delegate.loadAd(AdRequestParcels.toParcel(loaderContext, adRequest));
            } catch (RemoteException e) {
            }
        }

        WVAE_MainApplication.logScreenView(this, "W_MainActivity");

        description1 = findViewById(R.id.des_1);
        description2 = findViewById(R.id.des_2);


        // Selecting the two descriptions, and the title below, is what lets their text scroll as a
        // marquee if the layout sets ellipsize to marquee.
        description1.setSelected(true);
        description2.setSelected(true);
        ImageView iv_settings = findViewById(R.id.setting_btn);

        iv_settings.setOnClickListener(view -> startActivity(new Intent(W_MainActivity.this, CTURE_SettingActivity.class)));

        callerIdLayout = findViewById(R.id.callerid);
        callerScreenLayout = findViewById(R.id.callerscreen);

        final TextView title_head = findViewById(R.id.title_head);
        title_head.setSelected(true);
        final SharedPreferences pref = getSharedPreferences("ColorCallFlash", MODE_PRIVATE);

        ImageView backButton = findViewById(R.id.iv_back);

        // Routes the on-screen back button through onBackPressed, so it makes the same choice
        // between the rating and exit sheets.
        backButton.setOnClickListener(v -> onBackPressed());

        callerIdLayout.setOnClickListener(view -> startActivity(new Intent(W_MainActivity.this, CTRUE_MainActivity.class)));


        // Caller screen goes through CallerScreenClickListener, which handles permissions or an
        // interstitial before moving on.
        callerScreenLayout.setOnClickListener(new CallerScreenClickListener(this));


    }

    /**
     * Returns true only on API 23 and up, when the system's default dialer package equals this
     * app's package name. Below API 23 it always returns false, since TelecomManager's
     * default-dialer query starts at that level.
     */
    public static boolean isDefaultDialer(W_MainActivity context) {
        TelecomManager telecomManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            return context.getPackageName().equals(telecomManager.getDefaultDialerPackage());
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared on every resume, so a back press after returning to the screen offers the rating
        // sheet again, unless the exit flag or a submitted rating says otherwise.
        rateDialogShown = false;
        // Update info is checked again on every resume. Only a status of 3 passes the info to
        // appUpdateManager.startUpdateFlowForResult with this activity, and a failed intent send is ignored.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability() == 3) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, W_MainActivity.this);
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                    }
                });
    }
}
