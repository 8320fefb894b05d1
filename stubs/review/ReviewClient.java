// Stand-in for Play in-app review's client: there is no Play Store here, so it has no service and every request
// fails (as the code's own "not installed" path does).
package review;

import android.app.Activity;
import android.content.Context;

import service.PlayLogger;
import service.ServiceConnector;
import tasks.TaskHandle;
import tasks.TaskHelpers;

public final class ReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewService");

    public final String packageName;
    public final ServiceConnector service = null;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
    }

    /** launchReviewFlow: there is no review screen to show. */
    public TaskHandle launchReviewFlow(Activity activity, Object reviewInfo) {
        return TaskHelpers.forFailure(new ReviewException());
    }
}
