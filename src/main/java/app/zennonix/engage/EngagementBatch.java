/*
 * Contract for a batch that turns itself into JSON and reports two counts.
 */
package app.zennonix.engage;

import org.json.JSONObject;

public interface EngagementBatch {
    JSONObject toJson();

    int getEngagementCount();

    int size();
}
