/*
 * Answers Hilt's lookup of view model providers by class name: getHiltViewModelMap builds a fresh
 * map on every call, and each provider constructs a new view model from repositories of the
 * application component only when its get is called. A class missing from the map, or keyed under
 * a different name, finds no provider.
 */
package builders;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.zoho.barcodemanager.module.creation.CreateBarcodeVM;
import com.zoho.barcodemanager.module.dashboard.DashboardVM;
import com.zoho.barcodemanager.module.details.BarcodeGenerationVM;

import core.ApplicationComponent;
import core.BaseTrackingComponent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The ViewModel component: one per view model created, it maps each view model class name of
 * ViewModelModule's key set to the provider that constructs it.
 */
public final class ViewModelMap
extends BaseTrackingComponent
implements dagger.hilt.android.components.ViewModelComponent {
    public final ApplicationComponent application;
    public final SavedStateHandle savedStateHandle;

    public ViewModelMap(ApplicationComponent application, SavedStateHandle savedStateHandle) {
        this.application = application;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Capacity 4 holds the three entries without resizing, since the resize threshold is 4 ×
        // 0.75 = 3.
        Map<String, Provider<ViewModel>> map = new HashMap<>(4);
        // Each key must equal the view model's fully qualified class name for the lookup to find
        // it.
        map.put("com.zoho.barcodemanager.module.details.BarcodeGenerationVM",
                () -> new BarcodeGenerationVM(this.application.barcodeRepository(),
                        this.application.preferenceRepository()));
        map.put("com.zoho.barcodemanager.module.creation.CreateBarcodeVM",
                () -> new CreateBarcodeVM(this.application.barcodeRepository()));
        map.put("com.zoho.barcodemanager.module.dashboard.DashboardVM",
                () -> new DashboardVM(this.application.barcodeRepository()));
        return map;
    }
}
