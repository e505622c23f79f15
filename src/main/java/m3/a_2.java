package m3;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Mixed helper: the rating score kept in the "UserPrefs" preferences (f is the score limit that
 * AppDelegate sets; u reads the preferences, D stores a score), and m, which finds a child view
 * by id for the hand-written view bindings.
 */
public final class a_2 {
    public static int f;

    public static SharedPreferences u(Context context) {
        return context.getSharedPreferences("UserPrefs", 0);
    }

    public static void D(Context context, int score) {
        u(context).edit().putInt("current_rating_score", score).apply();
    }

    /** Adds 3 to the score while it is at or below the limit (a copy, a scan, a generation). */
    public static void addRatingScore(Context context) {
        int score = u(context).getInt("current_rating_score", 0);
        if (score <= f) {
            D(context, score + 3);
        }
    }

    public static View m(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    // The SDK's JwtDao type converter: an instance is built with kind 12, and o joins the user ids
    // with commas (JwtDaoImpl splits them again).
    public a_2() {
    }

    public a_2(int kind) {
    }

    public static String o(java.util.List<String> ids) {
        return ids == null ? null : String.join(",", ids);
    }
}
