/*
 * Thin wrapper over MovieDao that exposes the two observable movie lists and forwards each write
 * to the DAO. Both Flow properties are created once, when the repository is constructed.
 */
package com.obratia.core.engage.data.room

import entity.MovieEntity

internal class MovieRepository(
    db: WatchDatabase
) {

    val allMovies = db.movieDao().observeAllMovies()

    val watchingMovies = db.movieDao().observeWatchingMovies()

    private val database = db

    suspend fun updateMovie(movieItem: MovieEntity) {
        database.movieDao().updateMovie(movieItem)
    }

    suspend fun insertMovies(movies: List<MovieEntity>) {
        database.movieDao().insertMovies(movies)
    }

    suspend fun deleteMovie(id: String) {
        database.movieDao().deleteMovieById(id)
    }

    suspend fun clearAllMovies() {
        database.movieDao().deleteAllMovies()
    }

}
