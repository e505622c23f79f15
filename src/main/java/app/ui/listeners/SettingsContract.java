/*
 * Declares a settings contract that pairs two setters, for an analytics flag and a SettingsModel,
 * with five read-only queries.
 */
package app.ui.listeners;

import models.SettingsModel;

public interface SettingsContract {

    void setAnalyticsEnabled(boolean enabled);

    void setModel(SettingsModel model);

    boolean isActive();

    int getLevel();

    SettingsModel getModel();

    boolean isLogsEnabled();

    boolean isStatsEnabled();
}
