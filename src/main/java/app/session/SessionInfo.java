/*
 * Records one app session's start time, battery levels and device details, and offers it as a
 * one-item engagement batch whose JSON text also sets its size. Start values are fixed at
 * construction, and the other fields are mutable, holding -1 or empty-string placeholders until
 * they are set. toJson returns null until both startTime and endTime are nonzero, and size then
 * reports 0.
 */
package app.session;

import org.json.JSONException;
import org.json.JSONObject;

import app.zennonix.engage.EngagementBatch;

public final class SessionInfo implements EngagementBatch {
    public final long startTime;
    public final int    startBattery;
    public long endTime;
    public int  endBattery;
    public int  networkConnectivity;
    public String serviceProvider;
    public int  orientation;
    public String screenOriginRowAndColumn;
    public String freeRamSpace;
    public String freeRomSpace;
    public boolean firstSession;

    public SessionInfo(int startBattery, long startTime) {
        this.startTime      = startTime;
        this.startBattery   = startBattery;
        // The value -1 marks network status, end battery and orientation as not yet recorded.
        // endTime stays at 0, which toJson treats as an unfinished session.
        this.networkConnectivity = -1;
        this.endBattery          = -1;
        this.serviceProvider     = "";
        this.orientation         = -1;
        this.screenOriginRowAndColumn = "";
        this.freeRamSpace        = "";
        this.freeRomSpace        = "";
    }

    /**
     * Each session counts as exactly one engagement.
     */
    @Override
    public int getEngagementCount() { return 1; }

    @Override
    public JSONObject toJson() {
        try {
            // A session missing either timestamp yields no JSON; for example, endTime is still 0
            // right after construction, so toJson returns null.
            if (startTime == 0L || endTime == 0L) return null;
            JSONObject json = new JSONObject();
            json.put("firstsession",      firstSession);
            json.put("starttime",         startTime);
            json.put("endtime",           endTime);
            json.put("networkstatus",     networkConnectivity);
            // Bandwidth is always written as 0 because no field holds it.
            json.put("networkbandwidth",  0);
            json.put("orientation",       orientation);
            json.put("edge",              screenOriginRowAndColumn);
            json.put("ram",               freeRamSpace);
            json.put("rom",               freeRomSpace);
            json.put("serviceprovider",   serviceProvider);
            json.put("batteryin",         startBattery);
            json.put("batteryout",        endBattery);
            return json;
        } catch (JSONException e) {
            // rethrown as is, without a checked exception in the signature
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the character length of the JSON text, or 0 when toJson gives null, and it rebuilds
     * the JSON on every call.
     */
    @Override
    public int size() {
        JSONObject json = toJson();
        if (json == null) return 0;
        String str = json.toString();
        return str != null ? str.length() : 0;
    }

    @Override
    public String toString() {
        return "Session(startTime=" + startTime + ", batteryIn=" + startBattery + ")";
    }

    /**
     * Two sessions are equal when startTime and startBattery match. End values and device details
     * are ignored, which keeps equals in line with hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionInfo)) return false;
        SessionInfo that = (SessionInfo) other;
        if (this.startTime   != that.startTime)   return false;
        if (this.startBattery != that.startBattery) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For example, startTime 0 and startBattery 50 give 0 * 31 + 50 = 50.
        int result = Long.hashCode(startTime);
        result = result * 31 + Integer.hashCode(startBattery);
        return result;
    }

    /**
     * The cast to T is erased at runtime, so the exception is thrown as it is. The
     * RuntimeException return type only lets a caller write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
