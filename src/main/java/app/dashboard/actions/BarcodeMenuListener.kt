/*
 * Handles clicks on a barcode entry's popup menu. The copy item puts the barcode text on the
 * clipboard and records an analytics event. The delete item opens a confirmation dialog whose
 * delete button goes to a DashboardRetryClickListener built from the same fragment and list
 * position. Both items add to the rating score, and the method reports whether the click was
 * handled.
 */
package app.dashboard.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import app.permission.AnalyticsHelper
import com.zoho.barcodemanager.R
import com.zoho.barcodemanager.module.dashboard.DashboardFragment
import app.rating.RatingScore

class BarcodeMenuListener constructor(private val fragment: DashboardFragment, private val barcodeData: String, private val position: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Any item id other than the two below leaves this false, so the click is reported as
        // unhandled.
        var isMenuSelected = false
        if (itemId == R.id.copy_data) {
            isMenuSelected = true
            AnalyticsHelper.trackEvent("copy_data", "scanner_details")
            RatingScore.addRatingScore(fragment.requireContext())
            val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label comes from a string resource; the clip content is the raw barcodeData
            // given to this listener.
            val clip = ClipData.newPlainText(fragment.getString(R.string.text), barcodeData)
            clipboard.setPrimaryClip(clip)
        } else if (itemId == R.id.delete_item) {
            RatingScore.addRatingScore(fragment.requireContext())
            val context = fragment.requireContext()
            val title = fragment.getString(R.string.delete_title)
            val message = fragment.getString(R.string.delete_warning_message)
            // The position captured at construction is what identifies the entry once delete is
            // confirmed.
            val deleteListener = DashboardRetryClickListener(fragment, position)
            val dialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .create()
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.delete), deleteListener)
            // The cast picks the listener overload of setButton, since a bare null would be
            // ambiguous; with no listener the cancel button only dismisses.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), null as DialogInterface.OnClickListener?)
            // Back presses and outside touches cannot close the dialog, so the user must press
            // delete or cancel.
            dialog.setCancelable(false)
            dialog.show()
            isMenuSelected = true
        }
        return isMenuSelected
    }
}
