/*
 * Holds the views of one inflated settings screen as typed final fields, all set together by the
 * constructor and never reassigned. getRoot hands the outermost LinearLayout to whatever displays
 * the screen, as ViewBinding requires.
 */
package bindings;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import core.WidgetHelper;

/**
 * View binding of settings_fragment: the five rows and the toolbar.
 */
public final class SettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout appFeedback;
    public final LinearLayout poweredByLayout;
    public final LinearLayout rateApp;
    public final LinearLayout safetyPrivacy;
    public final LinearLayout shareApp;
    public final WidgetHelper toolbar;

    /**
     * Arguments are stored as given, with no null checks; the first one must be the layout's outer
     * view, since getRoot returns it.
     */
    public SettingsBinding(LinearLayout rootView, LinearLayout appFeedback, LinearLayout poweredByLayout,
                           LinearLayout rateApp, LinearLayout safetyPrivacy, LinearLayout shareApp,
                           WidgetHelper toolbar) {
        this.rootView = rootView;
        this.appFeedback = appFeedback;
        this.poweredByLayout = poweredByLayout;
        this.rateApp = rateApp;
        this.safetyPrivacy = safetyPrivacy;
        this.shareApp = shareApp;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
