/*
 * Maps a VAST position name case-insensitively to an SDK Position, so "Pre" gives PREROLL; any
 * other name gives STANDALONE.
 */
package app.viewability

import com.iab.omid.library.datazoomio.adsession.media.Position
import java.util.Locale

internal object VastPositionMapper {
    fun parsePosition(position: String): Position =
        when (position.lowercase(Locale.ROOT)) {
            "pre" -> Position.PREROLL
            "mid" -> Position.MIDROLL
            "post" -> Position.POSTROLL
            else -> Position.STANDALONE
        }
}
