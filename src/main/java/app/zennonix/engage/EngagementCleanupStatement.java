/*
 * Supplies the SQL text of one statement, chosen once by the type given at construction;
 * EngagementStatsDaoImpl uses type 0 to add a sync failure and type 1 to drop rows at or above a
 * failure limit.
 */
package app.zennonix.engage;

import u1.m_2;
import u1.q_2;

public final class EngagementCleanupStatement extends q_2 {
    // Selects which of the SQL statements below this instance runs.
    public final int statementType;

    public EngagementCleanupStatement(m_2 database, int statementType) {
        super(database);
        this.statementType = statementType;
    }

    @Override
    public final String b() {
        // Values 0–3 pick their own statement, and every other value, negative ones included, gets
        // the NonFatalStats delete.
        switch (this.statementType) {
            case 0:
                return "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
            case 1:
                return "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?";
            case 2:
                return "DELETE FROM ANRStats WHERE syncFailedCounter >=?";
            case 3:
                return "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            default:
                return "DELETE FROM NonFatalStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
        }
    }
}
