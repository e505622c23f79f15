// Stands for the Play review library's service holder (com.google.android.play.core.review.zzi): keeps the context the manager is made for.
package review;

import android.content.Context;

public final class ReviewService {
    public final Context context;

    public ReviewService(Context context) {
        this.context = context;
    }
}
