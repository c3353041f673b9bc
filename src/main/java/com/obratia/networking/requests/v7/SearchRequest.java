/*
 * Builds a search request whose URL carries the percent-encoded search text in its path and the
 * paging and filter values as query parameters. The results array is parsed into ProductSummary
 * objects. The builder joins a category list into one comma-separated string and requires the api
 * key, language and search text. No headers or http method are set here.
 */
package com.obratia.networking.requests.v7;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.content.ProductSummary;
import com.obratia.networking.requests.BaseRequest;

/**
 * Search request class: sends the search text with optional page, page size, minimum rating
 * and categories as query parameters.
 */
public class SearchRequest extends BaseRequest {
	
	private String search;
	private String categories;
	private int minRating;
	private int page;
	private int pageSize;
    /**
     * The constructor is private. page, pageSize and minRating arrive as 0 when their builder
     * setters were not called.
     */
    private SearchRequest(String apiKey, String appLang, String search, int page, int pageSize, String categories, int minRating) {
        super(apiKey, appLang);
        this.search = search;
        this.page = page;
        this.pageSize = pageSize;
        this.categories = categories;
        this.minRating = minRating;
    }

    /**
     * Returns the raw text, not the encoded form used in the URL.
     */
    public String getSearch() {
        return search;
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // The percent-encoded search text fills the path placeholder. Page, page size, minimum
        // rating and categories are then added as query parameters in that order.
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.search_path), Uri.encode(search)));
        NetworkHelper.QueryUrlBuilder queryUrl = new NetworkHelper.QueryUrlBuilder(url.toString());
        queryUrl.addParam(appContext.getString(R.string.page_param), page)
        .addParam(appContext.getString(R.string.page_size_param), pageSize)
        .addParam(appContext.getString(R.string.min_rating_param), minRating)
        .addParam(appContext.getString(R.string.categories_param), categories);
        // categories is null when the builder got no list or an empty one, and that null is still
        // passed to addParam.
        return queryUrl.build();
    }

    @Override
    public int getRequestType() {
        int request = NetworkConstants.RequestType.SEARCH_V7.ordinal();
        return request;
    }

    public static class SearchResponse extends BaseRequest.Response {
        private ArrayList<ProductSummary> results;
        private static final String RESULTS_KEY = "results";

        public SearchResponse(){
            this.results = new ArrayList<>();
        }
        
        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
        	
        	// A missing results key leaves the list empty. getJSONObject throws for a non-object
        	// entry, and the declared JSONException carries it out, with earlier items kept.
        	JSONArray resultsJson = json.optJSONArray(RESULTS_KEY);
        	if (resultsJson != null) {
        		
        		for (int i = 0; i < resultsJson.length(); i++) {
        			
        			ProductSummary item = new ProductSummary(resultsJson.getJSONObject(i));
        			results.add(item);
        		
        		}
        	
        	}
        
        }

        public ArrayList<ProductSummary> getResults(){

            return results;
        }
    }

    public static class SearchRequestBuilder {
    	
    	private String apiKey;
    	private String appLang;
    	private String search;
    	private String categories;
    	private int minRating;
    	private int page;
    	private int pageSize;
        
        /**
         * Sets minRating and pageSize to 0 explicitly; page gets 0 from the Java default.
         */
        public SearchRequestBuilder(){
        	this.minRating = 0;
        	this.pageSize = 0;
        }
        
        public SearchRequest build() throws RequestException {
        
            if (apiKey == null) {
                
                throw new RequestException("ApiKey cannot be null");
            
            }
            
            if (appLang == null) {
                
                throw new RequestException("AppLang cannot be null");
            
            }
            
            // The search text is the only required query value; categories may stay null.
            if (search == null) {
            	
            	throw new RequestException("Search cannot be null");
            
            }
            
            return new SearchRequest(apiKey, appLang, search, page, pageSize, categories, minRating);
        }
        
        public SearchRequestBuilder withApiKey(String apiKey) {
            
            this.apiKey = apiKey;
            return this;
        
        }
        
        public SearchRequestBuilder withAppLang(String appLang) {
            
            this.appLang = appLang;
            return this;
        
        }
        
        public SearchRequestBuilder withSearch(String search){
            
            this.search = search;
            return this;
        
        }

        public SearchRequestBuilder withMinRating(int minRating) {
            
            this.minRating = minRating;
            return this;
        
        }

        public SearchRequestBuilder withCategories(ArrayList<String> categories) {

            // A null or empty list leaves any earlier categories value unchanged instead of
            // clearing it.
            if (categories != null && !categories.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                // Joins with commas and no trailing separator: ["news", "sport"] becomes
                // "news,sport", and a single item is kept as is. The items themselves are not
                // altered.
                for (int i = 0; i < categories.size(); i++) {

                    builder.append(categories.get(i));
                    if (i < categories.size() - 1) {

                        builder.append(",");

                    }

                }
                this.categories = builder.toString();
            }
            return this;
        }
        
        public SearchRequestBuilder withPageSize(int pageSize){
        	
        	this.pageSize = pageSize;
        	return this;
        
        }
        
        public SearchRequestBuilder withPage(int page){
        	
        	this.page = page;
        	return this;
        
        }
    }

	@Override
	public BaseRequest.Response createResponse() {
		return new SearchResponse();
	}
}
