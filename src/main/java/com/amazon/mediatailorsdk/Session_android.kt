/*
 * Builds a Session by passing every argument straight to its constructor.
 */
package com.amazon.mediatailorsdk

fun createSession(playbackUrl: String?, trackingUrl: String, palNonce: String?, palNonceManager: PalNonceManagerWrapper?, tracker: SessionTracker): Session =
    Session(playbackUrl, trackingUrl, palNonce, palNonceManager, tracker)
