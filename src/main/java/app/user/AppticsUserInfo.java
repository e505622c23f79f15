/*
 * A plain holder for one user row. userId and appVersionId are fixed at construction, while the
 * row id, the SDK ids and the flags are filled in later. The id strings start empty rather than
 * null.
 */
package app.user;

/**
 * A row of AppticsUserInfo, the SDK's one user table. The user id is the user's mail address.
 */
public final class AppticsUserInfo {
    public final String userId;
    public final String appVersionId;
    public boolean isCurrent;
    public int rowId;
    public String zennonixUserId;
    public String orgId;
    public String zennonixOrgId;
    public boolean fromOldSDK;

    public AppticsUserInfo(String userId, String appVersionId) {
        this.userId = userId;
        this.appVersionId = appVersionId;
        this.zennonixUserId = "";
        this.orgId = "";
        this.zennonixOrgId = "";
    }

    /**
     * Returns userId itself, so an empty userId gives an empty email.
     */
    public String getEmail() {
        return userId;
    }

    // The table keeps no display name.
    public String getName() {
        return null;
    }
}
