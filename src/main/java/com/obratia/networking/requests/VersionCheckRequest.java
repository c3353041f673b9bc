/*
 * Asks the server which software status applies to a given app version and language, and returns
 * it as an int. VersionCheckRequestBuilder requires apiKey, deviceModel, appVersion and appLang.
 * buildUrl fills the Q6 template with apiKey, appLang, appVersion, deviceModel and the Android
 * release. VersionCheckResponse reads AppSoftwareStatus from the body.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

/**
 * Gets the required app software status
 */
public class VersionCheckRequest extends BaseRequest {

	private String appVersion;
	private String appLang;
	private String apiKey;
	private String deviceModel;

	/**
	 * The parameter order here (apiKey, deviceModel, appVersion, appLang) differs from the URL
	 * argument order. Since all four are strings, swapping them compiles but yields a different
	 * URL.
	 */
	private VersionCheckRequest(String apiKey, String deviceModel, String appVersion, String appLang) {
		this.appVersion = appVersion;
		this.appLang = appLang;
		this.apiKey = apiKey;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String requestId) {
		StringBuilder builder = new StringBuilder(baseUrl);
		builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.Q6), this.apiKey, this.appLang,
				this.appVersion, this.deviceModel, Build.VERSION.RELEASE));

		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.VERSION_CHECK.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new VersionCheckResponse();
	}

	public static class VersionCheckResponse extends BaseRequest.Response {

		private static final String KEY_APP_SOFTWARE_STATUS = "AppSoftwareStatus";

		private int appSoftwareStatus;

		@Override
		protected void onJsonParsed(JSONObject body) {
			// optInt yields 0 when AppSoftwareStatus is absent or cannot be read as a number, so 0
			// also covers a missing value. No JSONException can arise here.
			appSoftwareStatus = body.optInt(KEY_APP_SOFTWARE_STATUS);
		}

		public int getAppSoftwareStatus() {
			return appSoftwareStatus;
		}

	}

	public static class VersionCheckRequestBuilder {

		private String apiKey;
		private String deviceModel;
		private String appVersion;
		private String appLang;

		/**
		 * build for this builder.
		 * 
		 * @return the VersionCheckRequest
		 */
		public VersionCheckRequest build() throws RequestException {
			// Checks run apiKey, deviceModel, appVersion, appLang; the first null stops build with
			// its message.
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}
			if (deviceModel == null) {
				throw new RequestException("DeviceModel cannot be null");
			}
			if (appVersion == null) {
				throw new RequestException("AppVersion cannot be null");
			}
			if (appLang == null) {
				throw new RequestException("AppLang cannot be null");
			}

			return new VersionCheckRequest(apiKey, deviceModel, appVersion, appLang);
		}

		public VersionCheckRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public VersionCheckRequestBuilder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public VersionCheckRequestBuilder setAppVersion(String appVersion) {
			this.appVersion = appVersion;
			return this;
		}

		public VersionCheckRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

	}

}
