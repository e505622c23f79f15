/*
 * Handles a click on the barcode details screen, with the action value passed at construction
 * choosing what happens. Action 0 only navigates up. Action 1 logs an analytics event, adds a
 * rating score and copies the barcode data to the clipboard. Any other action logs a different
 * event, adds a rating score and passes the barcode view to fragment.exportAsPdf.
 */
package app.barcode.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.zoho.barcodemanager.R
import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment
import app.permission.AnalyticsHelper
import app.rating.RatingScore

class BarcodeDetailsClickListener(
    val fragment: BarcodeDetailsFragment,
    val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Only 0 and 1 are matched exactly, so every other action value takes the export branch.
        when (action) {
            0 -> fragment.navController.navigateUp()
            1 -> {
                AnalyticsHelper.trackEvent(
                    "share_barcode_data",
                    "barcode_details"
                )
                RatingScore.addRatingScore(fragment.requireContext())
                val clipboard =
                    fragment.a0()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip gets its label from the R.string.text resource and its text from
                // barcodeDetails.barcodeData.
                val label: CharSequence = fragment.getString(R.string.text)
                val clip =
                    ClipData.newPlainText(label, fragment.barcodeDetails.barcodeData)
                // Setting the primary clip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip)
            }
            else -> {
                AnalyticsHelper.trackEvent(
                    "print_barcode",
                    "barcode_details"
                )
                RatingScore.addRatingScore(fragment.requireContext())
                val binding = fragment.binding
                // Nothing is exported when the binding or its barcode view is null.
                binding?.let {
                    val image =
                        binding.barcodeView
                    if (image != null) {
                        fragment.exportAsPdf(
                            image,
                            true
                        )
                    }
                }
            }
        }
    }
}
