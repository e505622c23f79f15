package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.barcodemanager.views.RobotoRegularTextView;

/**
 * The name DashboardFragment gives DashboardBinding; it adds nothing.
 */
public final class DashboardFragmentBinding extends DashboardBinding {
    public DashboardFragmentBinding(RelativeLayout root, RecyclerView barcodeRecyclerView, AppCompatButton create,
            AppCompatButton createBarcode, LinearLayout emptyErrorLayout, LinearLayout filterLayout,
            RobotoRegularTextView generateFilter, RelativeLayout rootLayout, RelativeLayout rootView,
            AppCompatImageButton scan, AppCompatImageButton scanBarcode, RobotoRegularTextView scannedFilter,
            ImageButton settings) {
        super(root, barcodeRecyclerView, create, createBarcode, emptyErrorLayout, filterLayout, generateFilter,
                rootLayout, rootView, scan, scanBarcode, scannedFilter, settings);
    }
}
