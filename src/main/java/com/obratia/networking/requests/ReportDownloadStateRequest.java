/*
 * Reports a download state change for a movie at a given quality. The Builder requires four
 * strings and a non-negative movie id. The request formats these values into the report URL along
 * with the OS release. The response reads no fields from the reply.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;

public class ReportDownloadStateRequest extends BaseRequest {

	/**
	 * These five constants are the values meant for setDownloadState, but build() does not check
	 * that the value is one of them.
	 */
	public static final int DOWNLOAD_STATE_1 = 1;
	public static final int DOWNLOAD_STATE_2 = 2;
	public static final int DOWNLOAD_STATE_3 = 3;
	public static final int DOWNLOAD_STATE_4 = 4;
	public static final int DOWNLOAD_STATE_5 = 5;
	private int movieId;
	private int downloadState;
	private String quality;
	private String apiKey;
	private String session;
	private String deviceModel;

	private ReportDownloadStateRequest(String apiKey, String session, String deviceModel, int movieId,
			int downloadState, String quality) {
		this.movieId = movieId;
		this.downloadState = downloadState;
		this.quality = quality;
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String urlParameter) {
		// Placeholders are filled as apiKey, session, movieId, quality, downloadState,
		// deviceModel, release, so the resource must take them in that order. urlParameter is
		// unused.
		return new StringBuilder(BaseRequest.baseUrl)
				.append(String.format(Locale.ENGLISH,
						BaseRequest.appContext.getString(R.string.report_download_state_url), apiKey, session, movieId,
						quality, downloadState, deviceModel, Build.VERSION.RELEASE))
				.toString();
	}

	@Override
	public int getRequestType() {
		return NetworkConstants.RequestType.REPORT_DOWNLOAD_STATE.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new ReportDownloadStateRequest.ReportDownloadStateResponse();
	}

	public static class ReportDownloadStateResponse extends BaseRequest.Response {
		@Override
		protected void onJsonParsed(JSONObject json) {
		}
	}

	public static class Builder {
		/**
		 * Sentinel for a movie id not yet given. Any value at or below it fails build(), so 0 is
		 * the smallest id accepted.
		 */
		private static final int UNSET = -1;
		private String apiKey;
		private String session;
		private String deviceModel;
		/**
		 * Not checked in build(). If setDownloadState is never called, the request sends 0, which
		 * is none of the state constants.
		 */
		private int downloadState;
		private String quality;
		private int movieId = UNSET;

		public ReportDownloadStateRequest build() throws BaseRequest.RequestException {
			if (apiKey == null) {
				throw new BaseRequest.RequestException("ApiKey cannot be null");
			}
			if (session == null) {
				throw new BaseRequest.RequestException("Session cannot be null");
			}
			if (deviceModel == null) {
				throw new BaseRequest.RequestException("DeviceModel cannot be null");
			}
			if (quality == null) {
				throw new BaseRequest.RequestException("Quality cannot be null");
			}
			// For example, setMovieId(-5) fails here just as an unset id does.
			if (movieId <= UNSET) {
				throw new BaseRequest.RequestException("MovieId must be greater than or equal to 0");
			}
			return new ReportDownloadStateRequest(apiKey, session, deviceModel, movieId, downloadState, quality);
		}

		public Builder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public Builder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public Builder setMovieId(int movieId) {
			this.movieId = movieId;
			return this;
		}

		public Builder setQuality(String quality) {
			this.quality = quality;
			return this;
		}

		public Builder setSession(String session) {
			this.session = session;
			return this;
		}

		public Builder setDownloadState(int downloadState) {
			this.downloadState = downloadState;
			return this;
		}
	}
}
