package com.obratia.bravialounge.workers;

import com.draratro.dtv.sonytablib.PartnerTabData;
import com.draratro.dtv.sonytablib.SonyTabInsertResult;
import com.draratro.dtv.sonytablib.SonyTabUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.networking.Logger2;

import org.json.JSONObject;

class ChannelGroupCallback implements BaseSession.Callback<JSONObject> {
    final SonyTabWorker worker;

    ChannelGroupCallback(SonyTabWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onProgress(JSONObject data, RequestKind kind) {/* Nothing to do... */ }

    /**
     * The counter is reset before sending, so a rejected insert still counts as a successful sync;
     * its result is only logged.
     */
    @Override
    public void onSuccess(JSONObject data, RequestKind kind) {
        // Cleanup the failure counter if any
        SonyTabWorker.recordFailure(worker.getApplicationContext(), false);

        // Convert the JSON payload into the Sony Tab channel group
        PartnerTabData.ChannelGroup partnerTabData = SonyTabUtils.convertJsonToPartnerTabData(data.toString());

        // Send the channel group to Sony Tab
        SonyTabInsertResult result = SonyTabUtils.sendSonyTabData(worker.getApplicationContext(), partnerTabData, true);
        Logger2.logDebug(SonyTabWorker.TAG, "SonyTabInsertResult code: " + result.getResultCode());
        Logger2.logDebug(SonyTabWorker.TAG, "SonyTabInsertResult message: " + result.getErrorMessage());
    }

    @Override
    public void onError(ErrorType errorCode, String errorMessage, int httpResponseCode, Exception throwable, RequestKind kind) {
        // The counter is incremented in both branches below. A negative code retries after
        // REQUEUE_DELAY_MINUTES. Any other code replaces the periodic work with a delay from the
        // updated counter, e.g. 16 hours after the first failure.
        Logger2.logError(SonyTabWorker.TAG, "Failed to retrieve sony tab channel group, responseCode: " + httpResponseCode);

        // Save this configuration failure
        SonyTabWorker.recordFailure(worker.getApplicationContext(), true);

        // Negative response code
        boolean internal = httpResponseCode < 0;

        // Re-send the work request after a short delay
        if(internal) {
            SonyTabWorker.enqueueOneTimeSync(true);
        } else {
            // Reschedule the periodic sync
            SonyTabWorker.schedulePeriodicSync(worker.getApplicationContext(), true);
        }
    }
}
