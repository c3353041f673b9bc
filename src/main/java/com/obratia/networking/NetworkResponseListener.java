package com.obratia.networking;

import com.obratia.networking.requests.ApiRequest;

/**
 * Receives the outcome of an {@link ApiRequest}: its parsed response, a response that reports a
 * session error, or the exception that ended it.
 */
public interface NetworkResponseListener {

	void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response);
	void sessionError(ApiRequest request, ApiRequest.ApiResponse response);
	void failedWithException(ApiRequest request, Exception exception);

}
