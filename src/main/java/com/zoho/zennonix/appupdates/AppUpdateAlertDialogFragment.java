/*
 * Builds the custom in-app update alert from an UpdateInfo stored in the fragment arguments under
 * "updateData". The arguments are read lazily on the first getUpdateData call, so they must be set
 * before j0 runs; showAlert sets them with e0 before the commit. j0 inflates version_alert, fills
 * the title, the description and three buttons, hides buttons by option and wires their click
 * listeners. S widens the shown window to 90% of the display width, and cancelling counts as
 * ignoring the update.
 */
package com.zoho.zennonix.appupdates;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.zoho.barcodemanager.R;

import zennonix.core.internal.ZennonixModule;


import h1.e_2;

import java.util.LinkedHashSet;

import listeners.ClickRouter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import updates.AlertClickListener;
import updates.UpdateInfo;

public final class AppUpdateAlertDialogFragment extends e_2 {

    /**
     * Resolved once from the arguments; every later read returns the same object.
     */
    public final Lazy updateData;

    public AppUpdateAlertDialogFragment() {
        final class UpdateDataLoader extends Lambda implements Function0 {
            UpdateDataLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The cast throws ClassCastException if the stored parcelable is some other type.
                Parcelable parcelable = AppUpdateAlertDialogFragment.this.Z().getParcelable("updateData");
                return (UpdateInfo) parcelable;
            }
        }
        updateData = LazyKt.lazy(new UpdateDataLoader());
    }

    @Override
    public final void S() {
        super.S();
        if (n0 != null && n0.getWindow() != null){
            // Example: a 1080-pixel-wide display gives (int)(1080 * 0.9) = 972 pixels, while the
            // height wraps the content.
            int screenWidth = (int) (u().getDisplayMetrics().widthPixels * 0.9);
            if (n0 != null) {
                Window window = n0.getWindow();
                if (window != null){
                    window.setLayout(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    @Override
    public final Dialog j0() {
        LinkedHashSet modules = ZennonixModule.registeredModules;
        androidx.appcompat.app.b_2.a_2 builder;
        // Tries j4.b_2 first and falls back to the plain builder if that class can't be loaded at
        // runtime; both paths use the same popup theme.
        try {
            builder = new j4.b_2(a0(), R.style.ZennonixInAppUpdatePopupTheme);
        }catch (NoClassDefFoundError e){
            e.printStackTrace();
            builder = new androidx.appcompat.app.b_2.a_2(a0(), R.style.ZennonixInAppUpdatePopupTheme);
        }
        // The inflater uses the same theme, so the custom view is styled like the dialog.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(a0(), R.style.ZennonixInAppUpdatePopupTheme));
        final View view = inflater.inflate(R.layout.version_alert, null, false);
        final TextView update = view.findViewById(R.id.update);
        update.setText(getUpdateData().updateText);
        final TextView ignore = view.findViewById(R.id.ignore);
        ignore.setText(getUpdateData().ignoreText);
        final TextView remindLater = view.findViewById(R.id.remind_later);
        remindLater.setText(getUpdateData().remindLaterText);
        final TextView title = view.findViewById(R.id.version_alert_title);
        title.setText(getUpdateData().title);
        final TextView description = view.findViewById(R.id.version_alert_desc);
        description.setText(getUpdateData().description);
        // Option "2" hides only ignore, and "3" hides ignore and remind-later, leaving update
        // alone; any other value shows all three.
        if (Intrinsics.areEqual(getUpdateData().option, "2")) {
            ignore.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(getUpdateData().option, "3")) {
            ignore.setVisibility(View.GONE);
            remindLater.setVisibility(View.GONE);
        }
        // Update and remind-later share AlertClickListener, told apart by 0 and 1; ignore goes to
        // ClickRouter with 1.
        update.setOnClickListener(new AlertClickListener(this, 0));
        ignore.setOnClickListener(new ClickRouter(1, this));
        remindLater.setOnClickListener(new AlertClickListener(this, 1));
        builder.h(view);

        final Dialog dialog = builder.a();
        final Window window = dialog.getWindow();
        // requestFeature is called on the built dialog before it is shown, so no title area sits
        // above the custom view.
        if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public final UpdateInfo getUpdateData() {
        return (UpdateInfo) updateData.getValue();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppUpdateHelper.markUpdateIgnored();
        AppUpdateHelper.sendStats(getUpdateData().updateId, AppUpdateHelper.Stat.IGNORE_CLICKED);
    }
}
