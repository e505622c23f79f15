/*
 * Chains the two asynchronous review steps. The mode 1 instance sits on the request task, starts
 * the review flow and attaches a mode 2 instance to the flow's task. The activity is closed in
 * every path: after the flow on success, or at once when the request fails.
 */
package app.update;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.rating.RatingActivity;

/**
 * Completion of the Play in-app review steps. Mode 1: the review request is done; on success the
 * review flow is launched (event 11), on failure the error is logged (event 12) and the screen
 * closes. Mode 2: the review flow is done and the screen closes.
 */
public final class ReviewCompleteListener<T> implements OnCompleteListener<T> {
    public final ReviewManager manager;
    public final int mode;
    public final RatingActivity activity;

    public ReviewCompleteListener(ReviewManager manager, int mode, RatingActivity activity) {
        this.manager = manager;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<T> task) {
        // Any mode other than 1 takes this branch, whatever the task's result.
        if (this.mode != 1) {
            this.activity.finish();
            return;
        }
        RatingActivity.RatingCallbacks coupler = this.activity.getMRatingCoupler();
        if (task.isSuccessful()) {
            RatingActivity.RatingCallbacks.RatingTracker.INSTANCE.track(coupler, 11);
            // On success, the task's result is the ReviewInfo from the request, which launching
            // the flow needs.
            Task<Void> flow = this.manager.launchReviewFlow((Activity) this.activity, (ReviewInfo) task.getResult());
            flow.addOnCompleteListener(new ReviewCompleteListener<Void>(this.manager, 2, this.activity));
        } else {
            RatingActivity.RatingCallbacks.RatingTracker.INSTANCE.track(coupler, 12);
            // A failed task may carry no exception; logging is then skipped, but the screen still
            // closes.
            Exception error = task.getException();
            if (error != null) {
                coupler.logError(error);
            }
            this.activity.finish();
        }
    }
}
