/*
 * Builds the outgoing HTTP request builder for a fetch, starting from an empty header set and
 * adding JSON Accept headers plus an optional Authorization header.
 */
package auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Creates request builders with JSON accept headers and, when a token is set, an Authorization header.
 */
final class AuthHeaderInjector implements getTrackLoader.RequestBuilder {
    private final String token;

    public AuthHeaderInjector(String token) {
        this.token = token;
    }

    @Override
    public Object addHeaders(isPlaying.FetchRequest request, Object value, Continuation continuation) {
        return buildRequest(request, (Unit) value, continuation);
    }

    public Object buildRequest(isPlaying.FetchRequest request, Unit unit, Continuation continuation) {
        hasErrors.HttpRequestBuilder builder = new hasErrors.HttpRequestBuilder();
        // Clearing first means only the headers added below are sent.
        builder.getHeaders().clear();
        hasErrors.HttpRequestHelper.addHeader(builder, "Accept", "application/json");
        hasErrors.HttpRequestHelper.addHeader(builder, "Accept-Encoding", "identity");
        if (token != null) {
            // The token is sent as-is, so any scheme prefix must already be part of it.
            hasErrors.HttpRequestHelper.addHeader(builder, "Authorization", token);
        }
        return builder;
    }
}
