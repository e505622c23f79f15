/*
 * Declares the single injection call that BaseApplication makes on its first onCreate.
 */
package core;

import com.zoho.barcodemanager.common.AppDelegate;

/**
 * Injection entry point of AppDelegate. Nothing is injected; BaseApplication only calls it.
 */
public interface AppInjector {
    void injectAppDelegate(AppDelegate appDelegate);
}
