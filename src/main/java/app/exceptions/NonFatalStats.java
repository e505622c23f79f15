/*
 * Carries one non-fatal exception record for the NonFatalStats table. Device row, user row and
 * session id are fixed at construction and alone decide equality, hashing and text form; rowId,
 * JSON, failure count and session start are set afterwards.
 */
package app.exceptions;

public final class NonFatalStats {
    public int rowId = 0;

    public final int deviceRowId;

    public final int userRowId;

    public final long sessionId;

    public String nonFatalJson = "";

    public int syncFailedCounter = 0;

    public long sessionStartTime = 0;


    public NonFatalStats(int deviceRowId, int userRowId, long sessionId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.sessionId = sessionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NonFatalStats)) return false;

        NonFatalStats that = (NonFatalStats) o;

        if (deviceRowId != that.deviceRowId) return false;
        if (userRowId != that.userRowId) return false;
        return sessionId == that.sessionId;
    }

    @Override
    public int hashCode() {
        int result = deviceRowId;
        result = 31 * result + userRowId;
        // Example: deviceRowId 1, userRowId 2, sessionId 3 gives 1*31+2 = 33, then 33*31+3 = 1026.
        result = 31 * result + (int) (sessionId ^ (sessionId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "NonFatalStats(deviceRowId=" + deviceRowId +
                ", userRowId=" + userRowId +
                ", sessionId=" + sessionId + ")";
    }

}
