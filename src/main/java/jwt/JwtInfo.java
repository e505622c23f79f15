/*
 * Holds one ZennonixJwtInfo row. The device id and the anonymity flag are fixed at construction;
 * the auth token, fetch time, anonymous id time, refresh id and user id list can be changed in
 * place.
 */
package jwt;

import java.util.ArrayList;
import java.util.Objects;

public final class JwtInfo {
    public final String mappedDeviceId;
    public long anonymousIdTime;
    public String authToken;
    public long fetchedTimeInMillis;
    public final boolean isAnonymous;
    public String mappedIdForRefresh;
    public ArrayList<String> mappedUserIds;

    public JwtInfo(final String mappedDeviceId, final String authToken, final long fetchedTimeInMillis, final boolean isAnonymous) {
        this.mappedDeviceId = mappedDeviceId;
        this.authToken = authToken;
        this.fetchedTimeInMillis = fetchedTimeInMillis;
        this.isAnonymous = isAnonymous;
        // Fields outside the constructor start as an empty refresh id, an empty user list and an
        // anonymousIdTime of 0.
        this.mappedIdForRefresh = "";
        this.mappedUserIds = new ArrayList<>();
    }

    /**
     * Only the four constructor fields are compared, so two records that differ only in
     * anonymousIdTime, mappedIdForRefresh or mappedUserIds count as equal.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JwtInfo)) {
            return false;
        }
        final JwtInfo jwtInfo = (JwtInfo) other;
        if (!Objects.equals(this.mappedDeviceId, jwtInfo.mappedDeviceId)) {
            return false;
        }
        if (!Objects.equals(this.authToken, jwtInfo.authToken)) {
            return false;
        }
        if (this.fetchedTimeInMillis != jwtInfo.fetchedTimeInMillis) {
            return false;
        }
        return this.isAnonymous == jwtInfo.isAnonymous;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields as equals: h = (hash(id)*31 + hash(token))*31, then
        // (Long.hashCode(time) + h)*31, plus 1 when the record is anonymous.
        int result = (this.mappedDeviceId.hashCode() * 31 + this.authToken.hashCode()) * 31;
        result = (Long.hashCode(this.fetchedTimeInMillis) + result) * 31;
        return result + (this.isAnonymous ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Like equals, the text leaves out anonymousIdTime, mappedIdForRefresh and mappedUserIds.
        String str = this.authToken;
        long j = this.fetchedTimeInMillis;
        // The label uses the table name ZennonixJwtInfo, not the class name.
        StringBuilder sb = new StringBuilder("ZennonixJwtInfo(mappedDeviceId=");
        sb.append(this.mappedDeviceId);
        sb.append(", authToken=");
        sb.append(str);
        sb.append(", fetchedTimeInMillis=");
        sb.append(j);
        sb.append(", isAnonymous=");
        sb.append(this.isAnonymous);
        sb.append(")");
        return sb.toString();
    }
}
