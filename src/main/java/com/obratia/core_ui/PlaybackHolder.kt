/*
 * Holds mutable state for one playback in a nested class; assigning a non-null item overwrites
 * position, so a different position must be set after the item.
 */
package com.obratia.core_ui

import com.obratia.core.data.ContentDetails
import com.obratia.core.data.MediaSession2
import com.obratia.core.data.Offering

class PlaybackHolder {
    class PlaybackInfo {
        var position:Int = 0
            get() {
                return field
            }
            set(value) {
                field = value
            }
        var item: ContentDetails? = null
            set(value) {
                // Assigning null leaves position unchanged: position 5, then an item with
                // productId 12, then null, ends with position 12.
                field = value
                // Setting an item also updates the position from it
                if (value!= null) {
                    position = value.productId
                }
            }
        var source:Offering? = null
        var retryCount = 0

        var label:String? = null
        var timestamp:Long? = null
        var ready = false
        var error: MediaSession2? = null
        var finished = false

    }
}
