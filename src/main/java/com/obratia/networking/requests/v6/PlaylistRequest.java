/*
 * Builds a version 6 playlist fetch in which every query value, from the playlist id to the page,
 * is formatted into the URL path. The sessionRequired flag picks one of two path resources. The
 * builder collects the values, and build checks the api key, session, language and playlist id
 * before calling the private constructor. The response reads an optional products array into
 * ProductDetail objects.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.requests.BaseRequest;

public class PlaylistRequest extends BaseRequest
{
	/**
	 * The Session header is added only when sessionRequired is true, even though build always
	 * demands a non-null session.
	 */
	private PlaylistRequest(final String apiKey, final String appLang, final String session, final boolean sessionRequired, final
	        String playlistId, final boolean enabled, final int limit, final int offset, final int sortOrder, final int page)
	{
		super(apiKey, appLang);
		
		this.sessionRequired = sessionRequired;
		this.playlistId = playlistId;
		this.enabled = enabled;
		
		this.limit = limit;
		this.offset = offset;
		this.sortOrder = sortOrder;
		this.page = page;
		
		if(sessionRequired)
		{
			this.headers.add(new Pair<>("Session", session));
		}
	}
	
	// region Request Overrides
	
	@Override
	public String buildUrl(final String url)
	{
		// The url argument is not used; the result is the version 6 base URL plus one formatted
		// path resource.
		final StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);
		
		//Without a session the session-less path is used
		if(!this.sessionRequired)
		{
			// Both branches pass the same six values in the same order (playlistId, enabled,
			// limit, offset, sortOrder, page), so each resource must take them in that order;
			// Locale.ENGLISH keeps numbers in ASCII digits whatever the device locale.
			urlBuilder.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.playlistPath),
					this.playlistId, this.enabled, this.limit, this.offset, this.sortOrder, this.page));
		}
		else
		{
			//With a session the session path is used
			urlBuilder.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.playlistSessionPath),
					this.playlistId, this.enabled, this.limit, this.offset, this.sortOrder, this.page));
		}
		
		return urlBuilder.toString();
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.obratia.networking.requests.BaseRequest#getRequestType()
	 */
	@Override
	public int getRequestType()
	{
		return NetworkConstants.RequestType.PLAYLIST_V6.ordinal();
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.obratia.networking.requests.BaseRequest#createResponse()
	 */
	@Override
	public BaseRequest.Response createResponse()
	{
		return new PlaylistResponse();
	}
	
	// endregion
	
	// region PlaylistResponse
	
	public static class PlaylistResponse extends BaseRequest.Response
	{
		private static final String PRODUCTS_KEY = "products";
		
		private ArrayList<ProductDetail> products;
		
		@Override
		protected void onJsonParsed(final JSONObject jsonObj) throws JSONException
		{
			// optJSONArray returns null for a missing or non-array products value, in which case
			// products stays null and getProducts returns null.
			final JSONArray productsJsonArray = jsonObj.optJSONArray(PlaylistResponse.PRODUCTS_KEY);
			
			if((productsJsonArray != null))
			{
				this.products = new ArrayList<>();
				
				for(int index = 0; index < productsJsonArray.length(); ++index)
				{
					final JSONObject productJsonObj = productsJsonArray.getJSONObject(index);
					// getJSONObject throws if an element is not an object, leaving the list
					// holding only the earlier products.
					final ProductDetail product = new ProductDetail(productJsonObj);
					
					this.products.add(product);
				}
			}
		}

		public ArrayList<ProductDetail> getProducts() {
			return products;
		}
	}
	
	// endregion
	
	// region PlaylistRequestBuilder
	
	public static class PlaylistRequestBuilder
	{
		private String apiKey;
		private String appLang;
		private String session;
		/**
		 * sessionRequired defaults to false, which selects the session-less path and skips the
		 * Session header.
		 */
		private boolean sessionRequired;

		private String playlistId;
		private boolean enabled;
		/**
		 * limit, offset and sortOrder default to 0 and are not checked by build, so whatever is
		 * set goes into the URL unchanged.
		 */
		private int limit;
		private int offset;
		private int sortOrder;
		private int page = 0;
		
		// region Directives
		
		public PlaylistRequestBuilder setApiKey(final String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}
		
		public PlaylistRequestBuilder setAppLang(final String appLang)
		{
			this.appLang = appLang;
			return this;
		}

		public PlaylistRequestBuilder setSessionRequired(final boolean sessionRequired)
		{
			this.sessionRequired = sessionRequired;
			return this;
		}

		public PlaylistRequestBuilder setSession(final String session)
		{
			this.session = session;
			return this;
		}

		public PlaylistRequestBuilder setPlaylistId(final String value)
		{
			this.playlistId = value;
			return this;
		}

		public PlaylistRequestBuilder setEnabled(final boolean value)
		{
			this.enabled = value;
			return this;
		}

		public PlaylistRequestBuilder setLimit(final int value)
		{
			this.limit = value;
			return this;
		}

		public PlaylistRequestBuilder setOffset(final int value)
		{
			this.offset = value;
			return this;
		}

		public PlaylistRequestBuilder setSortOrder(final int value)
		{
			this.sortOrder = value;
			return this;
		}

		public PlaylistRequestBuilder setPage(final int value)
		{
			this.page = value;
			return this;
		}

		// endregion
		
		
		// region Build
		
		public PlaylistRequest build() throws RequestException
		{
			// Checks run in this order and only the first failing field is reported; session is
			// required even when sessionRequired is false.
			if(this.apiKey == null)
			{
				throw new RequestException("ApiKey cannot be null");
			}
			else if(this.session == null)
			{
				throw new RequestException("Session cannot be null");
			}
			else if(this.appLang == null)
			{
				throw new RequestException("AppLang cannot be null");
			}
			else if(this.playlistId == null)
			{
				throw new RequestException("PlaylistId cannot be null");
			}
			
			return new PlaylistRequest(this.apiKey, this.appLang, this.session, this.sessionRequired, this.playlistId, this
					.enabled, this.limit, this.offset, this.sortOrder, this.page);
		}
		
		// endregion
	}
	
	// endregion
	
	// region Members
	
	private boolean sessionRequired;
	private String playlistId;
	private boolean enabled;
	private int limit;
	private int offset;
	private int sortOrder;
	private int page;

	// endregion
}
