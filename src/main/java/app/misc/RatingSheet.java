/*
 * A bottom sheet that asks the user to rate with five stars. Star taps set `rating` and redraw the
 * stars. The fifth star closes the sheet, stores an "exit" flag, starts an in-app review request
 * and attaches a `ReviewCompleteListener` to its task. The "not" button marks the dialog as shown
 * on `W_MainActivity` and closes. The "yes" button needs a star first; ratings of 1 to 4 close the
 * sheet with a thank-you toast and set the static `ratingSubmitted`. The review client is built in
 * `onViewCreated`, which must run before any tap.
 */
package app.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.internal.BindRunnable;
import com.google.android.play.core.review.internal.CallbackHolder;
import com.google.android.play.core.review.internal.PlayLogger;
import com.google.android.play.core.review.internal.ReviewClient;
import com.google.android.play.core.review.internal.ReviewRequest;
import com.google.android.play.core.review.internal.ServiceConnector;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.W_MainActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import listeners.ReviewCompleteListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * The sheet itself is the click listener for all seven views and dispatches on the clicked view's
 * id.
 */
public class RatingSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public AppCompatButton notButton;
    public AppCompatButton yesButton;
    /**
     * 0 means no star chosen; star taps set it to 1 through 5.
     */
    public int rating = 0;
    /**
     * Static, so it is shared by every instance for the life of the process. Only the "yes" path
     * with a rating of 1 to 4 sets it.
     */
    public static boolean ratingSubmitted = false;
    /**
     * Wraps the ReviewClient built in onViewCreated. The fifth-star path casts its target back to
     * ReviewClient.
     */
    public CallbackHolder reviewManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_rate, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        // The application context is preferred so the review client does not hold the activity;
        // the fragment's context is used only when it has none.
        Context appContext =
                context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;

        reviewManager = new CallbackHolder(new ReviewClient(appContext));

        star1 = view.findViewById(R.id.img_start_1);
        star2 = view.findViewById(R.id.img_start_2);
        star3 = view.findViewById(R.id.img_start_3);
        star4 = view.findViewById(R.id.img_start_4);
        star5 = view.findViewById(R.id.img_start_5);

        notButton = view.findViewById(R.id.btn_rate_not);
        // Reset whenever the view is rebuilt, so a recreated sheet starts with no stars chosen.
        rating = 0;
        yesButton = view.findViewById(R.id.btn_rate_yes);

        // All seven views send taps to onClick, which must therefore cover every id registered
        // here.
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        notButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_start_1:
                // Each star case marks stars up to the tapped one with star_select and the rest
                // with starpn, so the images always show `rating` stars. For example, tapping star
                // 3 fills stars 1 to 3, clears 4 and 5, and sets rating to 3.
                star1.setImageResource(R.drawable.star_select);
                star2.setImageResource(R.drawable.starpn);
                star3.setImageResource(R.drawable.starpn);
                star4.setImageResource(R.drawable.starpn);
                star5.setImageResource(R.drawable.starpn);
                rating = 1;
                break;

            case R.id.img_start_2:
                star1.setImageResource(R.drawable.star_select);
                star2.setImageResource(R.drawable.star_select);
                star3.setImageResource(R.drawable.starpn);
                star4.setImageResource(R.drawable.starpn);
                star5.setImageResource(R.drawable.starpn);
                rating = 2;
                break;

            case R.id.img_start_3:
                star1.setImageResource(R.drawable.star_select);
                star2.setImageResource(R.drawable.star_select);
                star3.setImageResource(R.drawable.star_select);
                star4.setImageResource(R.drawable.starpn);
                star5.setImageResource(R.drawable.starpn);
                rating = 3;
                break;

            case R.id.img_start_4:
                star1.setImageResource(R.drawable.star_select);
                star2.setImageResource(R.drawable.star_select);
                star3.setImageResource(R.drawable.star_select);
                star4.setImageResource(R.drawable.star_select);
                star5.setImageResource(R.drawable.starpn);
                rating = 4;
                break;

            case R.id.img_start_5:
                star1.setImageResource(R.drawable.star_select);
                star2.setImageResource(R.drawable.star_select);
                star3.setImageResource(R.drawable.star_select);
                star4.setImageResource(R.drawable.star_select);
                star5.setImageResource(R.drawable.star_select);
                rating = 5;

                // The activity is captured before dismiss() and passed to the completion listener,
                // which may run after the sheet is gone.
                FragmentActivity activity = requireActivity();
                dismiss();

                // commit() writes synchronously, so the "exit" flag is stored before the review flow
                // begins.
                SharedPreferences sp =
                        requireActivity().getSharedPreferences("MyPrefFileExit", Context.MODE_PRIVATE);
                SharedPreferences.Editor spe = sp.edit();
                spe.putBoolean("exit", true);
                spe.commit();

                // Start the in-app review flow
                ReviewClient manager =
                        (ReviewClient) reviewManager.target;
                PlayLogger reviewLogger = ReviewClient.logger;
                reviewLogger.info("requestInAppReview (%s)", manager.packageName);

                Task<Object> task;
                // A null service produces an already failed task. The completion listener attached
                // below still runs, because complete listeners fire on failure as well as success.
                if (manager.service == null) {
                    Object[] args = new Object[0];
                    // The message is formatted only when Log.ERROR is loggable for the "PlayCore"
                    // tag.
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        PlayLogger.format(
                                reviewLogger.tag,
                                "Play Store app is either not installed or not the official version",
                                args
                        );
                    }
                    task = Tasks.forException(
                            new ReviewException()
                    );
                } else {
                    TaskCompletionSource taskCompletionSource =
                            new TaskCompletionSource<>();
                    ServiceConnector verificationService =
                            manager.service;
                    ReviewRequest callback =
                            new ReviewRequest(manager, taskCompletionSource, taskCompletionSource);

                    // Under the connector's lock, the source is recorded as pending and a
                    // completion listener is attached to its task.
                    synchronized (verificationService.lock) {
                        verificationService.pendingSources.add(taskCompletionSource);
                        taskCompletionSource.getTask().addOnCompleteListener(
                                new CallbackHolder(verificationService, 16, taskCompletionSource)
                        );
                    }

                    synchronized (verificationService.lock) {
                        // getAndIncrement returns the value before the increment, so only the
                        // first request sees 0. Later requests just log at Log.DEBUG.
                        // The count rises on every request.
                        if (verificationService.connectionCount.getAndIncrement() > 0) {
                            PlayLogger logger =
                                    verificationService.logger;
                            Object[] args = new Object[0];
                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                PlayLogger.format(logger.tag, "Already connected to the service.", args);
                            }
                        }
                    }

                    // The bind-and-request work runs later on the connector's handler. The
                    // returned task completes only when that work sets the source's result.
                    BindRunnable task2 =
                            new BindRunnable(verificationService, taskCompletionSource, callback);
                    verificationService.getHandler().post(task2);
                    task = taskCompletionSource.getTask();
                }

                // The same listener is attached on both paths, so it runs whether the request
                // failed at once or completed later.
                task.addOnCompleteListener(
                        new ReviewCompleteListener(
                                this,
                                activity,
                                1
                        )
                );
                break;

            case R.id.btn_rate_not:
                // The static flag on W_MainActivity is set before closing; `rating` and the star
                // images are left as they are.
                W_MainActivity.rateDialogShown = true;
                dismiss();
                break;

            case R.id.btn_rate_yes:
                // With no star chosen, only a snackbar is shown and the sheet stays open.
                if (rating == 0) {
                    Snackbar.make(
                            v,
                            "Please select at least one star to rate.",
                            Snackbar.LENGTH_SHORT
                    ).show();
                } else if (rating <= 4) {
                    dismiss();
                    Toast.makeText(
                            requireContext(),
                            "Thank you for your rating",
                            Toast.LENGTH_SHORT
                    ).show();
                    ratingSubmitted = true;
                }
                break;
        }
    }
}
