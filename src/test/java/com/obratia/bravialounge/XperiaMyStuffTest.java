package com.obratia.bravialounge;

import com.obratia.bravialounge.fragments.DetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;
import host.XperiaTestRunner;

/**
 * Issue 47, item 3: My stuff on the Xperia phone in portrait, from a stored session's start: the menu's My stuff lays
 * out the account's owned title in the page's three columns, and a tap on its tile opens the title's details.
 */
@RunWith(XperiaTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class XperiaMyStuffTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty(AppLauncher.FLAVOR);
        System.clearProperty(AppLauncher.BEHIND_CHECK);
    }

    @Test
    public void myStuffListsTheOwnedTitleWhoseTileOpensItsDetails() throws Exception {
        System.setProperty(AppLauncher.FLAVOR, "xperia");
        StoredSession.start(launcher);
        // The server's in-app notification shows over home first (InAppNotificationTest); back closes it.
        StoredSession.waitForScreen(launcher, "\"SEE DETAILS\"");
        launcher.step("BACK");

        launcher.step("click menu_library");
        StoredSession.waitFor(launcher, () -> "my-library".equals(MainActivityTest.currentPageLink())
                && launcher.shows("product_info_banner_parent"));
        launcher.step("click product_info_banner_parent");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment
                && launcher.screen().contains("\"The Quiet Harbour |"));
    }
}
