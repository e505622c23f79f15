/*
 * One screen visit that serializes itself for engagement batches. toJson writes its six fields
 * under lowercase keys, the visit always counts as one engagement, and its size is the length of
 * that JSON text.
 */
package screens;

import org.json.JSONException;
import org.json.JSONObject;

import app.zennonix.engage.EngagementBatch;

/** One visit of a screen (an activity or a fragment), from its start to its stop. */
public final class ScreenView implements EngagementBatch {
    public final String screenName;
    public final long startTime;
    public long endTime;
    public long sessionStartTime;
    /**
     * Both stay -1 until ScreenTracker fills them from the helper.
     */
    public int networkStatus = -1;
    public int orientation = -1;

    public ScreenView(String screenName, long startTime) {
        this.screenName = screenName;
        this.startTime = startTime;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("screenname", screenName);
            json.put("starttime", startTime);
            json.put("endtime", endTime);
            json.put("sessionstarttime", sessionStartTime);
            json.put("networkstatus", networkStatus);
            json.put("orientation", orientation);
            return json;
        } catch (JSONException e) {
            // The JSONException is rethrown as an unchecked exception, so toJson needs no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getEngagementCount() {
        return 1;
    }

    @Override
    public int size() {
        // Builds the JSON again on every call; for example, a 120-character JSON text gives a size
        // of 120.
        return toJson().toString().length();
    }
}
