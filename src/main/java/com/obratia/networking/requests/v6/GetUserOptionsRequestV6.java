/*
 * Builds a v6 request, sent with a Session header, that fetches user options and parses them into
 * UserOption objects. Builder checks key, language and session for null before it calls the
 * private constructor. The URL is BASE_V6_URL plus a fixed string resource. The request type is
 * the ordinal of GET_USER_OPTIONS_REQUEST_V6.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.v6.UserOption;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserOptionsRequestV6 extends ApiRequest
{
	private GetUserOptionsRequestV6(String apiKey, String appLanguage, String session)
	{
		super(apiKey, appLanguage);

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
		builder.append(APPLICATION_CONTEXT.getString(R.string.v6_user_options_request_string));
		return builder.toString();
	}

	@Override
	public int getRequestType()
	{
		return ServiceConstants.ApiRequestCode.GET_USER_OPTIONS_REQUEST_V6.ordinal();
	}

	public static class Builder
	{
		private String mApiKey;

		private String mAppLanguage;

		private String mSession;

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

		public GetUserOptionsRequestV6 createGetUserOptionsRequestV6() throws ApiRequestException
		{
			if (mApiKey == null)
			{
				throw new ApiRequestException("ApiKey cannot be null");
			}
			else if (mAppLanguage == null)
			{
				throw new ApiRequestException("AppLanguage cannot be null");
			}
			else if (mSession == null)
			{
				throw new ApiRequestException("Session cannot be null");
			}

			return new GetUserOptionsRequestV6(mApiKey, mAppLanguage, mSession);
		}
	}

	public static class Response extends ApiResponse
	{
		private static final String USER_OPTIONS_KEY = "userOptions";

		private ArrayList<UserOption> mUserOptions = new ArrayList<>();

		@Override
		protected void parseResponse(JSONObject response) throws JSONException
		{
			// optJSONArray returns null when userOptions is absent or is not an array, so such a
			// reply leaves the list empty instead of failing. Compare getJSONArray in the sibling
			// requests, which throws.
			JSONArray userOptions = response.optJSONArray(USER_OPTIONS_KEY);
			if (userOptions != null)
			{
				for (int i = 0; i < userOptions.length(); i++)
				{
					// An element that is not an object throws JSONException and ends the loop.
					// Options parsed before it stay in mUserOptions.
					JSONObject obj = userOptions.getJSONObject(i);
					UserOption option = new UserOption(obj);
					mUserOptions.add(option);
				}
			}
		}

		public ArrayList<UserOption> getUserOptions()
		{
			// Returns the live list, so a caller's changes affect this response.
			return mUserOptions;
		}
	}
}
