/*
 * Holds the read-only options for starting a session. A Builder collects values through chained
 * setters, and build() hands the builder to the private constructor, whose init block copies each
 * field once. Only the session init URL, custom parameters and features have public setters here;
 * every other builder field stays null unless it is assigned inside Builder. initSession reads
 * these values to choose between a preset tracking URL and a session init request.
 */
package com.amazon.mediatailorsdk

class SessionConfiguration private constructor(builder: Builder) {
    class Builder {
        /**
         * Each call creates a new configuration holding the builder's values at that moment, so
         * later setter calls on the same builder do not change an already built configuration.
         */
        fun build(): SessionConfiguration {
            return SessionConfiguration(this)
        }

        /**
         * Readable from outside but writable only inside Builder, so callers must go through the
         * setter methods.
         */
        var sessionInitUrl: String? = null
            private set
        var headers: Map<String, String>? = null
            private set
        var timeout: Long? = null
            private set
        var features: SessionFeatures? = null
            private set
        var customParams: Map<String, String>? = null
            private set
        var featureParams: Map<String, String>? = null
            private set
        var sessionId: String? = null
            private set
        var palNonceRequestParams: PalNonceRequestParams? = null
            private set
        var contentSourceId: String? = null
            private set
        var initialDelay: Double? = null
            private set
        var retryDelay: Double? = null
            private set
        var adTrackingUpdateMode: AdTrackingUpdateMode? = null
            private set
        var isDebugEnabled: Boolean? = null
            private set
        /**
         * Each setter returns the same builder so calls can be chained, e.g.
         * Builder().setSessionInitUrl(url).setFeatures(f).build().
         */
        fun setSessionInitUrl(value: String): Builder {
            sessionInitUrl = value
            return this
        }

        /**
         * Replaces any previously set map rather than merging with it.
         */
        fun setCustomParams(value: Map<String, String>): Builder {
            customParams = value
            return this
        }

        fun setFeatures(value: SessionFeatures): Builder {
            features = value
            return this
        }


    }

    /**
     * A null value means the option was never set on the builder.
     */
    val sessionInitUrl: String?
    val customParams: Map<String, String>?
    val timeout: Long?
    val headers: Map<String, String>?
    val features: SessionFeatures?
    val debugEnabled: Boolean?
    val delay: Double?
    val featureParams: Map<String, String>?
    val sessionId: String?
    val palNonceRequestParams: PalNonceRequestParams?
    val contentSourceId: String?
    val retryDelay: Double?
    val adTrackingUpdateMode: AdTrackingUpdateMode?

    init {
        sessionInitUrl = builder.sessionInitUrl
        customParams = builder.customParams
        timeout = builder.timeout
        headers = builder.headers
        features = builder.features
        // The names differ from the builder's: debugEnabled comes from isDebugEnabled, and delay
        // comes from initialDelay.
        debugEnabled = builder.isDebugEnabled
        delay = builder.initialDelay
        featureParams = builder.featureParams
        sessionId = builder.sessionId
        palNonceRequestParams = builder.palNonceRequestParams
        contentSourceId = builder.contentSourceId
        retryDelay = builder.retryDelay
        adTrackingUpdateMode = builder.adTrackingUpdateMode
    }


}
