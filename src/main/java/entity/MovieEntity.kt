/*
 * Room maps each constructor parameter and each body property to the column named in its
 * annotation. The body properties are not constructor parameters, so they take their defaults on
 * construction and are filled through their setters afterwards. A newly built row therefore has
 * empty playback links, is not marked as watching, and has zero times until they are assigned.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of WatchDatabase's movie_table: a title being watched or to watch next, with its deep
 * links and engagement times. The columns are those of the table's SQL in WatchDatabase_Impl.
 */
@Entity(tableName = "movie_table")
class MovieEntity(
    @PrimaryKey @ColumnInfo(name = "id") var id: String?,
    @ColumnInfo(name = "movie_name") var movieName: String?,
    @ColumnInfo(name = "show_name", defaultValue = "") var showName: String?,
    @ColumnInfo(name = "poster_images") var posterImages: String?,
    @ColumnInfo(name = "release_date") var releaseDate: Long,
    @ColumnInfo(name = "availability") var availability: Int,
    @ColumnInfo(name = "duration_millis") var durationMillis: Long,
    @ColumnInfo(name = "genre") var genre: String?,
    @ColumnInfo(name = "content_rating_agency") var contentRatingAgency: String?,
    @ColumnInfo(name = "content_rating") var contentRating: String?,
    @ColumnInfo(name = "episode_number") var episodeNumber: String?,
    @ColumnInfo(name = "season_number") var seasonNumber: String?,
    @ColumnInfo(name = "episode_id") var episodeId: String?,
    @ColumnInfo(name = "is_episode") var isEpisode: Boolean
) {
    @ColumnInfo(name = "platform_specific_playback_uri")
    var platformSpecificPlaybackUri: String? = ""

    @ColumnInfo(name = "playback_uri")
    var playbackUri: String? = ""

    @ColumnInfo(name = "currently_watching")
    var isCurrentlyWatching: Boolean = false

    /**
     * Stays 0 until a caller assigns a type.
     */
    @ColumnInfo(name = "watch_next_type")
    var watchNextType: Int = 0

    /**
     * Both times are in milliseconds and remain 0 unless assigned.
     */
    @ColumnInfo(name = "last_engagement_time_millis")
    var lastEngagementTimeMillis: Long = 0

    @ColumnInfo(name = "last_playback_time_millis")
    var lastPlaybackTimeMillis: Long = 0
}
