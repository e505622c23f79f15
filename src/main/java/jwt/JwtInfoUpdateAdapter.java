/*
 * Supplies the update statement for ZennonixJwtInfo and fills it from a JwtInfo;
 * JwtDaoImpl.updateJwtInfo drives it through updateAdapter.e. Positions 1 to 7 are bound the same
 * way as in the insert adapter.
 */
package jwt;

import com.zoho.apptics.core.AppticsDB;

import java.util.ArrayList;

public final class JwtInfoUpdateAdapter extends u1.g_2 {
    public final JwtDaoImpl dao;

    public JwtInfoUpdateAdapter(final JwtDaoImpl dao, final AppticsDB zennonixDB) {
        super(zennonixDB, 0);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // Every column is rewritten, and the row is chosen by mappedDeviceId; an entity whose id
        // matches no row changes nothing.
        return "UPDATE OR ABORT `ZennonixJwtInfo` SET `mappedDeviceId` = ?,`authToken` = ?,`fetchedTimeInMillis` = ?,`isAnonymous` = ?,`anonymousIdTime` = ?,`mappedIdForRefresh` = ?,`mappedUserIds` = ? WHERE `mappedDeviceId` = ?";
    }

    @Override
    public final void d(z1.e_2 statement, Object entity) {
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
        final String userIdsString = Converters.joinUserIds(mappedUserIds);
        if (userIdsString == null) {
            statement.D(7);
        }
        else {
            statement.E(userIdsString, 7);
        }
        // Position 8 is the WHERE value. It is the same mappedDeviceId bound at position 1, so the
        // id column is rewritten with the value it already holds.
        if (jwtInfo.mappedDeviceId == null) {
            statement.D(8);
        }
        else {
            statement.E(jwtInfo.mappedDeviceId, 8);
        }
    }
}
