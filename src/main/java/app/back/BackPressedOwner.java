package app.back;

/**
 * Owners implementing this supply their OnBackPressedDispatcher in addition to the inherited
 * contract.
 */
public interface BackPressedOwner extends androidx.lifecycle.s_2 {
    OnBackPressedDispatcher getDispatcher();
}
