// Not a library class: the device's side of an app's start, which Robolectric lacks. When the application's onCreate
// reaches Application.onCreate, the device's media store (MediaStoreStandIn, in place of Robolectric's
// FakeMediaProvider) is on "media", the print spooler holds no job and the app is recorded as installed by hand
// (no installer). Listed in robolectric.properties; Robolectric's own application shadow does the rest.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ProviderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(Application.class)
public class ApplicationStandIn extends ShadowApplication {
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() {
        // Application.onCreate is empty on a device; here it does the device's setup, so an app
        // that skips super.onCreate() gets none of it.
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        MediaStoreStandIn media = new MediaStoreStandIn();
        media.attachInfo(application, info);
        ShadowContentResolver.registerProviderInternal(info.authority, media);
        shadowOf(application.getPackageManager()).setInstallSourceInfo(application.getPackageName(), null, null);
        // Robolectric runs no @Resetter of a shadow listed in robolectric.properties, so each start clears the jobs
        PrintSpoolerStandIn.reset();
    }
}
