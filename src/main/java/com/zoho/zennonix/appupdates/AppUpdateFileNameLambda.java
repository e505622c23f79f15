package com.zoho.zennonix.appupdates;

import r9.k_2;

/**
 * Supplies the store behind AppUpdateModuleImpl.preferences, where flags such as isUpdateIgnored
 * and remindMeLaterClicks are kept.
 */
public final class AppUpdateFileNameLambda extends k_2 implements q9.a_2 {

    public static final AppUpdateFileNameLambda INSTANCE = new AppUpdateFileNameLambda(0);

    public AppUpdateFileNameLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object c() {
        return AppUpdateModuleImpl.INSTANCE.getPreferences("zennonixAppUpdateFileName");
    }
}
