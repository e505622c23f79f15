package fragmentbindings;

import app.settings.ui.SettingsFragmentInjector;

/**
 * The fragment component's injector for SettingsFragment: it has no injected members.
 */
public interface FragmentBindingsEntry
extends SettingsFragmentInjector {
}
