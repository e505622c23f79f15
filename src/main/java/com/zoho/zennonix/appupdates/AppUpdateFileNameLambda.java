/*
 * Supplies the app-update SharedPreferences, named zennonixAppUpdateFileName, as the initializer
 * behind AppUpdateModuleImpl.preferences.
 */
package com.zoho.zennonix.appupdates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppUpdateFileNameLambda extends Lambda implements Function0 {

    public static final AppUpdateFileNameLambda INSTANCE = new AppUpdateFileNameLambda(0);

    public AppUpdateFileNameLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        // Runs inside the first getValue of that Lazy only.
        return AppUpdateModuleImpl.INSTANCE.getPreferences("zennonixAppUpdateFileName");
    }
}
