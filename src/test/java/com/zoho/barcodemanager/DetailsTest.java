/*
 * Tests the details screen reached by tapping a dashboard item. Before each test two generated
 * rows are written through Room: a QR code with title and note, and an EAN-13 with
 * canShowBarcodeData 0. folder is then set to the Documents directory where exports are expected.
 * open builds a new MainNavigationActivity, waits until the list shows the item, taps it and waits
 * until the details show that data. Tests then click actions and check the files written, the
 * activity starts recorded by the shadow application, toasts, the PrintSpoolerStandIn job list,
 * and the stored rows and preferences.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.robolectric.RuntimeEnvironment;

import com.zoho.barcodemanager.database.BarcodeDB;
import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.PrintSpoolerStandIn;
import storage.FileSaver;

/** The details screen of a stored barcode and its actions, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsTest {
    static final String QR = "https://example.com/item/42";
    static final String EAN = "5901234123457";

    Application app;
    ActivityController<MainNavigationActivity> controller;
    File folder;

    @Before
    public void storeTwoBarcodes() {
        app = RuntimeEnvironment.getApplication();
        BarcodeDB db = Room.databaseBuilder(app, BarcodeDB.class, "barcode_database").allowMainThreadQueries().build();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        String insert = "INSERT INTO BarcodeData (barcodeType, canShowBarcodeData, barcodeData, barcodeTitle, barcodeNote, dateGenerated, isGeneratedBarcode) VALUES (?, ?, ?, ?, ?, ?, 1)";
        // Inserted in this order, the QR row gets id 1 and the EAN row id 2.
        sql.execSQL(insert, new Object[] {"QR_CODE", 1, QR, "Shelf", "Aisle 4", "01 Dec 2026"});
        sql.execSQL(insert, new Object[] {"EAN_13", 0, EAN, null, null, "02 Dec 2026"});
        db.close();
        // External storage, then Documents, then the app_name string.
        folder = new File(Environment.getExternalStorageDirectory(), "Documents/" + app.getString(R.string.app_name));
    }

    void waitFor(BooleanSupplier condition) {
        // Up to 300 polls of 10 ms; the last idle runs anything posted during the final sleep
        // before the check.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // An interrupt becomes a RuntimeException that fails the test.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    Fragment current() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    View itemShowing(String data) {
        RecyclerView list = controller.get().findViewById(R.id.barcodeRecyclerView);
        // Gives null while the list is absent or the item is not yet bound, so it also serves as a
        // wait condition.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_data);
            if (data.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Starts the app and taps the dashboard item of the given data. */
    BarcodeDetailsFragment open(String data) {
        controller = Robolectric.buildActivity(MainNavigationActivity.class).setup();
        waitFor(() -> itemShowing(data) != null);
        itemShowing(data).performClick();
        // Also waits for the data text, so the fragment has loaded the row and not merely been
        // navigated to.
        waitFor(() -> current() instanceof BarcodeDetailsFragment && data.equals(text(R.id.barcode_data)));
        return (BarcodeDetailsFragment) current();
    }

    String text(int id) {
        TextView view = controller.get().findViewById(id);
        // null when the current screen has no such view.
        return view == null ? null : view.getText().toString();
    }

    void click(int id) {
        controller.get().findViewById(id).performClick();
        // Work the click posted to the main thread runs before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the option of the download sheet (0 png, 1 jpeg, 2 pdf). */
    void download(BarcodeDetailsFragment fragment, int option) {
        click(R.id.download_barcode_layout);
        // The download sheet is the fragment's first child fragment, and the children of its root
        // view are the options in order.
        ViewGroup sheet = (ViewGroup) fragment.getChildFragmentManager().getFragments().get(0).getView();
        sheet.getChildAt(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent started() {
        // Each call takes the next recorded activity start and gives null once none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void detailsDrawEachStoredFormatWithItsText() {
        // Each pass builds a new activity and closes it at the end, so both formats start from the
        // dashboard.
        for (String[] row : new String[][] {{QR, "QR_CODE", "01 Dec 2026"}, {EAN, "EAN_13", "02 Dec 2026"}}) {
            open(row[0]);
            assertEquals(row[1], text(R.id.barcode_type));
            assertEquals(row[2], text(R.id.generated_date));
            Bitmap image = ((BitmapDrawable) ((ImageView) controller.get().findViewById(R.id.barcode_view)).getDrawable()).getBitmap();
            assertTrue(image.getWidth() > 600 && image.getHeight() > 300);
            int dark = 0;
            // Samples every third pixel of the middle row; more than 20 black hits show that bars
            // or modules were drawn.
            for (int x = 0; x < image.getWidth(); x += 3) if (image.getPixel(x, image.getHeight() / 2) == Color.BLACK) dark++;
            assertTrue(dark > 20);
            controller.close();
        }
    }

    @Test
    public void copyPutsTheDataOnTheClipboard() {
        open(EAN);
        click(R.id.barcode_data);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(EAN, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSavesAPngAndStartsAChooser() throws Exception {
        open(EAN);
        click(R.id.share_barcode_image);
        byte[] png = Files.readAllBytes(new File(folder, EAN + ".png").toPath());
        // The first four bytes must be the PNG signature, compared in hex.
        assertEquals("89504e47", String.format("%02x%02x%02x%02x", png[0], png[1], png[2], png[3]));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent, whose stream Uri must read back the same bytes
        // as the saved file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        try (InputStream stream = app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(png, stream.readAllBytes());
        }
    }

    @Test
    public void saveAsJpegWritesJpegBytesTellsWhereAndStartsAViewer() throws Exception {
        open(EAN);
        download((BarcodeDetailsFragment) current(), 1);
        File file = new File(folder, EAN + ".jpeg");
        byte[] jpeg = Files.readAllBytes(file.toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The toast ends with the saved file's path.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(file.getPath()));
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
    }

    @Test
    public void pdfAsksPagePreferencesOnceThenKeepsThem() throws Exception {
        BarcodeDetailsFragment fragment = open(QR);
        download(fragment, 2);
        // No viewer yet: with no stored page preferences, the PDF option first asks for them in a
        // sheet.
        assertNull(started());
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.row_number)).setText("3");
        ((TextView) sheet.findViewById(R.id.column_number)).setText("2");
        sheet.findViewById(R.id.a5_button).performClick();
        sheet.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected name is the QR data with backslash, ?, /, *, >, <, whitespace, quote,
        // colon, ~, |, ! and apostrophe removed, plus .pdf.
        String name = QR.replaceAll("[\\\\?/*><\\s\":~|!']", "") + ".pdf";
        String pdf = new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.ISO_8859_1);
        // In PDF points A5 is 420 by 595, so this MediaBox shows that the chosen page size was
        // used.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("/MediaBox [0 0 420 595]"));
        assertEquals("application/pdf", started().getType());
        // The entered rows and the A5 choice are kept in the view model's barcodeDetails.
        assertEquals(3, fragment.getViewModel().barcodeDetails.rows());
        assertEquals("A5", fragment.getViewModel().barcodeDetails.pageSize());

        download(fragment, 2);
        // The second export shows no preferences sheet: the latest dialog has no row field, and a
        // PDF viewer starts at once.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.row_number));
        assertEquals("application/pdf", started().getType());
    }

    @Test
    public void printHandsTheSavedPdfToThePrintSpooler() throws Exception {
        // Stored preferences skip the sheet; A4 shows up in the PDF as 595 by 842 points.
        app.getSharedPreferences("PagePreferences", Context.MODE_PRIVATE).edit()
                .putInt("rows", 2).putInt("columns", 2).putString("page_size", "A4").commit();
        open(EAN);
        click(R.id.printBarcode);
        assertEquals(1, PrintSpoolerStandIn.jobs.size());
        PrintSpoolerStandIn.Job job = PrintSpoolerStandIn.jobs.get(0);
        assertEquals(EAN + ".pdf", job.info.getName());
        byte[] saved = Files.readAllBytes(new File(folder, EAN + ".pdf").toPath());
        assertTrue(new String(saved, StandardCharsets.ISO_8859_1).contains("/MediaBox [0 0 595 842]"));
        // The spooler job's file holds exactly the bytes saved in the app folder.
        assertArrayEquals(saved, Files.readAllBytes(job.file.toPath()));
    }

    @Test
    public void printWithoutStoredPreferencesAsksThemThenPrints() {
        open(EAN);
        click(R.id.printBarcode);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.row_number)).setText("2");
        ((TextView) sheet.findViewById(R.id.column_number)).setText("2");
        sheet.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PrintSpoolerStandIn.jobs.size());
        // Printing after the sheet starts no viewer activity.
        assertNull(started());
    }

    @Test
    public void aFailedSaveIsNotShownAsSaved() throws Exception {
        // a folder already holds the image's name, so the media store cannot open the file for writing
        assertTrue(new File(folder, EAN + ".png").mkdirs());
        open(EAN);
        download((BarcodeDetailsFragment) current(), 0);
        assertNull(started());
        // The failed save shows file_not_saved and starts no viewer.
        assertEquals(app.getString(R.string.file_not_saved), ShadowToast.getTextOfLatestToast());

        // a copy that breaks off leaves no Uri either
        ByteArrayInputStream failing = new ByteArrayInputStream(new byte[] {1, 2, 3}) {
            @Override
            public int read(byte[] buffer) throws IOException {
                throw new IOException("device full");
            }
        };
        // The stream throws on its first bulk read, and saveToDownloads must then return null.
        assertNull(FileSaver.saveToDownloads(app, failing, EAN + ".jpeg"));
    }

    @Test
    public void deleteFromTheMenuRemovesTheRowAndReturnsToTheList() {
        open(QR);
        // Menu item 2 is delete, and the confirmation's positive button carries it out.
        shadowOf(controller.get()).clickMenuItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !(current() instanceof BarcodeDetailsFragment));
        // Back on the dashboard the EAN row remains, the QR row is gone from the list, and one row
        // is left in the table.
        waitFor(() -> itemShowing(EAN) != null);
        assertNull(itemShowing(QR));
        BarcodeDB db = Room.databaseBuilder(app, BarcodeDB.class, "barcode_database").allowMainThreadQueries().build();
        Cursor rows = db.query("SELECT barcodeData FROM BarcodeData", null);
        assertEquals(1, rows.getCount());
        db.close();
    }

    @Test
    public void editFromTheMenuOpensTheCreationScreenInEditMode() {
        open(QR);
        shadowOf(controller.get()).clickMenuItem(1);
        waitFor(() -> !(current() instanceof BarcodeDetailsFragment));
        Bundle args = current().requireArguments();
        assertTrue(args.getBoolean("isEdit"));
        // The id comes as the String "1", the QR row's id.
        assertEquals("1", args.getString("transactionId"));
    }

    @Test
    public void refusedStoragePermissionOnAnOldSdkStopsBeforeWriting() {
        open(EAN);
        // The denied permission and SDK_INT forced to P make the share need
        // WRITE_EXTERNAL_STORAGE; finally restores the real value for later tests.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            click(R.id.share_barcode_image);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The permission was requested, no PNG was written, and the only activity started is the
        // system permission request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(new File(folder, EAN + ".png").exists());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        assertNull(started());
    }
}
