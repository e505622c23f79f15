package fragmentbindings;

import app.settings.ui.SafetyAndPrivacyFragmentInjector;

/**
 * The fragment component's injector for SafetyAndPrivacyFragment: it has no injected members.
 */
public interface FragmentBindings
extends SafetyAndPrivacyFragmentInjector {
}
