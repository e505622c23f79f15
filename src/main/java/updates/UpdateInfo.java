/*
 * Carries one update offer between the helper, the dialogs and the response listeners, and can
 * pass through a Bundle as a Parcelable. Each value is stored twice, under the dialog name and the
 * listener name, and both are filled from the same constructor argument. Only option, status and
 * updateType can change after construction.
 */
package updates;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's update info for this app (parsed by AppUpdateHelper.parseUpdateInfo). The dialogs
 * read it under these names; UpdateResponseHandler and its listeners read the same values under
 * the names at the end (id, status, version, ...), which are set with them.
 */
public final class UpdateInfo implements Parcelable {
    public final String updateId;
    public final String latestVersion;
    public final String title;
    public final String description;
    public final String remindLaterText;
    public final String updateText;
    public final String ignoreText;
    // "1" all buttons, "2" no ignore, "3" forced, "4"/"5" unsupported version.
    public String option;
    // Days the prompt stays back after remind later.
    public final String reminder;
    // Remind-later clicks after which option "2" turns forced (0: no limit).
    public final int toForce;
    // 1 custom alert, 2 Play in-app update, other: the native prompt.
    public final int popupType;
    public final String storeUrl;

    /**
     * Each field from here on is assigned from its counterpart in the constructor, e.g. id from
     * updateId and maxRemindClicks from toForce.
     */
    public final String id;
    public String status;
    public final String version;
    public final String message;
    public final String buttonText;
    public final String remindIntervalDays;
    public final int maxRemindClicks;
    /**
     * updateType starts equal to popupType but can be changed on its own; popupType stays as
     * parsed.
     */
    public int updateType;

    public UpdateInfo(String updateId, String latestVersion, String title, String description, String remindLaterText,
            String updateText, String ignoreText, String option, String reminder, int toForce, int popupType,
            String storeUrl) {
        this.updateId = updateId;
        this.latestVersion = latestVersion;
        this.title = title;
        this.description = description;
        this.remindLaterText = remindLaterText;
        this.updateText = updateText;
        this.ignoreText = ignoreText;
        this.option = option;
        this.reminder = reminder;
        this.toForce = toForce;
        this.popupType = popupType;
        this.storeUrl = storeUrl;
        this.id = updateId;
        this.status = option;
        this.version = latestVersion;
        this.message = description;
        this.buttonText = updateText;
        this.remindIntervalDays = reminder;
        this.maxRemindClicks = toForce;
        this.updateType = popupType;
    }

    // Sets the option under both its names.
    public void setOption(String option) {
        // Assigning the public option field directly would leave status with the old value.
        this.option = option;
        this.status = option;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the argument order createFromParcel passes to the
        // constructor. updateType is written in popupType's slot, so the copy gets the current
        // updateType as both popupType and updateType. status is not written, so the copy's status
        // equals its option.
        out.writeString(updateId);
        out.writeString(latestVersion);
        out.writeString(title);
        out.writeString(description);
        out.writeString(remindLaterText);
        out.writeString(updateText);
        out.writeString(ignoreText);
        out.writeString(option);
        out.writeString(reminder);
        out.writeInt(toForce);
        out.writeInt(updateType);
        out.writeString(storeUrl);
    }

    public static final Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel in) {
            return new UpdateInfo(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(),
                    in.readString());
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };
}
