package com.amazon.mediatailorsdk

/**
 * In initSession, each non-null field becomes a top-level session init parameter with the same
 * name. It replaces any featureParams entry that uses that key.
 */
class SessionFeatures private constructor(builder: Builder) {
    class Builder {
        var overlayAvails: String? = null
            private set
        var availSuppression: String? = null
            private set
        var adSignaling: String? = null
            private set
        var reportingMode: String? = null
            private set
        /**
         * This keeps the enum's mode string rather than the enum, so it holds the exact value that
         * is sent as reportingMode.
         */
        fun setReportingMode(value: SessionReportingMode): Builder {
            reportingMode = value.modeString
            return this
        }

        fun build(): SessionFeatures {
            return SessionFeatures(this)
        }


    }

    // region Public members

    /** Sent as the `overlayAvails` session init parameter. */
    val overlayAvails: String? = builder.overlayAvails

    /** Sent as the `availSuppression` session init parameter. */
    val availSuppression: String? = builder.availSuppression

    /** Sent as the `adSignaling` session init parameter. */
    val adSignaling: String? = builder.adSignaling

    /** Mode string of a [SessionReportingMode], sent as the `reportingMode` session init parameter. */
    val reportingMode: String? = builder.reportingMode

    // endregion

}
