/*
 * Wraps one private shared-preferences file holding three values: rows, columns and page size.
 * Each value is written by its own setter with an asynchronous apply. Readers fall back to
 * defaults when a value is missing, so isAvailable is the way to tell stored values from defaults.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The PDF page preferences of the details screen: rows and columns of barcodes on a page and the page
 * size (A4, A5 or A6), kept in the app's shared preferences until cleared.
 */
public final class PreferenceRepository {
    public static final String PREFERENCES_NAME = "PagePreferences";
    public static final String KEY_ROWS = "rows";
    public static final String KEY_COLUMNS = "columns";
    public static final String KEY_PAGE_SIZE = "page_size";

    public final SharedPreferences preferences;

    public PreferenceRepository(Context context) {
        // Uses the application context, so holding this object keeps no activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void setRowCount(int rows) {
        // apply writes to disk in the background; a read right afterwards already sees the new
        // value in memory.
        preferences.edit().putInt(KEY_ROWS, rows).apply();
    }

    public void setColumnCount(int columns) {
        preferences.edit().putInt(KEY_COLUMNS, columns).apply();
    }

    public void setPageSize(String pageSize) {
        preferences.edit().putString(KEY_PAGE_SIZE, pageSize).apply();
    }

    /** True once rows, columns and page size are all stored. */
    public boolean isAvailable() {
        // If any one of the three keys is missing, this returns false even when the other two are
        // stored.
        return preferences.contains(KEY_ROWS) && preferences.contains(KEY_COLUMNS) && preferences.contains(KEY_PAGE_SIZE);
    }

    public int rows() {
        // Missing rows and columns read as 1 and a missing page size reads as A4, so a fresh
        // install gives a 1 by 1 A4 page.
        return preferences.getInt(KEY_ROWS, 1);
    }

    public int columns() {
        return preferences.getInt(KEY_COLUMNS, 1);
    }

    public String pageSize() {
        return preferences.getString(KEY_PAGE_SIZE, "A4");
    }

    public void clear() {
        // Removes all three keys, so isAvailable turns false and the readers return their defaults
        // again.
        preferences.edit().clear().apply();
    }
}
