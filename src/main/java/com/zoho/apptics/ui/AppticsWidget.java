/*
 * Keeps the consent widget's switches and email check box in step with the SDK's stored tracking
 * state. Construction reads the stored state into t, resolves the child views lazily, seeds them
 * from t and only then attaches the listeners. A switch change ends in t(), which copies both
 * switches into t, stores the result and enables or disables the email check box. The static r and
 * q give the root view and the construction context to callers that hold only the widget.
 */
package com.zoho.apptics.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listeners.WidgetCheckListener;
import app.ui.listeners.WidgetSwitchListener;
import app.ui.listeners.WidgetViewFactory;
import app.ui.listeners.WidgetViewLookup;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The SDK's consent widget (layout zennonix_widget) for a screen of the host app: the same
 * choices as the analytics settings screen. Each change is stored as the SDK's tracking state (t),
 * and the email check box is offered only while some reports are sent.
 */
public final class AppticsWidget extends ConstraintLayout {
    // Read by the listeners when they run (a class-initialisation artifact of the minified build).
    public static int M;

    public final ConsentState t = ConsentState.stored();
    private final Context widgetContext;
    /**
     * Each view is resolved on its first getValue and then kept, so every later call to stats(),
     * crash() or email() returns the same instance.
     */
    private final Lazy<Object> root = LazyKt.lazy(new WidgetViewFactory(this, 7));
    private final Lazy<Object> statsSwitch = LazyKt.lazy(new WidgetViewFactory(this, 5));
    private final Lazy<Object> crashSwitch = LazyKt.lazy(new WidgetViewLookup(this, 3));
    private final Lazy<Object> emailCheckBox = LazyKt.lazy(new WidgetViewFactory(this, 6));
    private final Lazy<Object> logsGroup = LazyKt.lazy(new WidgetViewFactory(this, 4));

    public AppticsWidget(Context context) {
        this(context, null);
    }

    public AppticsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.widgetContext = context;
        root.getValue();
        // The SDK has no log reports to consent to.
        ((View) logsGroup.getValue()).setVisibility(View.GONE);
        // The checked states are set before any listener is attached, so this first sync does not
        // run t() or store the state a second time.
        stats().setChecked(t.usageStatistics);
        crash().setChecked(t.crashReports);
        email().setChecked(t.emailInReports);
        // The email check box is enabled only while something is reported: usage off and crash on
        // gives enabled, and both off gives disabled.
        email().setEnabled(t.usageStatistics || t.crashReports);
        stats().setOnCheckedChangeListener(new WidgetSwitchListener(this, 0));
        crash().setOnCheckedChangeListener(new WidgetSwitchListener(this, 1));
        email().setOnCheckedChangeListener(new WidgetCheckListener(this, 1));
    }

    // The inflated layout.
    public static View r(AppticsWidget widget) {
        return (View) widget.root.getValue();
    }

    public static Context q(AppticsWidget widget) {
        return widget.widgetContext;
    }

    // Stores the switches' choice and lets the email check box follow it.
    public void t() {
        // t() does not read the email check box; the email flag already in t is stored with the
        // new switches. With both switches off, save() writes no tracking whatever that flag
        // holds.
        t.usageStatistics = stats().isChecked();
        t.crashReports = crash().isChecked();
        t.save();
        email().setEnabled(t.usageStatistics || t.crashReports);
    }

    private SwitchCompat stats() {
        return (SwitchCompat) statsSwitch.getValue();
    }

    private SwitchCompat crash() {
        return (SwitchCompat) crashSwitch.getValue();
    }

    private CheckBox email() {
        return (CheckBox) emailCheckBox.getValue();
    }
}
