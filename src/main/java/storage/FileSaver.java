/*
 * Writes a byte stream to a folder named after the app's label inside the external Documents
 * directory and returns a Uri for it. saveFile sanitizes the name, removes an existing file,
 * checks the path and then calls saveToDownloads. saveToDownloads builds the same folder again,
 * checks again and writes the bytes. On Android Q and above it writes through a MediaStore insert;
 * below Q it uses a FileOutputStream. sanitizeFileName and isValidPath keep the target inside that
 * folder. Failures go to addNonFatal only while the AppDelegate instance's permissionGranted flag
 * is true.
 */
package storage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.barcodemanager.common.AppDelegate;

import kotlin.Pair;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import com.zoho.apptics.crash.AppticsNonFatals;

import kotlin.text.StringsKt;

public final class FileSaver {
    /**
     * Returns a MediaStore content Uri on Q and above or a FileProvider Uri below Q. It returns
     * null when the path check fails or any exception is caught. If the insert returns null, the
     * output stream stays null, the write loop is skipped and null is returned.
     */
    public static Uri saveToDownloads(Context context, ByteArrayInputStream inputStream, String fileName) {
        // mkdir makes only one level and its result is ignored, so Documents has to be made before
        // the app-label folder inside it.
        File root = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS);
        root.mkdir();
        // The same label expression builds RELATIVE_PATH below, so the MediaStore entry lands in
        // the folder that the path check used.
        root = new File(root, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        root.mkdir();

        File downloadFile = new File(root, sanitizeFileName(fileName));
        String rootPath = root.getPath();
        String filePath = downloadFile.getPath();
        // Example: "../x" loses its slash during sanitizing and becomes "..x", a plain name inside
        // root. ".." survives sanitizing and resolves to Documents itself, so the check fails and
        // null comes back without the stream being read.
        if (isValidPath(rootPath, filePath)) {
            OutputStream fileOutputStream = null;
            Uri fileUri = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The old MediaStore row is deleted first, so the insert below replaces the
                    // entry rather than sitting beside it.
                    if (downloadFile.exists()) {
                        deleteMediaEntry(downloadFile, context);
                    }
                    try {
                        final ContentValues contentValues = new ContentValues();
                        ContentResolver contentResolver = context.getContentResolver();
                        // saveFile passes a name that is already sanitized, so on that path the
                        // display name matches the checked file name.
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/*");
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
                        fileUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues);

                        if (fileUri != null) {
                            fileOutputStream = context.getContentResolver().openOutputStream(fileUri);
                        }
                    } catch (IOException e) {
                        if (AppDelegate.Companion.getInstance().permissionGranted) {
                            AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(e, null, false));
                        }
                        // the inserted row holds no file, so no Uri is handed back
                        return null;
                    }
                } else {
                    // getFileUri returns null on failure, but the bytes are still written below,
                    // so the file can exist while null is returned.
                    fileUri = getFileUri(downloadFile, context);
                    fileOutputStream = new FileOutputStream(downloadFile);
                }
                if (fileOutputStream != null) {
                    try {
                        // Copies in 4096-byte chunks until read returns -1; for example, 10,000
                        // bytes arrive as 4096, 4096 and 1808.
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                        }
                        fileOutputStream.flush();
                    } catch (IOException e) {
                        // a partly written file is no saved file: reported and answered with null below
                        throw e;
                    }
                }
                return fileUri;
            } catch (Exception e) {
                e.printStackTrace();
                if (AppDelegate.Companion.getInstance().permissionGranted) {
                    AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(e, null, false));
                }
                AppDelegate.Companion.getInstance();
            } finally {
                // finally also runs after the successful return, so both streams are closed once
                // the check has passed. A close failure is reported but never changes the Uri that
                // is returned.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    if (AppDelegate.Companion.getInstance().permissionGranted) {
                        AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(e, null, false));
                    }
                    AppDelegate.Companion.getInstance();
                }

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        if (AppDelegate.Companion.getInstance().permissionGranted) {
                            AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(e, null, false));
                        }
                        AppDelegate.Companion.getInstance();
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Finds rows whose DATA column equals the absolute path and deletes the first one by its _ID;
     * if nothing matches, nothing is deleted. Every exception, including a NullPointerException
     * from a null cursor, is caught and reported, so the caller always continues.
     */
    public static void deleteMediaEntry(File downloadFile, Context context) {
        try {
            String[] projection = {MediaStore.Files.FileColumns._ID};
            String selection = MediaStore.Files.FileColumns.DATA + " = ?";
            String[] selectionArgs = {downloadFile.getAbsolutePath()};
            Uri queryUri = MediaStore.Files.getContentUri("external");
            ContentResolver contentResolver = context.getContentResolver();
            try (Cursor cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, null)) {
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    Uri deleteUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
                    contentResolver.delete(deleteUri, null, null);
                }
            }
        } catch (Exception e) {
            if (AppDelegate.Companion.getInstance().permissionGranted) {
                AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(e, null, false));
            }
        }
    }


    /**
     * Returns (Uri text, file path) on success and ("", "") if the path check or the save fails. Any exception
     * is reported, then rethrown wrapped.
     */
    public static Pair<String, String> saveFile(Context activity, ByteArrayInputStream inputStream, String fileName) throws Exception {
        // Sanitizing is idempotent, so the second pass at the call below leaves this name
        // unchanged.
        String fileName_t = sanitizeFileName(fileName);
        AppDelegate.Companion.getInstance();
        File root = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS);
        root.mkdir();
        root = new File(root, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        root.mkdir();
        File downloadFile = new File(root, fileName_t);
        String filePath = downloadFile.getPath();
        File file = new File((filePath));

        try {
            String rootPath = file.getParent();
            boolean fileExist = file.exists();
            if (fileExist) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    deleteMediaEntry(file, activity);
                } else {
                    file.delete();
                }
            }

            if (isValidPath(rootPath, file.getPath())) {
                // saveToDownloads catches its own write failures and returns null for them, so the
                // catch below sees errors it lets through, such as those from the existence check
                // and removal above.
                Uri uri = saveToDownloads(activity, inputStream, sanitizeFileName(file.getName()));
                String str = file.getPath();
                // A failed save (null Uri) falls through to ("", "") below.
                if (uri != null) {
                    return new Pair<>(String.valueOf(uri), str);
                }
            }
        } catch (Exception exception) {
            AppDelegate.Companion.getInstance();
            if (AppDelegate.Companion.getInstance().permissionGranted) {
                AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(exception, null, false));
            }
            throw new Exception(exception);

        }
        return new Pair<>("", "");
    }



    /**
     * Removes every backslash, ?, /, *, >, <, whitespace, double quote, :, ~, |, ! and single
     * quote but keeps dots; null becomes an empty string. Example: "my report?.pdf" becomes
     * "myreport.pdf".
     */
    public static String sanitizeFileName(String imgName) {
        if(imgName != null){
            Matcher removeSpecialCharterMatcher = Pattern.compile("[\\\\?/*><\\s\":~|!']").matcher(imgName);
            imgName = removeSpecialCharterMatcher.replaceAll("");
        }else {
            imgName = "";
        }
        return imgName;
    }


    /**
     * True only when filePath is non-null, canonicalizes, and passes StringsKt.startsWith against parentPath.
     * Every exception, including one from a null parentPath, yields false.
     */
    public static boolean isValidPath(String parentPath, String filePath) {
        try {
            if (filePath != null) {
                // The canonical form resolves . and .. segments, which lets the prefix test catch
                // a path that climbs out of parentPath.
                filePath = new File(filePath).getCanonicalPath();
            } else {
                filePath = null;
            }
            if (filePath != null) {
                Intrinsics.checkNotNull(parentPath);
                // false is ignoreCase, so the comparison is case-sensitive; parentPath is compared
                // as given, without being canonicalized.
                if (!StringsKt.startsWith(filePath, parentPath, false)) {
                    // This exception is caught just below, so its message never reaches a caller
                    // and the only result is false.
                    throw new Exception("You cannot download this file as its name contains special characters.");
                }
                return true;
            }
        } catch (Exception ex) {
            Intrinsics.checkNotNull(ex.getMessage());
            AppDelegate.Companion.getInstance();
        }
        return false;
    }

    /**
     * The authority "<package name>.provider" has to match a FileProvider declared by the app. A
     * file outside the provider's configured paths, or any other failure, is reported and returns
     * null.
     */
    public static Uri getFileUri(File file, Context context) {
        try {
            String providerAuthority = context.getPackageName() + ".provider";
            File externalFilePath = new File(file.getPath());
            return FileProvider.getUriForFile(context, providerAuthority, externalFilePath);
        } catch (Exception ex) {
            if (AppDelegate.Companion.getInstance().permissionGranted) {
                AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(ex, null, false));
            }
        }
        return null;
    }

}
