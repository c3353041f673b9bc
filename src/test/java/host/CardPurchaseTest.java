package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obratia.bravialounge.MainActivity;
import com.obratia.transactionlibrary.TransactionManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Issue 20: the card checkout, started as the transaction library's caller starts it, goes by the
 * remote through card details, billing address and review (the stand-in's tax on the order) to the
 * 3-D Secure step, which refuses the card: the caller hears AUTHENTICATION_FAILED and the app's
 * purchase error popup shows.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CardPurchaseTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    @Test
    public void cardCheckoutEndsRefusedAtThreeDSecure() throws Exception {
        StoredSession.start(launcher);
        List<Object> outcome = new ArrayList<>();
        CardCheckout.start(MainActivity.getInstance(), 103, new TransactionManager.ResultCallback<TransactionManager.PurchaseInfo>() {
            @Override
            public void onSuccess(TransactionManager.PurchaseInfo info, TransactionManager.PurchaseStatus status) {
                outcome.add(status);
            }

            @Override
            public void onError(TransactionManager.TransactionError error) {
                outcome.add(error);
            }
        });
        StoredSession.waitForScreen(launcher, "(Card number)");
        // Next is disabled until the card's fields are filled: a tap on it does nothing.
        launcher.step("click Next");
        assertTrue(launcher.screen(), launcher.screen().contains("(Card number)"));
        for (String line : new String[]{"click first_name_input", "type John", "click last_name_input", "type Doe",
                "click card_number_input", "type 4111111111111111", "click expiry_input", "type 12/29",
                "click cvv_input", "type 123", "click Next"}) {
            launcher.step(line);
        }
        StoredSession.waitForScreen(launcher, "\"Choose a country\"");
        for (String line : new String[]{"click addressOneField", "type 1 Harbour Road", "click cityField", "type Kellan",
                "click postalCodeField", "type KL1 2AB", "click countrySpinner", "click United Kingdom"}) {
            launcher.step(line);
        }
        StoredSession.waitForScreen(launcher, "\"Choose a region\"");
        launcher.step("click stateSpinner");
        launcher.step("click Scotland");
        launcher.step("click Next");
        // The review shows the offer's price and the United Kingdom's tax on it.
        StoredSession.waitForScreen(launcher, "\"Pay now\"");
        assertTrue(launcher.screen(), launcher.screen().contains("\"Price\" \"£11.99\" \"Tax\" \"£2.40\" \"Total\" \"£14.39\""));
        launcher.step("click Pay now");
        StoredSession.waitForScreen(launcher, "No payment was taken.");
        assertEquals(List.of(TransactionManager.TransactionError.AUTHENTICATION_FAILED), outcome);
    }
}
