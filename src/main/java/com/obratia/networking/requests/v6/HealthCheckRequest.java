/*
 * Checks that the v6 server answers at all. The builder needs only an API key and app language,
 * and the URL is the v6 base plus a resource path. The response subclass adds no fields, so only
 * the base response's own handling applies.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Endpoint for testing whether we are able to get a valid response from the server.
 */
public class HealthCheckRequest extends BaseRequest {

	/**
	 * Only the two base values are passed on; unlike the session-based requests, no Session header
	 * is added.
	 */
	private HealthCheckRequest(String apiKey, String appLang) {
		super(apiKey, appLang);
	}

	@Override
	public String buildUrl(String fullyQualifiedClassName) {
		return new StringBuilder(baseUrlV6).append(appContext.getString(R.string.health_check_v6_path)).toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.HEALTH_CHECK_V6.ordinal();
	}

	public static class HealthCheckRequestBuilder {

		private String apiKey;
		private String appLang;

		public HealthCheckRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public HealthCheckRequestBuilder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		/**
		 * Reports the first missing value; with both unset, the message names ApiKey.
		 */
		public HealthCheckRequest build() throws RequestException {

			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}

			if (appLang == null) {
				throw new RequestException("AppLanguage cannot be null");
			}

			return new HealthCheckRequest(apiKey, appLang);
		}
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new HealthCheckResponse();
	}

	/**
	 * Holds no extra data; a successful response means the server can be reached.
	 */
	public static class HealthCheckResponse extends BaseRequest.Response {
	}
}
