package com.obratia.core_ui

/**
 * Settings of the UI library that the app may change: the delays of the details screen's autoplay.
 */
class SdkConfig {
    val timing = Timing()

    class Timing {
        var detailsFullDelay = 3000L
        var detailsTransparentDelay = 3000L
    }
}
