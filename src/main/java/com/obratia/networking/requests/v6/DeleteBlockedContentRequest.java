package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * The <i> DeleteBlockedContentRequest</i> class is used to construct a request that will delete the blocked content of the provided
 * id. Version 6<br><br>
 * <b>Required Fields</b> <br><i> DeleteBlockedContentRequestBuilder</i>.<code>setApiKey</code> <code>setAppLang</code>
 * <code>setParentProductIds</code> and <code>setSession</code>
 *
 *
 */
public class DeleteBlockedContentRequest extends BaseRequest
{
	/** The ids of the products to unblock. */
	private ArrayList<Integer> parentProductIds;
	/** The block content id. */
	private String contentId;
	
	/**
	 * Initializes a new instance of the instance of <i> DeleteBlockedContentRequest</i> class for use during the construction of the
	 * <i> DeleteBlockedContentRequest</i> instance.
	 *
	 * @param apiKey - ApiKey of the request.
	 * @param appLang - Application language.
	 * @param session the session value
	 * @param parentProductIds The ids of the products to unblock
	 * @param contentId the id of the block content to delete
	 */
	private DeleteBlockedContentRequest(final String apiKey, final String appLang, final String session, final
	        ArrayList<Integer> parentProductIds, final String contentId)
	{
		super(apiKey, appLang);
		// Fixed to DELETE, while the id list still travels in the body built by getBody().
		this.httpMethod = "DELETE";
		// The list is stored by reference from the builder. Changes a caller makes to it before
		// the body is built show up in the request.
		this.parentProductIds = parentProductIds;
		this.contentId = contentId;
		
		this.headers.add(new Pair<>("Session", session));
	}
	
	/**
	 * Builds the url of the <i> DeleteBlockedContentRequest</i> call.
	 *
	 * @param url The url of the request.
	 *
	 * @return The fully initialized url of the request.
	 */
	@Override
	public String buildUrl(final String url)
	{
		final StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);
		
		// contentId is optional. Without it the plain delete path is used; with it, the id is
		// formatted into the by-id path.
		if (this.contentId == null)
		{
			urlBuilder.append(BaseRequest.appContext.getString(R.string.deleteBlockedContentPath));
		}
		else
		{
			// Locale.ENGLISH keeps the result independent of the device locale. The by-id path
			// resource must take the id as its single argument.
			urlBuilder.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.deleteBlockedContentByIdPath),
					this.contentId));
		}
		
		return urlBuilder.toString();
	}
	
	/**
	 * Generates the payload for the <i> DeleteBlockedContentRequest</i> call.
	 *
	 * @return The <i>String</i> representation of the body of the request.
	 */
	@Override
	public String getBody()
	{
		final JSONObject paramsJsonObj = new JSONObject();
		
		try
		{
			final JSONArray idJsonArray = new JSONArray();
			
			// A null list would produce an empty parentProductIds array rather than leaving the
			// key out.
			if (this.parentProductIds != null)
			{
				for (int index = 0; index < this.parentProductIds.size(); ++index)
				{
					// Ids are copied in list order. Example: [12, 40] becomes
					// {"parentProductIds":[12,40]}.
					idJsonArray.put(this.parentProductIds.get(index));
				}
			}
			
			paramsJsonObj.put("parentProductIds", idJsonArray);
		}
		catch (final JSONException e)
		{
			// A failed put is only logged, and the body is then an empty object.
			e.printStackTrace();
		}
		
		return paramsJsonObj.toString();
	}
	
	/**
	 * Used to indicate what type of request is being made.
	 *
	 * @return Returns the Id of the <i> RequestType</i> of the request.
	 */
	@Override
	public int getRequestType()
	{
		// The ordinal serves as the request type id, so reordering RequestType changes this value.
		return NetworkConstants.RequestType.DELETE_BLOCKED_CONTENT_V6.ordinal();
	}
	
	/**
	 * Creates the response for the <i> DeleteBlockedContentRequest</i> call.
	 *
	 * @return <i>BaseRequest.Response</i> class for use in the creation of the complete <i> DeleteBlockedContentRequest</i> response.
	 */
	@Override
	public BaseRequest.Response createResponse()
	{
		return new DeleteBlockedContentResponse();
	}
	
	/**
	 * Response object for use in <i> DeleteBlockedContentRequest</i> request.
	 *
	 */
	public static class DeleteBlockedContentResponse extends BaseRequest.Response
	{
		/** Key of the list of blocked product ids that were unblocked. */
		private final static String SUCCESSFUL_IDS_KEY = "successfulIds";
		/** Key of the list of blocked product ids that failed to be unblocked. */
		private final static String FAILED_IDS_KEY = "failedIds";
		/** List of blocked product ids that were unblocked. */
		private ArrayList<Integer> successfulIds;
		/** List of blocked product ids that failed to be unblocked. */
		private ArrayList<Integer> failedIds;
		
		public DeleteBlockedContentResponse()
		{
			// Both lists start empty, so the getters never return null, even before parsing.
			this.successfulIds = new ArrayList<>();
			this.failedIds = new ArrayList<>();
		}

		/**
		 * Reads the successful and failed ids from the response.
		 */
		@Override
		protected void onJsonParsed(final JSONObject jsonObj) throws JSONException
		{
			// Parsing appends to the existing lists rather than replacing them, so parsing twice
			// doubles the entries.
			final JSONArray successfulIdJsonArray = jsonObj.getJSONArray(SUCCESSFUL_IDS_KEY);
			
			if (successfulIdJsonArray != null)
			{
				for (int index = 0; index < successfulIdJsonArray.length(); ++index)
				{
					// Each entry must be readable as an int.
					final Integer id = successfulIdJsonArray.getInt(index);
					this.successfulIds.add(id);
				}
			}
			
			final JSONArray failedIdJsonArray = jsonObj.getJSONArray(FAILED_IDS_KEY);
			
			if (failedIdJsonArray != null)
			{
				for (int index = 0; index < failedIdJsonArray.length(); ++index)
				{
					final Integer id = failedIdJsonArray.getInt(index);
					this.failedIds.add(id);
				}
			}
		}
		
		/**
		 * Gets the failed ids for the entries that have failed to be unblocked.
		 *
		 * @return Failed ids.
		 */
		public ArrayList<Integer> getFailedIds()
		{
			return this.failedIds;
		}
		
		/**
		 * Gets the successful ids for the entries that have been unblocked.
		 *
		 * @return Successful ids.
		 */
		public ArrayList<Integer> getSuccessfulIds()
		{
			return this.successfulIds;
		}
	}
	
	/**
	 * The builder class used to construct the <i> DeleteBlockedContentRequest</i> instance. Refer to the documentation for the
	 * <i> DeleteBlockedContentRequest</i> class for the required fields.
	 *
	 */
	public static class DeleteBlockedContentRequestBuilder
	{
		/** The api key. */
		private String apiKey;
		/** The application language identifier. */
		private String appLang;
		/** The session value. */
		private String session;
		/** The ids of the products to unblock. */
		private ArrayList<Integer> parentProductIds;
		/** The block content id. */
		private String contentId;
		
		/**
		 * Initializes a new instance of the <i> DeleteBlockedContentRequest</i> class using the data passed into the builder.
		 *
		 * @return The fully initialized <i> DeleteBlockedContentRequest</i> instance.
		 *
		 * @throws RequestException - Occurs if any of the required fields are not filled.
		 */
		public DeleteBlockedContentRequest build() throws RequestException
		{
			// Fields are checked in this order, so only the first missing one is reported.
			if (this.apiKey == null)
				throw new RequestException("ApiKey cannot be null");
			else if (this.appLang == null)
				throw new RequestException("AppLanguage cannot be null");
			else if (this.session == null)
				throw new RequestException("Session cannot be null");
			else if ((this.parentProductIds == null) || (this.parentProductIds.size() == 0))
				throw new RequestException("ParentProductIds cannot be null or empty");
			
			// contentId is passed through unchecked. A null value selects the path without an id.
			return new DeleteBlockedContentRequest(this.apiKey, this.appLang, this.session, this.parentProductIds, this.contentId);
		}
		
		/**
		 * Sets the API key.
		 *
		 * @param apiKey The api key.
		 *
		 * @return Reference to the <i> DeleteBlockedContentRequestBuilder</i> object.
		 */
		public DeleteBlockedContentRequestBuilder setApiKey(final String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}
		
		/**
		 * Sets the application language.
		 *
		 * @param appLang - The application language.
		 *
		 * @return Reference to the <i> DeleteBlockedContentRequestBuilder</i> object.
		 */
		public DeleteBlockedContentRequestBuilder setAppLang(final String appLang)
		{
			this.appLang = appLang;
			return this;
		}
		
		/**
		 * Sets the ids of the products to unblock.
		 *
		 * @param parentProductIds The parent product ids.
		 *
		 * @return Reference to the <i> DeleteBlockedContentRequestBuilder</i> object.
		 */
		public DeleteBlockedContentRequestBuilder setParentProductIds(final ArrayList<Integer> parentProductIds)
		{
			this.parentProductIds = parentProductIds;
			return this;
		}
		
		/**
		 * Sets the id of the block content to delete.
		 *
		 * @param contentId Id of the block content.
		 *
		 * @return Reference to the <i> DeleteBlockedContentRequestBuilder</i> object.
		 */
		public DeleteBlockedContentRequestBuilder setContentId(final String contentId)
		{
			this.contentId = contentId;
			return this;
		}
		
		/**
		 * Sets the session value.
		 *
		 * @param session the session
		 *
		 * @return <code>Reference to the current
		 *         DeleteBlockedContentRequestBuilder
		 *         instance</code>
		 */
		public DeleteBlockedContentRequestBuilder setSession(final String session)
		{
			this.session = session;
			return this;
		}
	}
}
