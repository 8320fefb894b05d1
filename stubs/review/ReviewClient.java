// Stand-in for Play in-app review's client: there is no Play Store here, so it has no service and every request
// fails (as the code's own "not installed" path does).
package review;

import android.app.Activity;
import android.content.Context;

import service.PlayLogger;
import service.ServiceConnector;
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
