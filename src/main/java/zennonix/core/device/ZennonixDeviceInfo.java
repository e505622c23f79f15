/*
 * A plain holder for the stored device row, with toMetaJson turning the stored description back
 * into JSON.
 */
package zennonix.core.device;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row of ZennonixDeviceInfo: the ids the server gave the device at registration, and the device
 * description sent with it (metaJson), which goes out again as "meta" with every upload.
 */
public final class ZennonixDeviceInfo {
    public int rowId;
    public String mapid;
    public String apid;
    public String deviceId;
    public String anonDeviceId;
    public String appVersionId;
    public String appAuthVersion;
    public String uid;
    public String metaJson;

    /**
     * Parses metaJson anew on each call, so callers get their own object; a null or unparseable
     * value gives an empty object rather than an error.
     */
    public JSONObject toMetaJson() {
        try {
            return new JSONObject(metaJson == null ? "{}" : metaJson);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
