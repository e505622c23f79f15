/*
 * One-method contract a fragment's DI component implements; the method takes the dashboard
 * fragment and returns nothing.
 */
package app.dashboard.actions;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

/**
 * Injection entry point of DashboardFragment. Nothing is injected; GeneratedDashboardFragmentBase
 * only checks that the fragment component implements it.
 */
public interface DashboardFragmentInjector {
    void injectDashboardFragment(DashboardFragment dashboardFragment);
}
