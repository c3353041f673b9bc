package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A stand-in for the TV's web browser (a device part, as the launcher's others): it answers VIEW
 * intents for http and https addresses on this machine (127.0.0.1 and localhost, any port), fetches
 * the page and shows its address and its text. An address elsewhere finds no browser here, as
 * nothing off this machine is reached.
 */
public class HostBrowser extends Activity {

    /** The browser's package: an app of its own on the device. */
    private static final String PACKAGE = "host.browser";

    /** Installs the browser on the device: its activity and the links it answers. */
    static void install(Application app) {
        ComponentName browser = new ComponentName(PACKAGE, HostBrowser.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("http");
        links.addDataScheme("https");
        links.addDataAuthority("127.0.0.1", null);
        links.addDataAuthority("localhost", null);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, links);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String address = getIntent().getDataString();
        TextView bar = new TextView(this);
        bar.setText(address);
        TextView page = new TextView(this);
        page.setText("Loading…");
        LinearLayout window = new LinearLayout(this);
        window.setOrientation(LinearLayout.VERTICAL);
        window.addView(bar);
        window.addView(page);
        setContentView(window);
        new Thread(() -> {
            String text;
            try (InputStream in = new URL(address).openStream()) {
                text = Html.fromHtml(new String(in.readAllBytes(), StandardCharsets.UTF_8), Html.FROM_HTML_MODE_COMPACT)
                        .toString().trim();
            } catch (IOException e) {
                text = "This page can't be reached: " + e;
            }
            String shown = text;
            runOnUiThread(() -> page.setText(shown));
        }, "browser").start();
    }
}
