/*
 * Fetches the signed-in user's options list. The builder requires an API key, app language and
 * session. The request sends the session as a header and targets a v6 path taken from resources.
 * It creates a GetUserOptionsResponse, whose onJsonParsed turns each element of the "userOptions"
 * array into an OptionResponse.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.requests.BaseRequest;

public class GetUserOptionsRequest extends BaseRequest {

	private GetUserOptionsRequest(String apiKey, String appLang, String session) {
		super(apiKey, appLang);
		
		this.headers.add(new Pair<>("Session", session));
	}

	public static class GetUserOptionsRequestBuilder {

		private String apiKey;
		private String appLang;
		private String session;


		public GetUserOptionsRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public GetUserOptionsRequestBuilder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public GetUserOptionsRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}

		/**
		 * Only the first missing value is reported; with all three unset, the message names
		 * ApiKey.
		 */
		public GetUserOptionsRequest build() throws RequestException {

			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}

			if (appLang == null) {
				throw new RequestException("AppLanguage cannot be null");
			}

			if (session == null) {
				throw new RequestException("Session cannot be null");
			}

			return new GetUserOptionsRequest(apiKey, appLang, session);
		}
	}

	@Override
	public String buildUrl(String fullyQualifiedClassName) {
		return new StringBuilder(baseUrlV6)
		.append(appContext.getString(R.string.user_options_v6_path))
		.toString();
	}
	
	@Override
	public int getRequestType() {
		return RequestType.GET_USER_OPTIONS_REQUEST_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		// A fresh response object is made per call, and parsing fills it rather than the request.
		return new GetUserOptionsResponse();
	}

	public static class GetUserOptionsResponse extends BaseRequest.Response {

		private static final String KEY_USER_OPTIONS = "userOptions";

		/**
		 * Starts empty, so callers get an empty list rather than null when the array is absent.
		 */
		private ArrayList<OptionResponse> userOptions = new ArrayList<>();

		@Override
		protected void onJsonParsed(JSONObject json) throws JSONException {
			// optJSONArray gives null when the key is missing or is not an array, which leaves the
			// list empty instead of failing.
			JSONArray userOptions = json.optJSONArray(KEY_USER_OPTIONS);
			if (userOptions != null) {
				for (int i = 0; i < userOptions.length(); i++) {
					// getJSONObject throws JSONException if an element is not an object. That
					// exception leaves onJsonParsed, and the options parsed before it stay in the
					// list.
					OptionResponse option = new OptionResponse(userOptions.getJSONObject(i));
					this.userOptions.add(option);
				}
			}
		}

		/**
		 * Returns the list itself rather than a copy, so changes made by one caller are seen by
		 * every later caller.
		 */
		public ArrayList<OptionResponse> getUserOptions() {
			return userOptions;
		}
	}
}
