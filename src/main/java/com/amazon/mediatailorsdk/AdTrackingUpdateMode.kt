/*
 * Three tracking update modes, each carrying a lowercase string used internally.
 */
package com.amazon.mediatailorsdk

enum class AdTrackingUpdateMode(internal val modeString: String) {
    PLAYHEAD("playhead"),
    PAGINATION("pagination"),
    FULL("full")
}
