/*
 * Builds a navigation from the barcode creation screen to the details screen that carries one
 * transaction id. getActionId names the navigation action, and getArguments packs the id into a
 * Bundle. Equality and hashing depend only on the id, so two actions with the same id compare
 * equal.
 */
package barcode.creation;

import android.os.Bundle;

import com.zoho.barcodemanager.R;

import androidx.navigation.NavDirections;

public final class BarcodeDetailsAction implements NavDirections {

    public final long transactionId;

    public BarcodeDetailsAction(long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public final int getActionId() {
        return R.id.action_barcodeCreationFragment_to_barcodeDetailsFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so a caller that changes it does not affect later
        // calls.
        final Bundle result = new Bundle();
        result.putLong("transactionId", transactionId);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BarcodeDetailsAction)) {
            return false;
        }

        final BarcodeDetailsAction that = (BarcodeDetailsAction) o;
        return transactionId == that.transactionId;
    }

    @Override
    public final int hashCode() {
        // Follows equals: equal ids always give equal hashes.
        return Long.hashCode(transactionId);
    }

    @Override
    public final String toString() {
        return "ActionBarcodeCreationFragmentToBarcodeDetailsFragment(transactionId="
                +
                transactionId
                +
                ")";
    }
}
