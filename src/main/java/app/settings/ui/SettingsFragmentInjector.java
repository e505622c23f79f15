// Implemented by the start helper's DI component core.BaseAppComponent, through fragmentbindings.FragmentBindingsEntry.
package app.settings.ui;

/**
 * Injection entry point of SettingsFragment. Nothing is injected; BaseSettingsFragment only casts
 * the fragment component to it.
 */
public interface SettingsFragmentInjector {
}
