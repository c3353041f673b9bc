/*
 * Sends a POST, PUT or DELETE request, with a Session header, that carries a parent product id and
 * a transaction type as JSON. The builder requires a method along with the key, language and
 * session. The constructor maps the HttpMethod value onto the method string. buildUrl then uses
 * that string to choose between an id-specific delete path and a general path.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SetDeviceDownloadsRequest extends BaseRequest {
	private int parentProductId;
	private int transactionType;

	private SetDeviceDownloadsRequest(String domain, String apiKey, String session, HttpMethod method, int parentProductId, int transactionType) {
		super(domain, apiKey);

		// Any HttpMethod value other than these three leaves httpMethod as BaseRequest set it.
		switch(method) {
			case POST:
				this.httpMethod = "POST";
				break;
			case PUT:
				this.httpMethod = "PUT";
				break;
			case DELETE:
				this.httpMethod = "DELETE";
				break;
			default:
				break;
		}

		this.headers.add(new Pair<>("Session", session));
		this.parentProductId = parentProductId;
		this.transactionType = transactionType;
	}

	@Override
	public String buildUrl(String path) {
		StringBuilder builder = new StringBuilder(baseUrlV6);
		// DELETE with an id of 0 or more, for example 42, formats the id into the delete path.
		// DELETE with -1 or less, and every POST or PUT, uses the general path. The builder's id
		// defaults to 0, so an unset id still takes the delete path.
		if(httpMethod.equals("DELETE") && parentProductId > -1) {
			builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.DEVICE_DOWNLOAD_DELETE_PATH), parentProductId));
		} else {
			builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.DEVICE_DOWNLOAD_PATH)));
		}
		return builder.toString();
	}

	@Override
	public String getBody() {
    	// Both fields go into the body for every method, DELETE included; builder values that were
    	// never set are sent as 0.
    	JSONObject jsonObject = new JSONObject();
    	try {
    		jsonObject.put("parentProductId", parentProductId);
    		jsonObject.put("transactionType", transactionType);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	return jsonObject.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.SET_DEVICE_DOWNLOADS_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new SetDeviceDownloadsResponse();
	}

    /**
     * Adds no parsing of its own, so a reply carries only what BaseRequest.Response handles.
     */
    public static class SetDeviceDownloadsResponse extends BaseRequest.Response {
    }

    public static class SetDeviceDownloadsRequestBuilder {
    	private HttpMethod method;
		private String apiKey;
    	private String session;
    	private String appLanguage;
    	private int parentProductId;
    	private int transactionType;

    	/**
    	 * parentProductId and transactionType are not checked; the method must be set because the
    	 * constructor switches on it.
    	 */
    	public SetDeviceDownloadsRequest build() throws RequestException {
    		if(apiKey == null) {
    			throw new RequestException("ApiKey cannot be null");
    		}
    		if(appLanguage == null) {
    			throw new RequestException("AppLanguage cannot be null");
    		}
    		if(session == null) {
    			throw new RequestException("Session cannot be null");
    		}
    		if(method == null) {
    			throw new RequestException("Request method cannot be null");
    		}
    		return new SetDeviceDownloadsRequest(apiKey, appLanguage, session, method, parentProductId, transactionType);
    	}
    	
    	public SetDeviceDownloadsRequestBuilder setApiKey(String apiKey) {
    		this.apiKey = apiKey;
    		return this;
    	}
    	
    	public SetDeviceDownloadsRequestBuilder setAppLanguage(String appLanguage) {
    		this.appLanguage = appLanguage;
    		return this;
    	}

		public SetDeviceDownloadsRequestBuilder setParentProductId(int parentProductId) {
			this.parentProductId = parentProductId;
			return this;
		}

    	public SetDeviceDownloadsRequestBuilder setMethod(HttpMethod method) {
    		this.method = method;
    		return this;
    	}
    	
    	public SetDeviceDownloadsRequestBuilder setSession(String session) {
    		this.session = session;
    		return this;
    	}

    	public SetDeviceDownloadsRequestBuilder setTransactionType(int transactionType) {
    		this.transactionType = transactionType;
    		return this;
    	}
    }
}
