/*
 * Tests the dashboard that MainNavigationActivity opens on: tests seed the BarcodeData table
 * through their own Room handle before startApp, then read the bound rows of the RecyclerView, tap
 * rows or their buttons, and compare the result with what is stored. store and storedData each
 * build and close a BarcodeDB on barcode_database, so seeding happens before the app opens the
 * database and checks run after settling. Dialogs are found in ShadowDialog's record by class, by
 * the label of their positive button or by a view they contain. ShadowDialog.reset together with a
 * destroyed controller gives a clean second start within one test.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.barcodemanager.database.BarcodeDB;
import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;
import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The dashboard list, its items, the consent and rooted-device dialogs, from the app's start. */
public class DashboardTest extends AppTestBase {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Stores rows the way the app does: type, data, date, generated (1) or scanned (0). */
    void store(Object[]... rows) {
        // allowMainThreadQueries lets the test write synchronously; opening the writable database
        // also creates the schema that the insert needs.
        BarcodeDB db = Room.databaseBuilder(app, BarcodeDB.class, "barcode_database").allowMainThreadQueries().build();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        for (Object[] row : rows) {
            // Each row fills the four placeholders in order: type, data, date and generated flag;
            // canShowBarcodeData is always 1, and title and note are null.
            sql.execSQL("INSERT INTO BarcodeData (barcodeType, canShowBarcodeData, barcodeData, barcodeTitle, barcodeNote, dateGenerated, isGeneratedBarcode) VALUES (?, 1, ?, null, null, ?, ?)", row);
        }
        db.close();
    }

    List<String> storedData() {
        BarcodeDB db = Room.databaseBuilder(app, BarcodeDB.class, "barcode_database").allowMainThreadQueries().build();
        List<String> data = new ArrayList<>();
        // Ordered by _id, so the result follows insertion order whatever order the list shows.
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT barcodeData FROM BarcodeData ORDER BY _id")) {
            while (cursor.moveToNext()) data.add(cursor.getString(0));
        }
        db.close();
        return data;
    }

    void storeThree() {
        store(new Object[] {"QR_CODE", "generated one", "01/12/2026", 1},
                new Object[] {"EAN_13", "5901234123457", "02/12/2026", 1},
                new Object[] {"CODE_128", "scanned one", "03/12/2026", 0});
    }

    void waitFor(BooleanSupplier condition) {
        // Each round is a full settle of about half a second, so this waits up to about 50 seconds
        // before the assertion fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) settle();
        assertTrue(condition.getAsBoolean());
    }

    View view(int id) {
        return controller.get().findViewById(id);
    }

    /** The data shown by the list's rows, top to bottom. */
    List<String> rows() {
        RecyclerView list = (RecyclerView) view(R.id.barcodeRecyclerView);
        List<String> data = new ArrayList<>();
        // Only bound child views are read, so rows scrolled off screen are missing, and a hidden
        // list yields nothing rather than its leftover children.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            data.add(((TextView) list.getChildAt(i).findViewById(R.id.item_data)).getText().toString());
        }
        return data;
    }

    View row(String data) {
        RecyclerView list = (RecyclerView) view(R.id.barcodeRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches the exact data text; a missing row fails the test at once.
            if (data.equals(((TextView) row.findViewById(R.id.item_data)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + data);
    }

    Fragment current() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The dialogs shown so far, of the given class. */
    <T extends Dialog> List<T> dialogs(Class<T> type) {
        List<T> found = new ArrayList<>();
        // getShownDialogs also keeps dialogs that were dismissed, so callers that need a live one
        // check isShowing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog)) found.add(type.cast(dialog));
        return found;
    }

    AlertDialog dialogWithButton(int textId) {
        for (AlertDialog dialog : dialogs(AlertDialog.class)) {
            // contentEquals compares the resource string with the button's CharSequence label.
            if (dialog.isShowing() && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null
                    && app.getString(textId).contentEquals(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText())) return dialog;
        }
        throw new AssertionError("no dialog with " + app.getString(textId));
    }

    Dialog rootedDialog() {
        // Returns null when no dialog with the accept button was shown, so a caller can also test
        // for its absence.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.findViewById(R.id.accept_risk_and_continue) != null) return dialog;
        return null;
    }

    @Test
    public void listShowsGeneratedBarcodesFirstAndTheScannedFilterTheScannedOnes() {
        storeThree();
        startApp();
        waitFor(() -> rows().size() == 2);
        // Stored order is generated one, EAN, scanned; the default filter lists the two generated
        // rows in reverse order, so the EAN stored second comes first.
        assertEquals(List.of("5901234123457", "generated one"), rows());
        assertEquals(View.VISIBLE, view(R.id.filter_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.empty_error_layout).getVisibility());

        // The scanned filter switches to the single row stored with flag 0; the generate filter
        // brings back both generated rows.
        view(R.id.scanned_filter).performClick();
        waitFor(() -> rows().equals(List.of("scanned one")));
        view(R.id.generate_filter).performClick();
        waitFor(() -> rows().size() == 2);
    }

    @Test
    public void emptyStoreShowsTheEmptyStateWithoutFilters() {
        // Nothing is seeded: with an empty table the empty-state layout replaces both the list and
        // the filters.
        startApp();
        waitFor(() -> view(R.id.empty_error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.barcodeRecyclerView).getVisibility());
        assertEquals(View.GONE, view(R.id.filter_layout).getVisibility());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void tappingAGeneratedItemOpensItsDetailsAndAScannedOneItsSheet() {
        storeThree();
        startApp();
        waitFor(() -> rows().size() == 2);
        row("generated one").performClick();
        waitFor(() -> current() instanceof BarcodeDetailsFragment);
        // Id 1 is the first inserted row, passed to the details screen as a long.
        assertEquals(1L, current().requireArguments().getLong("transactionId"));

        // Back returns to the dashboard showing the generated rows, so the scanned filter has to
        // be clicked again.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> rows().size() == 2);
        view(R.id.scanned_filter).performClick();
        waitFor(() -> rows().equals(List.of("scanned one")));
        row("scanned one").performClick();
        // A scanned item does not navigate; it opens a BottomSheetDialog that shows its data and
        // type.
        settle();
        BottomSheetDialog sheet = dialogs(BottomSheetDialog.class).get(0);
        assertTrue(sheet.isShowing());
        assertEquals("scanned one", ((TextView) sheet.findViewById(R.id.barcode_data_value)).getText().toString());
        assertEquals("CODE_128", ((TextView) sheet.findViewById(R.id.barcode_type_value)).getText().toString());
    }

    @Test
    public void editOpensTheCreationScreenInEditModeForThatRow() {
        storeThree();
        startApp();
        waitFor(() -> rows().size() == 2);
        row("5901234123457").findViewById(R.id.item_edit).performClick();
        waitFor(() -> current() instanceof CreateBarcodeFragment);
        // The edit screen gets the id as the String "2" (the EAN was the second insert), not as a
        // long, together with isEdit true.
        assertEquals("2", current().requireArguments().getString("transactionId"));
        assertTrue(current().requireArguments().getBoolean("isEdit"));
    }

    @Test
    public void moreOptionsCopiesTheDataAndDeletesOnlyAfterConfirmation() {
        storeThree();
        startApp();
        waitFor(() -> rows().size() == 2);
        row("generated one").findViewById(R.id.item_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the menu's item instead of going through
        // the popup's UI.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.copy_data));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("generated one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row("generated one").findViewById(R.id.item_more).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_item));
        AlertDialog confirm = dialogWithButton(R.string.delete);
        // All three rows are still stored while the confirmation is open; deletion waits for its
        // positive button.
        assertEquals(3, storedData().size());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows().equals(List.of("5901234123457")));
        // Only the generated row is gone from the table; the scanned row stays, though the filter
        // hides it.
        assertEquals(List.of("5901234123457", "scanned one"), storedData());
    }

    @Test
    public void deletingUnderTheScannedFilterReloadsTheScannedList() {
        storeThree();
        // A second scanned row lets the reload show up as the filtered list going from two rows to
        // one.
        store(new Object[] {"QR_CODE", "scanned two", "04/12/2026", 0});
        startApp();
        waitFor(() -> rows().size() == 2);
        view(R.id.scanned_filter).performClick();
        waitFor(() -> rows().equals(List.of("scanned two", "scanned one")));
        row("scanned two").findViewById(R.id.item_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_item));
        // After the delete the list must still show scanned rows only, not fall back to generated
        // ones.
        dialogWithButton(R.string.delete).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows().equals(List.of("scanned one")));
    }

    @Test
    public void firstRunAsksForUsageStatisticsAndStoresTheChoice() {
        startApp();
        SharedPreferences prefs = app.getSharedPreferences("analytics_preferences", 0);
        // On first run the consent dialog is found by its share label; the negative button
        // declines.
        dialogWithButton(R.string.share_usage_stats).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // The default is true, so these pass only if false was stored under both keys.
        assertFalse(prefs.getBoolean("permission", true));
        assertFalse(prefs.getBoolean("permission_first_time", true));

        // Clears the dialog record so the next check sees only dialogs from the second start.
        ShadowDialog.reset();
        controller.pause().stop().destroy();
        startApp();
        // Because permission_first_time is now false, the second start must show no consent
        // prompt.
        assertFalse(dialogs(AlertDialog.class).stream().anyMatch(d -> d.getButton(DialogInterface.BUTTON_POSITIVE) != null
                && app.getString(R.string.share_usage_stats).contentEquals(d.getButton(DialogInterface.BUTTON_POSITIVE).getText())));
        // Share on a later prompt turns it back on.
        prefs.edit().putBoolean("permission_first_time", true).commit();
        controller.pause().stop().destroy();
        startApp();
        dialogWithButton(R.string.share_usage_stats).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The default is false here, so only a stored true passes.
        assertTrue(prefs.getBoolean("permission", false));
    }

    /** On this host `which su` finds /usr/bin/su, so the check reports root and the warning shows. */
    @Test
    public void rootedDeviceWarningOffersSupportLearnMoreAcceptAndClose() {
        startApp();
        Dialog rooted = rootedDialog();
        assertNotNull(rooted);
        assertTrue(rooted.isShowing());

        rooted.findViewById(R.id.contact_support_button).performClick();
        // Contact support starts an ACTION_SENDTO intent on a mailto Uri.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        TextView description = rooted.findViewById(R.id.description);
        // The description's first ClickableSpan is called directly and must open the
        // rooted_device_learn_more_url string.
        ClickableSpan[] links = ((Spanned) description.getText()).getSpans(0, description.getText().length(), ClickableSpan.class);
        links[0].onClick(description);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(app.getString(R.string.rooted_device_learn_more_url), page.getDataString());

        // Accepting dismisses the warning and leaves the activity running.
        rooted.findViewById(R.id.accept_risk_and_continue).performClick();
        assertFalse(rooted.isShowing());
        assertFalse(controller.get().isFinishing());

        ShadowDialog.reset();
        controller.pause().stop().destroy();
        startApp();
        // After a fresh start the warning shows again, and its close button finishes the activity.
        rootedDialog().findViewById(R.id.close_button).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
