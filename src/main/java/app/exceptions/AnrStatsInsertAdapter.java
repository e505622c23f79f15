/*
 * Supplies the insert SQL and the per-field binding for two row types, choosing between them by
 * the kind value given at construction. The branches of b() and d() must stay in step: the
 * placeholder order in each SQL string is the position order used when binding the matching
 * object's fields.
 */
package app.exceptions;

import app.user.AppticsUserInfo;

/** Insert statements for ANRStats rows (kind 0) and AppticsUserInfo rows (any other kind). */
public final class AnrStatsInsertAdapter extends u1.g_2 {
    /**
     * 0 selects the ANRStats branch and every other value the user-info branch; d() casts its
     * argument to that branch's type, so a mismatched object throws ClassCastException.
     */
    public final int kind;

    public AnrStatsInsertAdapter(u1.m_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns a bound rowId of 0 into NULL; INSERT OR ABORT makes a
                // constraint conflict abort this statement.
                return "INSERT OR ABORT INTO `ANRStats` (`deviceRowId`,`userRowId`,`timeStamp`,`rowId`,`anrJson`,`syncFailedCounter`,`sessionStartTime`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR ABORT INTO `AppticsUserInfo` (`userId`,`appVersionId`,`isCurrent`,`rowId`,`zennonixUserId`,`orgId`,`zennonixOrgId`,`fromOldSDK`) VALUES (?,?,?,nullif(?, 0),?,?,?,?)";
        }
    }

    @Override
    public final void d(z1.e_2 supportStatement, Object obj) {
        switch (this.kind) {
            case 0:
                AnrStats anrStats = (AnrStats) obj;
                supportStatement.n(1, anrStats.deviceRowId);
                supportStatement.n(2, anrStats.userRowId);
                supportStatement.n(3, anrStats.timeStamp);
                // rowId 0, the default on a new record, reaches position 4 and becomes NULL via
                // nullif.
                supportStatement.n(4, anrStats.rowId);
                String str = anrStats.anrJson;
                // A null anrJson goes to D at position 5; a non-null one goes to E, which takes
                // the string before the position.
                if (str == null) {
                    supportStatement.D(5);
                } else {
                    supportStatement.E(str, 5);
                }
                // syncFailedCounter always starts at 0 for a new ANR row, since AnrStats has no
                // field for it.
                supportStatement.n(6, 0);
                supportStatement.n(7, anrStats.sessionStartTime);
                break;
            default:
                AppticsUserInfo zennonixUserInfo = (AppticsUserInfo) obj;
                String str2 = zennonixUserInfo.userId;
                if (str2 == null) {
                    supportStatement.D(1);
                } else {
                    supportStatement.E(str2, 1);
                }
                String str3 = zennonixUserInfo.appVersionId;
                if (str3 == null) {
                    supportStatement.D(2);
                } else {
                    supportStatement.E(str3, 2);
                }
                // Booleans are bound as 1 or 0.
                supportStatement.n(3, zennonixUserInfo.isCurrent ? 1L : 0L);
                supportStatement.n(4, zennonixUserInfo.rowId);
                String str4 = zennonixUserInfo.zennonixUserId;
                if (str4 == null) {
                    supportStatement.D(5);
                } else {
                    supportStatement.E(str4, 5);
                }
                String str5 = zennonixUserInfo.orgId;
                if (str5 == null) {
                    supportStatement.D(6);
                } else {
                    supportStatement.E(str5, 6);
                }
                String str6 = zennonixUserInfo.zennonixOrgId;
                if (str6 == null) {
                    supportStatement.D(7);
                } else {
                    supportStatement.E(str6, 7);
                }
                supportStatement.n(8, zennonixUserInfo.fromOldSDK ? 1L : 0L);
                break;
        }
    }
}
