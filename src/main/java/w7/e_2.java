package w7;

import com.zoho.apptics.crash.AppticsNonFatals;

import org.json.JSONObject;

/**
 * The SDK's non-fatal JSON builder as the app calls it: a(exception, customProperties).
 */
public final class e_2 {
    private e_2() {
    }

    public static JSONObject a(Throwable throwable, JSONObject customProperties) {
        return AppticsNonFatals.toJson(throwable, customProperties, false);
    }
}
