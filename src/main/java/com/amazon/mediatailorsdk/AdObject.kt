/*
 * Bundles an ad's data with optional click-through URL and skip playhead.
 */
package com.amazon.mediatailorsdk

class AdObject internal constructor(private val adData: AdData, private val adClickthroughUrl: String?, private val targetPlayheadForAdSkip: Double?)
