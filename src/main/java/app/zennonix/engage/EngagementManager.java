package app.zennonix.engage;

import org.json.JSONObject;

public interface EngagementManager {

    /**
     * Implementations decide whether base is modified or copied.
     */
    JSONObject enrichPayload(JSONObject base);

    void enqueueBatch(EngagementBatch batch);

    Object hasPendingEngagements(h9.d_2<? super Boolean> $completion);

    /**
     * Returns nothing, so callers get no result or failure back.
     */
    void clearPending();

    Object flushEngagements(h9.d_2<? super e9.k_2> $completion);

    Object setSyncing(boolean isSyncing, h9.d_2<? super e9.k_2> $completion);
}
