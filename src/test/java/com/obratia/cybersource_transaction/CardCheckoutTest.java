/*
 * Robolectric tests of the card checkout. Most tests start PurchaseFlow inside a bare
 * AppCompatActivity, then walk the fragment tree down to the card details screen and type into its
 * fields. They check the Next button's state and, through RecordingCallbacks, that no call toward
 * the payment server was made. One test encrypts card fields with a fresh RSA key and decrypts
 * them again. Another drives FormEntryActivity to a failed card with a key that cannot be parsed.
 */
package com.obratia.cybersource_transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Pair;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obratia.cybersource_transaction.activities.FormEntryActivity;
import com.obratia.cybersource_transaction.fragments.CardDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONObject;

import payment.checkout.OrderTotals;
import payment.checkout.RefreshPaymentResponse;
import payment.checkout.ValidationState;

/**
 * Each test builds its own host activity and its own RecordingCallbacks, so no state carries from
 * one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class CardCheckoutTest {

    /** Records every call that would reach the payment server. */
    static class RecordingCallbacks implements PurchaseFlow.PurchaseCallbacks {
        /**
         * Only the request methods and onPurchaseFinished append here; tests assert the list is
         * empty, or that "authorize" is absent.
         */
        final List<String> requests = new ArrayList<>();

        /**
         * The callback c is never invoked, so a flow step that waits on these answers never gets
         * one.
         */
        public void loadPaymentData(PurchaseFlow.ResultCallback<RefreshPaymentResponse> c) { requests.add("loadPaymentData"); }
        public void loadFields(PurchaseFlow.ResultCallback<Map<String, String>> c) { requests.add("loadFields"); }
        /**
         * This returns a fresh empty map on each call and is not recorded, since it asks the
         * server nothing.
         */
        public Map<String, String> currentFields() { return new HashMap<>(); }
        public void lookupFields(String code, PurchaseFlow.ResultCallback<Map<String, String>> c) { requests.add("lookupFields"); }
        public void authorize(byte[] f, String t, PurchaseFlow.ResultCallback<Pair<byte[], OrderTotals>> c) { requests.add("authorize"); }
        public void confirmPayment(byte[] f, String t, PurchaseFlow.ResultCallback<byte[]> c) { requests.add("confirmPayment"); }
        public void submitPayment(byte[] f, String t, PurchaseFlow.ResultCallback<OrderTotals> c) { requests.add("submitPayment"); }
        /**
         * cancel, onClosed and onError leave no trace, so a test cannot observe them through
         * requests.
         */
        public void cancel() { }
        public void onPurchaseFinished(PurchaseFlow.PurchaseResult result) { requests.add("onPurchaseFinished"); }
        public void onClosed() { }
        public void onError(String message, @Nullable Integer errorCode) { }
    }

    @Test
    public void invalidCardNumberIsRefusedBeforeAnyRequest() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme must be set before setup(), which runs onCreate and inflates the flow's
        // Material views; those widgets need a MaterialComponents theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents);
        controller.setup();
        RecordingCallbacks callbacks = new RecordingCallbacks();

        PurchaseFlow.start(activity, android.R.id.content, new ValidationState(), "public-key", "transaction-1", callbacks, 0);
        // Runs the posted fragment transactions, so the flow's fragments and their views exist
        // before the lookups below.
        ShadowLooper.idleMainLooper();

        // The flow's fragment is found by tag, then its nav host child; the nav host's first child
        // fragment is the card details screen.
        Fragment navHost = activity.getSupportFragmentManager().findFragmentByTag("purchase_flow_fragment_tag")
                .getChildFragmentManager().findFragmentById(R.id.navHost);
        CardDetailsFragment card = (CardDetailsFragment) navHost.getChildFragmentManager().getFragments().get(0);
        EditText number = card.getView().findViewById(R.id.card_number_input);

        ((EditText) card.getView().findViewById(R.id.first_name_input)).setText("John");
        ((EditText) card.getView().findViewById(R.id.last_name_input)).setText("Doe");
        ((EditText) card.getView().findViewById(R.id.expiry_input)).setText("12/49");
        ((EditText) card.getView().findViewById(R.id.cvv_input)).setText("123");
        // The number is entered last, after the other four fields. With these values the Next
        // button must already be enabled, which is the baseline the later asserts compare against.
        number.getText().append("4111111111111111");
        // The Next button belongs to the activity's view tree, not the card fragment's.
        Button next = activity.findViewById(R.id.nextButton);
        assertTrue(next.isEnabled());

        // Replaces the whole valid number with letters; the field is expected to drop them all,
        // leaving it empty.
        number.getText().replace(0, number.length(), "card-number");

        assertEquals("", number.getText().toString());
        assertFalse(next.isEnabled());
        // Invalid input must be refused locally: not even loadPaymentData may have been requested.
        assertTrue(callbacks.requests.isEmpty());
    }

    /** Issue 73: a one-digit month typed with its slash keeps the one slash as the year's digits follow. */
    @Test
    public void aOneDigitMonthTypedWithItsSlashKeepsOneSlash() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents);
        controller.setup();
        PurchaseFlow.start(controller.get(), android.R.id.content, new ValidationState(), "public-key", "transaction-1", new RecordingCallbacks(), 0);
        ShadowLooper.idleMainLooper();

        Fragment navHost = controller.get().getSupportFragmentManager().findFragmentByTag("purchase_flow_fragment_tag")
                .getChildFragmentManager().findFragmentById(R.id.navHost);
        EditText expiry = navHost.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.expiry_input);
        // One character per append, so each keystroke passes through the field's edit handling
        // separately, as typing would.
        for (char c : "1/2".toCharArray()) expiry.getText().append(c);

        assertEquals("1/2", expiry.getText().toString());
    }

    @Test
    public void cardIsSealedWithThePaymentKeyAndABadKeyGivesNoToken() throws Exception {
        // A fresh 2048-bit pair each run; only the public half, X.509-encoded and base64'd, is
        // handed to the helper.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        Map<String, Object> card = new HashMap<>();
        card.put("paymentInformation.card.number", "4111111111111111");
        // The lambdas cannot assign locals, so each result lands in an array slot. Slot 1 stays
        // null unless its callback is given a token.
        String[] tokens = new String[2];

        // The asserts read the slots right after these calls return, so they assume the callback
        // has already run by then.
        PaymentHelper.encryptCardDetails(publicKey, card, token -> { tokens[0] = token; return null; });
        PaymentHelper.encryptCardDetails("not-a-key", card, token -> { tokens[1] = token; return null; });

        // Decryption uses OAEP with SHA-256 and URL-safe base64. The plaintext must be a JSON
        // object keyed by the same names as the input map.
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        JSONObject sealed = new JSONObject(new String(cipher.doFinal(Base64.getUrlDecoder().decode(tokens[0])), "UTF-8"));
        assertEquals("4111111111111111", sealed.getString("paymentInformation.card.number"));
        assertNull(tokens[1]);
    }

    /** Issue 83: a card the signer refuses ends the form with the signer's error; nothing is authorized. */
    @Test
    public void aCardThatCannotBeSignedEndsTheFormWithItsError() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents);
        host.setup();
        RecordingCallbacks callbacks = new RecordingCallbacks();
        // The flow is started only so that any authorize call during the form's failure would be
        // recorded in callbacks.
        PurchaseFlow.start(host.get(), android.R.id.content, new ValidationState(), "public-key", "transaction-1", callbacks, 0);
        // The form activity is started directly with a public key that cannot be parsed.
        Intent start = new Intent(host.get(), FormEntryActivity.class).putExtra(FormEntryActivity.PUBLIC_KEY, "not-a-key");
        FormEntryActivity form = Robolectric.buildActivity(FormEntryActivity.class, start).setup().get();

        form.fillTestCard(1);
        form.findViewById(R.id.submitButton).performClick();

        assertTrue(form.isFinishing());
        // getIntExtra falls back to 0, so a result intent without an error code fails this assert
        // too.
        assertEquals(FormEntryActivity.ERROR_CARD_FAILED, Shadows.shadowOf(form).getResultIntent().getIntExtra(FormEntryActivity.RESULT_ERROR_CODE, 0));
        assertFalse(callbacks.requests.contains("authorize"));
    }
}
