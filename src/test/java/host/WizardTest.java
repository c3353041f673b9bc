package host;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ItemSummaryBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The first-run wizard, started as the TV's first-run setup starts AppConfig. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class WizardTest {

    private final AppLauncher launcher = new AppLauncher();
    /**
     * Null until startWizard runs, so wizardShown only works after it.
     */
    private Shown shown;

    @After
    public void stop() {
        // System properties are global to the JVM, so one test's values would otherwise reach the
        // next.
        System.clearProperty(AppLauncher.DEVICE_ID);
        System.clearProperty("getBraviaMasterApiKey");
        launcher.stop();
    }

    private void startWizard() throws Exception {
        System.setProperty("launch.activity", "com.obratia.bravialounge.AppConfig");
        try {
            launcher.startServer();
            // Tracking begins before startApp so the first activity is caught.
            shown = Shown.track(RuntimeEnvironment.getApplication());
            launcher.startApp();
        } finally {
            // Cleared even when the start fails, so later launches use their default activity.
            System.clearProperty("launch.activity");
        }
    }

    private boolean wizardShown() {
        View root = ((ViewGroup) shown.activity.findViewById(android.R.id.content)).getChildAt(0);
        return DataBindingUtil.getBinding(root) instanceof ItemSummaryBinding;
    }

    @Test
    public void aTvWithItsOwnVoucherSeesItsCreditsOnTheWizardAndBackLeaves() throws Exception {
        System.setProperty(AppLauncher.DEVICE_ID, "voucher-tv-0001");
        startWizard();
        StoredSession.waitForScreen(launcher, "\"Getting started\" \"Your TV comes with 3 credits\"");
        // The text can show before the binding is set, so the test waits for both.
        StoredSession.waitFor(launcher, this::wizardShown);
        // Kept before BACK, because shown.activity can change afterwards.
        Activity wizard = shown.activity;
        launcher.step("BACK");
        StoredSession.waitFor(launcher, wizard::isFinishing);
    }

    @Test
    public void aRefusedApiKeyGoesStraightToTheWizard() throws Exception {
        System.setProperty("getBraviaMasterApiKey", "refused-key");
        startWizard();
        StoredSession.waitFor(launcher, this::wizardShown);
        // With the refused key the wizard shows without its credits page.
        assertFalse(launcher.screen(), launcher.screen().contains("Getting started"));
    }
}
