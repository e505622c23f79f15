/*
 * A dialog click listener whose action depends on type. Only type 1 does anything, and it requires
 * the owner to be a Fragment hosted by a NavHostFragment.
 */
package app.update;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The confirming button of a leave-or-stay dialog. Type 1: leave the creation screen, whose back
 * callback asked, by going up past it.
 */
public final class ConfirmLeaveListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object owner;

    public ConfirmLeaveListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (type == 1) {
            // navigateUp leaves the owner's destination. Which button was pressed is not checked.
            NavHostFragment.findNavController((Fragment) owner).navigateUp();
        }
    }
}
