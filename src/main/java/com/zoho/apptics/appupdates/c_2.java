package com.zoho.apptics.appupdates;

import com.zoho.zennonix.appupdates.AppUpdateHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What runs when a flexible Play update has downloaded (MainNavigationActivity sets the restart
 * snackbar there; until then nothing).
 */
public final class c_2 {
    public static volatile Function0<Unit> e = AppUpdateHelper.emptyAction;

    private c_2() {
    }
}
