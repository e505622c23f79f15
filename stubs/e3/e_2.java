// Stands for com.google.android.gms.common.GoogleApiAvailabilityLight's version constant (minified name e3.e_2).
package e3;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class e_2 {
    public static final int a = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    private e_2() {
    }
}
