/*
 * Navigation directions from the dashboard to barcode details, passing one long transactionId
 * under that key in the argument bundle. The action id is a fixed resource id rather than a field.
 */
package app.dashboard.actions;

import android.os.Bundle;

import com.zoho.barcodemanager.R;

import androidx.navigation.NavDirections;

public final class DashboardToBarcodeDetailsDirections implements NavDirections {
    public final long transactionId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashboardToBarcodeDetailsDirections)) {
            return false;
        }
        // Equality depends on the id alone, which matches hashCode below.
        return this.transactionId == ((DashboardToBarcodeDetailsDirections) obj).transactionId;
    }

    @Override
    public final int getActionId() {
        return R.id.action_dashboardFragment_to_barcodeDetailsFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("transactionId", this.transactionId);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so small ids such as 42 hash to
        // themselves.
        return Long.hashCode(this.transactionId);
    }

    @Override
    public final String toString() {
        return "ActionDashboardFragmentToBarcodeDetailsFragment(transactionId=" + this.transactionId + ')';
    }

    public DashboardToBarcodeDetailsDirections(long transactionId) {
        this.transactionId = transactionId;
    }
}
