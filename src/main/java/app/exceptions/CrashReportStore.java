package app.exceptions;

import org.json.JSONObject;

/**
 * Storage for crash reports. saveCrashJson is the only member called without a continuation.
 */
public interface CrashReportStore {
    Object clearStoredCrashes(h9.d_2<? super e9.k_2> continuation);

    Object flushPendingCrashes(h9.d_2<? super e9.k_2> continuation);

    Object hasPendingCrashes(h9.d_2<? super Boolean> continuation);

    void saveCrashJson(JSONObject crashInfo);

    Object saveCrashJsonWithFlag(JSONObject jSONObject, boolean z, h9.d_2 continuation);
}
