/*
 * Builds the request that asks the server for credit expiration entries and parses its reply. A
 * caller fills the Builder, whose build() rejects any missing value, and only then does the
 * private constructor run. The request formats its URL from the three values and the OS release.
 * createResponse supplies a fresh CreditExpirationResponse, which turns the CreditDates array into
 * CreditDate objects.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;

public class GetCreditExpirationRequest extends BaseRequest {

	private String apiKey;
	private String session;
	private String deviceModel;

	/**
	 * Private, so instances come only from Builder.build(), which has already checked all three
	 * values for null.
	 */
	private GetCreditExpirationRequest(String apiKey, String session, String deviceModel) {
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String urlParameter) {
		// Appends the formatted resource string to the shared base URL. Arguments fill
		// placeholders by position as apiKey, session, deviceModel, OS release, so the resource
		// must list them in that order. urlParameter is not used. Locale.ENGLISH keeps formatting
		// independent of the device locale.
		return new StringBuilder(BaseRequest.baseUrl)
				.append(String.format(Locale.ENGLISH,
						BaseRequest.appContext.getString(R.string.get_credit_expiration_url), apiKey, session,
						deviceModel, Build.VERSION.RELEASE))
				.toString();
	}

	@Override
	public int getRequestType() {
		// The type is the enum constant's position, so reordering RequestType changes this number.
		return NetworkConstants.RequestType.GET_CREDIT_EXPIRATION.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new GetCreditExpirationRequest.CreditExpirationResponse();
	}

	public static class CreditExpirationResponse extends BaseRequest.Response {
		private static final String KEY_CREDIT_DATES = "CreditDates";
		private static final String KEY_DATE = "Date";
		private static final String KEY_CODE = "Code";
		private static final String KEY_NUM_CREDITS = "NumCredits";
		/**
		 * Starts empty on each new response and parsing only appends, so a missing or non-array
		 * CreditDates leaves it empty rather than null.
		 */
		private ArrayList<CreditDate> creditDates = new ArrayList<>();

		@Override
		protected void onJsonParsed(JSONObject json) throws JSONException {
			JSONArray array = json.optJSONArray(KEY_CREDIT_DATES);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// getJSONObject throws JSONException if an element is not an object, which
					// aborts the whole parse. A missing Date or NumCredits becomes 0 through
					// optLong and optInt.
					JSONObject jsonObject = array.getJSONObject(i);
					CreditDate creditDate = new CreditDate();
					creditDate.code = NetworkHelper.optStringOrDefault(jsonObject, KEY_CODE, "");
					creditDate.date = jsonObject.optLong(KEY_DATE);
					creditDate.numCredits = jsonObject.optInt(KEY_NUM_CREDITS);
					creditDates.add(creditDate);
				}
			}
		}

		public ArrayList<CreditDate> getCreditDates() {
			return creditDates;
		}

		public static class CreditDate implements Serializable {
			private static final long serialVersionUID = -2644302532039966490L;
			public long date;
			public String code;
			public int numCredits;
		}
	}

	public static class Builder {
		private String apiKey;
		private String session;
		private String deviceModel;

		/**
		 * The checks run in a fixed order and report the first null found, so a builder missing
		 * both ApiKey and Session fails on ApiKey.
		 */
		public GetCreditExpirationRequest build() throws BaseRequest.RequestException {
			if (apiKey == null) {
				throw new BaseRequest.RequestException("ApiKey cannot be null");
			}
			if (session == null) {
				throw new BaseRequest.RequestException("Session cannot be null");
			}
			if (deviceModel == null) {
				throw new BaseRequest.RequestException("DeviceModel cannot be null");
			}
			return new GetCreditExpirationRequest(apiKey, session, deviceModel);
		}

		public Builder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public Builder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public Builder setSession(String session) {
			this.session = session;
			return this;
		}
	}
}
