package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.HostPlayStore;
import host.StoredSession;
import host.XperiaPortraitTest;

/**
 * Issue 20: home's hero row ("Collections") offers a bundle; its panel, chosen by the remote, buys it: the
 * server pre-verifies the bundle, and the store, asked for the bundle's SKU (issue 36: which its v9 feature
 * gives), can't charge, so the purchase ends unpaid in the purchase error popup.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HeroBundlePurchaseTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    @Test
    public void aBundleChosenByTheRemoteEndsUnpaid() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("The Kellan Ridge Collection"));
        StoredSession.waitFor(launcher, XperiaPortraitTest::dotsUnderPanels);
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity"));
        assertTrue(launcher.screen(), launcher.screen().contains("The purchase did not go through"));
        assertEquals(List.of("bundle_7"), HostPlayStore.purchasesAsked);
    }
}
