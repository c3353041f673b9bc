package com.obratia.core.engage.data.converters

import com.google.gson.Gson
import com.obratia.core.data.MediaTitle
import com.obratia.core.engage.YearParser
import com.obratia.core.utility.CoreUtils
import entity.MovieEntity

/**
 * Seasons and series count as TV shows and take their id from seasonNumber. A missing or zero age
 * rating becomes an empty string, never "0".
 */
internal fun MediaTitle.toMovieEntity(): MovieEntity {
    val isTVShow = isSeason || isSeries
    val parentImage = metadata?.thumbnailUrl
    return MovieEntity(
        id = (if (isTVShow) seasonNumber else productId).toString(),
        movieName = name,
        showName = parentImage.orEmpty(),
        posterImages = Gson().toJson(sources),
        releaseDate = YearParser.parseYearToMillis(metadata?.studio ?: ""),
        1,
        durationMillis = CoreUtils.parseDurationSeconds(metadata?.contentType) * 1000L,
        genre = Gson().toJson(metadata?.categories),
        "",
        contentRating = metadata?.shortTitle ?: "",
        episodeNumber = metadata?.sourceId ?: "",
        seasonNumber = (metadata?.ageRating ?: 0).let { if (it > 0) "$it" else "" },
        episodeId = if (isTVShow) "${metadata?.year}" else "",
        isEpisode = isTVShow
    )
}
