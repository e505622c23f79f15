/*
 * Gives callers one static call that reads the ZennonixModule module set and then refreshes
 * settings through its nested helper.
 */
package app.util;

import zennonix.core.internal.ZennonixModule;

import java.util.LinkedHashSet;

/**
 * Static-only helper; each call runs ZennonixHelper.refreshSettings once.
 */
public final class MessageReporter {
    public static void reportMessage(String message) {
        LinkedHashSet modules = ZennonixModule.modules;
        ZennonixModule.ZennonixHelper.refreshSettings();
    }
}
