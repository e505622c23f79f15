/*
 * Builds the body of a support email and opens an email app with a given text.
 * buildFeedbackMessage adds a Details block after the user's message: the app version, the device
 * maker, model and SDK level, and the installing store. sendFeedbackEmail addresses an
 * ACTION_SENDTO intent to the support address and shows a toast when no app can take it.
 */
package app.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.zoho.barcodemanager.R;

public final class FeedbackHelper {

    public static String buildFeedbackMessage(int defaultsMask, Context context, String message) {
        try {
            // Bit 1 of defaultsMask drops the caller's message, so the result starts with the
            // blank lines and the Details block.
            if ((defaultsMask & 1) != 0) {
                message = "";
            }
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(message)) {
                sb.append(message);
            }
            sb.append("\n\n");
            sb.append("\n===== Details =====");
            sb.append("\nApp Info    1.0.1");
            sb.append("\n");
            sb.append(context.getString(R.string.device_info));
            sb.append("    ");
            sb.append(Build.MANUFACTURER);
            sb.append("/");
            sb.append(Build.MODEL);
            sb.append("/");
            int sdkInt = Build.VERSION.SDK_INT;
            // With an SDK level of 33, this line reads the device_info label, four spaces, then
            // MANUFACTURER/MODEL/33.
            sb.append(sdkInt);
            sb.append("\n");
            sb.append(context.getString(R.string.appstore));
            sb.append("    ");
            // Above API 29 the installer comes from getInstallSourceInfo, which exists from API 30
            // on; older levels use getInstallerPackageName. A null or empty result shows the
            // common_android_unknown string instead.
            String installingPackageName = sdkInt > 29 ? context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName() : context.getPackageManager().getInstallerPackageName(context.getPackageName());
            sb.append(TextUtils.isEmpty(installingPackageName) ? context.getString(R.string.common_android_unknown) : installingPackageName);
            sb.append("\n");

            String customDetails = "";
            if (customDetails.length() > 0) {
                sb.append("\n");
                sb.append("Additional Info: ".concat(customDetails));
                sb.append("\n");
            }
            sb.append("======================");

            return sb.toString();
        }
        catch (PackageManager.NameNotFoundException e) {
            // getInstallSourceInfo can throw the checked NameNotFoundException, which leaves this
            // method unchanged but undeclared. The throw keyword only satisfies the compiler,
            // because the call itself never returns.
            throw rethrowUnchecked(e);
        }
    }

    public static void sendFeedbackEmail(Context context, String feedbackIntentMessage) {
        Intent emailIntent = new Intent();
        Uri uri = Uri.parse("mailto:");
        emailIntent.setData(uri);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.support_email_address)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject));
        // An empty message leaves EXTRA_TEXT unset, so the draft opens with no body.
        if (feedbackIntentMessage.length() > 0) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, feedbackIntentMessage);
        }
        // The mailto: data together with ACTION_SENDTO limits the apps that can answer to those
        // that handle email.
        emailIntent.setAction(Intent.ACTION_SENDTO);

        try {
            context.startActivity(emailIntent);
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.mail_client_not_found_error, context.getString(R.string.support_email_address)), Toast.LENGTH_LONG).show();
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is.
        throw (T) thrown;
    }
}
