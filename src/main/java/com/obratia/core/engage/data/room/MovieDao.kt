/*
 * Room data access for movie_table. Two queries return Flows, which Room emits again whenever the
 * table changes; the other calls are suspend functions that run once.
 */
package com.obratia.core.engage.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import entity.MovieEntity

@Dao
internal abstract class MovieDao {

    @Query("SELECT * FROM movie_table")
    abstract fun observeAllMovies(): Flow<List<MovieEntity>>

    /**
     * A row whose key clashes with a stored one replaces it, so inserting a list also updates
     * entries already present.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMovies(movies: List<MovieEntity>)

    @Update
    abstract suspend fun updateMovie(movieItem: MovieEntity)

    @Query("DELETE FROM movie_table WHERE id IS :id")
    abstract suspend fun deleteMovieById(id: String)

    @Query("DELETE FROM movie_table")
    abstract suspend fun deleteAllMovies()

    @Query("SELECT * FROM movie_table WHERE currently_watching = 1")
    abstract fun observeWatchingMovies(): Flow<List<MovieEntity>>

    /**
     * Returns at most 10 rows with the given flag, most recently engaged first.
     */
    @Query("SELECT * FROM movie_table WHERE currently_watching IS :currentlyWatching ORDER BY last_engagement_time_millis DESC LIMIT 10")
    abstract suspend fun getRecentlyWatched(currentlyWatching: Boolean): List<MovieEntity>
}
