/*
 * A WorkManager coroutine worker that either clears or publishes the Engage continuation cluster,
 * chosen by the PUBLISH_TYPE_KEY string in its input data. doWork checks the attempt count and
 * service availability, then routes to publishClearCluster or publishPendingCluster. Each of these
 * obtains a Task from AppEngagePublishClient and passes it with a status code to
 * reportPublishStatus. That method sends the status code first, then awaits the task to choose
 * success, retry or failure.
 */
package com.obratia.core.engage

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.android.engage.common.datamodel.AccountProfile
import com.google.android.engage.service.AppEngageException
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.PublishStatusRequest
import com.google.android.gms.tasks.Task

import com.obratia.core.engage.EngageConstants.MAX_RUN_ATTEMPTS
import com.obratia.core.engage.EngageConstants.PUBLISH_CONTINUATION_TYPE
import com.obratia.core.engage.EngageConstants.PUBLISH_TYPE_CLEAR_TYPE
import com.obratia.core.engage.EngageConstants.PUBLISH_TYPE_KEY
import com.obratia.core.engage.data.room.WatchDatabase
import com.obratia.networking.Logger2

import kotlinx.coroutines.tasks.await

// Worker to upload/clear Watch Next clusters
internal class EngageServiceWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private var engageClient = AppEngagePublishClient(context)
    private val publisher = ClusterPublisher(context)
    private var database = WatchDatabase.getDatabase(context)

    override suspend fun doWork(): Result {

        // runAttemptCount starts at 0, so with MAX_RUN_ATTEMPTS of 5 the work runs on counts 0
        // through 5, six runs in all, and the run at count 6 fails without contacting the service.
        if (runAttemptCount > MAX_RUN_ATTEMPTS) {
            return Result.failure()
        }

        // When Engage is unavailable the result is failure, not retry, so WorkManager does not
        // reschedule this request.
        if (!engageClient.isServiceAvailable().await()) {
            return Result.failure()
        }

        // A missing key makes getString return null, which falls to the else branch.
        when (inputData.getString(PUBLISH_TYPE_KEY)) {
            PUBLISH_TYPE_CLEAR_TYPE -> {
                return publishClearCluster()
            }

            PUBLISH_CONTINUATION_TYPE -> {
                return publishPendingCluster()
            }

            else -> {
                // WorkManager records a run whose doWork throws as failed.
                throw IllegalArgumentException(
                    "Bad publish type"
                )
            }
        }
    }

    // Clear the database and clear the Continuation cluster
    private suspend fun publishClearCluster(): Result {
        // Local rows are deleted before the remote delete is requested, so they are gone even if
        // the Engage call later fails.
        database.movieDao().deleteAllMovies()
        val publishTask = engageClient.deleteContinuationCluster()
        return reportPublishStatus(publishTask, 0)
    }

    // Publish the pending Continuation cluster.
    private suspend fun publishPendingCluster(): Result {
        val publishTask: Task<Void>
        // Stays 0 unless the session manager reports download unavailable, in which case 1 is
        // reported.
        var publishStatusCode = 0

        // DAO for recently watched movies
        val watchDao = database.movieDao()

        // Session manager reports that download is not available
        if (WatchNextManager.getSessionManager()?.isDownloadAvailable == false) {
            // Clear all movies from database
            watchDao.deleteAllMovies()
            // Clear pending continuation data
            publishTask = engageClient.deleteContinuationCluster()

            // Status code reported when the cluster was cleared instead of published
            publishStatusCode = 1
        } else {
            // Retrieve recently watched movies
            val movies = watchDao.getRecentlyWatched(true)
            // With no recently watched movies, the remote cluster is deleted instead of publishing
            // an empty one, and the status stays 0.
            publishTask = if (movies.isEmpty()) {
                // Clear any pending continuation cluster
                engageClient.deleteContinuationCluster()
            } else {
                // Without a session manager there is no account id, so nothing is published.
                val accountId = WatchNextManager.getSessionManager()?.pageIndex
                    ?: return Result.failure()
                // The account id is the session manager's pageIndex converted to text.
                val accountProfile = AccountProfile.Builder()
                    .setAccountId(accountId.toString())
                    .build()
                // buildCluster queries the DAO again, so the published entities come from a second
                // read, not from movies.
                val cluster = publisher.buildCluster(accountProfile)
                engageClient.publishContinuationCluster(cluster)
            }
        }

        // publishTask is assigned on every branch that reaches this line; the only early exit is
        // the missing session manager.
        return reportPublishStatus(publishTask, publishStatusCode)
    }

    // Update the publish status code and wait for the publish task
    private suspend fun reportPublishStatus(
        publishTask: Task<Void>,
        publishStatusCode: Int
    ): Result {
        // The status update is not awaited; its outcome is only logged and never changes the
        // Result.
        updatePublishStatus(publishStatusCode)

        return try {
            publishTask.await()
            Result.success()
        } catch (e: Exception) {
            // Exceptions other than AppEngageException fail at once, without logging or retry.
            val engageException = e as? AppEngageException ?: return Result.failure()
            EngageWorkScheduler
                .logException(engageException)
            if (EngageWorkScheduler
                    .shouldRetry(engageException)
            ) {
                // A retry makes WorkManager run the worker again with a higher runAttemptCount,
                // which the check in doWork caps.
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    // Update publish status code to Engage library.
    private fun updatePublishStatus(statusCode: Int) {
        val updatePublishStatusRequest = PublishStatusRequest
            .Builder()
            .setStatusCode(statusCode)
            .build()
        // Success is logged by StatusUpdateListener and failure by the lambda, both asynchronously
        // after this method returns.
        engageClient.updatePublishStatus(updatePublishStatusRequest)
            .addOnSuccessListener(
                StatusUpdateListener(
                    statusCode
                )
            )
            .addOnFailureListener { e: Exception ->
                Logger2.logError(
                    TAG, "Failed to update publish status code to " +
                            statusCode + "\n" + e.stackTraceToString()
                )
            }
    }

    companion object {
        private const val TAG = "ENGAGE_SERVICE_WORKER"
    }
}
