/*
 * Starts a session from a SessionConfiguration in one of two ways. If contentSourceId holds a
 * non-blank tracking URL, it builds the Session and its tracker directly. Otherwise it sends a
 * session init request to sessionInitUrl, built from the feature and player parameters. That
 * request runs in a coroutine launched on the threading scope, so initSession returns before the
 * response arrives, and the outcome is reported later through onSuccess or onError.
 */
@file:JvmName("SessionKt")

package com.amazon.mediatailorsdk

import com.amazon.mediatailorsdk.logs.createLogger
import com.amazon.mediatailorsdk.network.NetworkClient
import com.amazon.mediatailorsdk.network.session.SessionInitUseCase
import com.amazon.mediatailorsdk.network.session.model.SessionInitRequest
import com.amazon.mediatailorsdk.network.session.model.SessionInitResponse
import com.amazon.mediatailorsdk.utils.resolveUrl
import kotlinx.coroutines.launch

/**
 * onSuccess receives the session and a status message, and onError receives a SessionErrorCode
 * value and a message. palNonceManager reaches the session and tracker only on the preset tracking
 * URL path; the request path passes null.
 */
suspend fun initSession(
    config: SessionConfiguration,
    givn: String?,
    palNonceManager: PalNonceManagerWrapper?,
    onSuccess: (Session, String) -> Unit,
    onError: (Int, String) -> Unit
) {
    val sessionInitUrl: String? = config.sessionInitUrl
    // Stays null on the preset path, so that session is created without a manifest URL.
    var manifestUrl: String? = null
    // A preset tracking URL skips the session init request
    var trackingUrl: String? = config.contentSourceId
    // When timeout is null this call is skipped entirely.
    if (config.timeout != null) {
        NetworkClient.setTimeout(config.timeout)
    }
    if (trackingUrl.isNullOrBlank()) {
        if (sessionInitUrl.isNullOrBlank()) {
            // Reported synchronously, before any coroutine is launched, and no request is made.
            onError(SessionErrorCode.INVALID_CONFIG.value, "Missing 'sessionInitUrl'")
        } else {
            val topParams = HashMap<String, String>()
            // featureParams go in first, so the four feature values below override same-named
            // keys, e.g. featureParams {"adSignaling":"x"} with features.adSignaling "y" sends
            // "y".
            if (config.featureParams != null) topParams.putAll(config.featureParams!!)
            if (config.features != null) {
                if (config.features?.overlayAvails != null) {
                    topParams["overlayAvails"] = config.features?.overlayAvails!!
                }
                if (config.features?.availSuppression != null) {
                    topParams["availSuppression"] = config.features?.availSuppression!!
                }
                if (config.features?.adSignaling != null) {
                    topParams["adSignaling"] = config.features?.adSignaling!!
                }
                if (config.features?.reportingMode != null) {
                    topParams["reportingMode"] = config.features?.reportingMode!!
                }
            }
            // player options
            val playerParams = HashMap<String, String>()
            // givn is sent only when it is non-blank.
            if (!givn.isNullOrBlank()) {
                playerParams["givn"] = givn
            }
            // Added after givn, so a "givn" key in customParams replaces the argument's value.
            if (config.customParams != null) playerParams.putAll(config.customParams!!)

            // Launched without waiting, so the callbacks below run on whatever context this scope
            // uses.
            getThreadingScope().scope().launch {
                createLogger().info("createSession: Request sent to URL '$sessionInitUrl'")
                val sessionInitResponseResource = SessionInitUseCase(getNetworkClient()).initSession(
                    sessionInitUrl,
                    SessionInitRequest(topParams, playerParams),
                    config.headers
                )
                if (sessionInitResponseResource.isSuccess()) {
                    val sessionInitResponse: SessionInitResponse? = sessionInitResponseResource.data
                    if (sessionInitResponse != null) {
                        val responseManifestUrl = sessionInitResponse.manifestUrl
                        if (responseManifestUrl != null) {
                            // Both response URLs are passed through resolveUrl with sessionInitUrl
                            // as the base before use.
                            manifestUrl = resolveUrl(responseManifestUrl, sessionInitUrl)
                        }
                        val responseTrackingUrl = sessionInitResponse.trackingUrl
                        if (responseTrackingUrl != null) {
                            trackingUrl = resolveUrl(responseTrackingUrl, sessionInitUrl)
                        }
                    }

                    // Both URLs must be non-blank. A response with only a manifest URL, or with
                    // null data, ends in INVALID_INIT_RESPONSE.
                    if (!manifestUrl.isNullOrBlank() && !trackingUrl.isNullOrBlank()) {
                        // createSessionTracker suspends and may send its first tracking request
                        // before onSuccess runs.
                        onSuccess(
                            createSession(
                                manifestUrl,
                                trackingUrl!!,
                                givn,
                                null,
                                createSessionTracker(trackingUrl!!, null, config)
                            ),
                            "Successful session response"
                        )
                    } else {
                        onError(
                            SessionErrorCode.INVALID_INIT_RESPONSE.value,
                            "Invalid session response"
                        )
                    }
                } else {
                    // Keeps a failed request (isSuccess false) apart from a successful but
                    // incomplete response.
                    onError(
                        SessionErrorCode.FAILED_INIT_RESPONSE.value,
                        "Session init failed"
                    )
                }
            }
        }
    } else {
        // Runs in the caller's coroutine rather than a launched one.
        onSuccess(
            createSession(
                manifestUrl,
                trackingUrl,
                givn,
                palNonceManager,
                createSessionTracker(trackingUrl, palNonceManager, config)
            ),
            "Session initialized elsewhere"
        )
    }
}
