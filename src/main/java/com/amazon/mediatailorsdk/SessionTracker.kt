/*
 * Tracks a streaming session's ad schedule against the player's position. Each poll fetches the
 * tracking URL. Avails in the response are merged into start-sorted linear and nonlinear ad lists,
 * with per-avail digests used to detect changes. Playhead updates are mapped onto those lists, by
 * playhead or by program date time, to raise ad start, progress, quartile, completion and end
 * notifications. All mutable state is guarded by stateMutex: public suspend functions take the
 * lock and call the private Imp functions, and the network response is applied under the same
 * lock. Observer callbacks always run in coroutines on Dispatchers.Main.
 */
package com.amazon.mediatailorsdk

import com.amazon.mediatailorsdk.logs.createLogger
import com.amazon.mediatailorsdk.network.tracking.AdTrackingUseCase
import com.amazon.mediatailorsdk.network.tracking.model.AdTrackingResponse
import com.amazon.mediatailorsdk.utils.findAdIndex
import com.amazon.mediatailorsdk.utils.findAdIndexByStart
import com.amazon.mediatailorsdk.utils.parseDateTime
import com.amazon.mediatailorsdk.utils.parseDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Until a first playhead update has set lastPlayhead, no polling or ad detection happens. An
 * update only has an effect when a previous one exists.
 */
class SessionTracker internal constructor(
    private val trackingUrl: String,
    palNonceManager: PalNonceManagerWrapper?,
    config: SessionConfiguration
) {
    /**
     * Set to avail start date minus avail start whenever the start date is positive. For example,
     * an avail at 120 s with start date 1000120 gives 1000000. It fills in missing ad start dates
     * and turns a program date time back into a playhead for requests.
     */
    private var programDateTimeOffset: Double? = null // Program date time minus playhead
    private var lastPlayhead: Double? = null
    private var lastProgramDateTime: Double? = null
    /**
     * Highest ad progress already credited for quartile events. It is reset to 0 whenever the
     * current ad changes.
     */
    private var adProgress: Double = 0.0
    /**
     * It reflects only the most recent ad passed to updateAdStartDate, so one ad without a date
     * switches positioning back to the playhead.
     */
    private var adHasStartDate = false // Last processed ad has a non-zero start date
    /**
     * Volatile because getCurrentAd reads it without taking stateMutex.
     */
    @Volatile
    private var currentAd: AdData? = null
    /**
     * Cached lookup range. While pos stays inside [start, end), the list search is skipped. All
     * three fields are set to null when the list changes.
     */
    private var linearAdRangeStart: Double? = null // Time range start, seconds
    private var linearAdRangeEnd: Double? = null // Time range end
    private var linearAdCandidate: AdData? = null
    /**
     * Nonlinear ad whose candidate range contains the position. It is compared by reference, not
     * by ID, to detect changes.
     */
    private var currentNonLinearAd: NonLinearAdsData? = null
    private var nonLinearAdRangeStart: Double? = null // Nonlinear ad time range start, seconds
    private var nonLinearAdRangeEnd: Double? = null // Nonlinear ad time range end
    private var nonLinearAdCandidate: NonLinearAdsData? = null
    /**
     * Non-null while a request is in flight. Automatic polling is suppressed until the response
     * handler sets it back to null under the lock.
     */
    private var adTrackingJob: Job? = null // Launched adTrackingInfo request
    /**
     * Playhead at which the last request was made. It spaces automatic polls by
     * pollIntervalSeconds of playhead movement.
     */
    private var lastRequestPlayhead: Double? = null
    /**
     * Pagination token from the most recent response. It is sent with the next request only in
     * PAGINATION mode.
     */
    private var nextToken: String? = null

    private val logPrefix = "adTracking: "
    /**
     * Each comparator returns the signed difference between the position and an ad's start or
     * start date. These are handed to findAdIndex and findAdIndexByStart.
     */
    private val adStartComparator : (Double, AdData) -> Double = { pos, adData ->
        pos - adData.start
    }
    private val adStartDateComparator : (Double, AdData) -> Double = { pos, ad ->
        pos - ad.startDate
    }
    private val nonlinearAdsStartComparator : (Double, NonLinearAdsData) -> Double = { pos, adData ->
        pos - adData.start
    }

    private val nonlinearAdsStartDateComparator : (Double, NonLinearAdsData) -> Double = { pos, adData ->
        pos - adData.startDate
    }


    /**
     * AD_INCOMING is dispatched when no ad is playing and the current range ends within this many
     * seconds. It comes from retryDelay, defaulting to 5.
     */
    private val incomingAdThreshold: Double =
        config.retryDelay ?: 5.0

    /**
     * A negative value survives the init check below, and the polling condition requires a value
     * of at least 0. A negative interval therefore turns off automatic polling.
     */
    private var pollIntervalSeconds = config.delay ?: 0.0

    init {
        // Zero, NaN and infinite intervals are replaced by 10 seconds.
        if (pollIntervalSeconds.isInfinite() || pollIntervalSeconds.isNaN() || pollIntervalSeconds == 0.0) {
            pollIntervalSeconds = 10.0 // Default poll interval
        }
    }

    /**
     * With no mode configured, requests carry the next token instead of a playhead position.
     */
    private val updateMode = config.adTrackingUpdateMode ?: AdTrackingUpdateMode.PAGINATION

    /**
     * Both flags come from one value, so exactly one of them can be true at most.
     */
    private val isPlayheadMode = updateMode == AdTrackingUpdateMode.PLAYHEAD
    private val isPaginationMode = updateMode == AdTrackingUpdateMode.PAGINATION

    /**
     * Kept sorted by start after every changing response, so that findAdRange can use neighbouring
     * entries as range ends.
     */
    private val linearAds = ArrayList<AdData>()
    /**
     * Keyed by avail ID. Each entry holds that avail's digest plus the start and duration of every
     * accepted ad, for change detection on the next response.
     */
    private val availInfoById = HashMap<String, AvailInfo>()
    private val nonLinearAds = ArrayList<NonLinearAdsData>()

    /**
     * Only touched inside coroutines launched on Dispatchers.Main, both when adding and when
     * iterating.
     */
    private val adObservers = ArrayList<AdObserver>()
    private val stateMutex = Mutex()
    private val uiEventManager = createManager()
    /**
     * Beacon-fired callbacks from the beacon manager are forwarded to every registered observer.
     */
    private val adBeaconManager = createAdBeaconManager(config.debugEnabled ?: false) { adData, beaconInfo, beaconUrl, beaconIndex ->
        notifyToAdObservers { observer ->
            observer.onBeaconFired(adData, beaconInfo, beaconUrl, beaconIndex)
        }
    }

    init {
        // Registration is asynchronous on Main, so these two observers appear only after that
        // coroutine has run.
        addAdObserver(uiEventManager)
        addAdObserver(adBeaconManager)
    }

    /**
     * Returns the ad found for pos, plus the range over which that result stays valid. The range
     * runs from the ad's start to the next ad's start, or to Double.MAX_VALUE for the last ad. For
     * example, with starts 100, 130 and 200, an index of 1 gives (second ad, 130, 200).
     */
    private fun <T> findAdRange(
        adType: String,
        adsList: List<T>,
        pos: Double,
        useProgramDateTime: Boolean,
        startComparator : (Double, T) -> Double,
        startDateComparator : (Double, T) -> Double,
        startTimeGetter: T.() -> Double
    ): Triple<T?, Double, Double> {
        // Find ad by start time
        val index = findAdIndex(
            pos,
            adsList,
            if (useProgramDateTime) startDateComparator else startComparator
        )
        var rangeStart: Double
        var rangeEnd: Double
        val ad: T?
        if (index >= 0) {
            ad = adsList[index]
            // Update time range
            rangeStart = startTimeGetter(ad)
            val nextIndex = index + 1
            // The next entry's start bounds the range only because the list is sorted by start.
            rangeEnd = if (nextIndex < adsList.size) {
                startTimeGetter(adsList[nextIndex])
            } else {
                Double.MAX_VALUE
            }
        } else {
            // Not found
            ad = null
            rangeStart = Double.MIN_VALUE
            rangeEnd = if (adsList.isNotEmpty()) {
                startTimeGetter(adsList[0])
            } else {
                Double.MAX_VALUE
            }
        }

        createLogger().debug(
            "${logPrefix}Update time range ($rangeStart - $rangeEnd), $adType ad index $index\n=> $ad"
        )

        // startTimeGetter must match the comparator choice, either both by start date or both by
        // start, or ranges and lookups would mix time bases.
        return Triple(ad, rangeStart, rangeEnd)
    }

    /**
     * Callers already hold stateMutex. The launched coroutine therefore waits for the lock until
     * the caller releases it. The lock is dropped during the network call and retaken to apply the
     * result, and any earlier in-flight request is cancelled first.
     */
    private fun requestAdTrackingInfoImp(playhead: Double, programDateTime: Double?) {
        adTrackingJob?.cancel()
        adTrackingJob = getThreadingScope().scope().launch {
            val params = hashMapOf<String, Any>()
            stateMutex.withLock {
                if (isPlayheadMode) {
                    // Program date time is mapped back to a playhead through the stored offset
                    // when both values are finite. For example, a date of 1000150 with offset
                    // 1000000 gives 150. Otherwise the reported playhead is used.
                    val playheadPosition = if (
                        programDateTime != null &&
                        programDateTimeOffset != null &&
                        !programDateTime.isInfinite() &&
                        !programDateTime.isNaN() &&
                        !programDateTimeOffset!!.isInfinite() &&
                        !programDateTimeOffset!!.isNaN()
                    ) {
                        programDateTime - programDateTimeOffset!!
                    } else {
                        playhead
                    }
                    params["aws.playheadPositionInSeconds"] =
                        Math.rint(playheadPosition).toInt()
                }
                if (isPaginationMode) {
                    val token = nextToken
                    // A null or blank token is omitted, so the request carries no pagination
                    // parameter.
                    if (!token.isNullOrBlank())
                        params["aws.nextToken"] = token
                }
            }
            val atuc = AdTrackingUseCase(getNetworkClient())
            val resource = atuc.execute(trackingUrl, params)
            stateMutex.withLock {
                // On success, observers get onAdsFailed(false) after the response has been merged.
                // On failure, the state stays as it was and observers get onAdsFailed(true).
                if (resource.isSuccess()) {
                    processAdTrackingResponse(resource.data)
                    notifyToAdObservers { observer -> observer.onAdsFailed(false) }
                } else {
                    createLogger().warn("${logPrefix}Request failed, status ${resource.status}")
                    notifyToAdObservers { observer -> observer.onAdsFailed(true) }
                }
                // Clearing the job lets the next qualifying playhead update start a new poll.
                adTrackingJob = null
            }
        }
    }

    // ====================
    // Server response
    private fun processAdTrackingResponse(response: AdTrackingResponse?) {
        // Merges one response into the ad lists. Linear avails are diffed by digest and per-ad
        // start and duration, while nonlinear entries are added only at new start times. The lists
        // are then re-sorted, the cached ranges invalidated, and the pagination token stored.
        var linkedAdsUpdated = false
        var nonLinkedAdsUpdated = false
        // Stream-wide base date used for avails that lack their own program date time.
        val availProgramDateTime = parseDateTime(response?.dashAvailabilityStartTime)
        response?.avails?.forEach { avail ->
            val availId = avail.availId
            // An avail without an ID is ignored entirely, including its nonlinear ads.
            if (availId.isNullOrBlank()) {
                createLogger().warn("${logPrefix}Missing avail ID")
                return@forEach
            }
            val availStart = avail.startTimeInSeconds
            val adProgramDateTime = avail.availProgramDateTime
            // An avail's own date comes first. Next comes the base date plus the avail start:
            // 1000000 + 120 gives 1000120. Otherwise the value is null, stored as 0.0, which
            // downstream code treats as having no start date.
            val availStartDate = if (!adProgramDateTime.isNullOrBlank()) {
                parseDateTime(avail.availProgramDateTime)
            } else if (availProgramDateTime != null && availStart != null) {
                availProgramDateTime + availStart
            } else {
                null
            }
            val availStartDateValue = availStartDate ?: 0.0
            val availDuration = parseDuration(avail.adMarkerDuration)

            // Runs before the digest check, so unchanged avails still offer their nonlinear ad. It
            // is only added when no nonlinear ad exists at that start.
            if (processNonLinearAdsList(avail, null, availStart, availStartDateValue)) {
                nonLinkedAdsUpdated = true
            }

            // Compute avail digest string for detecting change
            var digest = ""
            // One segment per ad in response order, such as "id1,s1,d1;id2,s2,d2;". Reordering ads
            // also counts as a change.
            avail.ads?.forEach { ad ->
                digest += "${ad.adId},${ad.startTime},${ad.duration};"
            }

            // Check if avail is updated
            val oldInfo = availInfoById[availId]
            // A new avail ID or a different digest means the ads must be diffed.
            val updated = oldInfo == null || digest != oldInfo.getDigest() // New avail or contents changed
            var msg = if (updated) {
                if (oldInfo == null) "" else "!" // = ID exists but contents are different
            } else {
                "~"  // Identical
            }
            createLogger().debug(
                "${logPrefix}Avail $msg$availId (${avail.duration} @ ${avail.startTime} / ${avail.availProgramDateTime})"
            )
            // For an identical avail, both its stored info and its linear ad entries are left
            // untouched.
            if (!updated) {
                return@forEach  // Go next avail
            }


            val ads = avail.ads
            val newInfo = HashMap<String, AdInfo>() // For new avail-info
            // Ads seen below are removed from this map, and whatever remains is deleted from
            // linearAds afterwards.
            val oldAds = oldInfo?.getAds() // Entries left here afterwards belong to removed ads
            var adIdx = 0
            var adsSize = 0
            if (ads != null) {
                adsSize = ads.size
                while (adIdx < adsSize) {
                    val ad = ads[adIdx]
                    val adId = ad.adId
                    // Ads without an ID or start are not recorded in newInfo. If such an ad had an
                    // entry before, that entry stays in oldAds and is removed further down.
                    if (adId.isNullOrBlank()) {
                        createLogger().warn("${logPrefix}Missing ad ID")
                        adIdx++
                        continue // Go next ad
                    } else {
                        val adStart = ad.startTimeInSeconds
                        if (adStart == null) {
                            createLogger().warn("${logPrefix}Missing ad start time")
                            adIdx++
                            continue // Go next ad
                        }
                        // Keep ad-info
                        newInfo[adId] = AdInfo(adStart, ad.duration)
                        // See if ad data has been updated
                        val oldAdInfo = oldAds?.remove(adId)
                        // A known ad counts as changed only if its start or duration differs from
                        // the stored values.
                        val updatedAd = if (oldAdInfo != null) oldAdInfo.run {
                            adStart != getStart() || ad.duration != getDuration()
                        } else {
                            true  // New ad-id
                        }
                        msg = if (updatedAd) {
                            if (oldAdInfo == null) "" else "!" // = ID exists but contents are different
                        } else {
                            "~"  // Identical
                        }
                        createLogger().debug(
                            "${logPrefix}Ad $msg$adId (#${adIdx + 1} of $adsSize) (${ad.duration} @ ${ad.startTime} / ${ad.adProgramDateTime})"
                        )
                        // For an unchanged ad, the existing AdData object is kept, including its
                        // playCount.
                        if (!updatedAd) {
                            adIdx++
                            continue
                        }
                        // Refreshed for every changed ad of an avail that has a positive start
                        // date.
                        if (availStart != null && availStartDateValue > 0) {
                            // Offset between program date time and playhead
                            programDateTimeOffset = availStartDateValue - availStart
                        }
                        var adIndex = -1 // If we already have an ad with the same startTime, then keep playCount
                        if (oldAdInfo != null) {
                            // The search uses the old start, so a moved ad still finds and
                            // replaces its previous entry.
                            adIndex = findAdIndexByStart(
                                oldAdInfo.getStart(),
                                linearAds,
                                adStartComparator
                            )
                        }
                        val newAd = createAdData( // Create new ad-data
                            adStart,
                            adIdx,
                            adsSize,
                            availStart,
                            avail.durationInSeconds,
                            availDuration,
                            ad
                        )
                        // createAdData may return null. With a previous entry, that entry is
                        // removed; without one, the ad is simply skipped.
                        if (newAd != null) { // Created a new ad
                            updateAdStartDate(newAd, adStart)
                            if (adIndex >= 0) {
                                // Replacing an entry carries its play count over to the new
                                // object.
                                newAd.playCount = linearAds[adIndex].playCount // Keep count
                                linearAds[adIndex] = newAd
                            } else { // New ad-start-time
                                linearAds.add(newAd)
                            }
                            // The second argument is true when an existing entry was replaced, and
                            // false when one was appended.
                            notifyToAdObservers { observer ->
                                observer.onAdReplacementChanged(newAd, adIndex >= 0)
                            }
                        } else { // Ads data is missing
                            if (adIndex < 0) {
                                adIdx++
                                continue
                            }
                            linearAds.removeAt(adIndex) // But previous ad-data exists
                        }
                        linkedAdsUpdated = true
                    }
                    adIdx++
                }
            }
            // Old ads missing from this response are removed from linearAds by their stored start
            // time.
            oldAds?.values?.forEach { oldAdInfo ->
                // Find ad-data in linear ads having same start time
                val idx = findAdIndexByStart(
                    oldAdInfo.getStart(),
                    linearAds,
                    adStartComparator
                )
                if (idx >= 0) { // ad is removed
                    linearAds.removeAt(idx)
                    linkedAdsUpdated = true
                }
            }
            // The new info holds only the ads accepted in this response.
            availInfoById[availId] = AvailInfo(digest, newInfo) // keep avail-info
        }
        // Nonlinear avails have no digest. Deduplication by start time happens in
        // processNonLinearAdsList.
        response?.nonLinearAvails?.forEach { avail ->
            createLogger().debug(
                "${logPrefix}nonLinearAvail (${avail.startTime} / ${avail.availProgramDateTime})\n=> $avail"
            )
            val availStart = avail.startTimeInSeconds
            val programDateTime = avail.availProgramDateTime
            val availStartDate = if (!programDateTime.isNullOrBlank()) {
                parseDateTime(avail.availProgramDateTime)
            } else if (availProgramDateTime != null && availStart != null) {
                availProgramDateTime + availStart
            } else {
                null
            }
            if (processNonLinearAdsList(null, avail, availStart, availStartDate ?: 0.0)) {
                nonLinkedAdsUpdated = true
            }
        }
        // Appended entries may be out of order, so the list is re-sorted. Clearing the cached
        // range forces a fresh lookup on the next playhead update.
        if (linkedAdsUpdated) { // linearAds has updated => re-order
            if (linearAds.size > 1) {
                linearAds.sortBy { it.start }
            }
            linearAdRangeStart = null // Need update current ad
            linearAdRangeEnd = null
            linearAdCandidate = null
        }
        if (nonLinkedAdsUpdated) {
            if (nonLinearAds.size > 1) {
                nonLinearAds.sortBy { it.start }
            }
            nonLinearAdRangeStart = null
            nonLinearAdRangeEnd = null
            nonLinearAdCandidate = null
        }

        // Overwritten on every response, so a response without a token clears it.
        nextToken = response?.nextToken
        if (!nextToken.isNullOrBlank()) {
            createLogger().debug("${logPrefix}nextToken \"$nextToken\"")
        }
    }

    /**
     * Only the first nonlinear entry of the given avail is used. It returns true only when a new
     * entry was appended at a start time not yet present. An existing start leaves the old entry
     * unchanged and returns false. The last argument passed to createNonLinearAdsData is true for
     * entries from nonLinearAvails.
     */
    private fun processNonLinearAdsList(
        avail: AdTrackingResponse.Avail?,
        nonLinearAvail: AdTrackingResponse.NonLinearAvail?,
        availStart: Double?,
        availStartDate: Double
    ): Boolean {
        val nonLinearAds = if (avail != null) avail.nonLinearAdsList else nonLinearAvail?.nonLinearAdsList
        val data = if (nonLinearAds.isNullOrEmpty()) null else nonLinearAds[0]
        if (data != null) {
            if (availStart == null) {
                createLogger().warn("${logPrefix}Invalid or missing nonlinear ad start time")
                return false
            }
            createLogger().debug("${logPrefix}nonLinearAds")
            // A non-positive date means no start date, so the offset is left as it was.
            if (availStartDate > 0) {
                programDateTimeOffset = availStartDate - availStart
            }
            val idx = findAdIndexByStart(
                availStart,
                this.nonLinearAds,
                nonlinearAdsStartComparator
            )
            if (idx < 0) {
                val newNonLinearAd = createNonLinearAdsData(
                    availStart,
                    availStartDate,
                    data,
                    avail == null
                )
                if (newNonLinearAd != null) {
                    updateAdStartDate(newNonLinearAd, availStart)
                    this.nonLinearAds.add(newNonLinearAd)
                    // Observers hear about a nonlinear ad when it is added, before playback
                    // reaches it.
                    notifyToAdObservers { observer ->
                        observer.onNonLinearAdStarted(newNonLinearAd)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Fills in a missing start date from the offset: start 130 with offset 1000000 gives 1000130.
     * It then records whether this ad has a date, which decides between date-based and
     * playhead-based positioning.
     */
    private fun updateAdStartDate(adData: AdDataCommon, adStart: Double) {
        if (adData.startDate == 0.0 && programDateTimeOffset != null) {
            adData.startDate = adStart + programDateTimeOffset!!
        }
        val oldStatus = adHasStartDate
        adHasStartDate =
            adData.startDate != 0.0
        if (adHasStartDate != oldStatus) { // Status changed
            createLogger().debug("${logPrefix}Set adHasStartDate to $adHasStartDate")
        }
    }

    /**
     * Runs ad detection only for small forward steps. Both position fields are recorded on every
     * call, so the step after a seek or rewind becomes the new baseline.
     */
    private fun onPlayheadUpdateImp(playhead: Double, programDateTime: Double?) {
        var rangeStart: Double?
        var rangeEnd: Double?
        if (lastPlayhead != null) {
            // Only steps that move forward by less than 2 s are processed. From 10.0, a move to
            // 10.5 is handled, while 12.5 or 9.0 is only recorded.
            if (
                playhead > lastPlayhead!! && // Avoid discontinuity such as rewind or seek
                playhead < lastPlayhead!! + 2// Avoid large gap
            ) {
                if (pollIntervalSeconds >= 0 && adTrackingJob == null) {
                    // Fire ad-tracking info request
                    if (lastRequestPlayhead != null) {
                        // Polling is driven by playhead movement. With a 10 s interval and the
                        // last request at 20, the next request fires at 30 or later.
                        val requestInterval = Math.abs(playhead - lastRequestPlayhead!!)
                        if (requestInterval >= pollIntervalSeconds) {
                            requestAdTrackingInfoImp(playhead, programDateTime)
                            lastRequestPlayhead = playhead
                        }
                    } else {
                        requestAdTrackingInfoImp(playhead, programDateTime)
                        lastRequestPlayhead = playhead
                    }
                }
                // Dates are used only when ads carry start dates and the player reports a nonzero
                // program date time. Otherwise the playhead is used.
                val pos = when {
                    !adHasStartDate -> playhead
                    programDateTime != null && programDateTime != 0.0 -> programDateTime
                    else -> playhead
                }
                val usePdt = adHasStartDate && (programDateTime != null && programDateTime != 0.0)

                // Linear ads
                var skipLinear = false
                // Inside the cached range the candidate cannot change, so the search is skipped.
                if (linearAdRangeStart != null &&
                    pos >= linearAdRangeStart!! &&
                    pos < linearAdRangeEnd!!
                ) {
                    skipLinear = true
                }
                if (!skipLinear) {
                    val adStartGetter: AdData.() -> Double =
                        if (usePdt) AdData::startDate else AdData::start
                    val (newLinearAd, newRangeStart, newRangeEnd) = findAdRange(
                        "linear",
                        linearAds,
                        pos,
                        usePdt,
                        adStartComparator,
                        adStartDateComparator,
                        adStartGetter
                    )
                    linearAdCandidate = newLinearAd
                    linearAdRangeStart = newRangeStart
                    linearAdRangeEnd = newRangeEnd
                }
                // The ad counts as current only within its duration from the range start. For a
                // candidate at 130 lasting 15, pos 140 gives progress 10 with the ad current. At
                // pos 150 there is no current ad, although the cached range lasts until 200.
                val oldAd = currentAd
                rangeStart = linearAdRangeStart
                // This local progress value differs from the field this.adProgress, which holds
                // the last credited value.
                val adProgress = pos - rangeStart!! // Ad progress
                rangeEnd = linearAdRangeStart!! +
                    (if (linearAdCandidate != null) linearAdCandidate!!.duration else 0.0)
                currentAd = if (pos < rangeEnd) linearAdCandidate else null

                // The comparison is by ad ID, so a replaced AdData object with the same ID still
                // counts as the same ad.
                if (currentAd?.adId == oldAd?.adId) { // Playing the same ad, or both null
                    if (currentAd != null) { // => Same ad; calculate & dispatch ad-progress
                        // Ad in progress
                        createLogger().debug("${logPrefix}Ad progresses, time => $adProgress")
                        notifyToAdObservers { observer ->
                            observer.onAdProgress(currentAd!!, adProgress, playhead)
                        }
                        // Notify quartile progress
                        val quartileProgress = adProgress
                        val previousProgress = this.adProgress  // Previous ad progress
                        // Quartiles are only credited on forward steps under 2 s. With quartiles
                        // 3.75, 7.5 and 11.25, a move from 7.0 to 8.0 crosses 7.5 and fires the
                        // event at trackingEvents[1].
                        if (quartileProgress > previousProgress &&
                            quartileProgress < previousProgress + 2) { // Ignore jumpy events
                            this.adProgress = quartileProgress
                            for (quartileIndex in 0..2) {
                                // Without quartiles every threshold is 0, and 0 is never strictly
                                // above the previous progress, so no quartile events fire.
                                val quartile = if (currentAd!!.quartiles != null) {
                                    currentAd!!.quartiles!![quartileIndex]
                                } else {
                                    0.0
                                }
                                if (previousProgress < quartile && quartile <= this.adProgress) {
                                    // Crossed across quartile
                                    notifyAdTrackingEvent(trackingEvents[quartileIndex])
                                }
                            }
                        }
                    }
                } else { // Played a different ad
                    if (oldAd != null) { // Last ad-tracking-event on finish previous ad
                        // COMPLETE fires if the last credited progress was within 2 s of the
                        // fourth quartile. With that quartile at 15, progress 13.5 qualifies
                        // because 15.5 is more than 15.
                        val lastQuartile = if (oldAd.quartiles != null) oldAd.quartiles!![3] else 0.0
                        if (lastQuartile > 0 &&
                            this.adProgress + 2 > lastQuartile) {
                            // Previous ad played up to its end
                            notifyAdTrackingEvent(AdTrackingEvent.COMPLETE, oldAd)
                        }
                        createLogger().debug("${logPrefix}Ad ends, ad-id ${oldAd.adId}")
                        notifyToAdObservers { observer ->
                            observer.onAdEnded(oldAd)
                        }
                    }
                    this.adProgress = 0.0 // Reset quartile progress
                    if (currentAd != null) { // Notify new ad loaded
                        // Counted on each entry into the ad, including re-entry after a seek.
                        currentAd!!.playCount += 1 // Increase play count
                        if (usePdt) {
                            val offset = programDateTime!! - playhead
                            createLogger().debug(
                                "${logPrefix}PDT offset => player $offset, " +
                                    "ad ${currentAd!!.startDate - currentAd!!.start}"
                            )
                        }
                        createLogger().debug("${logPrefix}Ad loads, ad-id ${currentAd!!.adId}")
                        // Dispatched in this order: onAdStarted, LOADED, onAdPlayheadUpdated,
                        // START, then IMPRESSION. Each is launched as its own coroutine on Main.
                        notifyToAdObservers { observer ->
                            observer.onAdStarted(currentAd!!)
                        }
                        notifyAdTrackingEvent(AdTrackingEvent.LOADED)
                        createLogger().debug(
                            "${logPrefix}Ad starts, time => $adProgress, ad-id ${currentAd!!.adId}"
                        )
                        notifyToAdObservers { observer ->
                            observer.onAdPlayheadUpdated(
                                currentAd!!,
                                adProgress,
                                playhead
                            )
                        }
                        notifyAdTrackingEvent(AdTrackingEvent.START)
                        notifyAdTrackingEvent(AdTrackingEvent.IMPRESSION)
                    }
                }
                if (currentAd == null) {
                    // Measured to the end of the cached range, which is the next ad's start, or
                    // MAX_VALUE when there is none. For example, an end of 200 at pos 197 gives 3,
                    // which passes a threshold of 5.
                    val timeToNextAd = linearAdRangeEnd!! - pos
                    if (timeToNextAd <= incomingAdThreshold) {
                        uiEventManager.dispatchEvent(
                            SessionUiEvent.AD_INCOMING,
                            SessionUiEventData(
                                timeToNextAd = timeToNextAd
                            )
                        )
                    }
                }

                // ====================
                // Non-linear ads

                var skipNonLinear = false
                // The same caching and duration test as for linear ads is applied to the nonlinear
                // list.
                if (nonLinearAdRangeStart != null &&
                    pos >= nonLinearAdRangeStart!! &&
                    pos < nonLinearAdRangeEnd!!
                ) {
                    skipNonLinear = true
                }
                if (!skipNonLinear) {
                    val nonlinearAdsStartGetter: NonLinearAdsData.() -> Double =
                        if (usePdt) NonLinearAdsData::startDate else NonLinearAdsData::start
                    val (newLinearAd, newRangeStart, newRangeEnd) = findAdRange(
                        adType = "nonlinear",
                        adsList = nonLinearAds,
                        pos = pos,
                        useProgramDateTime = usePdt,
                        startComparator = nonlinearAdsStartComparator,
                        startDateComparator = nonlinearAdsStartDateComparator,
                        startTimeGetter = nonlinearAdsStartGetter
                    )
                    nonLinearAdCandidate = newLinearAd
                    nonLinearAdRangeStart = newRangeStart
                    nonLinearAdRangeEnd = newRangeEnd
                }
                val oldNonLinearAd = currentNonLinearAd
                rangeStart = nonLinearAdRangeStart
                val nonLinearAdProgress = pos - rangeStart!!
                rangeEnd = nonLinearAdRangeStart!! +
                    (if (nonLinearAdCandidate != null) nonLinearAdCandidate!!.duration else 0.0)
                // A reference comparison, so a new object for the same ad also counts as a change.
                currentNonLinearAd = if (pos < rangeEnd) nonLinearAdCandidate else null
                // Dispatch nonLinearAdEnd if ended
                if (currentNonLinearAd !== oldNonLinearAd) {
                    if (oldNonLinearAd != null) {
                        createLogger().debug("${logPrefix}Nonlinear Ad ends")
                        notifyToAdObservers { observer ->
                            observer.onNonLinearAdEnded(oldNonLinearAd)
                        }
                    }
                    // Notify new non-linear ad loaded
                    if (currentNonLinearAd != null) {
                        if (usePdt) {
                            val offset = programDateTime!! - playhead
                            createLogger().debug(
                                "${logPrefix}PDT offset => player $offset, " +
                                    "nonlinear ad ${currentNonLinearAd!!.startDate - currentNonLinearAd!!.start}"
                            )
                        }
                        createLogger().debug("${logPrefix}Nonlinear ad starts, time => $nonLinearAdProgress")
                        // Sent once, when the nonlinear ad becomes current, not on every update.
                        notifyToAdObservers { observer ->
                            observer.onNonLinearAdProgress(
                                currentNonLinearAd!!,
                                nonLinearAdProgress,
                                playhead
                            )
                        }
                    }
                }
            }
        }
        // Recorded even for skipped steps, so the next small step from here is processed.
        lastPlayhead = playhead
        lastProgramDateTime = programDateTime
    }

    // ====================
    // Public functions

    // Update ad-tracking info
    suspend fun requestAdTrackingInfo(playhead: Double, programDateTime: Double? = null) {
        stateMutex.withLock {
            // This path does not move lastRequestPlayhead, so automatic polling keeps its own
            // spacing.
            requestAdTrackingInfoImp(playhead, programDateTime)
        }
    }

    suspend fun updateAdTrackingInfo() {
        stateMutex.withLock {
            // Falls back to playhead 0.0 before any update. It resets the polling baseline to the
            // last playhead.
            requestAdTrackingInfoImp(lastPlayhead ?: 0.0, lastProgramDateTime)
            lastRequestPlayhead = lastPlayhead
        }
    }

    fun addAdObserver(adObserver: AdObserver) {
        // Runs asynchronously on Main, and an observer that is already registered is not added
        // again.
        getThreadingScope().scope().launch(Dispatchers.Main) {
            if (adObservers.indexOf(adObserver) < 0) {
                adObservers.add(adObserver)
            }
        }
    }

    // Register for dispatched UI events such as AD_INCOMING
    fun addUiEventListener(event: SessionUiEvent, listener: (Any?, Any?) -> Any?) {
        uiEventManager.addEventListener(event, listener)
    }

    // Returns all current ad-data
    suspend fun getAllAds(): ArrayList<AdData> {
        return stateMutex.withLock {
            // A copy of the list taken under the lock. The AdData elements are the same objects as
            // those held internally.
            ArrayList(linearAds)
        }
    }

    // Returns current ad-data
    fun getCurrentAd(): AdData? { // Returns current ad-data
        // Read without the lock, and can change while the caller uses it.
        return currentAd
    }

    // Returns poll interval in seconds
    fun getPollIntervalSeconds(): Double {
        return pollIntervalSeconds
    }

    // ====================
    // Client events

    // Pause/resume/mute/unmute
    suspend fun onPlaybackEvent(playbackEvent: PlaybackEvent) {
        stateMutex.withLock {
            // With no current ad, playback events produce no tracking events. Unlisted event types
            // are ignored.
            if (currentAd != null) {
                when (playbackEvent) {
                    PlaybackEvent.PAUSE -> notifyAdTrackingEvent(AdTrackingEvent.PAUSE)
                    PlaybackEvent.RESUME -> notifyAdTrackingEvent(AdTrackingEvent.RESUME)
                    PlaybackEvent.MUTE -> notifyAdTrackingEvent(AdTrackingEvent.MUTE)
                    PlaybackEvent.UNMUTE -> notifyAdTrackingEvent(AdTrackingEvent.UNMUTE)
                    PlaybackEvent.FULLSCREEN -> notifyAdTrackingEvent(AdTrackingEvent.FULLSCREEN)
                    PlaybackEvent.EXIT_FULLSCREEN -> notifyAdTrackingEvent(AdTrackingEvent.EXIT_FULLSCREEN)
                    else -> {}
                }
            }
        }
    }

    // Client reports current playhead and programDateTime
    suspend fun onPlayheadUpdate(playhead: Double, programDateTime: Double?) {
        stateMutex.withLock {
            // Serialised with responses and other calls by stateMutex.
            onPlayheadUpdateImp(playhead, programDateTime)
        }
    }

    private fun notifyAdTrackingEvent(adTrackingEvent: AdTrackingEvent, ad: AdData? = null) {
        // Without an explicit ad the current ad is used. If there is neither, nothing is sent.
        val targetAd = ad ?: currentAd
        targetAd?.let { adData ->
            createLogger().debug("${logPrefix}Ad tracking event ${adTrackingEvent.debugName}")
            notifyToAdObservers { observer ->
                observer.onAdTrackingEvent(adData, adTrackingEvent)
            }
        }
    }

    private fun notifyToAdObservers(action: (AdObserver) -> Unit) {
        // Every notification launches a separate coroutine on Main, so observers run after the
        // caller returns, not inside the lock.
        getThreadingScope().scope().launch(Dispatchers.Main) {
            adObservers.forEach { obs ->
                action(obs)
            }
        }
    }
}
