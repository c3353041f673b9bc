/*
 * Asks the server for a one-time download code tied to a movie and one or two further ids, and
 * returns that code. The builder requires apiKey, session, deviceModel and a non-negative movieId,
 * and secondId defaults to -1. buildUrl uses that sentinel to choose between the S template, which
 * takes only firstId, and the T template, which puts secondId before firstId. createResponse
 * supplies a OneTimeDownloadCodeResponse whose parseBody requires a Code string in the body.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

/**
 * Requests a one-time code for downloading a movie.
 */
public class OneTimeDownloadCodeRequest extends NoncedRequest {

	private String apiKey;
	private String session;
	private String deviceModel;

	/**
	 * The three ids are final; a secondId of -1 marks that no second id was given.
	 */
	private final int movieId;
	private final int firstId;
	private final int secondId;

	private OneTimeDownloadCodeRequest(String apiKey, String session, String deviceModel, int movieId, int firstId,
			int secondId) {
		this.movieId = movieId;
		this.firstId = firstId;
		this.secondId = secondId;

		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String requestId) {
		StringBuilder builder = new StringBuilder(baseUrl);
		// Example: movieId 12, firstId 3 and an unset secondId give the S template with 12 and 3;
		// setting secondId to 7 gives the T template with 12, 7, 3. Only -1 selects the short
		// form; any other negative value goes into the long one.
		if (secondId == -1) {
			builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.S), this.apiKey, this.session, requestId, this.movieId, this.firstId,
					this.deviceModel, Build.VERSION.RELEASE));
		} else {
			builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.T), this.apiKey, this.session, requestId, this.movieId, this.secondId,
					this.firstId, this.deviceModel, Build.VERSION.RELEASE));
		}
		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.GET_ONE_TIME_DOWNLOAD_REQUEST_CODE.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new OneTimeDownloadCodeResponse();
	}

	public static class OneTimeDownloadCodeResponse extends NoncedResponse {

		private static final String KEY_CODE = "Code";

		private String code;

		@Override
		protected void parseBody(JSONObject body) throws JSONException {
			// getString throws JSONException when Code is missing, so such a body fails the parse
			// instead of leaving code null.
			code = body.getString(KEY_CODE);
		}

		public String getCode() {
			return code;
		}

	}

	public static class OneTimeDownloadCodeRequestBuilder {

		private String apiKey;
		private String session;
		private String deviceModel;

		/**
		 * movieId starts at -1 so an unset value fails build, and secondId starts at -1 so leaving
		 * it unset picks the short URL. firstId defaults to 0 and is never checked.
		 */
		private int movieId = -1;
		private int firstId;
		private int secondId = -1;

		/**
		 * build for this builder.
		 * 
		 * @return the OneTimeDownloadCodeRequest
		 */
		public OneTimeDownloadCodeRequest build() throws RequestException {
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}
			if (session == null) {
				throw new RequestException("Session cannot be null");
			}
			if (deviceModel == null) {
				throw new RequestException("DeviceModel cannot be null");
			}
			// Rejects every negative movieId, not just the -1 default; 0 is accepted.
			if (movieId <= -1) {
				throw new RequestException("MovieId must be greater than or equal to 0");
			}
			return new OneTimeDownloadCodeRequest(apiKey, session, deviceModel, movieId, firstId, secondId);
		}

		public OneTimeDownloadCodeRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public OneTimeDownloadCodeRequestBuilder setFirstId(int firstId) {
			this.firstId = firstId;
			return this;
		}

		public OneTimeDownloadCodeRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public OneTimeDownloadCodeRequestBuilder setSecondId(int secondId) {
			this.secondId = secondId;
			return this;
		}

		public OneTimeDownloadCodeRequestBuilder setMovieId(int movieId) {
			this.movieId = movieId;
			return this;
		}

		public OneTimeDownloadCodeRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}

	}

}
