/*
 * Turns raw tracking response entries into AdData and NonLinearAdsData, and rejects any entry
 * without a positive duration. createAdData reads the raw tracking events once: the first URL of a
 * clickThrough event becomes the click-through link, quartile events also fill quartile offsets
 * through setQuartile, and every other event is kept. It then scans the extensions for
 * verifications and icons and appends them after any existing ones. createNonLinearAdsData uses
 * the longest duration among its nonlinear ads.
 */
package com.amazon.mediatailorsdk

import com.amazon.mediatailorsdk.logs.createLogger
import com.amazon.mediatailorsdk.network.tracking.model.AdTrackingResponse
import com.amazon.mediatailorsdk.utils.parseDateTime

private val logPrefix = "adData: "

internal fun createAdData(
    adStart: Double,
    availAdIndex: Int,
    availAdCount: Int,
    availStart: Double?,
    availDuration: Double?,
    availMarkedDuration: Double?,
    adRawData: AdTrackingResponse.Ad
): AdData? {
    val duration = adRawData.durationInSeconds ?: 0.0
    // A missing duration becomes 0.0, so both missing and negative durations log a warning and
    // return null.
    if (duration <= 0.0) {
        createLogger().warn("${logPrefix}Invalid or missing ad duration")
        return null
    }

    val adStartDate: Double? = parseDateTime(adRawData.adProgramDateTime)
    // Prefixing the epoch date and appending Z lets a clock-style offset parse as a date-time, so
    // "00:00:05" is parsed as "1970-01-01T00:00:05Z".
    val adSkipOffset: Double? = if (adRawData.skipOffset != null) parseDateTime("1970-01-01T${adRawData.skipOffset}Z") else null
    // The slots hold the first quartile, midpoint, third quartile and complete, in that order, and
    // 0.0 means no valid offset was found.
    val adQuartiles = doubleArrayOf(0.0, 0.0, 0.0, 0.0)
    var adClickThrough: String? = null
    val parsedTrackingEvents = mutableListOf<AdData.TrackingEvent>()
    adRawData.trackingEvents?.forEach {
        when (it.name) {
            // clickThrough events are never added to parsedTrackingEvents, and a later one
            // replaces an earlier link.
            AdBeaconType.CLICK_THROUGH.type -> {
                val urls = it.urls
                if (!urls.isNullOrEmpty()) {
                    adClickThrough = urls[0]
                }
            } else -> {
                when(it.name) {
                    AdBeaconType.FIRST_QUARTILE.type -> setQuartile(adStart, duration, adQuartiles, 0, it.offset)
                    AdBeaconType.MID_POINT.type -> setQuartile(adStart, duration, adQuartiles, 1, it.offset)
                    AdBeaconType.THIRD_QUARTILE.type -> setQuartile(adStart, duration, adQuartiles, 2, it.offset)
                    AdBeaconType.COMPLETE.type -> setQuartile(adStart, duration, adQuartiles, 3, it.offset)
                }
                // Every event other than clickThrough is kept, including the quartile events.
                parsedTrackingEvents.add(it)
            }
        }
    }

    // A missing start date becomes 0.0 and a missing or unparsed skip offset becomes -1.0.
    val adData = AdData(
        start = adStart,
        startDate = adStartDate ?: 0.0,
        duration = duration,
        skipOffset = adSkipOffset ?: -1.0,
        availAdIndex = availAdIndex,
        availAdCount = availAdCount,
        availStart = availStart,
        availDuration = availDuration,
        availMarkedDuration = availMarkedDuration,
        availOffset = availStart?.let { adStart - it },
        clickThrough = adClickThrough,
        quartiles = adQuartiles.toTypedArray(),
        adId = adRawData.adId,
        adParameters = adRawData.adParameters,
        adSystem = adRawData.adSystem,
        adTitle = adRawData.adTitle,
        verifications = adRawData.adVerifications,
        companionAds = adRawData.companionAds,
        creativeId = adRawData.creativeId,
        creativeSequence = adRawData.creativeSequence,
        extensions = adRawData.extensions,
        trackingEvents = if (adRawData.trackingEvents != null) parsedTrackingEvents.toTypedArray() else null,
        vastAdId = adRawData.vastAdId
    )

    // Collect verifications and icons carried in extensions
    adData.extensions?.let {
        val adVerifications = mutableListOf<AdData.AdVerification>()
        val icons = mutableListOf<AdData.Icon>()
        it.forEach { extension ->
            val name = extension.name
            val value = extension.value
            // Extensions that lack a name or a value are skipped.
            if (name == null || value == null)
                return@forEach

            when(name) {
                "AdVerifications" -> {
                    // parseAdVerification results that are null are dropped.
                    val adVerification =  parseAdVerification(value)
                    if (adVerification != null) {
                        adVerifications.add(adVerification)
                    }
                }
                "companion_about_this_ad", "IconClickFallbackImages" -> {
                    // Both extension names feed the same icon parser.
                    val iconList = parseAdChoices(value)
                    if (iconList != null) {
                        icons.addAll(iconList)
                    }
                }
            }
        }

        // The array is replaced only when extensions yield something, so one existing verification
        // and two from extensions give three, with the existing one first.
        if (adVerifications.isNotEmpty()) {
            // Existing verifications come first
            adData.verifications?.let { verifications ->
                adVerifications.addAll(0, verifications.toList())
            }
            adData.verifications = adVerifications.toTypedArray()
        }

        // Icons merge the same way, with existing icons first.
        if (icons.isNotEmpty()) {
            // Existing icons come first
            adData.icons?.let { adDataIcons ->
                icons.addAll(0, adDataIcons.toList())
            }
            adData.icons = icons.toTypedArray()
        }
    }

    createLogger().debug("${logPrefix}New AdData (${duration}s @ ${adStart}s / $adStartDate)\n=> $adData")

    return adData
}

// Stores the offset relative to the ad start when it falls within the ad's duration
private fun setQuartile(adStart: Double, duration: Double, quartiles: DoubleArray, index: Int, offset: Double?) {
    // With adStart 100 and duration 30, offset 115 stores 15; offset 130 gives 30, which passes
    // the 0.01 tolerance; offset 131 and offsets at or before adStart leave the slot unchanged.
    if (offset != null) {
        val quartile = offset - adStart
        if (quartile > 0.0 && quartile < duration + 0.01) {
            quartiles[index] = quartile
        }
    }
}

internal fun createNonLinearAdsData(
    adStart: Double,
    adStartDate: Double,
    adRawData: AdTrackingResponse.NonLinearAds,
    nonlinearAvail: Boolean
): NonLinearAdsData? {
    // Takes the longest duration and counts missing ones as 0.0, so durations 10, 15 and null give
    // 15, and a null list gives 0.0 and is rejected.
    val duration = adRawData.nonLinearAdList?.fold(0.0) { maxDuration, ad -> maxOf(maxDuration, ad.duration ?: 0.0) } ?: 0.0
    if (duration <= 0.0) {
        createLogger().warn("${logPrefix}Invalid nonlinear ad duration")
        return null
    }

    val nonlinearAdsData = NonLinearAdsData(
        start = adStart,
        startDate = adStartDate,
        duration = duration,
        nonLinearAvail = nonlinearAvail,
        nonLinearAdList = adRawData.nonLinearAdList,
        extensions = adRawData.extensions,
        trackingEvents = adRawData.trackingEvents,
    )

    createLogger().debug("${logPrefix}New NonLinearAdsData (${duration}s @ ${adStart}s / ${adStartDate}s)\n=> $nonlinearAdsData")

    return nonlinearAdsData
}
