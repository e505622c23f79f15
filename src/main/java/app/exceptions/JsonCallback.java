/*
 * Callback receiving a built JSON object together with a long value.
 */
package app.exceptions;

import org.json.JSONObject;

public interface JsonCallback {
    void onJsonReady(JSONObject json, long value);
}
