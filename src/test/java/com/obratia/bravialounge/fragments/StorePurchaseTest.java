package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import host.HostPlayStore;
import host.StoredSession;

/**
 * Issue 20: Buying and renting through Play Billing: the server pre-verifies the purchase, the store is
 * asked to buy it and can't charge, so it ends unpaid with the transaction error popup's words.
 */
public class StorePurchaseTest extends DetailsScreenTest {

    @Before
    public void noPurchaseAskedYet() {
        HostPlayStore.purchasesAsked.clear();
    }

    @Test
    public void buyingThroughTheStoreEndsUnpaid() throws Exception {
        View details = open(102);
        assertTrue(launcher.screen(), launcher.screen().contains("\"Buy £7.99\""));
        launcher.step("click movie_details_purchase_button");
        assertTrue(launcher.screen(), launcher.screen().contains("Paper Lanterns"));
        launcher.step("click PURCHASE");
        endsUnpaid();
        assertEquals(List.of("title_102_hd"), HostPlayStore.purchasesAsked);
        assertEquals(View.VISIBLE, details.findViewById(R.id.movie_details_purchase_button).getVisibility());
    }

    @Test
    public void rentingThroughTheStoreEndsUnpaid() throws Exception {
        View details = open(104);
        // The rent button needs the store's details of the rent product: the device's store gives its price.
        assertTrue(launcher.screen(), launcher.screen().contains("\"Rent £3.49\""));
        launcher.step("click movie_details_rent_button");
        assertTrue(launcher.screen(), launcher.screen().contains("Rent The Last Cartographer for £3.49?"));
        launcher.step("click RENT");
        endsUnpaid();
        assertEquals(List.of("title_104_rent"), HostPlayStore.purchasesAsked);
        assertEquals(View.VISIBLE, details.findViewById(R.id.movie_details_rent_button).getVisibility());
    }

    /** The server's pre-verify refuses a title the account owns, so the store is never asked. */
    @Test
    public void buyingAnOwnedTitleIsRefusedBeforeTheStore() throws Exception {
        open(101);
        launcher.step("click movie_details_purchase_button");
        launcher.step("click PURCHASE");
        endsUnpaid();
        assertTrue(HostPlayStore.purchasesAsked.isEmpty());
    }

    private void endsUnpaid() throws Exception {
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("No payment was taken."));
        launcher.step("click OK");
        launcher.step("wait 1000");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName()));
    }
}
