package com.amazon.mediatailorsdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A linear ad of an avail, built by createAdData from the tracking response. Times are in seconds;
 * the quartiles are offsets inside the ad, and availOffset is the ad's start inside its avail.
 */
class AdData internal constructor(
    start: Double,
    startDate: Double,
    duration: Double,
    val skipOffset: Double,
    val availAdIndex: Int,
    val availAdCount: Int,
    val availStart: Double?,
    val availDuration: Double?,
    val availMarkedDuration: Double?,
    val availOffset: Double?,
    val clickThrough: String?,
    val quartiles: Array<Double>?,
    val adId: String?,
    val adParameters: String?,
    val adSystem: String?,
    val adTitle: String?,
    var verifications: Array<AdVerification>?,
    val companionAds: Array<CompanionAd>?,
    val creativeId: String?,
    val creativeSequence: String?,
    val extensions: Array<Extension>?,
    val trackingEvents: Array<TrackingEvent>?,
    val vastAdId: String?,
) : AdDataCommon(start, startDate, duration) {

    /** Icons (AdChoices) collected from the ad's extensions. */
    var icons: Array<Icon>? = null

    /** How many times the ad has started playing. */
    var playCount: Int = 0

    /** 1 for a linear ad, the only kind built as AdData; its tracking beacons are sent. */
    val type: Int = 1

    /** A tracking event of the ad: its name, its beacon URLs and, for quartiles, its time. */
    @Serializable
    class TrackingEvent(
        @SerialName("eventType") val name: String? = null,
        @SerialName("beaconUrls") val urls: List<String>? = null,
        @SerialName("startTimeInSeconds") val offset: Double? = null,
    )

    /** An ad extension: its type and its (XML) content. */
    @Serializable
    class Extension(
        @SerialName("type") val name: String? = null,
        @SerialName("content") val value: String? = null,
    )

    /** A companion ad of the VAST response. */
    @Serializable
    class CompanionAd

    /** An open-measurement verification: vendor, script and parameters. */
    @Serializable
    class AdVerification {
        @SerialName("vendor") private var vendor: String? = null
        @SerialName("javaScriptResource") private var javaScriptResources: Array<JavaScriptResource>? = null
        @SerialName("verificationParameters") private var verificationParameters: String? = null

        fun getVendor(): String? = vendor
        fun setVendor(value: String?) { vendor = value }
        fun getJavaScriptResources(): Array<JavaScriptResource>? = javaScriptResources
        fun setJavaScriptResources(value: Array<JavaScriptResource>?) { javaScriptResources = value }
        fun getVerificationParameters(): String? = verificationParameters
        fun setVerificationParameters(value: String?) { verificationParameters = value }

        /** The verification script's address. */
        @Serializable
        class JavaScriptResource {
            @SerialName("uri") private var uri: String? = null

            fun getUri(): String? = uri
            fun setUri(value: String?) { uri = value }
        }
    }

    /** An AdChoices icon: its image, size, place and click-through. */
    class Icon {
        private var program: String? = null
        private var width: String? = null
        private var height: String? = null
        private var xPosition: String? = null
        private var yPosition: String? = null
        private var staticResource: String? = null
        private var iconClicks: IconClicks? = null

        fun setProgram(value: String?) { program = value }
        fun setWidth(value: String?) { width = value }
        fun setHeight(value: String?) { height = value }
        fun setXPosition(value: String?) { xPosition = value }
        fun setYPosition(value: String?) { yPosition = value }
        fun setStaticResource(value: String?) { staticResource = value }
        fun getIconClicks(): IconClicks? = iconClicks
        fun setIconClicks(value: IconClicks?) { iconClicks = value }

        override fun toString(): String = "Icon($program ${width}x$height @ $xPosition,$yPosition $staticResource $iconClicks)"

        /** Where a click on the icon leads, and the images shown instead of it. */
        class IconClicks {
            private var iconClickThrough: String? = null
            private var iconClickFallbackImages: Array<IconClickFallbackImage>? = null

            fun setIconClickThrough(value: String?) { iconClickThrough = value }
            fun setIconClickFallbackImages(value: Array<IconClickFallbackImage>?) { iconClickFallbackImages = value }

            override fun toString(): String = "IconClicks($iconClickThrough ${iconClickFallbackImages?.toList()})"
        }

        /** An image shown when the icon's click-through can't be opened. */
        class IconClickFallbackImage {
            private var width: String? = null
            private var height: String? = null
            private var staticResource: String? = null
            private var altText: String? = null

            fun setWidth(value: String?) { width = value }
            fun setHeight(value: String?) { height = value }
            fun setStaticResource(value: String?) { staticResource = value }
            fun setAltText(value: String?) { altText = value }

            override fun toString(): String = "IconClickFallbackImage(${width}x$height $staticResource $altText)"
        }
    }
}
