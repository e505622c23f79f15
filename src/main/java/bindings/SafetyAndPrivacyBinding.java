/*
 * Holds the views of one inflated safety and privacy screen so callers reach them as typed fields
 * instead of repeated lookups. The constructor takes every view at once and stores each in a final
 * field, so the set never changes after construction; getRoot hands the outer LinearLayout to
 * whoever attaches the screen.
 */
package bindings;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zoho.barcodemanager.views.RobotoRegularTextView;

import core.WidgetHelper;

/**
 * View binding of safety_and_privacy: the link rows, the usage-statistics switch, the toolbar and
 * the version text.
 */
public final class SafetyAndPrivacyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout acknowledgement;
    public final LinearLayout privacyPolicy;
    public final LinearLayout termsOfService;
    public final SwitchCompat toggleSwitch;
    public final WidgetHelper toolbar;
    public final RobotoRegularTextView versionName;

    public SafetyAndPrivacyBinding(LinearLayout rootView, LinearLayout acknowledgement, LinearLayout privacyPolicy,
                                   LinearLayout termsOfService, SwitchCompat toggleSwitch, WidgetHelper toolbar,
                                   RobotoRegularTextView versionName) {
        this.rootView = rootView;
        this.acknowledgement = acknowledgement;
        this.privacyPolicy = privacyPolicy;
        this.termsOfService = termsOfService;
        this.toggleSwitch = toggleSwitch;
        this.toolbar = toolbar;
        this.versionName = versionName;
    }

    /**
     * ViewBinding requires this; it returns the same view that was passed in as rootView.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
