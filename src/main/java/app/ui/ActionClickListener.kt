/*
 * Handles a click with one of four behaviours chosen by mode, casting target and payload to the
 * types that mode expects. A mismatched pairing throws ClassCastException only when the click
 * happens. Mode 0 forwards the click to a wrapped listener and then dismisses a Snackbar. Mode 1
 * switches a dashboard filter to Scanned and refreshes it. Mode 2 copies barcode text to the
 * clipboard. Any other mode raises a rating score and then opens download options.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.permission.AnalyticsHelper
import bottomsheet.DownloadOptionsBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.zoho.barcodemanager.R
import com.zoho.barcodemanager.module.dashboard.DashboardFragment
import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment
import app.rating.RatingScore

open class ActionClickListener(
    val target: Any,
    val mode: Int,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val snackbar = target as Snackbar
                (payload as View.OnClickListener).onClick(view)
                // The snackbar is dismissed only after the wrapped listener returns, so if that
                // listener throws, the snackbar stays visible.
                snackbar.dismiss()
            }
            1 -> {
                val dialog = target as BottomSheetDialog
                val fragment = payload as DashboardFragment
                dialog.dismiss()
                fragment.filterType = "Scanned"
                fragment.updateFilterSelection("Scanned")
                fragment.getViewModel().refresh()
                // The Scanned selection is applied once before and once after the refresh call.
                fragment.updateFilterSelection("Scanned")
            }
            2 -> {
                val fragment = target as DashboardFragment
                val barcodeData = payload as String
                AnalyticsHelper.trackEvent("copy_data", "scanner_details")
                RatingScore.addRatingScore(fragment.requireContext())
                val clipboard = fragment.requireContext().getSystemService(
                    android.content.Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                // The clip label comes from the R.string.text resource, and the barcode string is
                // the copied content.
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(fragment.v(R.string.text), barcodeData)
                )
            }
            else -> {
                val fragment = target as BarcodeDetailsFragment
                val dialog = payload as DownloadOptionsBottomSheet
                val context: Context = fragment.requireContext()
                // Raise the stored rating score while it has not passed the limit
                var score = RatingScore.preferences(context).getInt("current_rating_score", 0)
                // The check happens before the increment, so the stored value can end up to 3
                // above limit. For example, with limit 10, a score of 10 becomes 13, and later
                // clicks leave it at 13.
                if (score <= RatingScore.limit) {
                    score += 3
                    RatingScore.setScore(context, score)
                    "current score = $score"
                }
                AnalyticsHelper.trackEvent("download_barcode", "barcode_details")
                dialog.show(fragment.childFragmentManager, dialog.tag)
            }
        }
    }
}
