package app.zennonix.db;

import app.exceptions.CrashStats;
import app.exceptions.NonFatalStats;

/** Insert statements for CrashStats rows (kind 2) and NonFatalStats rows (kind 3). */
public final class CrashStatsInsertionAdapter extends u1.g_2 {
    public final int kind;

    public CrashStatsInsertionAdapter(u1.m_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        // nullif turns the rowId 0 of a new record into NULL, so SQLite assigns one.
        if (this.kind == 2) {
            return "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`) VALUES (?,?,nullif(?, 0),?,?,?)";
        }
        return "INSERT OR ABORT INTO `NonFatalStats` (`deviceRowId`,`userRowId`,`sessionId`,`rowId`,`nonFatalJson`,`syncFailedCounter`,`sessionStartTime`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(z1.e_2 statement, Object obj) {
        if (this.kind == 2) {
            CrashStats crashStats = (CrashStats) obj;
            statement.n(1, crashStats.deviceRowId);
            statement.n(2, crashStats.userRowId);
            statement.n(3, crashStats.rowId);
            if (crashStats.crashJson == null) {
                statement.D(4);
            } else {
                statement.E(crashStats.crashJson, 4);
            }
            statement.n(5, crashStats.syncFailedCounter);
            statement.n(6, crashStats.sessionStartTime);
            return;
        }
        NonFatalStats nonFatalStats = (NonFatalStats) obj;
        statement.n(1, nonFatalStats.deviceRowId);
        statement.n(2, nonFatalStats.userRowId);
        statement.n(3, nonFatalStats.sessionId);
        statement.n(4, nonFatalStats.rowId);
        if (nonFatalStats.nonFatalJson == null) {
            statement.D(5);
        } else {
            statement.E(nonFatalStats.nonFatalJson, 5);
        }
        statement.n(6, nonFatalStats.syncFailedCounter);
        statement.n(7, nonFatalStats.sessionStartTime);
    }
}
