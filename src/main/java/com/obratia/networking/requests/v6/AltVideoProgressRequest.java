/*
 * Builds a version 6 POST request that reports a playback event for an alternate video. The
 * Session value goes in a header, and the tracking id, trailer id, vam id and event name go in a
 * JSON body. The nested builder gathers the fields, and its build method checks them before
 * calling the private constructor, which is the only way to create the request. The response type
 * adds nothing to the base response.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Sends an alternate video progress event. Version 6
 * <br>
 * <br>
 * <b>Required Fields</b>
 * <br>
 * <i>AltVideoProgressRequestBuilder</i>.<code>setApiKey</code> <code>setAppLang</code> <code>setSession</code> <code>setTrackingId</code> <code>setTrailerId</code> <code>
 * setVamId</code> and <code>setEvent</code>
 */
public class AltVideoProgressRequest extends BaseRequest
{
	//region Enums
	public enum ProgressEvent
	{
		/**
		 * The constant name itself is what goes into the body, so renaming a constant changes the
		 * value the server receives.
		 */
		start, update, end
	}

	//endregion

	//region Directives
	private AltVideoProgressRequest(final String apiKey, final String appLang, final String session, final
			String trackingId, final int trailerId, final int vamId, final ProgressEvent event)
	{
		super(apiKey, appLang);

		this.httpMethod = "POST";
		this.trackingId = trackingId;
		this.trailerId = trailerId;
		this.vamId = vamId;
		this.event = event;

		// The session is sent as a header rather than in the body; build rejects a null session
		// before this runs.
		this.headers.add(new Pair<>("Session", session));
	}
	//endregion

	//region Request Overrides
	@Override
	public String buildUrl(final String url)
	{
		// The url argument is not used; the address is always the version 6 base URL followed by
		// the altVideoProgressPath string resource.
		return new StringBuilder(BaseRequest.baseUrlV6)
				.append(BaseRequest.appContext.getString(R.string.altVideoProgressPath))
				.toString();
	}

	@Override
	public String getBody()
	{
		final JSONObject paramsJsonObj = new JSONObject();

		try
		{
			paramsJsonObj.put("trackingId", this.trackingId);
			paramsJsonObj.put("trailerId", this.trailerId);
			paramsJsonObj.put("vamId", this.vamId);
			// name() turns the event into text, e.g. ProgressEvent.update becomes "update"; build
			// guarantees the event is non-null here.
			paramsJsonObj.put("event", this.event.name());
		}
		catch (final JSONException e)
		{
			e.printStackTrace();
		}

		return paramsJsonObj.toString();
	}

	@Override
	public int getRequestType()
	{
		// The type id is the enum constant's position, so reordering RequestType changes the value
		// returned.
		return NetworkConstants.RequestType.ALT_VIDEO_PROGRESS_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse()
	{
		return new AltVideoProgressResponse();
	}
	//endregion

	//region AltVideoProgressRequestBuilder
	public static class AltVideoProgressRequestBuilder
	{
		private String apiKey;
		private String appLang;
		private String session;
		private String trackingId;
		/**
		 * Integer.MIN_VALUE marks an id that was never set; being negative, it fails the check in
		 * build.
		 */
		private int trailerId = Integer.MIN_VALUE;
		private int vamId = Integer.MIN_VALUE;
		private ProgressEvent event;

		//region Directives
		public AltVideoProgressRequestBuilder setApiKey(final String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}

		public AltVideoProgressRequestBuilder setAppLang(final String appLang)
		{
			this.appLang = appLang;
			return this;
		}

		public AltVideoProgressRequestBuilder setSession(final String session)
		{
			this.session = session;
			return this;
		}

		public AltVideoProgressRequestBuilder setTrackingId(final String trackingId)
		{
			this.trackingId = trackingId;
			return this;
		}

		public AltVideoProgressRequestBuilder setTrailerId(final int trailerId)
		{
			this.trailerId = trailerId;
			return this;
		}

		public AltVideoProgressRequestBuilder setVamId(final int vamId)
		{
			this.vamId = vamId;
			return this;
		}

		public AltVideoProgressRequestBuilder setEvent(final ProgressEvent event)
		{
			this.event = event;
			return this;
		}
		//endregion

		//region Build
		public AltVideoProgressRequest build() throws RequestException
		{
			if(this.apiKey == null) throw new RequestException("ApiKey cannot be null");
			if(this.appLang == null) throw new RequestException("AppLang cannot be null");
			if(this.session == null) throw new RequestException("Session cannot be null");
			if(this.trackingId == null) throw new RequestException("TrackingId cannot be null");
			// Only negative ids are rejected, so an unset id fails here while 0 is accepted.
			if(this.trailerId < 0) throw new RequestException("TrailerId must be positive");
			if(this.vamId < 0) throw new RequestException("VamId must be positive");
			if(this.event == null) throw new RequestException("Event cannot be null");

			AltVideoProgressRequest retval = new AltVideoProgressRequest(this.apiKey, this.appLang, this.session, this
					.trackingId, this.trailerId, this.vamId, this.event);
			return retval;
		}
		//endregion
	}
	//endregion

	//region AltVideoProgressResponse
	public static class AltVideoProgressResponse extends BaseRequest.Response
	{
	}
	//endregion

	//region Members
	private String trackingId;
	private int trailerId;
	private int vamId;
	private ProgressEvent event;
	//endregion
}
