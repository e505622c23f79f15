/*
 * Supplies the SQL text of one delete or update, chosen by the type given at construction;
 * EngagementStatsDaoImpl uses type 0 to delete by rowId and type 1 to delete by session start
 * time.
 */
package app.zennonix.engage;

import u1.m_2;
import u1.q_2;

public final class EngagementDeleteStatement extends q_2 {
    // Selects which of the SQL statements below this instance runs.
    public final int statementType;

    public EngagementDeleteStatement(m_2 database, int statementType) {
        super(database);
        this.statementType = statementType;
    }

    @Override
    public final String b() {
        // Time-based deletes keep rows whose sessionStartTime is 0, case 4 removes only counters
        // strictly above the bound, and any value outside 0–4 gets the user-info update.
        switch (this.statementType) {
            case 0:
                return "DELETE FROM EngagementStats WHERE rowId = ?";
            case 1:
                return "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            case 2:
                return "DELETE FROM ANRStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            case 3:
                return "DELETE FROM CrashStats WHERE syncFailedCounter >= ?";
            case 4:
                return "DELETE FROM NonFatalStats WHERE syncFailedCounter > ?";
            default:
                return "UPDATE AppticsUserInfo SET isCurrent = 0 WHERE userId != ?";
        }
    }
}
