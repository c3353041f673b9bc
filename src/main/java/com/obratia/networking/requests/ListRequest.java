/*
 * Holds the paging, sorting and filtering settings shared by catalogue list requests and parses
 * list replies into CatalogItem objects. Subclasses pass their values to the constructor, which
 * forwards the API key and language to BaseRequest. ListRequestBuilder collects the same values
 * but has no build method of its own. createResponse returns a ListResponse, which reads the vam
 * array and the listType string from the reply.
 */
package com.obratia.networking.requests;

import java.io.Serializable;
import java.util.ArrayList;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.catalog.CatalogItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListRequest extends BaseRequest
{	
	protected String		listType;
	protected boolean		ascending;
	protected int			pageSize;
	protected int			startIndex;
	protected int			sortField;
	protected int			filterField;
	protected int			maxResults;

	public ListRequest(String apiKey, String lang, String listType, boolean ascending, int startIndex, int pageSize, int sortField, int filterField, int maxResults)
	{
		super(apiKey, lang);
		this.listType = listType;
		this.ascending = ascending;
		this.startIndex = startIndex;
		this.pageSize = pageSize;
		this.sortField = sortField;
		this.filterField = filterField;
		this.maxResults = maxResults;
	}
	
	@Override
	public BaseRequest.Response createResponse()
	{
		return new ListResponse();
	}
	
	public static class ListResponse extends BaseRequest.Response implements Serializable
	{		
		protected static final long serialVersionUID = -4109788788737620007L;
		protected final static String	VAM_KEY							= "vam";
		protected final static String	LIST_TYPE_KEY					= "listType";

		protected ArrayList<CatalogItem>	items							= new ArrayList<CatalogItem>();
		protected String					listType;

		@Override
		protected void onJsonParsed(JSONObject jsonMain) throws JSONException
		{
			// The superclass parse runs first, so whatever it reads is already done before the vam
			// items are added.
			super.onJsonParsed(jsonMain);
			JSONObject objItem;
			JSONArray vam = jsonMain.optJSONArray(VAM_KEY);
			if (vam != null)
			{
				// Items are appended in array order; without a vam array the list stays empty, and
				// listType is still read.
				for (int i = 0; i < vam.length(); i++)
				{
					// optJSONObject yields null for an element that is not an object, and that
					// null is passed on to CatalogItem.
					objItem = vam.optJSONObject(i);
					CatalogItem item = new CatalogItem(objItem);
					items.add(item);
				}				
			}	
			
			listType = NetworkHelper.optNullableString(jsonMain, LIST_TYPE_KEY);			
		}
		
		public String getListType()
		{
			return listType;
		}

		public ArrayList<CatalogItem> getItems()
		{
			// Returns the live list, which a second parse into the same response would extend.
			return items;
		}
	}
	
	public static abstract class ListRequestBuilder
	{
		protected String	listType;
		protected boolean	ascending;
		protected String	apiKey;
		protected String	appLang;
		protected int		pageSize;
		protected int		startIndex;
		protected int		sortField;
		/**
		 * filterField and maxResults start at 0, as the other numeric settings do by default, and
		 * ascending starts false.
		 */
		protected int		filterField		= 0;
		protected int		maxResults	= 0;
				
		public ListRequestBuilder setApiKey(String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}

		public ListRequestBuilder setListType(String listType)
		{
			this.listType = listType;
			return this;
		}

		public ListRequestBuilder setAscending(boolean ascending)
		{
			this.ascending = ascending;
			return this;
		}

		public ListRequestBuilder setAppLang(String appLang)
		{
			this.appLang = appLang;
			return this;
		}
		
		public ListRequestBuilder setStartIndex(int startIndex)
		{
			this.startIndex = startIndex;
			return this;
		}
		
		public ListRequestBuilder setPageSize(int pageSize)
		{
			this.pageSize = pageSize;
			return this;
		}
		
		public ListRequestBuilder setSortField(int sortField)
		{
			this.sortField = sortField;
			return this;
		}

		public ListRequestBuilder setMaxResults(int maxResults)
		{
			this.maxResults = maxResults;
			return this;
		}
		
		public ListRequestBuilder setFilterField(int filterField)
		{
			this.filterField = filterField;
			return this;
		}
	}
}
