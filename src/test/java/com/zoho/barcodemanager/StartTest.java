/*
 * One test starts the app and checks, in order, the application class, the fragment the navigation
 * host shows first, and that the empty-state layout is visible with the no-barcodes message among
 * the shown texts.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zoho.barcodemanager.common.AppDelegate;
import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

import org.junit.Test;

/** The launcher activity starts under AppDelegate and the nav host shows the empty dashboard. */
public class StartTest extends AppTestBase {
    @Test
    public void startShowsEmptyDashboard() {
        startApp();
        assertTrue(activity.getApplication() instanceof AppDelegate);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The destination on screen is the primary navigation fragment of the host's child
        // fragment manager, not of the activity's own manager.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof DashboardFragment);
        assertEquals(View.VISIBLE, root().findViewById(R.id.empty_error_layout).getVisibility());
        assertTrue(shownTexts().contains(activity.getString(R.string.no_barcodes)));
    }
}
