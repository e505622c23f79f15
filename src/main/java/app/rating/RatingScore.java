/*
 * Static helpers over one preferences file. Every call looks the file up again from the given
 * context. Writes use apply, so they are saved in the background.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rating score kept in the "UserPrefs" preferences: limit is the score that AppDelegate sets,
 * past which the rating screen is offered; preferences reads them, setScore stores a score.
 */
public final class RatingScore {
    /**
     * Stays 0 until it is set, so until then addRatingScore only raises a score of 0 or less.
     */
    public static int limit;

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("UserPrefs", 0);
    }

    public static void setScore(Context context, int score) {
        preferences(context).edit().putInt("current_rating_score", score).apply();
    }

    /** Adds 3 to the score while it is at or below the limit (a copy, a scan, a generation). */
    public static void addRatingScore(Context context) {
        int score = preferences(context).getInt("current_rating_score", 0);
        // With limit 10, a score of 9 becomes 12 and then stays there, since 12 is above the
        // limit.
        if (score <= limit) {
            setScore(context, score + 3);
        }
    }
}
