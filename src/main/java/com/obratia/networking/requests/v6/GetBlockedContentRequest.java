package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 			Description> This request retrieves a list of products that the specified account is blocked from
 * 			accessing.  It allows you to optionally pass the ID of a specific profile to filter the
 * 			blocked status on.
 * 			
 *          If no profile ID is specified, then the list for the account will be returned.
 *          
 * 
 */

public class GetBlockedContentRequest extends ApiRequest {
	
	/**
	 * Null means the account-wide list. Any non-null value, even an empty string, selects the
	 * per-profile URL in generateHttpRequestUrl.
	 */
	private boolean mDetailedInfo;
	private int mPackshotWidth;
	private String mProfileId;

	/**
	 * Private, so instances come only from Builder, which has already rejected a null key,
	 * language or session. The session is sent as a header, not in the URL.
	 */
	private GetBlockedContentRequest(String apiKey, String language, String session, boolean detailed_info, int packshot_width, String profileId) {
		super(apiKey, language);
		mDetailedInfo = detailed_info;
		mPackshotWidth = packshot_width;
		mProfileId = profileId;
		mHeaders.add(new Pair<String, String>("Session", session));
	}
	
	@Override
	public ApiResponse getResponse() {
		return new GetBlockedContentRequest.Response();
	}

	@Override
	public String generateHttpRequestUrl(String baseUrl) {
		StringBuilder builder = new StringBuilder(BASE_V6_URL);
		if (mProfileId == null) {
			// Locale.ENGLISH keeps the formatted numbers in ASCII digits whatever the device
			// locale is. This string resource must take detailed info first, then packshot width.
			builder.append(String
					.format(Locale.ENGLISH,
							APPLICATION_CONTEXT
									.getString(
											R.string.v6_get_blocked_content_request_string),
							mDetailedInfo, mPackshotWidth));	
		} else {
			// The profile variant takes three arguments in this order: profile ID, detailed info,
			// packshot width. Reordering them here without changing the string resource puts each
			// value in the wrong place in the URL.
			builder.append(String
					.format(Locale.ENGLISH,
							APPLICATION_CONTEXT
									.getString(
											R.string.v6_get_blocked_content_request_string_id),
											mProfileId, mDetailedInfo, mPackshotWidth));
		}
		return builder.toString();
	}
	
	@Override
	public int getRequestType() {
		// The ordinal is the request code, so reordering the constants in ApiRequestCode changes
		// this value.
		return ServiceConstants.ApiRequestCode.GET_BLOCKED_CONTENT_V6.ordinal();
	}
	
	/**
	 * 
	 * 			Description> The response model for the Get Blocked Content Request.
	 * 			--------------------
	 * 			Response JSON Example
	 * 			--------------------
	 * 			{
	 * 			    "productIds": [8, 66, 105, 53, 21]
	 * 			}
	 * 			
	 * 			productIds - This is a list of product IDs that the account is blocked from viewing.
	 * 
	 *
	 */
	public static class Response extends ApiResponse {
		
		private static final String PRODUCT_IDS_KEY = "productIds";
		private ArrayList<Integer> mProductIds;
		
		/**
		 * Response model constructor.
		 */
		public Response() {
			mProductIds = new ArrayList<Integer>();
		}
		
		@Override
		protected void parseResponse(JSONObject object) throws JSONException {
			// A missing or non-array productIds key makes getJSONArray throw JSONException. The
			// parse then fails instead of giving an empty list.
			final JSONArray productIdsArray = object.getJSONArray(PRODUCT_IDS_KEY);
			if (productIdsArray != null) {
				for (int x = 0; x < productIdsArray.length(); x++) {
					// Each element must be a number or a numeric string, or getInt throws. IDs are
					// added in response order, and duplicates are kept.
					final int productId = (Integer) productIdsArray.getInt(x);
					mProductIds.add(productId);
				}
			}
		}
		
		/**
		 * Gets a list of product IDs that the account is blocked from viewing.
		 * @return A list of product IDs that the account is blocked from viewing.
		 */
		public ArrayList<Integer> getProductIds() {
			// Returns the response's own list, so changes a caller makes to it show up in later
			// calls.
			return mProductIds;
		}
	}
	
	/**
	 * 
	 * 			Description> A builder class for the Get Blocked Content Request.
	 * 					
	 *
	 */
	public static class Builder {
		
		private String mApiKey;
		private String mAppLanguage;
		private String mSession;
		private boolean mDetailedInfo;
		/**
		 * If never set, width 0 is sent, detailed info is false and the profile ID is null.
		 */
		private int mPackshotWidth = 0;
		private String mProfileId;
		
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
		 * Sets the API Language.
		 * @param appLanguage The API Language.
		 * @return The modified builder.
		 */
		public Builder setAppLanguage(String appLanguage) {
			mAppLanguage = appLanguage;
			return Builder.this;
		}
		
		/**
		 * Sets the session.
		 * @param session The session.
		 * @return The modified builder.
		 */
		public Builder setSession(String session) {
			mSession = session;
			return Builder.this;
		}
		
		/**
		 * Sets whether detailed info is requested.
		 * @param detailedInfo Whether detailed info is requested.
		 * @return The modified builder.
		 */
		public Builder setDetailedInfo(boolean detailedInfo) {
			mDetailedInfo = detailedInfo;
			return Builder.this;
		}
		
		/**
		 * Sets the packshot width.
		 * @param packshotWidth The packshot width.
		 * @return The modified builder.
		 */
		public Builder setPackshotWidth(int packshotWidth) {
			mPackshotWidth = packshotWidth;
			return Builder.this;
		}
		
		/**
		 * Sets the profile ID to filter the blocked status on.
		 * @param id The profile ID.
		 * @return The modified builder.
		 */
		public Builder setProfileId(String id) {
			mProfileId = id;
			return Builder.this;
		}
		
		/**
		 * Returns a new Get Blocked Content Request specified by the builder's properties.
		 * @return A new Get Blocked Content Request.
		 * @throws ApiRequestException Thrown if the any properties are missing from the request.
		 */
		public GetBlockedContentRequest createGetBlockedContentRequest() throws ApiRequest.ApiRequestException {
			// Only key, language and session are checked, in that order, and the first missing one
			// is reported. Packshot width and profile ID pass through unchecked.
			if (mApiKey == null) {
				throw new ApiRequestException("ApiKey cannot be null");
			} else if (mAppLanguage == null) {
				throw new ApiRequestException("AppLanguage cannot be null");
			} else if (mSession == null) {
				throw new ApiRequestException("Session cannot be null");
			}
			return new GetBlockedContentRequest(mApiKey, mAppLanguage, mSession, mDetailedInfo, mPackshotWidth, mProfileId);
		}
	}
	
}
