/*
 * Fetches the genre list for a language and turns each GenreList entry into a Genre holding an id
 * and a localised title. Builder.build() requires apiKey, appLang and deviceModel. buildUrl places
 * these with the OS release into the genres URL resource. GenresResponse fills a fresh list for
 * each response.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.GenreItem;

public class GetGenresRequest extends BaseRequest {

	private String appLang;
	private String apiKey;
	private String deviceModel;

	private GetGenresRequest(String appLang, String apiKey, String deviceModel) {
		this.appLang = appLang;
		this.apiKey = apiKey;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String urlParameter) {
		// Arguments go in as apiKey, appLang, deviceModel, release, which is not the field order;
		// urlParameter is unused.
		return new StringBuilder(BaseRequest.baseUrl)
				.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.get_genres_url),
						apiKey, appLang, deviceModel, Build.VERSION.RELEASE))
				.toString();
	}

	@Override
	public int getRequestType() {
		return NetworkConstants.RequestType.GET_GENRES.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new GetGenresRequest.GenresResponse();
	}

	public static class GenresResponse extends BaseRequest.Response {
		private static final String KEY_GENRE_LIST = "GenreList";
		private static final String KEY_ID = "Id";
		private static final String KEY_LOCALISED_TITLE = "LocalisedTitle";
		private ArrayList<Genre> genres = new ArrayList<>();

		@Override
		protected void onJsonParsed(JSONObject json) {
			JSONArray array = json.optJSONArray(KEY_GENRE_LIST);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					Genre genre = new Genre();
					// Genre's fields are private but reachable here because Genre is nested in
					// this class. A missing Id gives 0, and LocalisedTitle falls back to the empty
					// string.
					genre.id = array.optJSONObject(i).optInt(KEY_ID);
					genre.localisedTitle = NetworkHelper.optStringOrDefault(array.optJSONObject(i), KEY_LOCALISED_TITLE, "");
					genres.add(genre);
				}
			}
		}

		public ArrayList<Genre> getGenres() {
			return genres;
		}

		/**
		 * Parsing fills only id and localisedTitle. title has no setter and stays null, while
		 * items starts empty and changes only through the list getItems returns.
		 */
		public static class Genre implements Serializable {
			private static final long serialVersionUID = 7749423238313336398L;
			private int id;
			private String title;
			private String localisedTitle;
			private ArrayList<GenreItem> items = new ArrayList<>();

			public ArrayList<GenreItem> getItems() {
				return items;
			}

			public int getId() {
				return id;
			}

			public String getLocalisedTitle() {
				return localisedTitle;
			}

			public String getTitle() {
				return title;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setLocalisedTitle(String localisedTitle) {
				this.localisedTitle = localisedTitle;
			}
		}
	}

	public static class Builder {
		private String appLang;
		private String apiKey;
		private String deviceModel;

		/**
		 * apiKey is checked before appLang and deviceModel, so the error names the first missing
		 * value in that order.
		 */
		public GetGenresRequest build() throws BaseRequest.RequestException {
			if (apiKey == null) {
				throw new BaseRequest.RequestException("ApiKey cannot be null");
			}
			if (appLang == null) {
				throw new BaseRequest.RequestException("AppLang cannot be null");
			}
			if (deviceModel == null) {
				throw new BaseRequest.RequestException("DeviceModel cannot be null");
			}
			return new GetGenresRequest(appLang, apiKey, deviceModel);
		}

		public Builder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public Builder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public Builder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}
	}
}
