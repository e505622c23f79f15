/*
 * Routes one click handler to four different actions chosen by callSite, casting param1 and param2
 * to whatever that action needs. Case 0 sends the user to the store from an update prompt and
 * records the click, case 1 runs a callback and closes a dialog, case 2 copies text to the
 * clipboard and opens a share chooser, and any other value opens more options for a barcode.
 * Pairing a callSite with arguments of the wrong types makes the casts throw ClassCastException.
 */
package app.update

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zoho.zennonix.appupdates.AppUpdateHelper
import com.zoho.zennonix.appupdates.AppUpdatePromptDialogFragment
import com.zoho.barcodemanager.R
import com.zoho.barcodemanager.module.dashboard.DashboardFragment
import app.dashboard.actions.BarcodeActions
import app.permission.AnalyticsHelper
import model.BarcodeData
import app.rating.RatingScore

class ActionClickListener(
    val param1: Any?,
    val callSite: Int,
    val param2: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (callSite) {
            0 -> {
                val fragment = param1 as AppUpdatePromptDialogFragment
                val dialog = param2 as AlertDialog
                AppUpdateHelper.openStore(fragment.requireActivity(), fragment.getUpdateData())
                AppUpdateHelper.sendStats(
                    fragment.getUpdateData().updateId,
                    AppUpdateHelper.Stat.UPDATE_CLICKED
                )
                // a forced update (option "3") keeps the dialog open
                if (fragment.getUpdateData().option != "3") {
                    dialog.dismiss()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val worker = param1 as () -> Unit
                val dialog = param2 as AlertDialog
                // The callback runs before the event is tracked and the dialog closes, so an
                // exception from it leaves the dialog open.
                worker.invoke()
                AnalyticsHelper.trackEvent("accept_risk_and_continue", "rooted_dialog")
                dialog.dismiss()
            }
            2 -> {
                val frag = param1 as DashboardFragment
                val content = param2 as String
                AnalyticsHelper.trackEvent("share_data", "scanner_details")
                RatingScore.addRatingScore(frag.requireContext())
                val shareIntent = Intent(Intent.ACTION_SEND)
                val clipboard =
                    frag.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        frag.getString(R.string.text),
                        content
                    )
                )
                // The shared text is read back from the clipboard rather than taken from content;
                // if the clip or its first item has no text, toString() on the null gives the
                // string "null", and that is what gets shared.
                val copiedContent =
                    clipboard.primaryClip?.getItemAt(0)?.text.toString()
                shareIntent.setType("text/plain")
                shareIntent.putExtra(Intent.EXTRA_TEXT, copiedContent)
                frag.startActivity(Intent.createChooser(shareIntent, frag.getString(R.string.share_using)))
            }
            else -> {
                val actions = param1 as BarcodeActions
                val barcode = param2 as BarcodeData
                // v!! throws NullPointerException if onClick is called with a null view; the
                // barcode data is passed in its string form.
                actions.fragment.showMoreOptions(barcode.id, v!!, barcode.barcodeData.toString())
            }
        }
    }
}
