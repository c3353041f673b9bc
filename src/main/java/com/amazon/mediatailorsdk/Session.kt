package com.amazon.mediatailorsdk

/**
 * A stream session on Android: its playback URL and the tracker of its ads, made by createSession.
 */
class Session internal constructor(
    playbackUrl: String?,
    trackingUrl: String,
    palNonce: String?,
    internal val palNonceManager: PalNonceManagerWrapper?,
    tracker: SessionTracker,
) : SessionCommon(playbackUrl, trackingUrl, palNonce, tracker)
