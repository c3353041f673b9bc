package com.obratia.core.engage

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

/**
 * Queues EngageServiceWorker under the one upload name, so a newer request replaces a waiting one:
 * updateAll publishes the continuation cluster from the watch-next table, removeAll clears both.
 */
internal object WatchNextHelper {

    fun updateAll(context: Context) {
        enqueue(context, EngageConstants.PUBLISH_CONTINUATION_TYPE)
    }

    fun removeAll(context: Context) {
        enqueue(context, EngageConstants.PUBLISH_TYPE_CLEAR_TYPE)
    }

    private fun enqueue(context: Context, publishType: String) {
        val request = OneTimeWorkRequestBuilder<EngageServiceWorker>()
            .setInputData(workDataOf(EngageConstants.PUBLISH_TYPE_KEY to publishType))
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(EngageConstants.UPLOAD_NAME, ExistingWorkPolicy.REPLACE, request)
    }
}
