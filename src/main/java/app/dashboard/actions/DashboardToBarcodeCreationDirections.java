/*
 * Navigation directions from the dashboard to barcode creation. They carry a string transactionId
 * and an isEdit flag as the argument bundle of that action, and instances with equal arguments are
 * equal and hash alike.
 */
package app.dashboard.actions;

import android.os.Bundle;

import com.zoho.barcodemanager.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardToBarcodeCreationDirections implements NavDirections {
    public final boolean isEdit;
    public final int actionId;

    public final String transactionId;

    public DashboardToBarcodeCreationDirections() {
        this("", false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashboardToBarcodeCreationDirections)) {
            return false;
        }
        DashboardToBarcodeCreationDirections other = (DashboardToBarcodeCreationDirections) obj;
        // actionId is left out because every construction path sets it to the same resource id.
        return Intrinsics.areEqual(this.transactionId, other.transactionId) && this.isEdit == other.isEdit;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("transactionId", this.transactionId);
        bundle.putBoolean("isEdit", this.isEdit);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // The id string's hash is multiplied by 31 and added to the flag's hash. For "5" and
        // false, 53 × 31 + 1237 gives 2880.
        return Boolean.hashCode(this.isEdit) + this.transactionId.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ActionDashboardFragmentToBarcodeCreationFragment(transactionId=" + this.transactionId + ", isEdit=" + this.isEdit + ')';
    }

    public DashboardToBarcodeCreationDirections(String transactionId, boolean isEdit) {
        // A null transactionId throws here, so getArguments and hashCode can rely on the field
        // being non-null.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        this.transactionId = transactionId;
        this.isEdit = isEdit;
        this.actionId = R.id.action_dashboardFragment_to_barcodeCreationFragment;
    }
}
