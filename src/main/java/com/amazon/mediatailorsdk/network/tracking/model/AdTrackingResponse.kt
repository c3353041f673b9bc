/*
 * Models a tracking response as a tree decoded with kotlinx.serialization: the root holds linear
 * avails, each carrying its ads, and non-linear avails, each carrying groups of non-linear ads.
 * Every property is nullable with a null default, so a key missing from the payload decodes to
 * null instead of failing, and readers must null-check each level. Leaf types come from AdData and
 * NonLinearAdsData, which must also be serializable for this model to compile.
 */
package com.amazon.mediatailorsdk.network.tracking.model

import com.amazon.mediatailorsdk.AdData
import com.amazon.mediatailorsdk.NonLinearAdsData
import kotlinx.serialization.Serializable

@Serializable
internal class AdTrackingResponse(
        val avails: Array<Avail>? = null,
        val nonLinearAvails: Array<NonLinearAvail>? = null,
        val dashAvailabilityStartTime: String? = null,
        val nextToken: String? = null
) {

    /**
     * Its groups use the same NonLinearAds type as Avail.nonLinearAdsList, so both paths decode
     * into one shape.
     */
    @Serializable
    internal class NonLinearAvail(
            val startTime: String? = null,
            val startTimeInSeconds: Double? = null,
            val availProgramDateTime: String? = null,
            val nonLinearAdsList: Array<NonLinearAds>? = null)

    @Serializable
    internal class NonLinearAds(
            val nonLinearAdList: Array<NonLinearAdsData.NonLinearAd>? = null,
            val extensions: Array<NonLinearAdsData.Extension>? = null,
            val trackingEvents: Array<NonLinearAdsData.TrackingEvent>? = null)

    /**
     * Both ads and nonLinearAdsList may be present, absent or empty independently.
     */
    @Serializable
    internal class Avail(
            val startTime: String? = null,
            val startTimeInSeconds: Double? = null,
            val availProgramDateTime: String? = null,
            val duration: String? = null,
            val adMarkerDuration: String? = null,
            val durationInSeconds: Double? = null,
            val availId: String? = null,
            val ads: Array<Ad>? = null,
            val nonLinearAdsList : Array<NonLinearAds>? = null)

    /**
     * String times and their seconds counterparts are decoded separately; nothing here derives one
     * from the other or checks that they agree.
     */
    @Serializable
    internal class Ad(
            val startTime: String? = null,
            val startTimeInSeconds: Double? = null,
            val adProgramDateTime: String? = null,
            val duration: String? = null,
            val durationInSeconds: Double? = null,
            val adId: String? = null,
            val adParameters: String? = null,
            val adSystem: String? = null,
            val adTitle: String? = null,
            val adVerifications: Array<AdData.AdVerification>? = null,
            val companionAds: Array<AdData.CompanionAd>? = null,
            val creativeId: String? = null,
            val creativeSequence: String? = null,
            val extensions: Array<AdData.Extension>? = null,
            val trackingEvents: Array<AdData.TrackingEvent>? = null,
            val vastAdId: String? = null,
            val skipOffset: String? = null)
}
