// Implemented by the start helper's DI component core.BaseAppComponent, through fragmentbindings.FragmentBindings.
package app.settings.ui;

/**
 * Injection entry point of SafetyAndPrivacyFragment. Nothing is injected;
 * BaseSafetyAndPrivacyFragment only casts the fragment component to it.
 */
public interface SafetyAndPrivacyFragmentInjector {
}
