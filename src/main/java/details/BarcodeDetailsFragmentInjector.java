/*
 * Lets BaseFragment inject a BarcodeDetailsFragment by casting its generated component to this
 * type.
 */
package details;

import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;

/**
 * Hilt's injector of BarcodeDetailsFragment: implemented by the fragment component (core).
 */
public interface BarcodeDetailsFragmentInjector {
    void injectBarcodeDetailsFragment(BarcodeDetailsFragment fragment);
}
