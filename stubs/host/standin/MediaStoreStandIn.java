// Not a library class: the stand-in for a device's media store (the "media" provider), which Robolectric lacks.
// A MediaStore.Files row inserted on "external" becomes the file <external storage>/<RELATIVE_PATH>/<DISPLAY_NAME>,
// typed from the name's extension as a device does; the row's URI opens that file, and query and delete work on the
// rows (a delete removes the file too). ApplicationStandIn installs it for every run.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase files;

    @Override
    public boolean onCreate() {
        files = SQLiteDatabase.create(null);
        files.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, mime_type TEXT,"
                + " relative_path TEXT, _data TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File folder = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        File file = new File(folder, name);
        folder.mkdirs();
        try {
            // A file that already exists is reused, and a second row then shares it; a device's
            // media store gives the new file a unique name instead.
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        row.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        return ContentUris.withAppendedId(uri, files.insert("files", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return files.query("files", projection, where(uri, selection), whereArgs(uri, args), null, null, order);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        try (Cursor rows = files.query("files", new String[] {"_data"}, where(uri, selection), whereArgs(uri, args), null, null, null)) {
            while (rows.moveToNext()) new File(rows.getString(0)).delete();
        }
        return files.delete("files", where(uri, selection), whereArgs(uri, args));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return files.update("files", values, where(uri, selection), whereArgs(uri, args));
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[] {"mime_type"}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
            if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    // A row's URI (…/file/<id>) selects that row; the table's URI selects by the caller's selection alone.
    private static boolean isRow(Uri uri) {
        return uri.getLastPathSegment().matches("\\d+");
    }

    private static String where(Uri uri, String selection) {
        if (!isRow(uri)) return selection;
        return "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private static String[] whereArgs(Uri uri, String[] args) {
        if (!isRow(uri)) return args;
        List<String> all = new ArrayList<>();
        all.add(uri.getLastPathSegment());
        if (args != null) all.addAll(Arrays.asList(args));
        return all.toArray(new String[0]);
    }
}
