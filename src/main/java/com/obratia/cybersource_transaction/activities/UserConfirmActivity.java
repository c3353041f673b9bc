/*
 * Shows an order summary built from intent extras and lets the user confirm or go back. onCreate
 * turns two ByteCipher-encoded JSON payloads into one BillingInfo and renders order totals,
 * billing fields and a product image into the layout. Confirm re-encodes that BillingInfo and
 * passes it with the transient token to the confirmPayment callback, whose answer picks the result
 * code and finishes the activity. actionEnabled lets only the first tap act until onResume re-arms
 * it.
 */
package com.obratia.cybersource_transaction.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.obratia.cybersource_transaction.ByteCipher;
import com.obratia.cybersource_transaction.PurchaseFlow;
import com.obratia.cybersource_transaction.R;

import payment.checkout.BillingInfo;
import payment.checkout.OrderTotals;
import payment.checkout.ValidationState;

public class UserConfirmActivity extends BaseActivity {

    /**
     * Clearing actionEnabled first turns further taps on either button into no-ops until onResume;
     * RESULT_DECLINED stays the result unless the callback replaces it.
     */
    private void onConfirmClicked(BillingInfo billingInfo, String binToken, View v) {
        if (actionEnabled) {
            actionEnabled = false;
            setResult(RESULT_DECLINED, new Intent());
            // getBytes uses the platform default charset, UTF-8 on Android, and ByteCipher then
            // shifts the bytes before they leave the activity.
            byte[] encodedFields = ByteCipher.encode(billingInfo.toJson().toString().getBytes());
            submitConfirmation(encodedFields, binToken);
        }
    }

    private void onBackClicked(View v) {
        if (actionEnabled) {
            actionEnabled = false;
            setResult(RESULT_BACK);
            finish();
        }
    }

    private void submitConfirmation(byte[] encodedFields, String responseToken) {
        final Activity activity = this;
        // onSuccess moves to PaymentCompleteActivity and closes this screen; onStatus closes it as
        // approved only when the status reports success.
        PurchaseFlow.getCallbacks().confirmPayment(encodedFields, responseToken, new PurchaseFlow.ResultCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] data) {
                Intent intent = new Intent(activity, PaymentCompleteActivity.class);
                activity.startActivity(intent);

                setResult(RESULT_DECLINED);
                finish();
            }

            @Override
            public void onStatus(PurchaseFlow.PurchaseStatus purchaseStatus) {
                // A failed status leaves the screen open with actionEnabled still false, so the
                // buttons stay inert until the activity resumes again.
                if (purchaseStatus.getSuccess()) {
                    setResult(RESULT_APPROVED);
                    finish();
                }
            }
        });
    }

    private boolean actionEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leaving by the system back key therefore reports RESULT_BACK.
        setResult(RESULT_BACK);
        setContentView(R.layout.user_confirm);

        // Keys match the EXTRA_ constants declared at the end of the class.
        String token = getIntent().getExtras().getString("TRANSIENT_TOKEN");
        OrderTotals orderTotals = (OrderTotals) getIntent().getSerializableExtra("PAYMENT_DATA");
        ValidationState contentInfo = (ValidationState) getIntent().getSerializableExtra("CONTENT_DATA");

        byte[] originalEncoded = getIntent().getExtras().getByteArray("ENTRY_DATA_ORIGINAL");
        byte[] resolvedEncoded = getIntent().getExtras().getByteArray("ENTRY_DATA_RESOLVED");
        // Both payloads arrive ByteCipher-encoded and are shifted back to JSON bytes before
        // parsing.
        byte[] originalDecoded = ByteCipher.decode(originalEncoded);
        byte[] resolvedDecoded = ByteCipher.decode(resolvedEncoded);

        BillingInfo billingInfo = new BillingInfo();
        billingInfo.populateFromJson(originalDecoded);
        billingInfo.populateFromJson(resolvedDecoded);

        TextView summaryTextView = findViewById(R.id.summary_text);


        String orderSummary = "Title:" + contentInfo.getMessage() +
                "\nDescription:" + contentInfo.getMessage() +
                "\nPrice:" + orderTotals.getPrice() +
                "\nTax:" + orderTotals.getTax() +
                "\nTotal:" + orderTotals.getRentalPrice() +
                "\nAddress:" + billingInfo.getAddress() +
                "\nAddress2:" + billingInfo.getAddress2() +
                "\nCity:" + billingInfo.getCity() +
                "\nCountry:" + billingInfo.getCountry() +
                "\nPostal Code:" + billingInfo.getPostalCode() +
                "\nraw json:" + billingInfo.toJson().toString();
        
        summaryTextView.setText(orderSummary);

        ImageView logoImageView = findViewById(R.id.product_image);
        // Picasso loads the image asynchronously from the string returned by getCode and fills the
        // view when it arrives.
        Picasso.get().load(contentInfo.getCode()).into(logoImageView);

        // The lambda captures billingInfo and token so the confirm handler needs no fields for
        // them.
        findViewById(R.id.confirm_button).setOnClickListener(view -> onConfirmClicked(billingInfo, token, view));

        findViewById(R.id.confirm_back_button).setOnClickListener(this::onBackClicked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms both buttons whenever the screen returns to the foreground, including after a
        // failed confirmation.
        actionEnabled = true;
    }

    /**
     * Intent extra keys a caller must set; onCreate reads them with these same literal strings.
     */
    public static final String EXTRA_CONTENT_DATA = "CONTENT_DATA";
    public static final String EXTRA_PAYMENT_DATA = "PAYMENT_DATA";
    public static final String EXTRA_TRANSIENT_TOKEN = "TRANSIENT_TOKEN";

    public static final String EXTRA_ENTRY_DATA_RESOLVED = "ENTRY_DATA_RESOLVED";
    public static final String EXTRA_ENTRY_DATA_ORIGINAL = "ENTRY_DATA_ORIGINAL";

    /**
     * Result codes seen by the caller: 0 declined, 1 back, 2 approved.
     */
    public static final int RESULT_DECLINED = 0;
    public static final int RESULT_APPROVED = 2;
    public static final int RESULT_BACK = 1;
}
