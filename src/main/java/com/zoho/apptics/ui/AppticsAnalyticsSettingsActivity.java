/*
 * Wires the analytics settings screen in onCreate. It gets SettingViewModel from an
 * activity-scoped ViewModelProvider and finds the two switches and the check box. It registers
 * observers that copy each stored value onto its control and keep the email box enabled only while
 * the value of c or d is TRUE, then attaches the listeners that take changes from the controls.
 * The viewModel field is the shared state: EmailEnabler reads it when it runs, and I() hands it
 * out.
 */
package com.zoho.apptics.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.barcodemanager.R;

import app.ui.listeners.AnalyticsSwitchListener;
import app.ui.listeners.FlowObserver;
import app.ui.listeners.SettingCheckListener;
import app.ui.listeners.ValueObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The SDK's analytics settings screen, offered to the app that hosts the SDK: switches for usage
 * statistics and crash reports and a check box for the email in reports, showing and storing the
 * SDK's consent (SettingViewModel).
 */
public final class AppticsAnalyticsSettingsActivity extends AppCompatActivity {
    // Read by the listeners when they run (a class-initialisation artifact of the minified build).
    public static int I;

    private SettingViewModel viewModel;

    /**
     * Null until onCreate has run.
     */
    public SettingViewModel I() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zennonix_analytics_settings);
        // Scoped to this activity, so the same view model comes back after a configuration change.
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        SwitchCompat statsSwitch = findViewById(R.id.share_stats_switch);
        SwitchCompat crashSwitch = findViewById(R.id.share_crash_switch);
        CheckBox emailCheckBox = findViewById(R.id.share_email_switch);
        // The SDK has no log reports to consent to.
        findViewById(R.id.logs_group).setVisibility(View.GONE);

        // Each control gets its own CheckedSetter, so a value only touches the control it was
        // built with.
        viewModel.c.observe(this, new ValueObserver(new CheckedSetter(statsSwitch), 0));
        viewModel.d.observe(this, new ValueObserver(new CheckedSetter(crashSwitch), 1));
        viewModel.e.observe(this, new ValueObserver(new CheckedSetter(emailCheckBox), 2));
        // The email goes only with reports that are sent.
        viewModel.c.observe(this, new FlowObserver(new EmailEnabler(emailCheckBox), 0));
        viewModel.d.observe(this, new FlowObserver(new EmailEnabler(emailCheckBox), 1));

        statsSwitch.setOnCheckedChangeListener(new AnalyticsSwitchListener(this, 0));
        crashSwitch.setOnCheckedChangeListener(new SettingCheckListener(1, this));
        emailCheckBox.setOnCheckedChangeListener(new SettingCheckListener(0, this));
    }

    // Shows a stored flag on its switch.
    private static final class CheckedSetter extends Lambda implements Function1 {
        private final CompoundButton button;

        CheckedSetter(CompoundButton button) {
            super(1);
            this.button = button;
        }

        @Override
        public Object invoke(Object value) {
            // Anything but Boolean TRUE, null included, unchecks the button.
            button.setChecked(Boolean.TRUE.equals(value));
            return Unit.INSTANCE;
        }
    }

    /**
     * Not static because it reads the activity's viewModel field.
     */
    private final class EmailEnabler extends Lambda implements Function1 {
        private final CheckBox emailCheckBox;

        EmailEnabler(CheckBox emailCheckBox) {
            super(1);
            this.emailCheckBox = emailCheckBox;
        }

        @Override
        public Object invoke(Object value) {
            // The passed value is ignored and both current values are read, so an update to either
            // rechecks the pair: c TRUE with d false enables the box, and both false disables it.
            emailCheckBox.setEnabled(Boolean.TRUE.equals(viewModel.c.getValue()) || Boolean.TRUE.equals(viewModel.d.getValue()));
            return Unit.INSTANCE;
        }
    }
}
