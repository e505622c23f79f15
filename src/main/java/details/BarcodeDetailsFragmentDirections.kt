/*
 * Builds the NavDirections for the action from the details screen to the creation screen. A
 * private data class carries the two values, and the companion function is the only way to create
 * it.
 */
package details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zoho.barcodemanager.R

/**
 * Navigation from the details screen: to the creation screen, opened in edit mode for a stored row.
 */
class BarcodeDetailsFragmentDirections private constructor() {

    private data class ActionBarcodeDetailsFragmentToBarcodeGenerationFragment(
        val transactionId: String = "",
        val redirectToDetailsPage: Boolean = false
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_barcodeDetailsFragment_to_barcodeGenerationFragment

        // The creation screen reads the edit flag under the key isEdit (CreateBarcodeFragmentArgs).
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transactionId", transactionId)
                // redirectToDetailsPage is written under the key isEdit, so true opens the screen
                // for editing. With the defaults, the bundle holds an empty transactionId and
                // false.
                result.putBoolean("isEdit", redirectToDetailsPage)
                return result
            }
    }

    companion object {
        fun actionBarcodeDetailsFragmentToBarcodeGenerationFragment(
            transactionId: String = "",
            redirectToDetailsPage: Boolean = false
        ): NavDirections = ActionBarcodeDetailsFragmentToBarcodeGenerationFragment(transactionId, redirectToDetailsPage)
    }
}
