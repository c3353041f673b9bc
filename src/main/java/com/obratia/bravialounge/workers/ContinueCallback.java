/*
 * Runs a given continuation once a recording-info request finishes, on success and on error alike,
 * so the next step goes ahead whatever the outcome. The result data and error details are ignored.
 */
package com.obratia.bravialounge.workers;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.ErrorType;
import com.obratia.core.BaseSession.RequestKind;
import com.obratia.networking.data.RecordingInfo;

class ContinueCallback implements BaseSession.Callback<RecordingInfo> {
    final SonyTabWorker worker;
    final Runnable continuation;

    ContinueCallback(SonyTabWorker worker, Runnable continuation) {
        this.worker = worker;
        this.continuation = continuation;
    }

    @Override
    public void onProgress(RecordingInfo data, RequestKind kind) {/* Nothing to do... */}

    @Override
    public void onSuccess(RecordingInfo data, RequestKind kind) {
        this.continuation.run();
    }

    @Override
    public void onError(ErrorType errorCode, String errorMessage, int httpResponseCode, Exception throwable, RequestKind kind) {
        // Errors are neither reported nor retried here.
        this.continuation.run();
    }
}
