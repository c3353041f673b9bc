/*
 * Builds a query for the interface and movie language lists and parses the answer. A caller fills
 * LanguageOptionsRequestBuilder, whose build checks the two required values and creates the
 * request. buildUrl then appends a formatted resource template to baseUrl. createResponse supplies
 * a LanguageOptionsResponse whose parseBody fills two lists from the JSON body. The lists are
 * filled only when the body reports it is not up to date, so readers of the getters must handle
 * null.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import static com.obratia.networking.NetworkHelper.optNullableString;

/**
 * Gets data for the display language settings:
 * <ul><li>All available languages for the interface</li>
 * <li>All available languages of a movie</li></ul>
 */
public class LanguageOptionsRequest extends BaseRequest {

	/**
	 * Both fields are set once by the private constructor, which only the builder reaches, so
	 * neither is null.
	 */
	private String apiKey;
	private String deviceModel;

	private LanguageOptionsRequest(String apiKey, String deviceModel) {
		this.apiKey = apiKey;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String requestId) {
		StringBuilder builder = new StringBuilder(baseUrl);

		// The arguments must stay in the order the Q template expects, and requestId does not
		// enter this URL. Locale.ENGLISH pins any locale-sensitive formatting regardless of the
		// device setting.
		builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.Q), this.apiKey, this.deviceModel,
				Build.VERSION.RELEASE));

		return builder.toString();
	}

	@Override
	public int getRequestType() {
		// The ordinal ties the value to the constant's position in RequestType, so reordering that
		// enum changes the number returned.
		return RequestType.GET_LANGUAGE_OPTIONS.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new LanguageOptionsResponse();
	}

	public static class LanguageOptionsResponse extends NoncedRequest.NoncedResponse {

		private static final String KEY_APPLICATION_LANGUAGE = "ApplicationLanguage";
		private static final String KEY_LANGUAGE = "Language";
		private static final String KEY_MOVIE_LANGUAGE = "MovieLanguage";
		private static final String KEY_UP_TO_DATE = "UpToDate";

		private List<String> applicationLanguages = null;
		private List<String> movieLanguages = null;

		@Override
		protected void parseBody(JSONObject body) throws JSONException {
			String upToDate = optNullableString(body, KEY_UP_TO_DATE);
			// Only the exact text false starts parsing; any other value, including an absent key,
			// leaves both lists null.
			if ("false".equals(upToDate)) {
				JSONArray applicationLanguages = body.optJSONArray(KEY_APPLICATION_LANGUAGE);
				if (applicationLanguages != null) {
					this.applicationLanguages = new ArrayList<String>(applicationLanguages.length());
					for (int i = 0; i < applicationLanguages.length(); i++) {
						// getJSONObject throws JSONException when an element is not an object,
						// which aborts the rest of the parse.
						JSONObject childObject = applicationLanguages.getJSONObject(i);
						String appLanguage = optNullableString(childObject, KEY_LANGUAGE);
						this.applicationLanguages.add(appLanguage);
					}
				}

				// Parsed independently of the application list, so one array may be present while
				// the other list stays null.
				JSONArray movieLanguages = body.optJSONArray(KEY_MOVIE_LANGUAGE);
				if (movieLanguages != null) {
					this.movieLanguages = new ArrayList<String>(movieLanguages.length());
					for (int i = 0; i < movieLanguages.length(); i++) {
						JSONObject childObject = movieLanguages.getJSONObject(i);
						String movieLanguage = optNullableString(childObject, KEY_LANGUAGE);
						this.movieLanguages.add(movieLanguage);
					}
				}
			}
		}

		/**
		 * Returns the internal list itself, or null when the body did not fill it.
		 */
		public List<String> getApplicationLanguages() {
			return applicationLanguages;
		}

		public List<String> getMovieLanguages() {
			return movieLanguages;
		}
	}

	public static class LanguageOptionsRequestBuilder {
		private String apiKey;
		private String deviceModel;

		/**
		 * build for this builder.
		 * 
		 * @return the LanguageOptionsRequest
		 */
		public LanguageOptionsRequest build() throws RequestException {
			// Checks run in order, so when both values are missing the message names ApiKey.
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}
			if (deviceModel == null) {
				throw new RequestException("DeviceModel cannot be null");
			}
			return new LanguageOptionsRequest(apiKey, deviceModel);
		}

		public LanguageOptionsRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public LanguageOptionsRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}


	}

}
