/*
 * Sends a DELETE to the session path, with the session in a Session header and no body set here.
 * The constructor is private, so callers go through DeleteSessionRequestBuilder, whose build
 * checks the three values before construction. The response class adds nothing to the base
 * parsing.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Represents the delete session request.
 */
public class DeleteSessionRequest extends BaseRequest {

	private DeleteSessionRequest(String apiKey, String appLanguage, String session) {
		super(apiKey, appLanguage);
		httpMethod = "DELETE";
		headers.add(new Pair<>("Session", session));
	}

	@Override
	public String buildUrl(String asyncId) {
		// Plain concatenation: the path takes no arguments.
		return baseUrlV6 + appContext.getString(R.string.DELETE_SESSION_PATH);
	}

	@Override
	public int getRequestType() {
		return NetworkConstants.RequestType.DELETE_SESSION_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new DeleteSessionResponse();
	}

	public static class DeleteSessionRequestBuilder {
		private String apiKey;
		private String appLanguage;
		private String session;

		/**
		 * The checks run in the order apiKey, appLanguage, session, so the first null value names
		 * the exception. Empty strings pass.
		 */
		public DeleteSessionRequest build() throws RequestException {
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}
			if (appLanguage == null) {
				throw new RequestException("AppLanguage cannot be null");
			}
			if (session == null) {
				throw new RequestException("Session cannot be null");
			}
			return new DeleteSessionRequest(apiKey, appLanguage, session);
		}

		public DeleteSessionRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public DeleteSessionRequestBuilder setAppLanguage(String appLanguage) {
			this.appLanguage = appLanguage;
			return this;
		}

		public DeleteSessionRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}
	}

	public static class DeleteSessionResponse extends BaseRequest.Response {
	}
}
