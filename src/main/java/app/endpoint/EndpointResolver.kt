/*
 * Resolves the endpoint for a request by filling endpoint parameters first from the client config
 * and then from a per-operation handler, asking the config's endpoint provider, and merging any
 * endpoint context into the request's attributes.
 */
package app.endpoint

import endpoints.Endpoint
import endpoints.EndpointContexts
import execution.AttributeMerger
import keys.AttributeKeys
import operation.BytesWriterSix
import operation.Resolver
import params.EndpointParameters
import service.ServiceClient.ClientConfig
import util.Encoder

class EndpointResolver(private val config: ClientConfig) : Resolver {

  override suspend fun resolve(request: BytesWriterSix): Endpoint {
    val builder = EndpointParameters.Builder()
    EndpointRegistry.applyConfig(builder, config)
    // Operation-specific parameters are bound by the handler registered for the operation name
    val key = Encoder.encode(request.attributes(), AttributeKeys.operationName())
    // An operation with no registered handler is resolved from the config values alone.
    EndpointRegistry.handlers()[key]?.invoke(builder, request)
    val params = builder.build()
    val endpoint = config.endpointProvider().resolveEndpoint(params)
    val endpointContext = EndpointContexts.contextOf(endpoint)
    if (endpointContext != null) {
      AttributeMerger.merge(endpointContext, request.attributes())
    }
    return endpoint
  }
}
