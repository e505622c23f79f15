/*
 * Gives the dashboard injector's method an empty default body, so implementing components need not
 * write one.
 */
package fragmentmembers;

import app.dashboard.actions.DashboardFragmentInjector;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

/**
 * The fragment component's injector for DashboardFragment: it has no injected members.
 */
public interface FragmentMembersInjector
extends DashboardFragmentInjector {
    /**
     * Nothing is injected into the dashboard fragment, so the call returns at once.
     */
    @Override
    default void injectDashboardFragment(DashboardFragment dashboardFragment) {
    }
}
