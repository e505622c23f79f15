/*
 * Gives the details injector's method an empty default body, so implementing components need not
 * supply their own.
 */
package fragmentinjection;

import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;

import details.BarcodeDetailsFragmentInjector;

/**
 * The fragment component's injector for BarcodeDetailsFragment: it has no injected members.
 */
public interface FragmentInjector
extends BarcodeDetailsFragmentInjector {
    /**
     * Nothing is injected into the details fragment, so the call returns at once.
     */
    @Override
    default void injectBarcodeDetailsFragment(BarcodeDetailsFragment fragment) {
    }
}
