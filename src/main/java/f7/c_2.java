package f7;

import updates.UpdateInfo;

/**
 * The update info as MainNavigationActivity reads it (minified name): b is the update id, i the
 * option, taken when the module hands it out.
 */
public final class c_2 {
    public final String b;
    public final String i;

    public c_2(UpdateInfo updateInfo) {
        this.b = updateInfo.updateId;
        this.i = updateInfo.option;
    }
}
