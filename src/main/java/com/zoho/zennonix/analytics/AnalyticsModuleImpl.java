/*
 * Exposes the analytics module as one shared ZennonixModule. It hands out the analytics
 * preferences, the app context and the EngagementManager held by the inherited analyticsProvider.
 * Engagement batches are queued and flushed through that same manager. Lifecycle callbacks come
 * from Providers only when the matching Features flag is on, so callers must be ready for null.
 */
package com.zoho.zennonix.analytics;

import analyticsapi.AnalyticsModule;
import analyticsapi.Features;

import analyticsgraph.Providers;

import android.content.Context;
import android.content.SharedPreferences;

import callbacks.ActivityCallbackImpl;
import callbacks.AppEventListenerImpl;
import callbacks.FragmentCallbackImpl;

import zennonix.core.internal.ZennonixModule;

import coregraph.ZennonixContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.zennonix.engage.EngagementBatch;
import app.zennonix.engage.EngagementManager;

import app.lifecycle.ActivityCallback;
import app.lifecycle.AppEventListener;
import app.lifecycle.FragmentCallback;

public final class AnalyticsModuleImpl extends ZennonixModule implements AnalyticsModule {

    /**
     * The constructor is private, so every caller shares this object and its inherited provider
     * state.
     */
    public static final AnalyticsModuleImpl INSTANCE = new AnalyticsModuleImpl();

    private AnalyticsModuleImpl() {}

    @Override
    public SharedPreferences getAnalyticsPreferences() {
        // Resolved by the inherited getPreferences under the name analytics_settings.
        return getPreferences("analytics_settings");
    }

    @Override
    public EngagementManager getEngagementManager() {
        // Casts whatever analyticsProvider holds; addEngagement and flushEvents reach the same
        // object.
        return (EngagementManager) analyticsProvider.getValue();
    }

    @Override
    public Context getContext() {
        return ZennonixContext.getContext();
    }

    @Override
    public void addEngagement(EngagementBatch engagement) {
        ((EngagementManager) analyticsProvider.getValue()).enqueueBatch(engagement);
    }

    @Override
    public ActivityCallback getActivityCallback() {
        // Each callback getter returns null while its Features flag is off, so a caller must
        // null-check before registering it.
        return Features.activityEnabled ? (ActivityCallbackImpl) Providers.activityCallback.getValue() : null;
    }

    @Override
    public AppEventListener getAppEventListener() {
        return Features.appEventEnabled ? (AppEventListenerImpl) Providers.appEventListener.getValue() : null;
    }

    @Override
    public FragmentCallback getFragmentCallback() {
        return Features.fragmentEnabled ? (FragmentCallbackImpl) Providers.fragmentCallback.getValue() : null;
    }

    @Override
    public ZennonixModuleType getType() {
        return ZennonixModuleType.ANALYTICS;
    }

    /**
     * Empty: this module does no sync work here.
     */
    @Override
    public void syncData() {
    }

    /**
     * Hands the suspension marker back unchanged. Any other result from flushEngagements is
     * dropped and Unit.INSTANCE returned instead.
     */
    public Object flushEvents(Continuation<? super Unit> continuation) {
        Object result = ((EngagementManager) analyticsProvider.getValue()).flushEngagements(continuation);
        // Pass the suspension marker through so the caller suspends as well.
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Always 0 for this module.
     */
    public int getDatabaseVersion() {
        return 0;
    }
}
