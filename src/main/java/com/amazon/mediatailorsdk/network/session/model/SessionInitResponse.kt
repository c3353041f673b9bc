/*
 * Parsed session init reply. Either URL may be missing and then stays null.
 */
package com.amazon.mediatailorsdk.network.session.model

import kotlinx.serialization.Serializable

@Serializable
class SessionInitResponse(var manifestUrl: String? = null, var trackingUrl: String? = null)
