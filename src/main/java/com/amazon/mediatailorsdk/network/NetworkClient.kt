/*
 * Builds the SDK's Ktor client lazily, on the first getKtorClient call of each instance. A custom
 * plugin encodes request bodies and decodes response bodies with kotlinx.serialization. The client
 * itself is created through httpClient, with a request timeout only if one was set.
 */
package com.amazon.mediatailorsdk.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.utils.io.core.readText
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal val retryBackoffs = listOf(1, 2, 4, 8, 8, 8, 8)

/**
 * The SDK's HTTP client (Ktor on OkHttp): bodies of serializable types are written and read as
 * JSON, unknown keys ignored; a timeout set for sessions applies to each request.
 */
internal class NetworkClient {
    companion object {
        /**
         * Shared by all instances, but read only when an instance first builds its client, so
         * setTimeout does not affect clients already built.
         */
        private var timeoutMillis: Long? = null

        fun setTimeout(timeout: Long) {
            timeoutMillis = timeout
        }
    }

    // With explicitNulls false, null properties are left out when encoding, and missing nullable
    // fields decode as null.
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    private val jsonBodies = createClientPlugin("JsonBodies") {
        transformRequestBody { _, content, bodyType ->
            val kotlinType = bodyType?.kotlinType
            // Returning null leaves the body untouched, so strings, prebuilt content and untyped
            // bodies pass through as given.
            if (content is String || content is OutgoingContent || kotlinType == null) null
            else TextContent(json.encodeToString(serializer(kotlinType), content), ContentType.Application.Json)
        }
        transformResponseBody { _, content, requestedType ->
            val kotlinType = requestedType.kotlinType
            // Responses requested as String stay raw text, and any other typed response is read in
            // full and decoded.
            if (requestedType.type == String::class || kotlinType == null) null
            else json.decodeFromString(serializer(kotlinType), content.readRemaining().readText())
        }
    }

    private val client: HttpClient by lazy {
        httpClient {
            install(jsonBodies)
            // Without an earlier setTimeout, no HttpTimeout plugin is installed at all.
            timeoutMillis?.let { timeout -> install(HttpTimeout) { requestTimeoutMillis = timeout } }
        }
    }

    fun getKtorClient(): HttpClient = client
}
