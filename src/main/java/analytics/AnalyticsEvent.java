/*
 * Represents one analytics event as an engagement batch item. The event and group names are fixed
 * at construction and set its identity, while the screen, timing, network and edge fields and the
 * optional custom properties are set afterwards through public mutable fields. toJson builds a
 * JSON object from the current field values, and size measures that JSON text, so both reflect
 * whatever was set before the call. Equality looks only at the two names, so events with different
 * timing or properties count as equal in sets and maps.
 */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

import app.zennonix.engage.EngagementBatch;

public final class AnalyticsEvent
implements EngagementBatch {
    public final String eventName;
    public final String groupName;
    /**
     * Unset values are written as an empty screen, an empty edge string and a network status of
     * -1.
     */
    public String screen = "";
    public long startTime;
    public long sessionStartTime;
    public int networkStatus = -1;
    public String edgeType = "";
    /**
     * Optional; when null, the customproperties key is left out of the JSON entirely.
     */
    public JSONObject customProperties;

    public AnalyticsEvent(String eventName, String groupName) {
        this.eventName = eventName;
        this.groupName = groupName;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent other = (AnalyticsEvent) object;
        if (!Objects.equals(this.eventName, other.eventName)) {
            return false;
        }
        return Objects.equals(this.groupName, other.groupName);
    }

    @Override
    public int getEngagementCount() {
        return 2;
    }

    @Override
    public int hashCode() {
        // Both names must be non-null here, since each one is dereferenced directly.
        return this.eventName.hashCode() * 31 + this.groupName.hashCode();
    }

    @Override
    public int size() {
        // Rebuilds the full JSON on every call; the result is the character count of the compact
        // text, not a byte count.
        return this.toJson().toString().length();
    }

    @Override
    public String toString() {
        return "Event(eventName=" + this.eventName + ", groupName=" + this.groupName + ")";
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("event", this.eventName);
            json.put("group", this.groupName);
            json.put("screen", this.screen);
            json.put("starttime", this.startTime);
            // endtime and networkbandwidth are always written as zero because no fields back them.
            json.put("endtime", 0L);
            json.put("sessionstarttime", this.sessionStartTime);
            json.put("networkstatus", this.networkStatus);
            json.put("networkbandwidth", 0);
            json.put("edge", this.edgeType);
            JSONObject properties = this.customProperties;
            if (properties == null) return json;
            json.put("customproperties", properties);
            return json;
        } catch (JSONException e) {
            // The org.json put calls declare JSONException; rethrow passes it on unchecked, so
            // toJson needs no throws clause.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
