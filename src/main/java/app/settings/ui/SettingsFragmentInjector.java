// Implemented by the start helper's DI fragment component (core/).
package app.settings.ui;

/**
 * Injection entry point of SettingsFragment. Nothing is injected; BaseSettingsFragment only casts
 * the fragment component to it.
 */
public interface SettingsFragmentInjector {
}
