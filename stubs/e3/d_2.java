// Stands for com.google.android.gms.common.GoogleApiAvailability (minified name e3.d_2); c is its instance and
// b(context, minVersion) isGooglePlayServicesAvailable. The light form in play-services-basement answers.
package e3;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public class d_2 {
    public static d_2 c = new d_2();

    public int b(Context context, int minApkVersion) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minApkVersion);
    }
}
