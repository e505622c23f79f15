/*
 * One stored engagement row: fixed device and user row ids plus a mutable row id, session start
 * time, JSON payload and sync failure count.
 */
package app.zennonix.engage;

public final class EngagementStats {

    public final int deviceRowId;

    public final int userRowId;

    public int rowId;

    public long sessionStartTime;

    public String statsJson;

    public int syncFailedCounter;

    public EngagementStats(int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.statsJson = "";
    }

    /**
     * Only deviceRowId and userRowId count, so two rows for the same device and user are equal
     * even with different payloads or rowIds.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EngagementStats)) return false;
        EngagementStats that = (EngagementStats) other;
        return this.deviceRowId == that.deviceRowId
                && this.userRowId == that.userRowId;
    }

    @Override
    public int hashCode() {
        // E.g. deviceRowId 2 and userRowId 3 give 31*2+3 = 65.
        return 31 * Integer.hashCode(deviceRowId) + Integer.hashCode(userRowId);
    }

    @Override
    public String toString() {
        return "EngagementStats(deviceRowId=" + deviceRowId + ", userRowId=" + userRowId + ")";
    }
}
