/*
 * Holds the SharedPreferences it is built with and a mutable current SessionInfo, which starts as
 * null.
 */
package app.session;

import android.content.SharedPreferences;

public final class SessionStore {
    public SessionInfo session;
    public final SharedPreferences preferences;

    public SessionStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
