package com.obratia.core.engage

import com.google.android.gms.tasks.OnSuccessListener
import com.obratia.networking.Logger2

// Listener for the status of updating status code calls made to the Engage Service
internal class StatusUpdateListener(private val statusCode: Int) : OnSuccessListener<Void?> {

    fun logSuccess(result: Void?) {
        Logger2.logDebug(
            TAG, "Successfully updated publish status code to $statusCode"
        )
    }

    /**
     * Registered as the success listener for a status update. It ignores the result and only logs
     * the status code.
     */
    override fun onSuccess(p1: Void?) {
        return logSuccess(p1)
    }
    companion object {
        private const val TAG = "ENGAGE_SERVICE_WORKER"
    }
}
