package com.amazon.mediatailorsdk

/**
 * Marker interface for a PAL nonce manager.
 */
interface PalNonceManagerWrapper
