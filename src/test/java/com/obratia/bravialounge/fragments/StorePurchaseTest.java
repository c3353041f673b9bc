package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;

import org.junit.Test;

import host.StoredSession;

/** Issue 20: Buying and renting through Play Billing end unpaid with their popup. */
public class StorePurchaseTest extends DetailsScreenTest {

    @Test
    public void buyingThroughTheStoreEndsUnpaid() throws Exception {
        View details = open(101);
        assertEquals(View.VISIBLE, details.findViewById(R.id.movie_details_purchase_button).getVisibility());
        assertTrue(launcher.screen(), launcher.screen().contains("\"Buy £9.99\""));
        // Popup 503 confirms the purchase; the store (Play Billing) reaches no Play Store here, so a transaction error popup ends it.
        launcher.step("click movie_details_purchase_button");
        assertTrue(launcher.screen(), launcher.screen().contains("The Quiet Harbour"));
        launcher.step("click PURCHASE");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity")
                && !launcher.screen().contains("PURCHASE"));
        launcher.step("click OK");
        launcher.step("wait 1000");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.movie_details_purchase_button).getVisibility());
    }

    @Test
    public void rentingThroughTheStoreEndsUnpaid() throws Exception {
        View details = open(104);
        // The rent button needs the store's details of the rent product: the device's store gives its price.
        assertEquals(View.VISIBLE, details.findViewById(R.id.movie_details_rent_button).getVisibility());
        assertTrue(launcher.screen(), launcher.screen().contains("\"Rent £3.49\""));
        launcher.step("click movie_details_rent_button");
        assertTrue(launcher.screen(), launcher.screen().contains("Rent The Last Cartographer for £3.49?"));
        launcher.step("click RENT");
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("No payment was taken."));
        launcher.step("click OK");
        launcher.step("wait 1000");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.movie_details_rent_button).getVisibility());
    }
}
