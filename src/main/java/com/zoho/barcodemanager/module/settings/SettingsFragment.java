/*
 * Builds the settings screen in two steps. J inflates the layout and checks for six required
 * children. It stores a SettingsBinding, or throws with the resource name of the first child it
 * could not find. U uses that binding to set the toolbar title and navigation handler, then
 * attaches click listeners to the rate, feedback, safety and privacy, share and powered-by rows.
 * Two listener classes are used, each given a different index per view.
 */
package com.zoho.barcodemanager.module.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import bindings.SettingsBinding;

import core.WidgetHelper;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import app.settings.ui.BaseSettingsFragment;
import app.settings.ui.SettingsActionListener;
import app.settings.ui.SettingsClickListener;

public final class SettingsFragment extends BaseSettingsFragment {

    public SettingsBinding binding;

    @Override
    public final View J(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated with a null parent and without attaching; the container argument is not used.
        View view = p().inflate(com.zoho.barcodemanager.R.layout.settings_fragment, null, false);

        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id = com.zoho.barcodemanager.R.id.app_feedback;
        // Each lookup reuses id, so when a lookup fails, id still names that view.
        LinearLayout appFeedback = ViewBindings.findChildViewById(view, id);
        if (appFeedback != null) {
            id = com.zoho.barcodemanager.R.id.powered_by_layout;
            LinearLayout poweredByLayout = ViewBindings.findChildViewById(view, id);
            if (poweredByLayout != null) {
                id = com.zoho.barcodemanager.R.id.rate_app;
                LinearLayout rateApp = ViewBindings.findChildViewById(view, id);
                if (rateApp != null) {
                    id = com.zoho.barcodemanager.R.id.safety_privacy;
                    LinearLayout safetyPrivacy = ViewBindings.findChildViewById(view, id);
                    if (safetyPrivacy != null) {
                        id = com.zoho.barcodemanager.R.id.share_app;
                        LinearLayout shareApp = ViewBindings.findChildViewById(view, id);
                        if (shareApp != null) {
                            id = com.zoho.barcodemanager.R.id.toolbar;
                            View toolbar = ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                // The toolbar child is wrapped by WidgetHelper.bind, and U later
                                // reads its target as a Toolbar.
                                WidgetHelper toolbarBinding = WidgetHelper.bind(toolbar);
                                // The binding is stored in a field for U to read, so U depends on
                                // J having run first.
                                binding = new SettingsBinding((LinearLayout) view,
                                                              appFeedback,
                                                              poweredByLayout,
                                                              rateApp,
                                                              safetyPrivacy,
                                                              shareApp,
                                                              toolbarBinding);
                                return view;
                            }
                        }
                    }
                }
            }
        }

        // For example, if rate_app is absent while app_feedback and powered_by_layout exist, id is
        // rate_app and the message names that resource.
        throw new NullPointerException("Missing required view with ID: "
                                               .concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void U(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Every step checks the binding and the member it uses, so a null binding makes U attach
        // nothing and throw nothing.
        if (binding != null && binding.toolbar != null && binding.toolbar.target != null) {
            setupToolbar((Toolbar) binding.toolbar.target, v(com.zoho.barcodemanager.R.string.settings));
        }

        // The toolbar target is cast to Toolbar again here, the same cast used for the title.
        if (binding != null && binding.toolbar != null && binding.toolbar.target != null) {
            ((Toolbar) binding.toolbar.target).setNavigationOnClickListener(new SettingsClickListener(this, 0));
        }

        if (binding != null && binding.rateApp != null) {
            // SettingsActionListener gets index 0 here, 1 for safety and privacy, and 2 for
            // powered-by.
            binding.rateApp.setOnClickListener(new SettingsActionListener(this, 0));
        }

        if (binding != null && binding.appFeedback != null) {
            // SettingsClickListener gets index 1 here, 0 for toolbar navigation, and 2 for share.
            binding.appFeedback.setOnClickListener(new SettingsClickListener(this, 1));
        }

        if (binding != null && binding.safetyPrivacy != null) {
            binding.safetyPrivacy.setOnClickListener(new SettingsActionListener(this, 1));
        }

        if (binding != null && binding.shareApp != null) {
            binding.shareApp.setOnClickListener(new SettingsClickListener(this, 2));
        }

        if (binding != null && binding.poweredByLayout != null) {
            // This is the last row wired; no listener is set on the root view.
            binding.poweredByLayout.setOnClickListener(new SettingsActionListener(this, 2));
        }
    }
}
