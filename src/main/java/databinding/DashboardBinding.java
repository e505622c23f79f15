/*
 * Holds the dashboard layout's views, several of them in two fields each. The constructor assigns
 * one parameter to both a typed field and a plain View field, so list, empty-state and filter code
 * can address the same view either way. getRoot returns the root RelativeLayout passed first.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.barcodemanager.views.RobotoRegularTextView;

/**
 * Views of layout dashboard_fragment. Some views are kept under two names: emptyView is
 * emptyErrorLayout, listLayout and recyclerView are barcodeRecyclerView, listIndicator is the
 * filter row.
 */
public class DashboardBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final View listLayout;
    public final AppCompatButton createButton;
    public final AppCompatButton createBarcodeButton;
    public final LinearLayout emptyErrorLayout;
    public final View emptyView;
    public final LinearLayout filterLayout;
    public final View listIndicator;
    public final RobotoRegularTextView generateFilter;
    public final RelativeLayout rootLayout;
    public final AppCompatImageButton scanButton;
    public final AppCompatImageButton scanBarcodeButton;
    public final RobotoRegularTextView scannedFilter;
    public final ImageButton settingsButton;

    public DashboardBinding(RelativeLayout root, RecyclerView barcodeRecyclerView, AppCompatButton create,
            AppCompatButton createBarcode, LinearLayout emptyErrorLayout, LinearLayout filterLayout,
            RobotoRegularTextView generateFilter, RelativeLayout rootLayout, RelativeLayout rootView,
            AppCompatImageButton scan, AppCompatImageButton scanBarcode, RobotoRegularTextView scannedFilter,
            ImageButton settings) {
        this.root = root;
        this.recyclerView = barcodeRecyclerView;
        // listLayout is typed View, so only View members such as setVisibility can be used through
        // it without a cast. recyclerView gives the RecyclerView API for the same object.
        this.listLayout = barcodeRecyclerView;
        // create and createBarcode are separate buttons, as are scan and scanBarcode. Unlike
        // recyclerView and listLayout, these pairs are not aliases of one view.
        this.createButton = create;
        this.createBarcodeButton = createBarcode;
        this.emptyErrorLayout = emptyErrorLayout;
        this.emptyView = emptyErrorLayout;
        this.filterLayout = filterLayout;
        this.listIndicator = filterLayout;
        this.generateFilter = generateFilter;
        this.rootLayout = rootLayout;
        this.scanButton = scan;
        this.scanBarcodeButton = scanBarcode;
        this.scannedFilter = scannedFilter;
        this.settingsButton = settings;
    }

    @Override
    public RelativeLayout getRoot() {
        // Narrows getRoot to RelativeLayout, so callers need no cast.
        return root;
    }
}
