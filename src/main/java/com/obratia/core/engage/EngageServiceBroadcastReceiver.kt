/*
 * Receives broadcasts and, for the Engage publish-continuation action, hands off to
 * EngageWorkScheduler.publishContinuation; any other action is only logged through Sentry's logcat
 * adapter.
 */
package com.obratia.core.engage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.sentry.android.core.SentryLogcatAdapter

// Broadcast receiver to handle intents from Engage Service
internal class EngageServiceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both parameters are nullable here; without either nothing can be scheduled, so the
        // broadcast is dropped silently.
        if (intent == null || context == null) {
            return
        }

        when (intent.action) {
            // Engage Service asks for the continuation cluster to be published.
            "com.google.android.engage.action.PUBLISH_CONTINUATION" -> {
                // No work is done in the receiver itself; scheduling is delegated.
                EngageWorkScheduler.publishContinuation(context)
            }

            else -> {
                SentryLogcatAdapter.e(
                    TAG,
                    "onReceive: Received unrecognized intent: ${intent}"
                )
            }
        }
    }

    private companion object {
        const val TAG = "EngageBroadcastReceiver"
    }
}
