/*
 * Supplies the insert statement for ZennonixJwtInfo and copies a JwtInfo into its seven
 * placeholders; JwtDaoImpl.insertJwtInfo drives it through insertAdapter.f.
 */
package jwt;

import com.zoho.apptics.core.AppticsDB;

import java.util.ArrayList;

public final class JwtInfoInsertionAdapter extends u1.g_2 {
    public final JwtDaoImpl dao;

    public JwtInfoInsertionAdapter(final JwtDaoImpl dao, final AppticsDB zennonixDB) {
        super(zennonixDB);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // With OR ABORT, SQLite stops the statement with an error when the row breaks a table
        // constraint, rather than replacing or skipping the row.
        return "INSERT OR ABORT INTO `ZennonixJwtInfo` (`mappedDeviceId`,`authToken`,`fetchedTimeInMillis`,`isAnonymous`,`anonymousIdTime`,`mappedIdForRefresh`,`mappedUserIds`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(z1.e_2 statement, Object entity) {
        // Positions 1 to 7 follow the column order in b(). Each nullable value goes to D with its
        // position when null, and to E otherwise; isAnonymous is written through n as 1 or 0.
        final JwtInfo jwtInfo = (JwtInfo)entity;
        if (jwtInfo.mappedDeviceId == null) {
            statement.D(1);
        }
        else {
            statement.E(jwtInfo.mappedDeviceId, 1);
        }
        if (jwtInfo.authToken == null) {
            statement.D(2);
        }
        else {
            statement.E(jwtInfo.authToken, 2);
        }
        statement.n(3, jwtInfo.fetchedTimeInMillis);
        statement.n(4, (long)(jwtInfo.isAnonymous ? 1 : 0));
        statement.n(5, jwtInfo.anonymousIdTime);
        if (jwtInfo.mappedIdForRefresh == null) {
            statement.D(6);
        }
        else {
            statement.E(jwtInfo.mappedIdForRefresh, 6);
        }
        final ArrayList<String> mappedUserIds = jwtInfo.mappedUserIds;
        // getJwtInfo rebuilds the list by splitting this column on commas.
        final String userIdsString = Converters.joinUserIds(mappedUserIds);
        if (userIdsString == null) {
            statement.D(7);
        }
        else {
            statement.E(userIdsString, 7);
        }
    }
}
