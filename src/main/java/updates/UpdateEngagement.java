/*
 * Wraps a single update action as one engagement record. The caller sets connectionState and
 * networkType after construction, and toJson maps every field to the server's keys.
 */
package updates;

import app.zennonix.engage.EngagementBatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app-update stat (impression, download, later, ignore) for an update id, queued through the
 * engagement path ("updatestats").
 */
public final class UpdateEngagement implements EngagementBatch {
    public final String label;
    public final long startTime;
    public final long endTime;
    public final String updateId;
    public int connectionState;
    public String networkType;

    public UpdateEngagement(String label, long startTime, long endTime, String updateId) {
        this.label = label;
        this.startTime = startTime;
        this.endTime = endTime;
        this.updateId = updateId;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("updateid", updateId);
            json.put("action", label);
            json.put("sessionstarttime", startTime);
            json.put("happenedat", endTime);
            // connectionState is 0 and networkType is null unless they are set before toJson; a
            // null networkType leaves the networktype key out, since org.json drops a key that is
            // put with null.
            json.put("networkstatus", connectionState);
            json.put("networktype", networkType);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int getEngagementCount() {
        return 1;
    }

    /**
     * Measures the record as the character count of its JSON text; a record whose toJson fails
     * counts as 0.
     */
    @Override
    public int size() {
        JSONObject json = toJson();
        return json == null ? 0 : json.toString().length();
    }
}
