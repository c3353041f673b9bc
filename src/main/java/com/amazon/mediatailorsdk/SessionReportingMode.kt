package com.amazon.mediatailorsdk

/**
 * Controls how ad tracking beacons are handled; the mode string is sent as the
 * `reportingMode` session init parameter.
 */
enum class SessionReportingMode(internal val modeString: String) {
    /**
     * "server" is the literal sent as reportingMode. Renaming the constant does not change that
     * value.
     */
    SERVER("server"),
}
