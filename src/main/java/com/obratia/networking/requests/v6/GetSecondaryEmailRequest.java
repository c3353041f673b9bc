/*
 * Builds a v6 request, sent with a Session header, that fetches secondary emails and parses the
 * reply into a list of SecondaryEmail objects. Builder is the only way to create the request: it
 * rejects a missing key, language or session, in that order, before calling the private
 * constructor. The URL is BASE_V6_URL plus a fixed string resource. Response is Serializable, and
 * parseResponse adds one SecondaryEmail for each element of the secondaryEmails array.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.v6.SecondaryEmail;
import com.obratia.networking.requests.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSecondaryEmailRequest extends ApiRequest
{
	private GetSecondaryEmailRequest(String apiKey, String appLanguage, String session)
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
		builder.append(APPLICATION_CONTEXT.getString(R.string.v6_get_secondary_email_request_string));
		return builder.toString();
	}

	@Override
	public int getRequestType()
	{
		return ServiceConstants.ApiRequestCode.GET_SECONDARY_EMAIL_V6.ordinal();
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

		public GetSecondaryEmailRequest createGetSecondaryEmailRequest() throws ApiRequestException
		{
			// The first null value found decides the exception message. No other value is checked.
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

			return new GetSecondaryEmailRequest(mApiKey, mAppLanguage, mSession);
		}
	}

	public static class Response extends ApiResponse implements Serializable
	{
		private static final String SECONDARY_EMAILS_KEY = "secondaryEmails";

		/**
		 * A fixed serialVersionUID keeps serialized responses readable as long as the class's
		 * fields stay compatible.
		 */
		private static final long serialVersionUID = 5104291989188017269L;

		private ArrayList<SecondaryEmail> mSecondaryEmails = new ArrayList<>();

		@Override
		protected void parseResponse(JSONObject response) throws JSONException
		{
			// getJSONArray throws JSONException when secondaryEmails is missing or is not an
			// array, so such a reply fails the parse instead of giving an empty list.
			JSONArray secondaryEmails = response.getJSONArray(SECONDARY_EMAILS_KEY);
			if (secondaryEmails != null)
			{
				for (int i = 0; i < secondaryEmails.length(); i++)
				{
					// getJSONObject throws on an element that is not an object. Emails added
					// before that element stay in the list.
					JSONObject obj = secondaryEmails.getJSONObject(i);
					if (obj != null)
					{
						mSecondaryEmails.add(new SecondaryEmail(obj));
					}
				}
			}
		}

		public ArrayList<SecondaryEmail> getSecondaryEmails()
		{
			// Returns the field itself, not a copy, so any change the caller makes shows in this
			// response.
			return mSecondaryEmails;
		}
	}
}
