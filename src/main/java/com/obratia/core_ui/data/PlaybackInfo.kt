/*
 * Holds playback's active flag, session and title metadata, which start false or null.
 */
package com.obratia.core_ui.data

import com.obratia.core.data.MediaTitle
import com.obratia.core.data.StudioInfo

class PlaybackInfo {
    var isActive = false
    var session: StudioInfo? = null
    var metadata: MediaTitle? =
        null
}
