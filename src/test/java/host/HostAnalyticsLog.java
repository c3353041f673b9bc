package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The device's log of the analytics events the app hands to the Firebase Analytics SDK (a Robolectric
 * shadow that the launcher names), as the SDK's debug logging shows them on a device: each event the
 * app logs is printed ("analytics event: NAME Bundle[...]"), then goes on to the SDK unchanged. The
 * default build's SDK then records nothing (its google_app_id is empty, so it turns itself off).
 */
@Implements(value = FirebaseAnalytics.class, isInAndroidSdk = false)
public class HostAnalyticsLog {

    @RealObject
    private FirebaseAnalytics analytics;

    @Implementation
    public void logEvent(String name, Bundle params) {
        System.out.println("analytics event: " + name + " " + params);
        reflector(Sdk.class, analytics).logEvent(name, params);
    }

    @ForType(FirebaseAnalytics.class)
    interface Sdk {
        @Direct
        void logEvent(String name, Bundle params);
    }
}
