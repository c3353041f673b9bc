/*
 * Creates a Ktor client on the OkHttp engine. The caller's config is applied first, then OkHttp is
 * set never to retry failed connections and to stop connecting after 30 seconds.
 */
package com.amazon.mediatailorsdk.network

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import java.util.concurrent.TimeUnit

fun httpClient(config: HttpClientConfig<*>.() -> Unit): HttpClient {
    return HttpClient(OkHttp) {
        this.config()
        engine {
            config {
                retryOnConnectionFailure(false)
                connectTimeout(30, TimeUnit.SECONDS)
            }
        }
    }
}
