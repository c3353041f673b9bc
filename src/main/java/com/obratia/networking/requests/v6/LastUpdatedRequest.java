/*
 * Builds the v6 request that reports what has changed on the server, then parses the reply into
 * four lists: metadata, packshots, videos and playlists. This request takes only an API key and a
 * language; unlike its siblings, it adds no Session header. Builder rejects a missing key or
 * language before calling the private constructor. The URL is BASE_V6_URL plus a fixed string
 * resource. Response reads the four arrays one after another. The first three become
 * UpdatedContent entries and the playlists become UpdatedPlaylist entries.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.v6.UpdatedContent;
import com.obratia.networking.data.v6.UpdatedPlaylist;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LastUpdatedRequest extends ApiRequest
{
	private LastUpdatedRequest(String apiKey, String appLanguage)
	{
		super(apiKey, appLanguage);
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
		builder.append(APPLICATION_CONTEXT.getString(R.string.v6_last_updated_request_string));
		return builder.toString();
	}

	@Override
	public int getRequestType()
	{
		return ServiceConstants.ApiRequestCode.LAST_UPDATED_V6.ordinal();
	}

	public static class Builder
	{
		private String mApiKey;

		private String mAppLanguage;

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

		public LastUpdatedRequest createLastUpdatedRequest() throws ApiRequestException
		{
			// The key is checked before the language, so the message names the first null value
			// found.
			if (mApiKey == null)
			{
				throw new ApiRequestException("ApiKey cannot be null");
			}
			else if (mAppLanguage == null)
			{
				throw new ApiRequestException("AppLang cannot be null");
			}
			return new LastUpdatedRequest(mApiKey, mAppLanguage);
		}
	}

	public static class Response extends ApiResponse
	{
		private static final String METADATA_UPDATED_KEY = "metadataUpdated";

		private static final String PACKSHOTS_UPDATED_KEY = "packshotsUpdated";

		private static final String VIDEO_UPDATED_KEY = "videoUpdated";

		private static final String PLAYLIST_UPDATES_KEY = "playlistUpdates";

		private ArrayList<UpdatedContent> mMetadataUpdated = new ArrayList<>();

		private ArrayList<UpdatedContent> mPackshotsUpdated = new ArrayList<>();

		private ArrayList<UpdatedContent> mVideosUpdated = new ArrayList<>();

		private ArrayList<UpdatedPlaylist> mPlaylistsUpdated = new ArrayList<>();

		@Override
		protected void parseResponse(JSONObject response) throws JSONException
		{
			// Each of the four keys is required, because getJSONArray throws JSONException when a
			// key is missing or is not an array. The arrays are read in the order metadata,
			// packshots, videos, playlists. A failure therefore leaves the earlier lists filled
			// and the later ones empty. For example, a reply with no packshotsUpdated keeps the
			// parsed metadata, while packshots, videos and playlists stay empty.
			JSONArray metaDataArray = response.getJSONArray(METADATA_UPDATED_KEY);
			if (metaDataArray != null)
			{
				for (int i = 0; i < metaDataArray.length(); i++)
				{
					JSONObject metaDataObj = metaDataArray.getJSONObject(i);
					UpdatedContent content = new UpdatedContent(metaDataObj);
					mMetadataUpdated.add(content);
				}
			}

			JSONArray packshotsArray = response.getJSONArray(PACKSHOTS_UPDATED_KEY);
			if (packshotsArray != null)
			{
				for (int i = 0; i < packshotsArray.length(); i++)
				{
					JSONObject packshotsObj = packshotsArray.getJSONObject(i);
					UpdatedContent content = new UpdatedContent(packshotsObj);
					mPackshotsUpdated.add(content);
				}
			}

			JSONArray videosArray = response.getJSONArray(VIDEO_UPDATED_KEY);
			if (videosArray != null)
			{
				for (int i = 0; i < videosArray.length(); i++)
				{
					JSONObject videosObj = videosArray.getJSONObject(i);
					UpdatedContent content = new UpdatedContent(videosObj);
					mVideosUpdated.add(content);
				}
			}

			JSONArray playlistArray = response.getJSONArray(PLAYLIST_UPDATES_KEY);
			if (playlistArray != null)
			{
				for (int i = 0; i < playlistArray.length(); i++)
				{
					JSONObject playlistObj = playlistArray.getJSONObject(i);
					// Playlist entries go through UpdatedPlaylist, not UpdatedContent, so their
					// JSON shape is handled separately from the other three lists.
					UpdatedPlaylist content = new UpdatedPlaylist(playlistObj);
					mPlaylistsUpdated.add(content);
				}
			}
		}

		/**
		 * This getter and the three below it return the live lists, not copies.
		 */
		public ArrayList<UpdatedContent> getMetadataUpdated()
		{
			return mMetadataUpdated;
		}

		public ArrayList<UpdatedContent> getPackshotsUpdated()
		{
			return mPackshotsUpdated;
		}

		public ArrayList<UpdatedContent> getVideosUpdated()
		{
			return mVideosUpdated;
		}

		public ArrayList<UpdatedPlaylist> getPlaylistsUpdated()
		{
			return mPlaylistsUpdated;
		}
	}
}
