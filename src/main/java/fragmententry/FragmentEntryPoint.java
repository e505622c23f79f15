/*
 * Gives the barcode creation component's injection method an empty default body, so implementors
 * need not write one.
 */
package fragmententry;

import barcode.creation.BarcodeCreationComponent;

import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;

/**
 * The fragment component's injector for CreateBarcodeFragment: it has no injected members.
 */
public interface FragmentEntryPoint
extends BarcodeCreationComponent {
    /**
     * Nothing is injected into the fragment, so the call returns at once.
     */
    @Override
    default void injectCreateBarcodeFragment(CreateBarcodeFragment createBarcodeFragment) {
    }
}
