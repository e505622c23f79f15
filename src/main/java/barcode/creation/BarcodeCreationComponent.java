// Implemented by the start helper's DI fragment component (core/): BarcodeCreationComponent.
package barcode.creation;

import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;

/**
 * Injection entry point of CreateBarcodeFragment. Nothing is injected; HiltBarcodeFragment only
 * checks that the fragment component implements it.
 */
public interface BarcodeCreationComponent {
    /**
     * The fragment being attached is passed in; the interface declares no other member, so
     * implementing this one method is all the check needs.
     */
    void injectCreateBarcodeFragment(CreateBarcodeFragment createBarcodeFragment);
}
