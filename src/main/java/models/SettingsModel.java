package models;

/**
 * The SDK's settings model as SettingsContract names it; the contract has no implementor, so it
 * carries nothing.
 */
public final class SettingsModel {
}
