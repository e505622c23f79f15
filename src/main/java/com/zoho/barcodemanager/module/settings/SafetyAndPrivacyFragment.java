/*
 * Builds the safety and privacy screen in two steps. J inflates the layout and checks each
 * required child. It stores a SafetyAndPrivacyBinding, or throws with the resource name of the
 * first child it could not find. U then reads that binding to set the toolbar title and back
 * handler, and to show the switch state from AppDelegate's permissionGranted. It also fills in the
 * package version name and attaches listeners to the rows and the switch. openUrl shows a chooser
 * for a VIEW intent and falls back to a toast when no activity can handle it.
 */
package com.zoho.barcodemanager.module.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import bindings.SafetyAndPrivacyBinding;

import com.zoho.barcodemanager.common.AppDelegate;
import com.zoho.barcodemanager.views.RobotoRegularTextView;

import core.WidgetHelper;

import androidx.viewbinding.ViewBindings;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.settings.ui.BaseSafetyAndPrivacyFragment;
import app.settings.ui.SafetyAndPrivacyLinkListener;
import app.settings.ui.SafetyAndPrivacyNavigationListener;
import app.settings.ui.TrackingToggleListener;
import kotlin.jvm.internal.Intrinsics;

public final class SafetyAndPrivacyFragment extends BaseSafetyAndPrivacyFragment {

    public SafetyAndPrivacyBinding binding;
    public NavController navController;

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with a null parent and without attaching, so the container argument is not
        // used.
        View view = this.p().inflate(com.zoho.barcodemanager.R.layout.safety_and_privacy, (ViewGroup) null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id = com.zoho.barcodemanager.R.id.acknowledgement;
        // The lookups are nested, so a later view is searched only if every earlier one was found.
        LinearLayout acknowledgement = ViewBindings.findChildViewById(view, com.zoho.barcodemanager.R.id.acknowledgement);
        if (acknowledgement != null) {
            id = com.zoho.barcodemanager.R.id.privacy_policy;
            LinearLayout privacyPolicy = ViewBindings.findChildViewById(view, com.zoho.barcodemanager.R.id.privacy_policy);
            if (privacyPolicy != null) {
                id = com.zoho.barcodemanager.R.id.share_stats;
                // share_stats, share_stats_layout and version must exist for inflation to succeed,
                // even though none of them is passed to the binding.
                LinearLayout shareStats = ViewBindings.findChildViewById(view, com.zoho.barcodemanager.R.id.share_stats);
                if (shareStats != null) {
                    id = com.zoho.barcodemanager.R.id.share_stats_layout;
                    LinearLayout shareStatsLayout = ViewBindings.findChildViewById(view, com.zoho.barcodemanager.R.id.share_stats_layout);
                    if (shareStatsLayout != null) {
                        id = com.zoho.barcodemanager.R.id.terms_of_service;
                        LinearLayout termsOfService = ViewBindings.findChildViewById(view, com.zoho.barcodemanager.R.id.terms_of_service);
                        if (termsOfService != null) {
                            id = com.zoho.barcodemanager.R.id.toggleSwitch;
                            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(view, com.zoho.barcodemanager.R.id.toggleSwitch);
                            if (toggleSwitch != null) {
                                id = com.zoho.barcodemanager.R.id.toolbar;
                                View toolbarView = ViewBindings.findChildViewById(view, com.zoho.barcodemanager.R.id.toolbar);
                                if (toolbarView != null) {
                                    // The toolbar child is wrapped by WidgetHelper.bind, and U
                                    // later reads its target as a Toolbar.
                                    WidgetHelper toolbarBinding = WidgetHelper.bind(toolbarView);
                                    id = com.zoho.barcodemanager.R.id.version;
                                    LinearLayout version = ViewBindings.findChildViewById(view, com.zoho.barcodemanager.R.id.version);
                                    if (version != null) {
                                        id = com.zoho.barcodemanager.R.id.version_name;
                                        RobotoRegularTextView versionName = ViewBindings.findChildViewById(view, com.zoho.barcodemanager.R.id.version_name);
                                        if (versionName != null) {
                                            // The binding is kept in a field that U reads, so U
                                            // finds the views only after J has run.
                                            this.binding = new SafetyAndPrivacyBinding((LinearLayout) view, acknowledgement, privacyPolicy, termsOfService, toggleSwitch, toolbarBinding, versionName);
                                            return view;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the last id tried. For example, if privacy_policy is absent, the message
        // names the privacy_policy resource, not acknowledgement.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void U(View view) {
        // The whole body sits inside this try. Any throwable, including the checked exception
        // getPackageInfo can throw, is passed on through rethrow without a throws clause.
        try {
            Intrinsics.checkNotNullParameter(view, "view");

            // The controller is found from the given view and kept in a field.
            navController = Navigation.findNavController(view);

            WidgetHelper toolbarBinding;
            SafetyAndPrivacyBinding current;
            SwitchCompat toggleSwitch;
            Toolbar toolbar;

            // Each step re-reads the binding and null-checks it, so with no binding every step is
            // skipped rather than failing.
            current = this.binding;

            if (current != null) {

                toolbarBinding = current.toolbar;

                if (toolbarBinding != null) {

                    toolbar = (Toolbar) toolbarBinding.target;

                    if (toolbar != null) {

                        // The title comes from the safety_privacy string resource.
                        setupToolbar(toolbar, this.v(com.zoho.barcodemanager.R.string.safety_privacy));
                    }
                }
            }

            current = this.binding;

            if (current != null) {

                toolbarBinding = current.toolbar;

                if (toolbarBinding != null) {

                    toolbar = (Toolbar) toolbarBinding.target;

                    if (toolbar != null) {

                        // The same listener class is used with index 1 for the terms row.
                        toolbar.setNavigationOnClickListener(new SafetyAndPrivacyNavigationListener(this, 0));
                    }
                }
            }

            current = this.binding;

            if (current != null) {

                toggleSwitch = current.toggleSwitch;

            } else {

                toggleSwitch = null;
            }

            if (toggleSwitch != null) {

                AppDelegate appDelegate = AppDelegate.instance;

                // The switch starts out mirroring permissionGranted on the shared AppDelegate
                // instance.
                toggleSwitch.setChecked(AppDelegate.Instance.get().permissionGranted);
            }

            current = this.binding;

            TextView versionName;

            if (current != null) {

                versionName = current.versionName;

            } else {

                versionName = null;
            }

            if (versionName != null) {

                // Looks up package info for this app's own package with flags 0; only its
                // versionName is shown.
                versionName.setText(this.a0().getPackageManager().getPackageInfo(this.a0().getPackageName(), 0).versionName);
            }

            current = this.binding;

            if (current != null) {

                View acknowledgement = current.acknowledgement;

                if (acknowledgement != null) {

                    // The acknowledgement row gets index 0 and the privacy policy row gets index 1
                    // of the same link listener class.
                    acknowledgement.setOnClickListener(new SafetyAndPrivacyLinkListener(this, 0));
                }
            }

            current = this.binding;

            if (current != null) {

                View termsOfService = current.termsOfService;

                if (termsOfService != null) {

                    termsOfService.setOnClickListener(new SafetyAndPrivacyNavigationListener(this, 1));
                }
            }

            current = this.binding;

            if (current != null) {

                View privacyPolicy = current.privacyPolicy;

                if (privacyPolicy != null) {

                    privacyPolicy.setOnClickListener(new SafetyAndPrivacyLinkListener(this, 1));
                }
            }

            current = this.binding;

            if (current != null) {

                CompoundButton toggle = current.toggleSwitch;

                if (toggle != null) {

                    // The change listener is attached only after setChecked above, so setting the
                    // starting state does not fire it.
                    toggle.setOnCheckedChangeListener(new TrackingToggleListener());
                }
            }
        } catch (Throwable thrown) {
            // The throwable passes through unchanged; rethrow never actually returns.
            throw rethrow(thrown);
        }
    }

    public final void openUrl(String url) {
        try {

            // Uri.parse does not validate the string, so a malformed url only fails when an
            // activity tries to open it.
            Uri uri = Uri.parse(url);

            Intent intent = new Intent("android.intent.action.VIEW", uri);

            String title = this.v(com.zoho.barcodemanager.R.string.choose_browser);

            // Wraps the intent in a chooser titled with the choose_browser string.
            this.f0(Intent.createChooser(intent, title));

        } catch (ActivityNotFoundException e) {

            // With no activity to handle the intent, a long toast (duration 1) shows the
            // no_browser string and the trace is printed; nothing is rethrown.
            Toast.makeText(this.a0(), this.v(com.zoho.barcodemanager.R.string.no_browser), 1).show();

            e.printStackTrace();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler does not require a
        // throws clause. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
