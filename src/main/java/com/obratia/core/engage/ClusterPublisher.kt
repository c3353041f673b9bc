/*
 * Reads the movies the DAO returns for getRecentlyWatched(true), maps each through ContentMapper
 * into an entity of one ContinuationCluster, and wraps that cluster in a
 * PublishContinuationClusterRequest tied to the given account profile. The database and DAO are
 * looked up once per instance and reused by every buildCluster call.
 */
package com.obratia.core.engage

import android.content.Context

import com.google.android.engage.common.datamodel.AccountProfile
import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.engage.service.PublishContinuationClusterRequest
import com.obratia.core.engage.data.converters.ContentMapper
import com.obratia.core.engage.data.room.MovieDao
import com.obratia.core.engage.data.room.WatchDatabase

// A class responsible for building the continuation cluster publish request
internal class ClusterPublisher(context: Context) {

    private val database = WatchDatabase.getDatabase(context)
    private val clusterDao: MovieDao

    init {
        clusterDao = database.movieDao()
    }

    // Build Continuation cluster
    suspend fun buildCluster(accountProfile: AccountProfile): PublishContinuationClusterRequest {
        // EngageServiceWorker calls this only after its own query has returned a non-empty list,
        // so an empty cluster is not built on that path.
        val recentlyWatchedMovies = clusterDao.getRecentlyWatched(true)
        val previewBuilder = ContinuationCluster.Builder()
        for (movie in recentlyWatchedMovies) {
            // Entities are added in the order the DAO returns them.
            previewBuilder.addEntity(
                ContentMapper
                    .toContent(movie)
            )
        }
        // Cross-device sync is requested, and the account profile set next tells Engage whose
        // cluster this is.
        previewBuilder.setSyncAcrossDevices(true)
        previewBuilder.setAccountProfile(accountProfile)
        return PublishContinuationClusterRequest.Builder()
            .setContinuationCluster(previewBuilder.build())
            .build()
    }
}
