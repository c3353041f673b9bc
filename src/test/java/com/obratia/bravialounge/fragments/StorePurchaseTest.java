package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;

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
        // A title outside the viewer's subscription (Storm over Kellan Ridge): it is offered for sale.
        askTheStore(103, "Buy £11.99", R.id.movie_details_purchase_button, "Storm over Kellan Ridge", "PURCHASE", "title_103_hd");
    }

    @Test
    public void rentingThroughTheStoreEndsUnpaid() throws Exception {
        // The rent button needs the store's details of the rent product: the device's store gives its price.
        askTheStore(104, "Rent £3.49", R.id.movie_details_rent_button, "Rent The Last Cartographer for £3.49?", "RENT", "title_104_rent");
    }

    /**
     * Opens the title's details, which offer it at the price; its button asks (the question), the answer buys it
     * through the store (the product), which ends unpaid, and the details offer it still.
     */
    private void askTheStore(int id, String offer, int button, String question, String answer, String product) throws Exception {
        View details = open(id);
        StoredSession.waitForScreen(launcher, "\"" + offer + "\"");
        launcher.step("click " + details.getResources().getResourceEntryName(button));
        StoredSession.waitForScreen(launcher, question);
        launcher.step("click " + answer);
        endsUnpaid();
        assertEquals(List.of(product), HostPlayStore.purchasesAsked);
        assertEquals(View.VISIBLE, details.findViewById(button).getVisibility());
    }

    private void endsUnpaid() throws Exception {
        StoredSession.waitForScreen(launcher, "No payment was taken.");
        launcher.step("click OK");
        StoredSession.waitForScreen(launcher, "== " + MainActivity.class.getName());
    }
}
