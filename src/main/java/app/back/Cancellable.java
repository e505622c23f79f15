/*
 * Single-method handle; calling cancel undoes the registration it stands for.
 */
package app.back;

/**
 * A registration that can be undone, as OnBackPressedCallback keeps for each dispatcher it was added to.
 */
public interface Cancellable {
    void cancel();
}
