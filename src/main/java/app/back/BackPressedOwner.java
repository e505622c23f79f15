/*
 * A lifecycle owner that also exposes its back-press dispatcher.
 */
package app.back;

import androidx.lifecycle.LifecycleOwner;

public interface BackPressedOwner extends LifecycleOwner {
    OnBackPressedDispatcher getDispatcher();
}
