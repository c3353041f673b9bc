/*
 * Asks the server to resend unlimited-video codes. Unlike the BaseRequest subclasses, it extends
 * ParameterizedRequest and uses the urlParameter passed to buildUrl, placing it between session
 * and appLang. The Builder checks four strings, and the response type reads no payload fields.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;

/**
 * Resend video unlimited codes request
 *
 */

public class ResendUnlimitedCodesRequest extends ParameterizedRequest {

	private String appLang;
	private String apiKey;
	private String session;
	private String deviceModel;

	/**
	 * The parameter order differs from the field order, but each value is assigned by name, so
	 * only the Builder's call has to match the parameter order.
	 */
	private ResendUnlimitedCodesRequest(String apiKey, String session, String deviceModel, String appLang) {
		this.appLang = appLang;
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String urlParameter) {
		// The caller-supplied urlParameter is the third argument. The full order is apiKey,
		// session, urlParameter, appLang, deviceModel, release. urlParameter is not checked for
		// null here.
		return new StringBuilder(BaseRequest.baseUrl)
				.append(String.format(Locale.ENGLISH,
						BaseRequest.appContext.getString(R.string.resend_video_unlimited_codes_url), apiKey, session,
						urlParameter, appLang, deviceModel, Build.VERSION.RELEASE))
				.toString();
	}

	@Override
	public int getRequestType() {
		return NetworkConstants.RequestType.RESEND_VIDEO_UNLIMITED_CODES.ordinal();
	}

	public static class Builder {
		private String apiKey;
		private String session;
		private String deviceModel;
		private String appLang;

		public ResendUnlimitedCodesRequest build() throws BaseRequest.RequestException {
			if (apiKey == null) {
				throw new BaseRequest.RequestException("ApiKey cannot be null");
			}
			if (session == null) {
				throw new BaseRequest.RequestException("Session cannot be null");
			}
			if (deviceModel == null) {
				throw new BaseRequest.RequestException("DeviceModel cannot be null");
			}
			if (appLang == null) {
				throw new BaseRequest.RequestException("AppLang cannot be null");
			}
			return new ResendUnlimitedCodesRequest(apiKey, session, deviceModel, appLang);
		}

		public ResendUnlimitedCodesRequest.Builder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public ResendUnlimitedCodesRequest.Builder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public ResendUnlimitedCodesRequest.Builder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public ResendUnlimitedCodesRequest.Builder setSession(String session) {
			this.session = session;
			return this;
		}
	}

	public static class ResendUnlimitedCodesResponse extends ParameterizedRequest.ParameterizedResponse {
		/**
		 * Reads nothing from the payload, so this class keeps no reply fields of its own.
		 */
		@Override
		protected void parseResponseData(JSONObject json) {
		}
	}
}
