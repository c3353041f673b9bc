/*
 * Builds a request that creates, changes or removes the user's ranking for one parent product,
 * sent with a Session header. Builder validates the inputs, and the private constructor turns the
 * chosen RequestMethod into the method string. generateHttpRequestUrl and getPostBody then read
 * that string and the stored id and rank. The Response carries nothing beyond ApiResponse.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * A request to set/ unset/ modify the user's ranking of a specific programme.
 */
public class SetContentRankingRequestV6 extends ApiRequest {

	/**
	 * Sentinel used only as the lower bound in Builder's checks.
	 */
	private static final int UNSET_ID = -1;
	private int mParentProductId;
	private int mContentRanking;

	private SetContentRankingRequestV6(String apiKey, String appLanguage, String session,
			RequestMethod requestMethod, int parentProductId, int contentRanking) {
		super(apiKey, appLanguage);
		// Only POST, PATCH and DELETE set the method string. Builder rejects a null method first,
		// since switching on a null enum throws NullPointerException.
		switch (requestMethod) {
			case POST:
				mRequestMethod = "POST";
				break;
			case PATCH:
				mRequestMethod = "PATCH";
				break;
			case DELETE:
				mRequestMethod = "DELETE";
				break;
		}
		// The session travels as a header rather than in the body or URL.
		mHeaders.add(new Pair<>("Session", session));
		this.mParentProductId = parentProductId;
		this.mContentRanking = contentRanking;
	}

	@Override
	public ApiResponse getResponse() {
		return new Response();
	}

	@Override
	public String generateHttpRequestUrl(String baseUrl) {
		StringBuilder sb = new StringBuilder(BASE_V6_URL);
		// POST formats the resource with no arguments, while the other methods fill its
		// placeholder with the parent product id.
		if (mRequestMethod.equals("POST")) {
			sb.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT
					.getString(R.string.v6_content_ranking_request_string)));
		} else {
			sb.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT
							.getString(R.string.v6_content_ranking_request_string_parent_product_id),
					mParentProductId));
		}
		return sb.toString();
	}

	@Override
	public int getRequestType() {
		return ServiceConstants.ApiRequestCode.SET_CONTENT_RANKING_REQUEST_V6.ordinal();
	}

	@Override
	public String getPostBody() {
		JSONObject jsonObject = new JSONObject();
		// A JSONException here is only printed, and the returned body holds whatever keys were put
		// before it.
		try {

			jsonObject.put("parentProductId", mParentProductId);
			jsonObject.put("rank", mContentRanking);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	public static class Response extends ApiResponse {

		public Response() {
		}
	}

	public static class Builder {
		private String mApiKey;
		private String mAppLanguage;
		private String mSession;
		private RequestMethod mRequestMethod;
		private int mParentProductId;
		private int mContentRanking;

		public Builder setApiKey(String apiKey) {
			this.mApiKey = apiKey;

			return this;
		}

		public Builder setAppLanguage(String appLanguage) {
			this.mAppLanguage = appLanguage;

			return this;
		}

		public Builder setSession(String session) {
			this.mSession = session;

			return this;
		}

		public Builder setRequestMethod(RequestMethod requestMethod) {
			this.mRequestMethod = requestMethod;

			return this;
		}

		public Builder setParentProductId(int parentProductId) {
			this.mParentProductId = parentProductId;

			return this;
		}

		public Builder setContentRanking(int contentRanking) {
			this.mContentRanking = contentRanking;

			return this;
		}

		public SetContentRankingRequestV6 createSetContentRankingRequestV6() throws ApiRequestException {
			if (mApiKey == null) {
				throw new ApiRequestException("ApiKey cannot be null");
			}

			if (mAppLanguage == null) {
				throw new ApiRequestException("AppLanguage cannot be null");
			}

			if (mSession == null) {
				throw new ApiRequestException("Session cannot be null");
			}

			if (mRequestMethod == null) {
				throw new ApiRequestException("Request method cannot be null");
			}

			// Ids from 0 upward pass, and -1 or below fail.
			if (mParentProductId <= UNSET_ID) {
				throw new ApiRequestException("Parent product ID cannot be null");
			}

			// Rankings from -1 upward pass, so -1 is accepted while -2 throws.
			if (mContentRanking < UNSET_ID) {
				throw new ApiRequestException("Content ranking cannot be null");
			}

			return new SetContentRankingRequestV6(mApiKey, mAppLanguage, mSession, mRequestMethod,
					mParentProductId, mContentRanking);
		}
	}
}
