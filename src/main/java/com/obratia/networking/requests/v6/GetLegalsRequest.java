package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description> The GetLegals request returns the latest version of the legal
 * contents, such as the terms and conditions and privacy policy.
 *          
 * 
 */

public class GetLegalsRequest extends ApiRequest {

	/**
	 * No Session header is added, so this request needs only the API key and language.
	 */
	private GetLegalsRequest(String apiKey, String language) {
		super(apiKey, language);
	}
	
	@Override
	public ApiResponse getResponse() {
		return new GetLegalsRequest.Response();
	}

	@Override
	public String generateHttpRequestUrl(String serviceUrl) {
		final StringBuilder builder = new StringBuilder(BASE_V6_URL);
		// The resource is appended verbatim, with no format arguments.
		builder.append(APPLICATION_CONTEXT.getString(R.string.v6_get_legals_request_string));
		return builder.toString();
	}
	
	@Override
	public int getRequestType() {
		// The ordinal is the request code, so reordering ApiRequestCode changes it.
		return ServiceConstants.ApiRequestCode.GET_LEGALS_V6.ordinal();
	}

	/**
	 * 
	 * Description> The response model for the Get Legals Request.
	 * --------------------
	 * Response JSON Example
	 * --------------------
	 * {
	 *  	"legalContents": [
	 *     		{
	 *         		"type": 1,
	 *         		"version": "2016_04",
	 *         		"htmlContent": "<html></html>"
	 *     		},
	 *     		{
	 *         		"type": 0,
	 *         		"version": "2016_04",
	 *         		"htmlContent":
	 *         		"<html></html>"
	 *     		}
	 * 		],
	 * 		"languageUsed": "en-US",
	 * 		"lastUpdated": "2016-05-24T03:24:24.643Z"
	 *		}
	 * legalContents/type - 0 = Terms and Conditions, 1 = Privacy Policy
	 * legalContents/version - This is the current legal version.
	 * legalContents/htmlContent - This is the legal HTML content.
	 * languageUsed - This is the language that the legal HTML content is
	 * using.
	 * lastUpdated - This is the date in UTC that the legal HTML was last
	 * updated.
	 * 
	 */
	public static class Response extends ApiResponse implements Serializable {

		/**
		 * Changing this value makes previously serialized responses fail to deserialize. Keep it
		 * while the serialized fields stay compatible.
		 */
		private static final long serialVersionUID = 3444689092873056106L;
		private static final String LEGAL_CONTENTS_KEY = "legalContents";
		private static final String LANGUAGE_USED_KEY = "languageUsed";
		private static final String LAST_UPDATED_KEY = "lastUpdated";
		private ArrayList<LegalContent> mLegalContents;
		private String mLanguageUsed;
		private String mLastUpdated;
		
		/**
		 * Response model constructor.
		 */
		public Response() {
			mLegalContents = new ArrayList<Response.LegalContent>();
		}

		@Override
		protected void parseResponse(JSONObject object) throws JSONException {
			// legalContents is required, and getJSONArray throws if it is missing. An empty array
			// leaves the list empty.
			final JSONArray legalContents = object.getJSONArray(LEGAL_CONTENTS_KEY);
			if (legalContents != null && (legalContents.length() > 0)) {
				for (int x = 0; x < legalContents.length(); x++) {
					final JSONObject legalContent = legalContents.getJSONObject(x);

					final LegalContent aLegalContent = new LegalContent(legalContent);
					mLegalContents.add(aLegalContent);
				}
			}
			// Both keys are required and are read after the contents. A missing one throws after
			// the legal contents were already added to this response.
			mLanguageUsed = object.getString(LANGUAGE_USED_KEY);
			// lastUpdated is kept as the raw string from the response, and no date parsing happens
			// here.
			mLastUpdated = object.getString(LAST_UPDATED_KEY);
		}

		/**
		 * Gets a list of the legal contents.
		 * @return A list of the legal contents.
		 */
		public ArrayList<LegalContent> getLegalContents() {
			return mLegalContents;
		}

		/**
		 * Gets the language used.
		 * @return The language used.
		 */
		public String getLanguageUsed() {
			return mLanguageUsed;
		}

		/**
		 * Gets the last time the legal HTML was updated.
		 * @return The last time the legal HTML was updated.
		 */
		public String getLastUpdated() {
			return mLastUpdated;
		}
		
		/**
		 * 
		 * Description> Holds the legal information needed for this endpoint.
		 *          
		 * 
		 */
		public static class LegalContent implements Serializable {

			/**
			 * Must stay fixed while the serialized form stays compatible, or stored instances stop
			 * deserializing.
			 */
			private static final long serialVersionUID = 6033547421950035567L;
			private static final String TYPE_KEY = "type";
			private static final String VERSION_KEY = "version";
			private static final String HTML_CONTENT_KEY = "htmlContent";
			private int mType;
			private String mVersion;
			private String mHtmlContent;
			
			/**
			 * Creates the legal content from its JSON object.
			 * @param legalContent The JSON object of the legal content.
			 * @throws JSONException Thrown if a required value is missing.
			 */
			public LegalContent(JSONObject legalContent) throws JSONException {
				// All three keys are required. A missing one throws JSONException and aborts the
				// whole response parse, not just this entry.
				mType = legalContent.getInt(TYPE_KEY);
				mVersion = legalContent.getString(VERSION_KEY);
				mHtmlContent = legalContent.getString(HTML_CONTENT_KEY);
			}

			/**
			 * Gets the Type of legal content. 0 = Terms and Conditions, 1 = Privacy
			 * Policy.
			 * @return The Type of legal content. 0 = Terms and Conditions, 1 = Privacy
			 * Policy.
			 */
			public int getType() {
				return mType;
			}

			/**
			 * Gets the current legal version.
			 * @return The current legal version.
			 */
			public String getVersion() {
				return mVersion;
			}

			/**
			 * Gets the legal HTML.
			 * @return The legal HTML.
			 */
			public String getHtmlContent() {
				return mHtmlContent;
			}
			
		}
	}

	/**
	 * 
	 * Description> A builder class for the Get Legals Request.
	 * 					
	 *
	 */
	public static class Builder {

		private String mApiKey;
		private String mLanguage;
		
		/**
		 * Sets the API Key.
		 * @param apiKey The API Key.
		 * @return The modified builder.
		 */
		public Builder setApiKey(String apiKey) {
			mApiKey = apiKey;
			return Builder.this;
		}

		/**
		 * Sets the language.
		 * @param language The language.
		 * @return The modified builder.
		 */
		public Builder setLanguage(String language) {
			mLanguage = language;
			return Builder.this;
		}

		/**
		 * Returns a new Get Legals Request specified by the builder's properties.
		 * @return A new Get Legals Request.
		 * @throws ApiRequestException Thrown if the any properties are missing from the request.
		 */
		public GetLegalsRequest createGetLegalsRequest() throws ApiRequest.ApiRequestException {
			// The key is checked before the language, and the first missing one is reported.
			if (mApiKey == null) {
				throw new ApiRequestException("ApiKey cannot be null");
			}
			if (mLanguage == null) {
				throw new ApiRequestException("AppLang cannot be null");
			}
			return new GetLegalsRequest(mApiKey, mLanguage);
		}
	}
}
