/*
 * Builds a PUT request, sent with a Session header, that puts a list of parent product ids in a
 * JSON body and sends it to either a general path or a per-product path. It parses a reply that
 * splits ids into successful and failed lists. Callers go through the builder, which checks its
 * required fields and rejects an empty id list before calling the private constructor. The base
 * request then takes the URL, body and response object from buildUrl, getBody and createResponse,
 * and the response fills its two lists in onJsonParsed.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBlockedContentRequest extends BaseRequest {
	/**
	 * Ids go into the body in list order; a request made by the builder always has at least one.
	 */
	private ArrayList<Integer> parentProductIds;
	/**
	 * Optional; when set it selects the per-item path and is formatted into it.
	 */
	private String productId;
	
	private AddBlockedContentRequest(String domain, String apiKey, String session, ArrayList<Integer> parentProductIds, String productId) {
		super(domain, apiKey);
		this.httpMethod = "PUT";
		this.parentProductIds = parentProductIds;
		this.productId = productId;
		this.headers.add(new Pair<>("Session", session));
	}

	@Override
	public String buildUrl(String path) {
		StringBuilder builder = new StringBuilder(baseUrlV6);
		// A null productId picks the fixed collection path. Otherwise productId, for example "17",
		// is formatted into the item path template, and the English locale keeps that formatting
		// independent of the device locale.
		if(productId == null) {
			builder.append(appContext.getString(R.string.ADD_BLOCKED_CONTENT_PATH));
		} else {
			builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.ADD_BLOCKED_CONTENT_ITEM_PATH), productId));
		}
		return builder.toString();
	}

	@Override
	public String getBody() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray array = new JSONArray();
			// A null list gives an empty array rather than a missing key, so the body always
			// carries parentProductIds; ids [3, 8] become {"parentProductIds":[3,8]}.
			if(parentProductIds != null) {
				for (int i=0; i<parentProductIds.size(); i++) {
					array.put(parentProductIds.get(i));
				}
			}
			jsonObject.put("parentProductIds", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.ADD_BLOCKED_CONTENT_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new AddBlockedContentResponse();
	}

    public static class AddBlockedContentResponse extends BaseRequest.Response {
		private static final String SUCCESSFUL_IDS_KEY = "successfulIds";
		private static final String FAILED_IDS_KEY = "failedIds";
		
		/**
		 * Both lists start empty, so the getters never return null. Each parse appends to them, so
		 * parsing one instance twice would duplicate ids.
		 */
		private ArrayList<Integer> successfulIds = new ArrayList<>();
		private ArrayList<Integer> failedIds = new ArrayList<>();

		@Override
		protected void onJsonParsed(JSONObject json) throws JSONException {
			// getJSONArray throws JSONException when the key is missing or not an array, and
			// getInt throws for a non-integer entry; onJsonParsed passes both on to its caller.
			JSONArray successfulIdsArray = json.getJSONArray(SUCCESSFUL_IDS_KEY);
			if(successfulIdsArray != null) {
				for(int i=0; i<successfulIdsArray.length(); i++) {
					int id = successfulIdsArray.getInt(i);
					successfulIds.add(id);
				}
			}
			JSONArray failedIdsArray = json.getJSONArray(FAILED_IDS_KEY);
			if(failedIdsArray != null) {
				for(int i=0; i<failedIdsArray.length(); i++) {
					int id = failedIdsArray.getInt(i);
					failedIds.add(id);
				}
			}
		}

		/**
		 * Returns the field itself, so changes the caller makes to the list show up in this
		 * response.
		 */
		public ArrayList<Integer> getFailedIds() {
			return failedIds;
		}

		public ArrayList<Integer> getSuccessfulIds() {
			return successfulIds;
		}
    }

    public static class AddBlockedContentRequestBuilder {
    	private String apiKey;
    	private String appLanguage;
    	private String session;
    	private ArrayList<Integer> parentProductIds;
    	private String productId;

    	/**
    	 * Checks run in this order and the first missing field is the one reported; productId is
    	 * never checked because it is optional.
    	 */
    	public AddBlockedContentRequest build() throws RequestException {
    		if(this.apiKey == null) {
    			throw new RequestException("ApiKey cannot be null");
    		}
    		if(this.appLanguage == null) {
    			throw new RequestException("AppLanguage cannot be null");
    		}
    		if(this.session == null) {
    			throw new RequestException("Session cannot be null");
    		}
    		if(this.parentProductIds == null || this.parentProductIds.size() == 0) {
    			throw new RequestException("ParentProductIds cannot be null or empty");
    		}
    		return new AddBlockedContentRequest(this.apiKey, this.appLanguage, this.session, this.parentProductIds, this.productId);
    	}

    	public AddBlockedContentRequestBuilder setApiKey(String apiKey) {
    		this.apiKey = apiKey;
    		return this;
    	}
    	
    	public AddBlockedContentRequestBuilder setAppLanguage(String appLanguage) {
    		this.appLanguage = appLanguage;
    		return this;
    	}

    	public AddBlockedContentRequestBuilder setParentProductIds(ArrayList<Integer> parentProductIds) {
    		this.parentProductIds = parentProductIds;
    		return this;
    	}

		public AddBlockedContentRequestBuilder setProductId(String productId) {
			this.productId = productId;
			return this;
		}
    	
    	public AddBlockedContentRequestBuilder setSession(String session) {
    		this.session = session;
    		return this;
    	}
    }
}
