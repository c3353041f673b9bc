/*
 * Shows the payment-complete screen; its done button finishes the activity with RESULT_DONE and
 * reports PURCHASE_SUCCEEDED through the callbacks stored by PurchaseFlow.start.
 */
package com.obratia.cybersource_transaction.activities;

import android.os.Bundle;
import android.view.View;

import com.obratia.cybersource_transaction.PurchaseFlow;
import com.obratia.cybersource_transaction.R;

public class PaymentCompleteActivity extends BaseActivity {
    private void onDoneClicked(View v) {
        setResult(RESULT_DONE);
        finish();
        // finish only schedules the teardown, so this callback still runs while the activity is
        // alive.
        PurchaseFlow.getCallbacks().onPurchaseFinished(PurchaseFlow.PurchaseResult.PURCHASE_SUCCEEDED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_complete);
        findViewById(R.id.done_button).setOnClickListener(this::onDoneClicked);
    }

    public static final int RESULT_DONE = 0;
    public static final int RESULT_CANCELED = 0;
}
