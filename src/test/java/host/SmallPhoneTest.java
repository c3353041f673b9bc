package host;

import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.fragments.DetailsScreenTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Issue 69, the Xperia variant on a phone of 360 by 740 dp in portrait, from the launcher behind the splash's
 * Widevine check, by touch alone ("tap": a finger at the control's place, which fails on a control that is 0 px,
 * off the screen or covered): the landing's log-in, the e-mail and password, the in-app notification over home,
 * a home tile's details, each option of the menu row, a search result's details, settings' Legal entries and log out.
 */
@RunWith(XperiaTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SmallPhoneTest {

    /** The menu row's options (Settings comes last, below), and a view that each section shows once loaded. */
    private static final String[][] MENU = {{"Search", "inputText"}, {"My stuff", "product_info_banner_parent"},
            {"Unlimited", "product_info_banner_parent"}, {"Redeem", "product_info_banner_parent"},
            {"Discover", "product_info_banner_parent"}, {"Backstage", "product_info_banner_parent"},
            {"Home", "product_info_banner_parent"}};

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty(AppLauncher.FLAVOR);
        System.clearProperty(AppLauncher.QUALIFIERS);
    }

    @Test
    public void aNewInstallSignsInAndReachesEachMenuOptionATileASearchResultAndTheLogOutByTouch() throws Exception {
        System.setProperty(AppLauncher.FLAVOR, "xperia");
        System.setProperty(AppLauncher.QUALIFIERS, "w360dp-h740dp-normal-port-xxhdpi");
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.start();
        launcher.step("allow");
        StoredSession.waitForScreen(launcher, "\"Log in\"");
        launcher.step("tap Log in");
        StoredSession.waitForScreen(launcher, "(E-mail address)");
        launcher.step("tap etEmail");
        launcher.step("type viewer@example.com");
        launcher.step("tap btnEmailEntry");
        StoredSession.waitForScreen(launcher, "(Password)");
        launcher.step("tap password_editText");
        launcher.step("type watching1");
        launcher.step("tap login_button");
        StoredSession.waitForView(launcher, "CLOSE");
        launcher.step("tap CLOSE");
        StoredSession.waitForView(launcher, "product_info_banner_parent");
        launcher.step("tap product_info_banner_parent");
        StoredSession.waitFor(launcher, DetailsScreenTest::loaded);
        launcher.step("BACK");

        for (String[] option : MENU) {
            StoredSession.waitForView(launcher, option[0]);
            Fragment before = MainActivity.getInstance().getCurrentFragment();
            launcher.step("tap " + option[0]);
            StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() != before
                    && launcher.shows(option[1]));
        }

        launcher.step("tap Search");
        StoredSession.waitForView(launcher, "inputText");
        launcher.step("tap inputText");
        launcher.step("type Harbour");
        StoredSession.waitForView(launcher, "The Quiet Harbour");
        launcher.step("tap The Quiet Harbour");
        StoredSession.waitFor(launcher, DetailsScreenTest::loaded);

        // Settings' options open their entries beneath them; Legal's hold the account's data options once loaded.
        launcher.step("tap Settings");
        StoredSession.waitForView(launcher, "Legal");
        launcher.step("tap Legal");
        StoredSession.waitForView(launcher, "Share usage analytics");
        launcher.step("tap Account");
        StoredSession.waitForView(launcher, "Log out");
        launcher.step("tap Log out");
        StoredSession.waitForView(launcher, "LOG OUT");
        launcher.step("tap LOG OUT");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.SetupActivity"));
    }
}
