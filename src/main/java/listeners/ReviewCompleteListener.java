package listeners;

import androidx.fragment.app.FragmentActivity;

import app.misc.RatingSheet;

import com.google.android.play.core.review.internal.ReviewClient;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The rating sheet's review request: once the store hands over the review, its flow is shown on the
 * activity; a failed request (no Play Store) is left alone.
 */
public final class ReviewCompleteListener implements OnCompleteListener<Object> {
    public final RatingSheet sheet;
    public final FragmentActivity activity;
    public final int kind;

    public ReviewCompleteListener(RatingSheet sheet, FragmentActivity activity, int kind) {
        this.sheet = sheet;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            ((ReviewClient) sheet.reviewManager.target).launchReviewFlow(activity, task.getResult());
        }
    }
}
