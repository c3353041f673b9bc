package host;

import java.net.URL;

/**
 * The host's HTTP stack: under Robolectric, java.net.URL is the JDK's, whose HttpURLConnection
 * refuses PATCH, while a device's accepts it. This hands http and https URLs to Android's own
 * handlers (com.android.okhttp in Robolectric's android-all), as a device does; other protocols stay
 * with the JDK. Set once a JVM, before the app opens a connection.
 */
public final class HostHttp {

    private HostHttp() {
    }

    public static void install() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new com.android.okhttp.HttpHandler()
                    : "https".equals(protocol) ? new com.android.okhttp.HttpsHandler() : null);
        } catch (Error alreadySet) {
            // A JVM takes one factory: this one, installed before (from this or another sandbox).
        }
    }
}
