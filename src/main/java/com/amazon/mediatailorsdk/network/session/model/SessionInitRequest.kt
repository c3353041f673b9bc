/*
 * Holds session init parameters as two string maps, which SessionInitRequestSerializer turns into
 * JSON.
 */
package com.amazon.mediatailorsdk.network.session.model

import kotlinx.serialization.Serializable

@Serializable(with = SessionInitRequestSerializer::class)
class SessionInitRequest(val rootParams: HashMap<String, String>, val playerParams: HashMap<String, String>)
