/*
 * Fetches watch progress for one parent product id. The builder requires apiKey, session and
 * appLanguage, plus an id of 0 or more. The constructor adds AppLanguage and Session headers, and
 * buildUrl formats the id into the path. ProgressResponse builds a WatchProgress only when the
 * reply holds a non-null "streamProgress".
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.WatchProgress;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Represents the get progress request
 */
public class ProgressRequest extends BaseRequest {

	private int parentProductId;

	private ProgressRequest(String apiKey, String appLanguage, String session, int parentProductId) {
		super(apiKey, appLanguage);
		this.parentProductId = parentProductId;
		// appLanguage goes to BaseRequest and is also added here as an explicit AppLanguage
		// header.
		headers.add(new Pair<>("AppLanguage", appLanguage));
		headers.add(new Pair<>("Session", session));
	}

	@Override
	public String buildUrl(String asyncId) {
		StringBuilder builder = new StringBuilder(baseUrlV6);
		builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.PROGRESS_PATH), parentProductId));
		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.GET_PROGRESS_V7.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new ProgressResponse();
	}

	public static class ProgressRequestBuilder {
		/**
		 * parentProductId starts at this value so that build can tell an unset id from a real one.
		 */
		private static final int UNSET_ID = -1;
		private String apiKey;
		private String session;
		private String appLanguage;
		private int parentProductId = UNSET_ID;

		public ProgressRequest build() throws RequestException {
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}

			if (session == null) {
				throw new RequestException("Session cannot be null");
			}

			if (appLanguage == null) {
				throw new RequestException("AppLang cannot be null");
			}

			// Rejects any id of -1 or less, so 0 passes and a builder whose id was never set
			// fails. For example, setParentProductId(-5) throws and setParentProductId(0) builds.
			if (parentProductId <= UNSET_ID) {
				throw new RequestException("ParentProductId must be greater than or equal to 0");
			}

			return new ProgressRequest(apiKey, appLanguage, session, parentProductId);
		}

		public ProgressRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public ProgressRequestBuilder setAppLanguage(String appLanguage) {
			this.appLanguage = appLanguage;
			return this;
		}

		public ProgressRequestBuilder setParentProductId(int parentProductId) {
			this.parentProductId = parentProductId;
			return this;
		}

		public ProgressRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}
	}

	public static class ProgressResponse extends BaseRequest.Response {

		private static final String STREAM_PROGRESS_KEY = "streamProgress";

		/**
		 * Stays false unless the key is present and not JSON null.
		 */
		private boolean streamProgressPresent = false;
		private WatchProgress streamProgress;

		public WatchProgress getStreamProgress() {
			return streamProgress;
		}

		public boolean isStreamProgressPresent() {
			return streamProgressPresent;
		}

		@Override
		protected void onJsonParsed(JSONObject json) {
			// isNull is true both for a missing key and for JSON null, so either case leaves
			// streamProgress null.
			if (!json.isNull(STREAM_PROGRESS_KEY)) {
				streamProgressPresent = true;
				// WatchProgress receives the whole reply object, not the value under
				// streamProgress.
				streamProgress = new WatchProgress(json);
			}
		}
	}
}
