/*
 * Sends the VIDEO_UNLIMITED_COUNTRY_SUPPORTED request for a session. The builder rejects a null
 * apiKey, session or deviceModel. buildUrl fills the R6 template with them, the requestId and the
 * Android release. The nested response reads no fields of its own.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

public class VideoUnlimitedCountrySupportedRequest extends NoncedRequest {

	private String apiKey;
	private String session;
	private String deviceModel;

	private VideoUnlimitedCountrySupportedRequest(String apiKey, String session, String deviceModel) {

		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;

	}

	@Override
	public String buildUrl(String requestId) {

		StringBuilder builder = new StringBuilder(baseUrl);

		// Arguments follow the order apiKey, session, requestId, deviceModel, release, which must
		// match the R6 template. Locale.ENGLISH keeps formatting independent of the device locale.
		builder.append(String.format(Locale.ENGLISH,
				appContext.getString(R.string.R6), this.apiKey, this.session, requestId, this.deviceModel,
				Build.VERSION.RELEASE));

		return builder.toString();

	}

	@Override
	public int getRequestType() {
		return RequestType.VIDEO_UNLIMITED_COUNTRY_SUPPORTED.ordinal();
	}

	public static class VideoUnlimitedCountrySupportedRequestBuilder {

		private String apiKey;
		private String session;
		private String deviceModel;

		/**
		 * build for this builder.
		 * 
		 * @return the VideoUnlimitedCountrySupportedRequest
		 */
		public VideoUnlimitedCountrySupportedRequest build() throws RequestException {
			// Checks run apiKey, session, deviceModel; the first null ends build with a
			// RequestException.
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}
			if (session == null) {
				throw new RequestException("Session cannot be null");
			}
			if (deviceModel == null) {
				throw new RequestException("DeviceModel cannot be null");
			}

			return new VideoUnlimitedCountrySupportedRequest(apiKey, session, deviceModel);
		}

		public VideoUnlimitedCountrySupportedRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public VideoUnlimitedCountrySupportedRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public VideoUnlimitedCountrySupportedRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}

	}

	public static class VideoUnlimitedCountrySupportedResponse extends NoncedResponse {

		/**
		 * Reads no keys, so this response class adds no data of its own to what NoncedResponse
		 * provides.
		 */
		@Override
		protected void parseBody(JSONObject body) {
			// nothing to parse
		}

	}

}
