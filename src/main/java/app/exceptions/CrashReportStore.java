package app.exceptions;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Storage for crash reports. addNonFatal is the only member called without a continuation.
 */
public interface CrashReportStore {
    Object syncNonFatal(Continuation<? super Unit> continuation);

    Object syncCrash(Continuation<? super Unit> continuation);

    Object isExceptionDataAvailable(Continuation<? super Boolean> continuation);

    void addNonFatal(JSONObject crashInfo);

    Object saveCrashJsonWithFlag(JSONObject jSONObject, boolean z, Continuation continuation);
}
