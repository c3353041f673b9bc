package com.amazon.mediatailorsdk

/**
 * initSession passes the numeric value to onError, not the name, so these numbers must stay
 * stable.
 */
enum class SessionErrorCode(val value: Int) {
    //* The configuration for the session config is invalid.
    INVALID_CONFIG(0),

    //* The returned response for the session lacks a usable manifest or tracking URL.
    INVALID_INIT_RESPONSE(1),

    //* The session failed to be established.
    FAILED_INIT_RESPONSE(2),

    //* The return for the progress URLs from session failed.
    INIT_DISRUPTED(3),

    //* The session establishment request resulted in an error.
    INIT_ERROR(4),
}
