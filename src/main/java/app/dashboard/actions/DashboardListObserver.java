/*
 * Observer lambda for two dashboard streams, chosen by action code. Code 0 receives the barcode
 * list, shows either the empty view or the list layout, and installs a newly built
 * BarcodeListAdapter in a vertical LinearLayoutManager. Any other code receives an Integer
 * notification, starts GetListDetailsCoroutine in the view model's scope, and reloads the list
 * that matches the fragment's current filterType. Every binding access is null-checked, so an
 * update that arrives while binding is null changes no views.
 */
package app.dashboard.actions;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BarcodeListAdapter;
import com.zoho.barcodemanager.module.dashboard.DashboardFragment;
import com.zoho.barcodemanager.module.dashboard.DashboardVM;
import databinding.DashboardBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DashboardListObserver extends Lambda implements Function1 {
    public final int action;
    public final DashboardFragment fragment;

    public DashboardListObserver(DashboardFragment fragment, int action) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                List list = (List) obj;
                DashboardFragment dashboardFragment = this.fragment;
                // An empty list shows emptyView and hides listLayout with GONE, so the list takes
                // no space. A non-empty list does the reverse.
                if (list.isEmpty()) {
                    DashboardBinding binding = dashboardFragment.binding;
                    View view = binding != null ? binding.emptyView : null;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    DashboardBinding binding2 = dashboardFragment.binding;
                    View view2 = binding2 != null ? binding2.listLayout : null;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                } else {
                    DashboardBinding binding3 = dashboardFragment.binding;
                    View view3 = binding3 != null ? binding3.emptyView : null;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    }
                    DashboardBinding binding4 = dashboardFragment.binding;
                    View view4 = binding4 != null ? binding4.listLayout : null;
                    if (view4 != null) {
                        view4.setVisibility(View.VISIBLE);
                    }
                }
                // A new adapter and a new layout manager are installed on every emission,
                // replacing whatever the RecyclerView held before. The adapter is given the
                // fragment as its second argument.
                BarcodeListAdapter listAdapter = new BarcodeListAdapter(list, dashboardFragment);
                DashboardBinding binding5 = dashboardFragment.binding;
                RecyclerView recyclerView = binding5 != null ? binding5.recyclerView : null;
                if (recyclerView != null) {
                    recyclerView.getContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    // setHasFixedSize(true) tells RecyclerView that content changes will not alter
                    // its own size, which lets it skip some layout passes.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(listAdapter);
                }
                return Unit.INSTANCE;
            }
            default: {
                Integer num = (Integer) obj;
                DashboardFragment dashboardFragment = this.fragment;
                DashboardVM viewModel = dashboardFragment.getViewModel();
                // The launch returns without waiting, so the reloads below start before
                // GetListDetailsCoroutine finishes. Cancelling the view model's scope cancels it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetListDetailsCoroutine(viewModel));
                // Only the two known filter values trigger a reload. Any other filterType,
                // including null, since areEqual accepts null, leaves the lists as they are.
                if (Intrinsics.areEqual(dashboardFragment.filterType, "Generated")) {
                    dashboardFragment.getViewModel().loadGeneratedBarcodes();
                }
                if (Intrinsics.areEqual(dashboardFragment.filterType, "Scanned")) {
                    dashboardFragment.getViewModel().loadScannedBarcodes();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
