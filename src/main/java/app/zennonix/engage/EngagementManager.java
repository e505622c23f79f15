/*
 * Contract for collecting and sending engagement batches. Methods taking a Continuation follow
 * Kotlin's suspend convention, returning either their result or a suspension marker.
 */
package app.zennonix.engage;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EngagementManager {

    JSONObject enrichPayload(JSONObject base);

    void enqueueBatch(EngagementBatch batch);

    Object hasPendingEngagements(Continuation<? super Boolean> $completion);

    void clearPending();

    Object flushEngagements(Continuation<? super Unit> $completion);

    Object setSyncing(boolean isSyncing, Continuation<? super Unit> $completion);
}
