// Stand-in for Play in-app review's client (an internal class, no public name): there is no Play Store here, so it
// has no service and every request fails (as the code's own "not installed" path does).
package com.google.android.play.core.review.internal;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewService");

    public final String packageName;
    public final ServiceConnector service = null;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
    }

    /** launchReviewFlow: there is no review screen to show. */
    public Task<Object> launchReviewFlow(Activity activity, Object reviewInfo) {
        return Tasks.forException(new ReviewException());
    }
}
