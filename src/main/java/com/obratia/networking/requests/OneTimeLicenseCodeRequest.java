/*
 * Requests a one-time license code for a movie. It is built and sent like the download-code
 * request, but uses the U and V templates and reports GET_ONE_TIME_LICENSE_REQUEST_CODE as its
 * type. The builder validates apiKey, session, deviceModel and a non-negative movieId, and a
 * secondId left at -1 selects the shorter U template. Its response extends BaseRequest.Response
 * and reads the code in onJsonParsed rather than in a NoncedResponse parseBody.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

/**
 * Requests a one-time code for a movie license.
 */
public class OneTimeLicenseCodeRequest extends NoncedRequest {

	private String apiKey;
	private String session;
	private String deviceModel;

	/**
	 * A secondId of -1 means no second id; the builder passes that value unless setSecondId is
	 * called.
	 */
	private final int movieId;
	private final int firstId;
	private final int secondId;

	private OneTimeLicenseCodeRequest(String apiKey, String session, String deviceModel, int movieId, int firstId,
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
		// Example: movieId 5, firstId 2 and secondId -1 format U with 5 and 2. With secondId 9, V
		// is formatted with 5, 9, 2, so secondId sits before firstId in the long form.
		if (secondId == -1) {
			builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.U), this.apiKey, this.session, requestId, this.movieId, this.firstId,
					this.deviceModel, Build.VERSION.RELEASE));
		} else {
			builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.V), this.apiKey, this.session, requestId, this.movieId, this.secondId,
					this.firstId, this.deviceModel, Build.VERSION.RELEASE));
		}

		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.GET_ONE_TIME_LICENSE_REQUEST_CODE.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new OneTimeLicenseCodeResponse();
	}

	/**
	 * Unlike the download-code response, this is a plain BaseRequest.Response, so it receives the
	 * body through onJsonParsed.
	 */
	public static class OneTimeLicenseCodeResponse extends BaseRequest.Response {

		private static final String KEY_CODE = "Code";

		private String code;

		@Override
		protected void onJsonParsed(JSONObject body) throws JSONException {
			// getString makes Code mandatory: a missing key throws JSONException rather than
			// leaving code null.
			code = body.getString(KEY_CODE);
		}

		public String getCode() {
			return code;
		}

	}

	public static class OneTimeLicenseCodeRequestBuilder {

		private String apiKey;
		private String session;
		private String deviceModel;

		/**
		 * These defaults act as sentinels: movieId -1 fails build until it is set, and secondId -1
		 * keeps the short template. firstId starts at 0.
		 */
		private int movieId = -1;
		private int firstId;
		private int secondId = -1;

		/**
		 * build for this builder.
		 * 
		 * @return the OneTimeLicenseCodeRequest
		 */
		public OneTimeLicenseCodeRequest build() throws RequestException {
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}
			if (session == null) {
				throw new RequestException("Session cannot be null");
			}
			if (deviceModel == null) {
				throw new RequestException("DeviceModel cannot be null");
			}
			// Any negative movieId is rejected; zero passes.
			if (movieId <= -1) {
				throw new RequestException("MovieId must be greater than or equal to 0");
			}
			return new OneTimeLicenseCodeRequest(apiKey, session, deviceModel, movieId, firstId, secondId);
		}

		public OneTimeLicenseCodeRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public OneTimeLicenseCodeRequestBuilder setFirstId(int firstId) {
			this.firstId = firstId;
			return this;
		}

		public OneTimeLicenseCodeRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public OneTimeLicenseCodeRequestBuilder setSecondId(int secondId) {
			this.secondId = secondId;
			return this;
		}

		public OneTimeLicenseCodeRequestBuilder setMovieId(int movieId) {
			this.movieId = movieId;
			return this;
		}

		public OneTimeLicenseCodeRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}

	}

}
