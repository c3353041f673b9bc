/*
 * Requests download links for a movie in a given quality and parses the reply into a list of
 * downloadable tracks. DownloadMovieBuilder requires all five inputs before the private
 * constructor stores them, and buildUrl formats them with the nonce and the OS release into
 * DOWNLOAD_MOVIE_URL after baseUrl. createResponse supplies a DownloadMovieResponse, whose
 * parseBody reads the ProductTracks array and the link expiry, turning each offered track into a
 * PriceOption.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.PriceOption;
import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadMovieRequest extends NoncedRequest
{	
	private String	apiKey;
	private String	session;
	private String	deviceModel;
	
	private final String	movieRequestCode;
	private final String	quality;

	public static class DownloadMovieBuilder
	{
		private String	apiKey;
		private String	session;
		private String	deviceModel;
		private String	movieRequestCode;
		private String	quality;
		
		public DownloadMovieRequest build() throws RequestException
		{
			if (apiKey == null)
				throw new RequestException("ApiKey cannot be null");
			else if (session == null)
				throw new RequestException("Session cannot be null");
			else if (deviceModel == null)
				throw new RequestException("DeviceModel cannot be null");
			else if (movieRequestCode == null)
				throw new RequestException("MovieRequestCode cannot be null");
			else if (quality == null)
				throw new RequestException("Quality cannot be null");
			
			return new DownloadMovieRequest(apiKey, session, deviceModel, movieRequestCode, quality);
		}

		public DownloadMovieBuilder setApiKey(String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}
		
		public DownloadMovieBuilder setSession(String session)
		{
			this.session = session;
			return this;
		}

		public DownloadMovieBuilder setDeviceModel(String deviceModel)
		{
			this.deviceModel = deviceModel;
			return this;
		}

		public DownloadMovieBuilder setMovieRequestCode(String movieRequestCode)
		{
			this.movieRequestCode = movieRequestCode;
			return this;
		}

		public DownloadMovieBuilder setQuality(String quality)
		{
			this.quality = quality;
			return this;
		}
	}
	
	private DownloadMovieRequest(String apiKey, String session, String deviceModel, String movieRequestCode, String quality)
	{
		this.movieRequestCode = movieRequestCode;
		this.quality = quality;
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce)
	{
		// Placeholders are filled by position, and the nonce sits between the request code and the
		// quality, so any change to the argument order or to the resource string must be made in
		// both.
		return new StringBuilder(baseUrl).append(String.format(Locale.ENGLISH, appContext.getString(R.string.DOWNLOAD_MOVIE_URL),  apiKey, session, movieRequestCode, nonce, quality, deviceModel, Build.VERSION.RELEASE)).toString();
	}

	@Override
	public int getRequestType()
	{
		return RequestType.DOWNLOAD_MOVIE.ordinal();
	}
	
	@Override
	public BaseRequest.Response createResponse()
	{
		return new DownloadMovieResponse();
	}
	
	public static class DownloadMovieResponse extends NoncedResponse implements Serializable
	{		
		private static final long serialVersionUID = 640836969222711826L;
		
		private static final String	PRODUCT_TRACKS_KEY	= "ProductTracks";
        private static final String	LINK_EXPIRY_KEY		= "LinkExpiry";
        private static final String	FILE_TYPE_KEY		= "FileType";
        private static final String	LANGUAGE_KEY		= "Language";
        private static final String	TOTAL_BYTES_KEY		= "TotalBytes";
        private static final String	TRACK_QUALITY_KEY	= "TrackQuality";
        private static final String	URL_KEY				= "Url";
		
        private String				linkExpiry;
        /**
         * The list is created empty with the response, so getTracks returns an empty list rather
         * than null when the body has no ProductTracks.
         */
        private ArrayList<PriceOption> tracks = new ArrayList<>();

        @Override
        protected void parseBody(JSONObject jBody) throws JSONException
        {
        	JSONArray map = jBody.optJSONArray(PRODUCT_TRACKS_KEY);
        	
        	// Without a ProductTracks array nothing is read, including LinkExpiry, which then
        	// stays null.
        	if (map != null)
        	{
	        	PriceOption price;
	        	JSONObject jTrack;
	        	int len = map.length();
	        	linkExpiry = NetworkHelper.optNullableString(jBody, LINK_EXPIRY_KEY); 
	        	// Tracks are appended to the existing list, so parsing a second body into the same
	        	// response adds to the earlier tracks.
	        	for(int i = 0; i < len; i++)
	        	{
	        		price = new PriceOption();
	        		
	        		// getJSONObject throws JSONException if an element is not an object, which
	        		// aborts the parse; optInt gives 0 when FileType is missing, and 0 passes the
	        		// filter below.
	        		jTrack = map.getJSONObject(i);
	        		price.setTier(jTrack.optInt(FILE_TYPE_KEY));
	        		
	        		// File types 5, 3 and 9 are not offered for download.
	        		if ((price.getTier() != 5) && (price.getTier() != 3) && price.getTier() != 9)
	        		{	      
	        			// PriceOption fields carry track data: the currency code holds the
	        			// language, the label the URL, the amount the byte count and the
	        			// description the quality; a missing language or quality becomes an empty
	        			// string.
	        			price.setCurrencyCode(NetworkHelper.optStringOrDefault(jTrack, LANGUAGE_KEY, ""));
	        			price.setLabel(NetworkHelper.optNullableString(jTrack, URL_KEY));
	        			price.setAmount(jTrack.optLong(TOTAL_BYTES_KEY));
	        			price.setDescription(NetworkHelper.optStringOrDefault(jTrack, TRACK_QUALITY_KEY, ""));
	        			
	        			tracks.add(price);
	        		}
	        	}
        	}
        }
        
		public String getLinkExpiry()
		{
			return linkExpiry;
		}

		public ArrayList<PriceOption> getTracks()
		{
			// Returns the live list, not a copy, so a caller that modifies it changes the
			// response.
			return tracks;
		}
	}
}
