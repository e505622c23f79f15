/*
 * Carries one ANR record for the ANRStats table. Device row, user row and timestamp are fixed at
 * construction and alone decide equality, hashing and text form; rowId, JSON and session start are
 * set later.
 */
package app.exceptions;

public final class AnrStats {
    public String anrJson;
    public int rowId;
    public final int deviceRowId;
    public final int userRowId;
    public final long timeStamp;
    public long sessionStartTime;

    {
        anrJson = "";
        sessionStartTime = 0;
        // Left at 0, rowId is bound through nullif(?, 0), so the insert passes NULL for it.
        rowId = 0;
    }

    public AnrStats(int deviceRowId, int userRowId, long timeStamp) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.timeStamp = timeStamp;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AnrStats)) return false;

        AnrStats that = (AnrStats) o;

        if (deviceRowId != that.deviceRowId) return false;
        if (userRowId != that.userRowId) return false;
        return timeStamp == that.timeStamp;
    }

    @Override
    public int hashCode() {
        int result = deviceRowId;
        result = 31 * result + userRowId;
        result = 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ANRStats(deviceRowId=" + deviceRowId +
                ", userRowId=" + userRowId +
                ", timeStamp=" + timeStamp + ")";
    }

}
