/*
 * Shows the update prompt as a standard AlertDialog built from an UpdateInfo stored in the
 * arguments under "updateData" and read lazily on first use. j0 sets the title, the description
 * and the update button, then adds remind-later and ignore buttons by option. Q attaches a new
 * click listener to the positive button once the dialog exists. Cancelling marks the update
 * ignored and reports IGNORE_CLICKED.
 */
package com.zoho.zennonix.appupdates;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.view.View;


import h1.e_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.update.ActionClickListener;
import app.update.UpdateActionListener;
import updates.UpdateInfo;
import app.update.UpdateReminderIgnoreListener;

public final class AppUpdatePromptDialogFragment extends e_2 {

    public final Lazy updateData;

    public AppUpdatePromptDialogFragment() {
        final class UpdateDataLoader extends Lambda implements Function0 {
            UpdateDataLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The cast throws ClassCastException if the stored parcelable is some other type.
                Parcelable parcelable = AppUpdatePromptDialogFragment.this.Z().getParcelable("updateData");
                return (UpdateInfo) parcelable;
            }
        }
        updateData = LazyKt.lazy(new UpdateDataLoader());
    }

    @Override
    public final void Q() {
        H = true;
        androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) n0;
        if (alertDialog != null) {
            // getButton may return null before the dialog's views exist, hence the check; the new
            // listener also receives the dialog itself.
            View positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setOnClickListener(new ActionClickListener(this, 0, alertDialog));
            }
        }
    }

    @Override
    public final Dialog j0() {
        androidx.appcompat.app.b_2.a_2 builder;
        try {
            // Same fallback as the alert fragment: theme 0 here, and the builder's default theme
            // if j4.b_2 can't be loaded.
            builder = new j4.b_2(Y(), 0);
        }catch (NoClassDefFoundError e){
            builder = new androidx.appcompat.app.b_2.a_2(Y());
        }

        builder
                .g(getUpdateData().title)
                .c(getUpdateData().description)
                .f(getUpdateData().updateText, new UpdateActionListener(this, 0));
        // Option "2" adds only the remind-later button, and "1" adds remind-later and ignore; any
        // other option, "3" included, leaves update as the only button.
        if (Intrinsics.areEqual(getUpdateData().option, "2")) {
            builder.d(getUpdateData().remindLaterText, new UpdateReminderIgnoreListener(this, 0));
        } else if (Intrinsics.areEqual(getUpdateData().option, "1")) {
            builder.d(getUpdateData().remindLaterText, new UpdateActionListener(this, 1));
            builder.e(getUpdateData().ignoreText, new UpdateReminderIgnoreListener(this, 1));
        }

        // Options 3 and 2 switch cancelling off; setCancelable reaches the dialog only if one
        // already exists.
        if (Intrinsics.areEqual(getUpdateData().option, "3") || Intrinsics.areEqual(getUpdateData().option, "2")) {
            i0 = false;
            Dialog dialog = n0;
            if (dialog != null) {
                dialog.setCancelable(false);
            }
        }
        return builder.a();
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
