/*
 * Asks the user for permission to write to external storage from a FragmentActivity, using request
 * code 1.
 */
package app.permission

import android.Manifest
import androidx.core.app.ActivityCompat
import com.zoho.barcodemanager.R
import androidx.fragment.app.FragmentActivity
import java.util.HashMap

object PermissionRequester {
    @JvmStatic
    fun requestStoragePermission(activity: FragmentActivity) {
        val request = HashMap<String, Any>()
        request["title"] = activity.getString(R.string.storage_permission_title)
        request["description"] = activity.getString(R.string.storage_permission_desc)
        request["permissions"] = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        request["request_code"] = 1

        // The call reads the permissions and request code entries back out of the map. The result
        // reaches the activity's onRequestPermissionsResult with code 1.
        ActivityCompat.requestPermissions(
            activity,
            request["permissions"] as Array<String>,
            request["request_code"] as Int
        )
    }
}
