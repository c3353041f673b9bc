package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description> The GetContentRankingRequestV6 is used to return the content ranking
 * 						of a parent product.
 * 					
 */

public class GetContentRankingRequestV6 extends ApiRequest {

	private int mParentProductId;

	/**
	 * Private constructor of the Get Content Ranking Request, to enforce using
	 * the builder.
	 * @param apiKey	The API Key.
	 * @param appLanguage	The selected application language.
	 * @param session	The session string.
	 * @param parentProductId	The ID of the shows, either the parent product ID or the series ID.
	 */
	private GetContentRankingRequestV6(String apiKey, String appLanguage,
			String session, int parentProductId) {
		// Private so that only the builder, which has validated every argument, can create the
		// request. The session goes into a header.
		super(apiKey, appLanguage);
		mParentProductId = parentProductId;
		mHeaders.add(new Pair<String, String>("Session", session));
	}
	
	@Override
	public ApiResponse getResponse() {
		return new GetContentRankingRequestV6.Response();
	}

	@Override
	public String generateHttpRequestUrl(String serviceUrl) {
		final StringBuilder builder = new StringBuilder(BASE_V6_URL);
		// Locale.ENGLISH keeps the ID in ASCII digits on any device locale. The string resource
		// takes exactly one argument, the parent product ID.
		builder.append(String
				.format(Locale.ENGLISH,
						APPLICATION_CONTEXT
								.getString(
										R.string.v6_content_ranking_request_string_parent_product_id),
						mParentProductId));
		return builder.toString();
	}
	
	@Override
	public int getRequestType() {
		// The ordinal is the request code, so reordering the ApiRequestCode constants changes it.
		return ServiceConstants.ApiRequestCode.GET_CONTENT_RANKING_REQUEST_V6.ordinal();
	}
	
	/**
	 * 
	 * 			Description> Class definition for the Response of the Get Content Ranking Request, which
	 * 							contains the content ranking.
	 *          --------------------
	 * 			Response JSON Example
	 * 			--------------------
	 * 			{
	 * 				"rank": 93
	 * 			}
	 * 			rank - content ranking, used to sort the people also watched
                        content.
	 * 					
	 *
	 */
	public static class Response extends ApiResponse {
		
		private static final String CONTENT_RANKING_KEY = "rank";
		private int mContentRanking;
		
		@Override
		protected void parseResponse(JSONObject object) throws JSONException {
			// optInt gives 0 when rank is missing or not numeric, so a ranking of 0 cannot be told
			// apart from an absent one.
			mContentRanking = object.optInt(CONTENT_RANKING_KEY);
		}
		
		/**
		 * Gets the raw content ranking, used to sort the people also watched
            content.
		 * @return The raw content ranking, used to sort the people also watched
            content.
		 */
		public int getContentRanking() {
			return mContentRanking;
		}
		
	}
	
	/**
	 * 
	 * 			Description> A builder class for the Get Content Ranking Request.
	 * 					
	 *
	 */
	public static class Builder {
		
		/**
		 * Zero is also the field's default, so an ID that was never set fails the check in create.
		 */
		private static final int UNSET_ID = 0;
		private String mApiKey;
		private String mAppLanguage;
		private String mSession;
		private int mParentProductId;
		
		/**
		 * Sets the API key of the request. The API key is used in the
		 * header of the request to specify which API key was used to make the
		 * request.
		 *
		 * @param apiKey Api Key
		 * @return The builder
		 */
		public Builder setApiKey(String apiKey) {
			mApiKey = apiKey;
			return Builder.this;
		}
		
		/**
		 * Sets the application language.
		 * @param appLanguage The language to use.
		 * @return The builder.
		 */
		public Builder setAppLanguage(String appLanguage) {
			mAppLanguage = appLanguage;
			return Builder.this;
		}
		
		/**
		 * The session returned from the AuthenticateRequest.
		 * @param session The session token.
		 * @return The builder.
		 */
	    public Builder setSession(String session) {
	    	mSession = session;
	    	return Builder.this;
	    }
	    
	    /**
	     * Sets the parent product ID, which is the shows product ID or series ID.
	     * @param parentProductId The parent product ID.
	     * @return The builder.
	     */
	    public Builder setParentProductId(int parentProductId) {
	        mParentProductId = parentProductId;
	    	return Builder.this;
	    }
	    
	    /**
	     * Creates a new Content Ranking Request from the set paramters.
	     *
	     * @return GetContentRankingRequestV6 a new Get Content Ranking Request
	     * @throws ApiRequestException	Thrown if any of the required parameters are
						missing.
	     */
	    public GetContentRankingRequestV6 createGetContentRankingRequestV6() throws ApiRequest.ApiRequestException {
	    	// Checks run in the order key, language, session, then ID, and only the first failure
	    	// is reported. The ID must be positive: 0 and negative values are rejected.
	    	if (mApiKey == null) {
	    		throw new ApiRequestException("ApiKey cannot be null");
	    	} else if (mAppLanguage == null) {
	    		throw new ApiRequestException("AppLanguage cannot be null");
	    	} else if (mSession == null) {
	    		throw new ApiRequestException("Session cannot be null");
	    	} else if (mParentProductId <= UNSET_ID) {
	    		throw new ApiRequestException("Parent product ID cannot be null");
	    	}
	    	return new GetContentRankingRequestV6(mApiKey, mAppLanguage, mSession, mParentProductId);
	    }

	}
	
}
