/*
 * Delegates to the app update module's fetchUpdateInfo and returns its result.
 */
package app.update

import com.zoho.zennonix.appupdates.AppUpdateHelper

suspend fun checkForUpdate() = AppUpdateHelper.appUpdateModule.fetchUpdateInfo()
