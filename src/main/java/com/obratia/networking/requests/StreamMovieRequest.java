/*
 * Requests stream links for a movie and parses the returned product tracks. The Builder validates
 * four strings and a non-negative movie id, and also passes an optional extra value and a boolean
 * flag. The constructor turns the flag into stream mode 1 or 2. buildUrl picks one of two URL
 * resources depending on whether the extra value was set. StreamMovieResponse fills in the link
 * expiry, the movie id and one ProductTrack per ProductTracks entry.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.ProductTrack;

public class StreamMovieRequest extends ParameterizedRequest {

	private int movieId;
	/**
	 * Holds -1 when the Builder never set it, which selects the shorter URL.
	 */
	private int extraValue;
	private final int streamMode;
	private String apiKey;
	private String session;
	private String deviceModel;
	private String quality;

	private StreamMovieRequest(String apiKey, String session, String deviceModel, String quality, int movieId,
			int extraValue, boolean streamFlag) {
		this.movieId = movieId;
		this.extraValue = extraValue;
		// true becomes 1 and false becomes 2. The Builder's flag defaults to false, so an unset
		// flag sends mode 2.
		this.streamMode = streamFlag ? 1 : 2;
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
		this.quality = quality;
	}

	@Override
	public String buildUrl(String urlParameter) {
		StringBuilder builder = new StringBuilder(BaseRequest.baseUrl);
		// -1 means no extra value was set, so the shorter URL format is used
		if (extraValue == -1) {
			// Short form order: apiKey, session, urlParameter, movieId, quality, deviceModel,
			// release, streamMode.
			builder.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.stream_movie_url),
					apiKey, session, urlParameter, movieId, quality, deviceModel, Build.VERSION.RELEASE,
					streamMode));
		} else {
			// The extra form inserts extraValue after quality. For example, movie 42 with
			// setExtraValue(5) formats apiKey, session, urlParameter, 42, quality, 5, deviceModel,
			// release, streamMode. Passing -1 to setExtraValue cannot be told apart from never
			// setting it.
			builder.append(String.format(Locale.ENGLISH,
					BaseRequest.appContext.getString(R.string.stream_movie_extra_url), apiKey, session, urlParameter,
					movieId, quality, extraValue, deviceModel, Build.VERSION.RELEASE, streamMode));
		}
		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return NetworkConstants.RequestType.STREAM_MOVIE.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new StreamMovieRequest.StreamMovieResponse();
	}

	public static class StreamMovieResponse extends ParameterizedRequest.ParameterizedResponse implements Serializable {
		private static final String KEY_PRODUCT_TRACKS = "ProductTracks";
		private static final String KEY_FILE_TYPE = "FileType";
		private static final String KEY_TOTAL_BYTES = "TotalBytes";
		private static final String KEY_URL = "Url";
		private static final String KEY_LANGUAGE = "Language";
		private static final long serialVersionUID = -6349120756475207480L;
		private static final String KEY_LINK_EXPIRY = "LinkExpiry";
		private static final String KEY_MOVIE_ID = "MovieId";
		/**
		 * Kept as the raw string from the reply, empty when LinkExpiry is absent.
		 */
		private String linkExpiry;
		private int movieId;
		private ArrayList<ProductTrack> productTracks = new ArrayList<>();

		@Override
		protected void parseResponseData(JSONObject json) throws JSONException {
			linkExpiry = NetworkHelper.optStringOrDefault(json, KEY_LINK_EXPIRY, "");
			movieId = json.optInt(KEY_MOVIE_ID);
			// Uses getJSONArray, so a missing or non-array ProductTracks throws JSONException and
			// fails the parse, unlike the opt-based reads of the other fields.
			JSONArray jsonArray = json.getJSONArray(KEY_PRODUCT_TRACKS);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ProductTrack track = new ProductTrack();
				// A missing FileType or TotalBytes gives 0, and a missing Url or Language gives
				// the empty string. Tracks keep the array's order.
				track.setFileType(jsonObject.optInt(KEY_FILE_TYPE));
				track.setTotalBytes(jsonObject.optInt(KEY_TOTAL_BYTES));
				track.setUrl(NetworkHelper.optStringOrDefault(jsonObject, KEY_URL, ""));
				track.setLanguage(NetworkHelper.optStringOrDefault(jsonObject, KEY_LANGUAGE, ""));
				productTracks.add(track);
			}
		}

		public String getLinkExpiry() {
			return linkExpiry;
		}

		public int getMovieId() {
			return movieId;
		}

		public ArrayList<ProductTrack> getProductTracks() {
			return productTracks;
		}
	}

	public static class Builder {
		private String apiKey;
		private String session;
		private String deviceModel;
		private String quality;
		private boolean streamFlag;
		/**
		 * Both ints start at -1. movieId must be set to 0 or more before build(), while extraValue
		 * may stay -1 to choose the short URL.
		 */
		private int movieId = -1;
		private int extraValue = -1;

		public StreamMovieRequest build() throws BaseRequest.RequestException {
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
			if (movieId <= -1) {
				throw new BaseRequest.RequestException("MovieId must be greater than or equal to 0");
			}
			return new StreamMovieRequest(apiKey, session, deviceModel, quality, movieId, extraValue, streamFlag);
		}

		public StreamMovieRequest.Builder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public StreamMovieRequest.Builder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public StreamMovieRequest.Builder setExtraValue(int extraValue) {
			this.extraValue = extraValue;
			return this;
		}

		public StreamMovieRequest.Builder setStreamFlag(boolean streamFlag) {
			this.streamFlag = streamFlag;
			return this;
		}

		public StreamMovieRequest.Builder setMovieId(int movieId) {
			this.movieId = movieId;
			return this;
		}

		public StreamMovieRequest.Builder setQuality(String quality) {
			this.quality = quality;
			return this;
		}

		public StreamMovieRequest.Builder setSession(String session) {
			this.session = session;
			return this;
		}
	}
}
