/*
 * Drives the dashboard scan flow through the real activity. Tapping scan must start the scanner's
 * CaptureActivity, and the test answers it with a result intent carrying SCAN_RESULT and
 * SCAN_RESULT_FORMAT, as the scanner would. The app then shows a bottom-sheet details dialog,
 * stores the scan in the barcode_database Room file and lists it on the dashboard; separate
 * helpers read each of these. Saving and refreshing the list happen asynchronously, so checks go
 * through waitFor. The permission tests grant or deny CAMERA on the shadow application before the
 * app starts.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.zoho.barcodemanager.database.BarcodeDB;
import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Scanning from the dashboard; the camera is the host, answered with the scanner's result intent. */
public class ScanTest extends AppTestBase {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    void waitFor(BooleanSupplier condition) {
        // Settles up to 100 times and then evaluates the condition once more, so a timeout fails
        // as an ordinary assertion.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) settle();
        assertTrue(condition.getAsBoolean());
    }

    ShadowActivity activity() {
        return shadowOf(controller.get());
    }

    /** Taps scan, checks the scanner was started, and answers it as the camera would. */
    BottomSheetDialog scan(String contents, String format) {
        // Clearing the record of shown dialogs lets the search below find only the sheet opened by
        // this scan.
        ShadowDialog.reset();
        controller.get().findViewById(R.id.scan).performClick();
        // The scanner must have been started for a result, with the app's hint passed as
        // PROMPT_MESSAGE.
        ShadowActivity.IntentForResult started = activity().getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(app.getString(R.string.zxing_hint), started.intent.getStringExtra("PROMPT_MESSAGE"));
        // Answers the pending request with RESULT_OK, as the scanner would on a successful read.
        activity().receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", format));
        settle();
        // Returns the first bottom sheet that is still showing, and fails if there is none.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BottomSheetDialog && dialog.isShowing()) return (BottomSheetDialog) dialog;
        }
        throw new AssertionError("no details sheet");
    }

    String text(BottomSheetDialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    /** Stored rows as "data type generated". */
    List<String> stored() {
        // Opens its own Room instance on the app's database file and closes it after each read, so
        // repeated polling leaves no connection open.
        BarcodeDB db = Room.databaseBuilder(app, BarcodeDB.class, "barcode_database").allowMainThreadQueries().build();
        List<String> rows = new ArrayList<>();
        // One string per row in insertion order, for example "5901234123457 EAN_13 0", where the
        // last 0 marks a scanned rather than generated barcode.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT barcodeData, barcodeType, isGeneratedBarcode FROM BarcodeData ORDER BY _id")) {
            while (c.moveToNext()) rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getInt(2));
        }
        db.close();
        return rows;
    }

    /**
     * Reads the data text of each attached child in on-screen order; the result is empty while the
     * list is not visible.
     */
    List<String> rows() {
        RecyclerView list = controller.get().findViewById(R.id.barcodeRecyclerView);
        List<String> data = new ArrayList<>();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            data.add(((TextView) list.getChildAt(i).findViewById(R.id.item_data)).getText().toString());
        }
        return data;
    }

    /**
     * The screen currently shown is the NavHostFragment's primary navigation fragment.
     */
    Fragment current() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void twoScansAreStoredAsScannedRowsShownInTheSheetAndTheScannedList() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        startApp();
        BottomSheetDialog sheet = scan("https://example.com/a", "QR_CODE");
        assertEquals("https://example.com/a", text(sheet, R.id.barcode_data_value));
        assertEquals("QR_CODE", text(sheet, R.id.barcode_type_value));
        waitFor(() -> stored().equals(List.of("https://example.com/a QR_CODE 0")));
        // A single scan leaves the rating score at 3, counted up from the default of 0.
        assertEquals(3, app.getSharedPreferences("UserPrefs", 0).getInt("current_rating_score", 0));

        // Tapping the data value copies it to the clipboard as plain text.
        sheet.findViewById(R.id.barcode_data_value).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Sharing goes through a chooser whose inner intent carries the scanned text.
        sheet.findViewById(R.id.share_barcode_layout).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.com/a", share.getStringExtra(Intent.EXTRA_TEXT));

        // The list refreshes only after the sheet is closed, which is why the wait follows the
        // click.
        sheet.findViewById(R.id.close).performClick();
        waitFor(() -> rows().equals(List.of("https://example.com/a")));

        sheet = scan("5901234123457", "EAN_13");
        assertEquals("EAN_13", text(sheet, R.id.barcode_type_value));
        waitFor(() -> stored().size() == 2);
        assertEquals("5901234123457 EAN_13 0", stored().get(1));
        sheet.dismiss();
        // The newest scan is listed first.
        waitFor(() -> rows().equals(List.of("5901234123457", "https://example.com/a")));
    }

    @Test
    public void generateOpensTheCreationScreenForASupportedFormatAndToastsForAnother() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        startApp();
        BottomSheetDialog sheet = scan("AZTEC-DATA", "AZTEC");
        sheet.findViewById(R.id.generate_barcode_layout).performClick();
        // AZTEC cannot be generated, so only a toast appears and the sheet stays open.
        assertEquals("Barcode Type AZTEC is not supported", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        sheet.dismiss();

        sheet = scan("12345670", "EAN_8");
        // Waiting for the second row means the creation screen is opened for it: it receives "2",
        // the id of that row, and is not in edit mode.
        waitFor(() -> stored().size() == 2);
        sheet.findViewById(R.id.generate_barcode_layout).performClick();
        waitFor(() -> current() instanceof CreateBarcodeFragment);
        assertEquals("2", current().requireArguments().getString("transactionId"));
        assertEquals(false, current().requireArguments().getBoolean("isEdit"));
    }

    @Test
    public void aRefusedPermissionIsExplainedThenOffersTheAppSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        startApp();
        // A denied permission first brings up an explanation dialog; its positive button then asks
        // for the permission.
        controller.get().findViewById(R.id.scan_barcode).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ShadowActivity.PermissionsRequest request = activity().getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Answers the request with -1, the denied result, as the system would.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        settle();

        ViewGroup root = controller.get().findViewById(R.id.root_layout);
        // The snackbar is found by walking the whole window's view tree, starting from the root
        // view.
        SnackbarContentLayout snackbar = find(root.getRootView());
        assertEquals(app.getString(R.string.camera_permission_not_granted), snackbar.getMessageView().getText().toString());
        snackbar.getActionView().performClick();
        // The snackbar action opens this app's details page in the system settings.
        Intent settings = activity().getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // A refused permission stores nothing.
        assertTrue(stored().isEmpty());
    }

    /**
     * Depth-first search that returns the first SnackbarContentLayout it finds, or null if the
     * tree holds none.
     */
    SnackbarContentLayout find(View view) {
        if (view instanceof SnackbarContentLayout) return (SnackbarContentLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SnackbarContentLayout found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
