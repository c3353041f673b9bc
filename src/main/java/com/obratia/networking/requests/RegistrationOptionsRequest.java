/*
 * Fetches the list of registration options for an app language and device.
 * RegistrationOptionsRequestBuilder refuses to build while apiKey, deviceModel or appLang is null.
 * buildUrl fills the W template with apiKey, appLang, deviceModel and the Android release, and
 * createResponse returns a RegistrationOptionsResponse. That response's onJsonParsed reads the
 * RegistrationOptions array and lets each RegistrationOption parse its own element, so per-entry
 * field handling lives in RegistrationOption.parse.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import static com.obratia.networking.NetworkHelper.optNullableString;

/**
 * Gets the possible registration options.
 * requestType: GET_REGISTRATION_OPTIONS
 */
public class RegistrationOptionsRequest extends BaseRequest {

	/**
	 * Set once by the private constructor, after the builder has rejected nulls.
	 */
	private String apiKey;
	private String deviceModel;
	private String appLang;

	private RegistrationOptionsRequest(String apiKey, String deviceModel, String appLang) {
		this.appLang = appLang;
		this.apiKey = apiKey;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String requestId) {
		StringBuilder builder = new StringBuilder(baseUrl);
		// Arguments go in the order apiKey, appLang, deviceModel, release. That order must match
		// the W template and differs from the constructor's parameter order; requestId is not
		// used.
		builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.W), this.apiKey, this.appLang,
				this.deviceModel, Build.VERSION.RELEASE));

		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.GET_REGISTRATION_OPTIONS.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new RegistrationOptionsResponse();
	}

	public static class RegistrationOptionsResponse extends BaseRequest.Response {

		private static final String KEY_REGISTRATION_OPTIONS = "RegistrationOptions";
		private static final String KEY_OPTION = "Option";
		private static final String KEY_STATUS = "Status";
		private static final String KEY_DETAIL = "Detail";

		/**
		 * Starts empty and is never reassigned, so an absent array yields an empty list, not null.
		 */
		private ArrayList<RegistrationOption> registrationOptions = new ArrayList<RegistrationOption>();

		@Override
		protected void onJsonParsed(JSONObject body) throws JSONException {
			JSONArray movieArray = body.optJSONArray(KEY_REGISTRATION_OPTIONS);

			if (movieArray != null) {
				for (int i = 0; i < movieArray.length(); i++) {
					// A non-object element makes getJSONObject throw JSONException and stops the
					// loop, while the options already added stay in the list.
					JSONObject childObject = movieArray.getJSONObject(i);
					RegistrationOption registrationOption = new RegistrationOption();
					registrationOption.parse(childObject);
					registrationOptions.add(registrationOption);
				}
			}

		}

		public ArrayList<RegistrationOption> getRegistrationOptions() {
			return registrationOptions;
		}

		/**
		 * Serializable holder for one option; its fields change only through parse, since it has
		 * no setters.
		 */
		public static class RegistrationOption implements Serializable {

			private static final long SERIAL_VERSION_UID = -6579557681697070861L;

			private String detail;
			private String option;
			private boolean status;

			public String getDetail() {
				return detail;
			}

			public String getOption() {
				return option;
			}

			public boolean getStatus() {
				return status;
			}

			/**
			 * Overwrites all three fields from one JSON object. A Status that is missing, or is
			 * neither a boolean nor a boolean string, reads as false. The KEY_ constants come from
			 * the enclosing response class.
			 */
			public void parse(JSONObject body) {
				option = optNullableString(body, KEY_OPTION);
				status = body.optBoolean(KEY_STATUS);
				detail = optNullableString(body, KEY_DETAIL);
			}

		}
	}

	public static class RegistrationOptionsRequestBuilder {

		private String apiKey;
		private String deviceModel;
		private String appLang;

		public RegistrationOptionsRequest build() throws RequestException {
			// Checked in the order apiKey, deviceModel, appLang; the first null found names the
			// exception.
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}
			if (deviceModel == null) {
				throw new RequestException("DeviceModel cannot be null");
			}
			if (appLang == null) {
				throw new RequestException("AppLang cannot be null");
			}
			return new RegistrationOptionsRequest(apiKey, deviceModel, appLang);
		}

		public RegistrationOptionsRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public RegistrationOptionsRequestBuilder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public RegistrationOptionsRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}


	}

}
