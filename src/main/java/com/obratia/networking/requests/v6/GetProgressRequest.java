/*
 * Builds the v6 request that reads stream progress for one parent product, then parses the reply
 * into a single long. The constructor is private, so a request can only come from Builder, which
 * checks its inputs first. The constructor hands the key and language to ApiRequest and adds the
 * session as a "Session" pair to the inherited mHeaders. generateHttpRequestUrl puts the product
 * id into a string resource after BASE_V6_URL, and getResponse supplies the Response that reads
 * streamProgress.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProgressRequest extends ApiRequest
{
	private int mParentProductId;

	private GetProgressRequest(String apiKey, String appLanguage, String session, int parentProductId)
	{
		super(apiKey, appLanguage);

		mParentProductId = parentProductId;

		mHeaders.add(new Pair<>("Session", session));
	}

	@Override
	public ApiResponse getResponse()
	{
		return new Response();
	}

	@Override
	public String generateHttpRequestUrl(String path)
	{
		StringBuilder builder = new StringBuilder(BASE_V6_URL);
		// Locale.ENGLISH fixes how the id is formatted, so the URL does not depend on the device
		// locale.
		builder.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.v6_get_progress_request_string), mParentProductId));
		return builder.toString();
	}

	@Override
	public int getRequestType()
	{
		// The request type is the enum constant's ordinal, so it changes if constants before
		// GET_PROGRESS_V6 are added or reordered.
		return ServiceConstants.ApiRequestCode.GET_PROGRESS_V6.ordinal();
	}

	public static class Builder
	{
		private static final int UNSET_ID = -1;

		private String mApiKey;

		private String mAppLanguage;

		private String mSession;

		private int mParentProductId = UNSET_ID;

		public Builder setApiKey(String apiKey)
		{
			mApiKey = apiKey;
			return this;
		}

		public Builder setAppLanguage(String appLanguage)
		{
			mAppLanguage = appLanguage;
			return this;
		}

		public Builder setSession(String session)
		{
			mSession = session;
			return this;
		}

		public Builder setParentProductId(int parentProductId)
		{
			mParentProductId = parentProductId;
			return this;
		}

		public GetProgressRequest createGetProgressRequest() throws ApiRequestException
		{
			// Checks run in the order key, session, language, id, so only the first missing value
			// is reported. An id left at -1 or set below it fails, while 0 passes.
			if (mApiKey == null)
			{
				throw new ApiRequestException("ApiKey cannot be null");
			}
			else if (mSession == null)
			{
				throw new ApiRequestException("Session cannot be null");
			}
			else if (mAppLanguage == null)
			{
				throw new ApiRequestException("AppLang cannot be null");
			}
			else if (mParentProductId <= UNSET_ID)
			{
				throw new ApiRequestException("ParentProductId must be greater than or equal to 0");
			}

			return new GetProgressRequest(mApiKey, mAppLanguage, mSession, mParentProductId);
		}
	}

	public static class Response extends ApiResponse
	{
		private static final String PROGRESS_KEY = "streamProgress";

		private long mProgress;

		@Override
		protected void parseResponse(JSONObject response) throws JSONException
		{
			// optLong gives 0 when streamProgress is absent or can't be read as a number, so this
			// line throws no JSONException.
			mProgress = response.optLong(PROGRESS_KEY);
		}

		public long getProgress()
		{
			return mProgress;
		}
	}
}
