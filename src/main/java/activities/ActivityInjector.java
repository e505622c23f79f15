/*
 * One-method contract a DI component implements so the main navigation activity can ask for its
 * injection.
 */
package activities;

import com.zoho.barcodemanager.MainNavigationActivity;

/**
 * Injection entry point of MainNavigationActivity. Nothing is injected; ui.BaseActivity only calls it.
 */
public interface ActivityInjector {
    void injectMainNavigationActivity(MainNavigationActivity mainNavigationActivity);
}
