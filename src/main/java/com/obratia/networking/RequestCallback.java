package com.obratia.networking;

import com.obratia.networking.requests.BaseRequest;

/**
 * Called from executor threads, never from the thread that enqueued the request.
 */
public interface RequestCallback {

	void onResponse(BaseRequest request, BaseRequest.Response response);
	void onErrorResponse(BaseRequest request, BaseRequest.Response response);// this receives responses with a fatal result code
	void onException(BaseRequest request, Exception ex); // this receives exceptions, including timeouts

}
