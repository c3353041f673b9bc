/*
 * Fetches the theatre skins available to a session and wraps each JSON entry in a DownloadSource.
 * The builder demands apiKey, session and deviceModel. buildUrl fills the X template with them,
 * the requestId and the Android release. TheatreSkinsResponse collects the parsed entries in array
 * order.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.DownloadSource;

public class TheatreSkinsRequest extends NoncedRequest {

	private String apiKey;
	private String session;
	private String deviceModel;

	private TheatreSkinsRequest(String apiKey, String session, String deviceModel) {
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String requestId) {
		StringBuilder builder = new StringBuilder(baseUrl);
		// The requestId passed in goes between session and deviceModel; the argument order must
		// match the X template.
		builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.X), this.apiKey, this.session, requestId,
				this.deviceModel, Build.VERSION.RELEASE));
		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.GET_THEATRE_SKINS.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new TheatreSkinsResponse();
	}

	public static class TheatreSkinsResponse extends BaseRequest.Response {

		private static final String KEY_THEATRE_SKINS = "TheatreSkins";

		/**
		 * Starts empty and is never replaced, so the getter returns an empty list when the array
		 * is missing.
		 */
		private ArrayList<DownloadSource> theatreSkins = new ArrayList<DownloadSource>();

		@Override
		protected final void onJsonParsed(JSONObject body) throws JSONException {
			JSONArray theatreSkinsArray = body.optJSONArray(KEY_THEATRE_SKINS);
			// The null test sits in the loop condition, so a missing TheatreSkins key runs zero
			// iterations. A non-object element throws JSONException from getJSONObject.
			for (int i = 0; theatreSkinsArray != null && i < theatreSkinsArray.length(); i++) {
				JSONObject jsonObject = theatreSkinsArray.getJSONObject(i);
				DownloadSource downloadSource = new DownloadSource(jsonObject);
				this.theatreSkins.add(downloadSource);
			}
		}

		public ArrayList<DownloadSource> getTheatreSkins() {
			return theatreSkins;
		}

	}

	public static class TheatreSkinsRequestBuilder {

		private String apiKey;
		private String session;
		private String deviceModel;

		/**
		 * build for this builder.
		 * 
		 * @return the TheatreSkinsRequest
		 */
		public TheatreSkinsRequest build() throws RequestException {
			// The validation order apiKey, session, deviceModel decides which message a caller
			// sees when several values are missing.
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}
			if (session == null) {
				throw new RequestException("Session cannot be null");
			}
			if (deviceModel == null) {
				throw new RequestException("DeviceModel cannot be null");
			}
			return new TheatreSkinsRequest(apiKey, session, deviceModel);
		}

		public TheatreSkinsRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public TheatreSkinsRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public TheatreSkinsRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}


	}

}
