/*
 * Turns a MediaTitle into the Room MovieEntity row that ContentMapper later reads. Poster sources
 * and genres are stored as Gson JSON strings, and the duration is converted from seconds to
 * milliseconds.
 */
package com.obratia.core.engage.data.converters

import com.google.gson.Gson
import com.obratia.core.data.MediaTitle
import com.obratia.core.engage.YearParser
import com.obratia.core.utility.CoreUtils
import entity.MovieEntity

internal fun MediaTitle.toMovieEntity(): MovieEntity {
    // Seasons and series are stored with isEpisode true and use the season number, not the product
    // id, as the row id; a missing or zero season becomes an empty string.
    val isTVShow = isSeason || isSeries
    val parentImage = metadata?.thumbnailUrl
    return MovieEntity(
        id = (if (isTVShow) seasonNumber else productId).toString(),
        movieName = name,
        showName = parentImage.orEmpty(),
        posterImages = Gson().toJson(sources),
        releaseDate = YearParser.parseYearToMillis(metadata?.releaseYear ?: ""),
        1,
        durationMillis = CoreUtils.parseDurationSeconds(metadata?.duration) * 1000L,
        genre = Gson().toJson(metadata?.genres),
        "",
        contentRating = metadata?.rating ?: "",
        episodeNumber = metadata?.episode ?: "",
        seasonNumber = (metadata?.season ?: 0).let { if (it > 0) "$it" else "" },
        episodeId = if (isTVShow) "${metadata?.productId}" else "",
        isEpisode = isTVShow
    )
}
