/*
 * Immutable device and user row ids; getDeviceUserPairs returns one of these for each distinct
 * combination.
 */
package app.exceptions;

public final class DeviceUserPair {
    public final int deviceRowId;
    public final int userRowId;

    public DeviceUserPair(int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
    }
}
