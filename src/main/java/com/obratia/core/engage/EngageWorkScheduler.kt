package com.obratia.core.engage

import android.content.Context
import com.google.android.engage.service.AppEngageException
import com.obratia.networking.Logger2

/**
 * Answers the Engage service's publish requests and judges its failures for EngageServiceWorker.
 */
internal object EngageWorkScheduler {
    private const val TAG = "EngageWorkScheduler"

    // AppEngageErrorCode values of failures that a later attempt can get past.
    private const val SERVICE_CALL_EXECUTION_FAILURE = 3
    private const val SERVICE_CALL_INTERNAL = 6
    private const val SERVICE_CALL_RESOURCE_EXHAUSTED = 7

    fun publishContinuation(context: Context) {
        WatchNextHelper.updateAll(context)
    }

    fun logException(exception: AppEngageException) {
        Logger2.logError(TAG, "Engage call failed with code " + exception.errorCode + ": " + exception.message)
    }

    fun shouldRetry(exception: AppEngageException): Boolean {
        return when (exception.errorCode) {
            SERVICE_CALL_EXECUTION_FAILURE, SERVICE_CALL_INTERNAL, SERVICE_CALL_RESOURCE_EXHAUSTED -> true
            else -> false
        }
    }
}
