/*
 * Builds a version 6 POST request that reports progress on a parent product. The product id, the
 * action name and a timestamp go in the URL path, and the session goes in a header. The builder
 * collects the values, accepts the action either as an enum or as its index, and validates before
 * calling the private constructor. The response adds nothing to the base response.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Submits an asset progress to the server. Version 6
 * <br>
 * <br>
 * <b>Required Fields</b>
 * <br>
 * <i>SetProgressRequestBuilder</i>.<code>setApiKey</code> <code>setParentProductId</code> <code>setAppLang</code> <code>setAction</code>
 * and <code>setSession</code>
 *
 */
public class SetProgressRequest extends BaseRequest
{
	//region Enums
	public enum ProgressAction
	{
		/**
		 * The order matters: setActionIndex maps 0 to update and 1 to end, and the name is what
		 * appears in the URL.
		 */
		update, end
	}

	//endregion

	//region Directives
	private SetProgressRequest(final String apiKey, final String appLang, final String session, final int parentProductId, final ProgressAction action, final long timestamp)
	{
		super(apiKey, appLang);
		
		this.httpMethod = "POST";
		this.parentProductId = parentProductId;
		this.action = action;
		this.timestamp = timestamp;

		this.headers.add(new Pair<>("Session", session));
	}
	//endregion

	//region Request Overrides
	@Override
	public String buildUrl(final String url)
	{
		// The url argument is not used; setProgressPath is formatted with the product id, action
		// name and timestamp in that order, with ASCII digits via Locale.ENGLISH.
		return new StringBuilder(BaseRequest.baseUrlV6)
				.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.setProgressPath), this.parentProductId, this.action.name(), this.timestamp))
				.toString();
	}

	@Override
	public int getRequestType()
	{
		return NetworkConstants.RequestType.SET_PROGRESS_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse()
	{
		return new SetProgressResponse();
	}
	//endregion

	//region SetProgressRequestBuilder
	public static class SetProgressRequestBuilder
	{
		/**
		 * -1 marks an unset id; build rejects any value at or below it, so 0 and above are
		 * accepted.
		 */
		private final static int NO_PRODUCT_ID = -1;

		private String apiKey;
		private String appLang;
		private String session;
		private int parentProductId = SetProgressRequestBuilder.NO_PRODUCT_ID;
		private ProgressAction action;
		/**
		 * timestamp defaults to 0 and is never validated.
		 */
		private long timestamp;

		//region Directives
		public SetProgressRequestBuilder setApiKey(final String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}

		public SetProgressRequestBuilder setAppLang(final String appLang)
		{
			this.appLang = appLang;
			return this;
		}

		public SetProgressRequestBuilder setAction(final ProgressAction action)
		{
			this.action = action;
			return this;
		}

		public SetProgressRequestBuilder setActionIndex(final Integer actionIndex)
		{
			// An index outside 0 to 1 throws ArrayIndexOutOfBoundsException, and a null index
			// throws NullPointerException when unboxed.
			this.action = ProgressAction.values()[actionIndex];
			return this;
		}

		public SetProgressRequestBuilder setParentProductId(final int parentProductId)
		{
			this.parentProductId = parentProductId;
			return this;
		}

		public SetProgressRequestBuilder setSession(final String session)
		{
			this.session = session;
			return this;
		}

		public SetProgressRequestBuilder setTimestamp(final long timestamp)
		{
			this.timestamp = timestamp;
			return this;
		}
		//endregion

		//region Build
		public SetProgressRequest build() throws RequestException
		{
			// Checks run in this order and report only the first missing or invalid field.
			if(this.apiKey == null) throw new RequestException("ApiKey cannot be null");
			if(this.session == null) throw new RequestException("Session cannot be null");
			if(this.appLang == null) throw new RequestException("AppLang cannot be null");
			if(this.parentProductId <= SetProgressRequestBuilder.NO_PRODUCT_ID) throw new RequestException("ParentProductId must be greater than or equal to 0");
			if(this.action == null) throw new RequestException("Action cannot be null");

			SetProgressRequest retval = new SetProgressRequest(this.apiKey, this.appLang, this.session, this.parentProductId, this.action, this.timestamp);
			return retval;
		}
		//endregion
	}
	//endregion

	//region SetProgressResponse
	public static class SetProgressResponse extends BaseRequest.Response
	{
	}
	//endregion

	//region Members
	private int parentProductId;
	private ProgressAction action;
	private long timestamp;
	//endregion
}
