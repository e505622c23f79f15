// Stands for the Play review library's manager (com.google.android.play.core.review.zzd, package-private): made by ReviewManagerFactory.
package review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class InAppReviewManager implements ReviewManager {
    public final ReviewManager manager;

    public InAppReviewManager(ReviewService service) {
        this.manager = ReviewManagerFactory.create(service.context);
    }

    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        return manager.requestReviewFlow();
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return manager.launchReviewFlow(activity, reviewInfo);
    }
}
