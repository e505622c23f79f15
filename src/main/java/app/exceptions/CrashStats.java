/*
 * Mutable record of one stored crash report. The device and user row ids are fixed at
 * construction; rowId, session start time, sync failure count and the report JSON can change, and
 * the JSON starts as an empty string.
 */
package app.exceptions;

public final class CrashStats {
    public final int deviceRowId;
    public int rowId;
    public long sessionStartTime;
    public int syncFailedCounter;
    public final int userRowId;
    public String crashJson = "";

    public CrashStats(int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
    }

    /**
     * Equality and hashing use only the two ids, so records that differ in rowId or crashJson but
     * share ids (3, 5) compare equal and share hash 3*31+5 = 98.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrashStats)) {
            return false;
        }
        CrashStats crashStats = (CrashStats) other;
        return this.deviceRowId == crashStats.deviceRowId && this.userRowId == crashStats.userRowId;
    }

    public int hashCode() {
        return (Integer.hashCode(this.deviceRowId) * 31) + Integer.hashCode(this.userRowId);
    }

    public String toString() {
        return "CrashStats(deviceRowId=" + this.deviceRowId + ", userRowId=" + this.userRowId + ")";
    }
}
