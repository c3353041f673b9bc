/*
 * Fetches a remote configuration with a GET request and folds a successful reply into the metadata
 * store. fetchConfig first loads the CONFIG_FETCH flag and runs the request on a snapshot of the
 * network client. It turns every outcome, thrown errors included, into an InitResult. Only a
 * successful result writes client IP, network and geo metadata and then saves the flag, so a
 * failed fetch saves neither.
 */
package config

import api.InitResult
import api.NetworkClient
import dto.ConfigResponse
import io.datazoom.sdk.model.Flag
import io.datazoom.sdk.model.Metadata
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import app.metadata.FlagManager
import app.metadata.MetadataStore
import store.addGeo
import store.addNetwork
import store.createParam

internal class ConfigLoader(private val network: NetworkClient,
                            private val metaDataStore: MetadataStore,
                            private val flagsPersistence: FlagManager
) {

    suspend fun fetchConfig(configName: String): InitResult {
        flagsPersistence.loadFlag(Flag.Kind.CONFIG_FETCH)
        val engine = network.snapshot()
        val flags = hashMapOf<String, Any>()

        var result = try {
            val response = HttpStatement(HttpRequestBuilder().apply {
                url(configName)
                for ((key, value) in flags) parameter(key, value)
                method = HttpMethod.Get
            }, engine).execute()

            // A non-2xx status becomes a generic error, and the body is not read.
            if (!response.status.isSuccess()) {
                InitResult.error(Throwable("Something went wrong"))
            } else {
                InitResult.success(
                    response.call.body<ConfigResponse?>(),
                    response.requestTime.timestamp,
                    response.responseTime.timestamp
                )
            }
        } catch (t: Throwable) {
            // Host-resolution failures, detected by their message text, are reported as
            // Unreachable Server; any other throwable is returned as is.
            if (t.message?.contains("unable to resolve host", ignoreCase = true) == true) {
                InitResult.error(Throwable("Unreachable Server"))
            } else {
                InitResult.error(t)
            }
        }

        if (result.isSuccess) {
            val response = result.value<ConfigResponse>()!!
            // A missing client IP is stored as an empty string.
            metaDataStore.putMetadataObject(createParam(Metadata.Key.CLIENT_IP, response.clientIp() ?: ""))
            metaDataStore.addNetwork(response)
            metaDataStore.addGeo(response)
            flagsPersistence.saveFlag(Flag.Kind.CONFIG_FETCH)
        }

        return result
    }

}
