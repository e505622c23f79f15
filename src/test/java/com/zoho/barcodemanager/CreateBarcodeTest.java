/*
 * Drives the barcode creation form from end to end: each test starts the app, reaches
 * CreateBarcodeFragment from the dashboard, fills the fields of its binding and clicks, then
 * checks either the form's errors or the row written to the barcode_database file. save connects
 * the two: it waits for BarcodeDetailsFragment, takes that screen's transactionId argument and
 * finds the matching row read straight from SQLite, so a test sees exactly what the app stored.
 * Waiting is done by polling because the app writes off the main thread.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.InputType;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.zxing.BarcodeFormat;
import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;
import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;
import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

// The creation screen, opened from the dashboard of the started app.
public class CreateBarcodeTest extends AppTestBase {
    private void idle() {
        // Runs only tasks already queued on the main looper; it does not wait for background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Room runs on the IO dispatcher: let it and the main thread run until the condition holds.
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds, before the final assert fails the
        // test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private Fragment screen() {
        // The primary navigation fragment is the screen the NavController shows right now.
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    // Starts the app and taps the dashboard's create button.
    private CreateBarcodeFragment openCreate() throws InterruptedException {
        startApp();
        waitFor(() -> screen() instanceof DashboardFragment);
        activity.findViewById(R.id.create_barcode).performClick();
        waitFor(() -> screen() instanceof CreateBarcodeFragment);
        return (CreateBarcodeFragment) screen();
    }

    private void fill(CreateBarcodeFragment f, BarcodeFormat format, String data) {
        // Selects by position: indexOf finds the format in the fragment's own barcodeTypes array.
        // The idle lets the selection handling update the hint and input type before the data is
        // typed.
        f.binding.barcodeTypeSpinner.setSelection(Arrays.asList(f.barcodeTypes).indexOf(format));
        idle();
        f.binding.barcodeData.setText(data);
    }

    // Saves and waits for the details screen; returns the saved row as (type, data, title, note, date, generated).
    private String[] save(CreateBarcodeFragment f) throws InterruptedException {
        f.binding.generateBarcode.performClick();
        waitFor(() -> screen() instanceof BarcodeDetailsFragment);
        // The details screen receives the stored row's id as a long argument.
        long id = screen().requireArguments().getLong("transactionId");
        String[][] rows = rows();
        for (String[] row : rows) {
            if (Long.parseLong(row[0]) == id) {
                // Drops the _id column, so index 0 is barcodeType, 3 is barcodeNote, 4 is
                // dateGenerated and 5 is isGeneratedBarcode.
                return Arrays.copyOfRange(row, 1, row.length);
            }
        }
        throw new AssertionError("no row " + id);
    }

    private String[][] rows() {
        File file = activity.getDatabasePath("barcode_database");
        // Before the app's first write there is no database file, and returning no rows lets tests
        // assert that nothing was stored.
        if (!file.exists()) {
            return new String[0][];
        }
        // Opened read-only through plain SQLite, apart from the app's Room instance, and closed in
        // finally.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT _id, barcodeType, barcodeData, barcodeTitle, barcodeNote, dateGenerated,"
                + " isGeneratedBarcode FROM BarcodeData ORDER BY _id", null)) {
            String[][] rows = new String[c.getCount()][];
            // The cursor starts before the first row, so moveToNext visits each row once;
            // getString reads every column as text, numeric ones included.
            for (int i = 0; c.moveToNext(); i++) {
                rows[i] = new String[7];
                for (int k = 0; k < 7; k++) {
                    rows[i][k] = c.getString(k);
                }
            }
            return rows;
        } finally {
            db.close();
        }
    }

    @Test
    public void createsFreeTextCode128WithTitleAndNote() throws Exception {
        CreateBarcodeFragment f = openCreate();
        fill(f, BarcodeFormat.CODE_128, "Order 42-b");
        // Each checkbox is clicked before its field gets text.
        f.binding.barcodeTitleCheckbox.performClick();
        f.binding.barcodeTitle.setText("Shelf");
        f.binding.barcodeNoteCheckbox.performClick();
        f.binding.barcodeNote.setText("Back room");
        String[] row = save(f);
        assertEquals(Arrays.asList("CODE_128", "Order 42-b", "Shelf", "Back room"), Arrays.asList(row).subList(0, 4));
        // row[5] is isGeneratedBarcode, stored as 1 for a code made on this screen.
        assertEquals("1", row[5]);
    }

    @Test
    public void numericItfHasItsHintAndNumberKeyboard() throws Exception {
        CreateBarcodeFragment f = openCreate();
        fill(f, BarcodeFormat.ITF, "12345678");
        assertEquals(activity.getString(R.string.itf_hint), f.binding.barcodeHint.getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, f.binding.barcodeData.getInputType());
        // With neither checkbox ticked, title and note come back as empty strings.
        assertEquals(Arrays.asList("ITF", "12345678", "", ""), Arrays.asList(save(f)).subList(0, 4));
    }

    @Test
    public void upcECheckDigitIsComputedOverTheExpandedCode() throws Exception {
        CreateBarcodeFragment f = openCreate();
        fill(f, BarcodeFormat.UPC_E, "0654321");
        // Seven digits go in and eight are stored: 0654321 gains the check digit 7.
        assertEquals("06543217", save(f)[1]);
    }

    @Test
    public void badInputShowsTheErrorAndStoresNothing() throws Exception {
        CreateBarcodeFragment f = openCreate();
        // Three digits are too short for EAN-8, so generation stops and sets the data error on
        // barcodeHint.
        fill(f, BarcodeFormat.EAN_8, "123");
        f.binding.generateBarcode.performClick();
        idle();
        assertEquals(activity.getString(R.string.barcode_data_error), f.binding.barcodeHint.getError().toString());
        // Clearing the error first makes the second assertion prove that a new error was set.
        f.binding.barcodeHint.setError(null);
        // seven characters take the check-digit path, where a letter must give the same error
        f.binding.barcodeData.setText("12345a7");
        f.binding.generateBarcode.performClick();
        idle();
        assertEquals(activity.getString(R.string.barcode_data_error), f.binding.barcodeHint.getError().toString());
        assertTrue(screen() instanceof CreateBarcodeFragment);
        // After both attempts the form is still shown and no row exists, whether or not the
        // database file does.
        assertEquals(0, rows().length);
    }

    @Test
    public void showDataSavesTheTypedDataNotAnEarlierCheckDigit() throws Exception {
        CreateBarcodeFragment f = openCreate();
        fill(f, BarcodeFormat.EAN_13, "590123412345");
        f.binding.barcodeNoteCheckbox.performClick();
        // The note checkbox is ticked but the note is empty, so this save is refused with
        // field_empty on the note.
        f.binding.generateBarcode.performClick();
        idle();
        assertEquals(activity.getString(R.string.field_empty), f.binding.barcodeNote.getError().toString());
        f.binding.barcodeData.setText("400638133393");
        // With the show-data checkbox clicked, the stored data must be the new twelve digits
        // exactly as typed, with no check digit from the refused attempt.
        f.binding.barcodeDataCheckbox.performClick();
        f.binding.barcodeNote.setText("Back room");
        assertEquals("400638133393", save(f)[1]);
    }

    @Test
    public void editFromDetailsReplacesTheSameRow() throws Exception {
        CreateBarcodeFragment f = openCreate();
        fill(f, BarcodeFormat.EAN_13, "590123412345");
        String[] first = save(f);
        // Twelve digits in, thirteen stored: the app appended the EAN-13 check digit.
        assertEquals("5901234123457", first[1]);
        // Menu item 1 of the details screen opens editing; the wait also requires the data field
        // to be filled, since the row loads asynchronously.
        shadowOf(activity).clickMenuItem(1);
        waitFor(() -> screen() instanceof CreateBarcodeFragment
                && ((CreateBarcodeFragment) screen()).binding.barcodeData.getText().length() > 0);
        CreateBarcodeFragment edit = (CreateBarcodeFragment) screen();
        assertEquals("5901234123457", edit.binding.barcodeData.getText().toString());
        edit.binding.barcodeData.setText("400638133393");
        String[] second = save(edit);
        // Still one row, so the edit replaced the record; index 4, dateGenerated, matches the
        // first save.
        assertEquals(1, rows().length);
        assertEquals(Arrays.asList("EAN_13", "4006381333931", first[4]), Arrays.asList(second[0], second[1], second[4]));
    }

    @Test
    public void backOrUpWithInputAsksToLeaveOrStay() throws Exception {
        CreateBarcodeFragment f = openCreate();
        f.binding.barcodeData.setText("ABC");
        // With text typed, back opens a confirmation dialog; its negative button keeps the form
        // open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen() instanceof CreateBarcodeFragment);
        // The binding exposes the toolbar through target; its ImageButton child is the up button.
        Toolbar toolbar = (Toolbar) f.binding.toolbar.target;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        // Up opened a new dialog, and its positive button leaves the form for the dashboard.
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen() instanceof DashboardFragment);
    }
}
