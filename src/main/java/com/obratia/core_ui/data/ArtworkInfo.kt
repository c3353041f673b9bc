/*
 * Holds a serializable record of an artwork's type, index and timestamp, with the type starting as
 * UNKNOWN.
 */
package com.obratia.core_ui.data

import java.io.Serializable

class ArtworkInfo : Serializable {
    var timestamp = 0L
    var index = 0
    var type: ArtworkType? = ArtworkType.UNKNOWN

    enum class ArtworkType {
        PACKSHOT,
        BANNER,
        DEEPLINK,
        VAM_LINK,
        DETAILS_PAGE,
        UNKNOWN
    }
}
