/*
 * Converts stored MovieEntity rows into Engage entities: episodes become TvEpisodeEntity and all
 * other rows become the Engage MovieEntity. Both builders copy the same scalar fields, then decode
 * two JSON strings held on the row: the poster list goes through parsePackshots and the genre list
 * through parseGenres, both read with Gson and TypeToken subclasses. Each packshot is set to a
 * fixed size for its aspect ratio by resizeImageUrl. A default 16:9 image is put first when none
 * of the decoded packshots is 16:9. Parse failures are logged and keep whatever was built before
 * them, so bad JSON yields fewer images or genres rather than an exception.
 */
package com.obratia.core.engage.data.converters

import android.net.Uri
import androidx.core.util.Pair
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.android.engage.common.datamodel.Entity
import com.google.android.engage.common.datamodel.Image
import com.google.android.engage.video.datamodel.PlatformSpecificUri
import com.google.android.engage.video.datamodel.RatingSystem
import com.google.android.engage.video.datamodel.TvEpisodeEntity
import com.obratia.core.data.ContentDetails
import com.obratia.core.utility.CoreUtils
import com.obratia.networking.Logger2
import com.obratia.networking.NDKStringManager
import com.obratia.networking.data.catalog.Packshot
import java.lang.reflect.Type
import entity.MovieEntity

internal object ContentMapper {

    private val TAG = ContentMapper::class.java.simpleName
    /**
     * Target size for 16:9 packshots and the size given to the default image; 640 is also the
     * width used for 4:3 and 1:1 images.
     */
    private const val landscapeWidth = 640
    private const val landscapeHeight = 360

    /**
     * isEpisode picks the builder: true gives a TvEpisodeEntity with show title, episode and
     * season numbers, and false gives an Engage MovieEntity with a release date in place of an air
     * date.
     */
    fun toContent(movie: MovieEntity): Entity {
        return if (movie.isEpisode) {
            movie.buildMovieContent().build()
        } else {
            movie.buildShowContent().build()
        }
    }

    /**
     * Reads a JSON array of ContentDetails.Category and returns only their names, in order; on a
     * parse error it logs and returns the names gathered before the error, possibly none.
     */
    private fun parseGenres(genre: String): MutableList<String> {
        val categories = mutableListOf<String>()
        try {
            // The TypeToken subclass keeps the generic element type, which erasure would otherwise
            // drop, so Gson builds Category objects rather than maps.
            val listType: Type = GenreListToken().type
            val list = Gson().fromJson<ArrayList<ContentDetails.Category>>(genre, listType)
            for (category in list) {
                categories.add(category.name)
            }
        } catch (ex: Exception) {
            Logger2.logError(TAG, ex.message)
        }
        return categories
    }

    private fun parsePackshots(packshots: String): MutableList<Image> {
        val packshotBundle = mutableListOf<Image>()
        try {
            val listType: Type = PackshotListToken().type
            val list = Gson().fromJson<ArrayList<Packshot>>(packshots, listType)
            // The comparator puts landscape packshots first; the sort is stable, so order within
            // each group is kept.
            if (list.size > 1) {
                list.sortWith(PackshotComparator())
            }
            // Tested on each packshot's own width and height, not on the resized values.
            var has16x9 = false
            for (packshot in list) {
                // For example, a 1280x720 source is 16:9 and comes back as (url?width=640, 640,
                // 360), and that 640x360 size is what the Image reports.
                val (url, width, height) = resizeImageUrl(packshot)
                if (!has16x9 && isSixteenByNine(packshot)) {
                    has16x9 = true
                }
                val mediaItem = Image.Builder()
                    .setImageUri(Uri.parse(url))
                    .setImageWidthInPixel(width)
                    .setImageHeightInPixel(height)
                    .build()
                packshotBundle.add(mediaItem)
            }
            // With no 16:9 source, such as a single 400x600 poster, the result becomes [default
            // 640x360, 200x300 poster].
            if (!has16x9) {
                // add default packshot url
                val mediaItem = Image.Builder()
                    .setImageUri(Uri.parse(NDKStringManager.getDefaultContinueWatchingHkaUrl()))
                    .setImageWidthInPixel(landscapeWidth)
                    .setImageHeightInPixel(landscapeHeight)
                    .build()
                // default image will be at 0th index
                packshotBundle.add(0, mediaItem)
            }
        } catch (ex: Exception) {
            Logger2.logError(TAG, ex.message)
        }
        Logger2.logDebug(TAG, "Sending packshots: ${packshotBundle.map { mediaItem -> "w:${mediaItem.imageWidthInPixel}, h:${mediaItem.imageHeightInPixel}, uri:${mediaItem.imageUri}" }}")
        return packshotBundle
    }

    /**
     * Fills an Engage TvEpisodeEntity. The same platform-specific playback URI is added twice,
     * once with platform type 1 and once with type 2.
     */
    private fun MovieEntity.buildMovieContent(): TvEpisodeEntity.Builder {
        val movieContentBuilder = TvEpisodeEntity.Builder()
            .setName(movieName)
            .setShowTitle(showName)
            .setAirDateEpochMillis(releaseDate)
            .setInfoPageUri(Uri.parse(playbackUri))
            .addPlatformSpecificPlaybackUri(PlatformSpecificUri.Builder().setPlatformUri(Uri.parse(platformSpecificPlaybackUri)).setPlatformType(1).build())
            .addPlatformSpecificPlaybackUri(PlatformSpecificUri.Builder().setPlatformUri(Uri.parse(platformSpecificPlaybackUri)).setPlatformType(2).build())
            .setDurationMillis(durationMillis)
            .setAvailability(availability)
            .addContentRating(RatingSystem.Builder().setAgencyName(contentRatingAgency).setRating(contentRating).build())
        // Posters and genres are added only when the stored JSON string is non-empty, and that
        // check is what backs the !!.
        if (!posterImages.isNullOrEmpty()) {
            for (packshot in parsePackshots(posterImages!!)) {
                movieContentBuilder.addPosterImage(packshot)
            }
        }
        if (!genre.isNullOrEmpty()) {
            for (category in parseGenres(genre!!)) {
                movieContentBuilder.addGenre(category)
            }
        }
        movieContentBuilder.setEntityId(id)
        // Engagement time and playback position are set only for rows marked as currently
        // watching; other rows leave those builder fields unset.
        if (isCurrentlyWatching) {
            movieContentBuilder.setLastEngagementTimeMillis(lastEngagementTimeMillis).setLastPlayBackPositionTimeMillis(lastPlaybackTimeMillis)
        }
        movieContentBuilder
            .setWatchNextType(watchNextType)
            .setEpisodeDisplayNumber(episodeNumber)
            .setSeasonNumber(seasonNumber)
        return movieContentBuilder
    }

    /**
     * Same mapping into an Engage MovieEntity, without show title, episode or season; the fully
     * qualified name keeps it apart from the Room entity.MovieEntity that this function extends.
     */
    private fun MovieEntity.buildShowContent(): com.google.android.engage.video.datamodel.MovieEntity.Builder {
        val showContentBuilder: com.google.android.engage.video.datamodel.MovieEntity.Builder = com.google.android.engage.video.datamodel.MovieEntity.Builder()
            .setName(movieName)
            .setReleaseDateEpochMillis(releaseDate)
            .setInfoPageUri(Uri.parse(playbackUri))
            .addPlatformSpecificPlaybackUri(PlatformSpecificUri.Builder().setPlatformUri(Uri.parse(platformSpecificPlaybackUri)).setPlatformType(1).build())
            .addPlatformSpecificPlaybackUri(PlatformSpecificUri.Builder().setPlatformUri(Uri.parse(platformSpecificPlaybackUri)).setPlatformType(2).build())
            .setWatchNextType(watchNextType)
            .setDurationMillis(durationMillis)
            .setAvailability(availability)
            .addContentRating(RatingSystem.Builder().setAgencyName(contentRatingAgency).setRating(contentRating).build())
        if (!posterImages.isNullOrEmpty()) {
            for (packshot in parsePackshots(posterImages!!)) {
                showContentBuilder.addPosterImage(packshot)
            }
        }
        if (!genre.isNullOrEmpty()) {
            for (category in parseGenres(genre!!)) {
                showContentBuilder.addGenre(category)
            }
        }
        showContentBuilder.setEntityId(id)
        if (isCurrentlyWatching) {
            showContentBuilder.setLastEngagementTimeMillis(lastEngagementTimeMillis).setLastPlayBackPositionTimeMillis(lastPlaybackTimeMillis)
        }
        return showContentBuilder
    }

    /**
     * Compares the string forms of two androidx Pairs, so a 1920x1080 packshot matches only if
     * CoreUtils.getAspectRatio returns 16 and 9 for it.
     */
    private fun isSixteenByNine(image: Packshot): Boolean {
        val ratio = CoreUtils.getAspectRatio(image.width, image.height)
        val sixteenNine = Pair(16, 9).toString()
        return ratio.toString() == sixteenNine
    }

    /*
     * Resizes the image url and dimensions to a fixed size for the image's aspect ratio.
     * */
    fun resizeImageUrl(item: Packshot): Triple<String?, Int, Int> {

        var imageUrl = item.url
        val aspectRatio: Pair<Int, Int> = CoreUtils.getAspectRatio(item.width, item.height)
        var width = item.width
        var height = item.height

        // Each known ratio fixes both the returned size and a width query added to the URL;
        // 1024x768 gives 4:3 and so (url?width=640, 640, 480). A ratio not listed here returns the
        // original URL and size unchanged.
        if (aspectRatio.toString() == Pair(16, 9).toString()) {
            // SIXTEEN x NINE
            height = landscapeHeight
            width = landscapeWidth
            imageUrl = "${imageUrl}?width=${landscapeWidth}"
        } else if (aspectRatio.toString() == Pair(4, 3).toString()) {
            // FOUR x THREE
            height = 480
            width = landscapeWidth
            imageUrl = "${imageUrl}?width=${landscapeWidth}"
        } else if (aspectRatio.toString() == Pair(3, 2).toString()) {
            // THREE x TWO
            height = 200
            // The 3:2 and 2:3 cases use 300 and 200 rather than the landscape constants.
            width = 300
            imageUrl = "${imageUrl}?width=300"
        } else if (aspectRatio.toString() == Pair(1, 1).toString()) {
            // ONE x ONE
            height = landscapeWidth
            width = landscapeWidth
            imageUrl = "${imageUrl}?width=${landscapeWidth}"
        } else if (aspectRatio.toString() == Pair(2, 3).toString()) {
            // TWO x THREE
            height = 300
            width = 200
            imageUrl = "${imageUrl}?width=${200}"
        }
        return Triple(imageUrl, width, height)
    }


    /**
     * Carries the full generic list type so that Gson can decode the JSON arrays read by
     * parseGenres and parsePackshots.
     */
    private class GenreListToken : TypeToken<ArrayList<ContentDetails.Category>>()

    private class PackshotListToken : TypeToken<ArrayList<Packshot>>()

    private class PackshotComparator : Comparator<Packshot> {
        /**
         * Compares the negated flags, and false sorts before true, so landscape packshots come
         * first and two packshots with the same flag compare equal.
         */
        override fun compare(o1: Packshot, o2: Packshot) = compareValues(!o1.isLandscape, !o2.isLandscape)
    }
}
