/*
 * Base for requests of the earlier API. Static fields hold the chosen endpoint's base URLs and the
 * application context, shared by every request, and they must be set through setEndpoint and
 * setApplicationContext before URLs are built. Each instance carries its own headers, HTTP method,
 * JSON body, priority and attempt count, plus the status and failure reason reported back to it.
 * Subclasses supply the URL by overriding generateHttpRequestUrl, give a request type, and return
 * a response subclass from getResponse. That subclass's parseResponse hooks receive the body once
 * ApiResponse has read the response and error codes from it.
 */
package com.obratia.networking.requests;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.obratia.networking.Logger2;
import com.obratia.networking.NDKStringManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.RequestCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The request API of the earlier generation. It runs through NetworkManager as a BaseRequest: the
 * overrides below hand its URL, method, body, response and listener to the BaseRequest members
 * that NetworkManager reads.
 */
public abstract class ApiRequest extends BaseRequest
{	
    /**
     * Static, so one setEndpoint call switches the base URLs for every request in the process.
     */
    protected static Endpoint ENDPOINT;
	protected static String 	BASE_URL;
	protected static String BASE_V6_URL;
	/**
	 * Set only by setContentQAEndpoint and null until then.
	 */
	protected static String BASE_V6_URL_ContentQA;

	/**
	 * Subclasses such as DownloadParentProductRequest read their URL templates from its string
	 * resources; generateHttpRequestUrl refuses to go on while it is null.
	 */
	protected static Context APPLICATION_CONTEXT;

	/**
	 * Pattern for timestamps made by verifyTimeStamp: local date and time to the second, without a
	 * time zone.
	 */
	private String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"; 
	
	protected boolean mFollowRedirects = true;
	protected boolean mUseCache = false;
	private int mPriority = REGULAR_PRIORITY;
	protected String mRequestMethod = "GET";
	/**
	 * Null when the no-argument constructor is used, so getHeaders then returns null.
	 */
	protected ArrayList<Pair<String, String>> mHeaders;
	private NetworkResponseListener mResponseListener;
	/**
	 * Counts attempts; only incrementRequestAttemptedTotal changes it.
	 */
	private int mRequestAttemptedTotal = 0;
	
	/**
	 * Stays null for requests without a body; getPostBody serialises it again on each call.
	 */
	protected JSONObject postBody = null;
	
	/**
	 * Integer.MIN_VALUE marks that no status has been reported yet; setResultCode and
	 * setHttpStatusCode overwrite it.
	 */
	private int mHttpStatusCode = Integer.MIN_VALUE;
	private ExceptionReason mExceptionReason = ExceptionReason.NONE;
	
	public static final int LOW_PRIORITY = 0;
	public static final int REGULAR_PRIORITY = 1;

    protected static final String HEADER_API_KEY = "ApiKey";
    protected static final String HEADER_APP_LANGUAGE = "AppLanguage";
    protected static final String HEADER_ACCEPT = "accept";
    protected static final String HEADER_CONTENT_TYPE = "Content-Type";
    protected static final String HEADER_SESSION = "Session";
    protected static final String HEADER_DRM_TOKEN = "Token";
    protected static final String HEADER_VALUE_JSON = "application/json";
    /**
     * Percent-encoded comma, for commas inside URL query values.
     */
    protected static final String COMMA_ESCAPE = "%2C";
    
    public enum RequestMethod
    {
    	GET,
    	POST,
    	PATCH,
        DELETE
    }
    
    public enum ExceptionReason
    {
    	NONE,
    	EXCEPTION_DURING_REQUEST,
    	MAX_REQUEST_LIMIT_REACHED
    }

    public enum Endpoint {
        PROD,
        QA,
        UAT,
        STAGING
    }

    public static void setApplicationContext(Context applicationContext)
	{
		APPLICATION_CONTEXT = applicationContext;
	}

    /**
     * @return returns the current endpoint, or {@code null} if none has been set yet
     */
    public static Endpoint getEndpoint() {
        return ENDPOINT;
    }

    /**
     * Sets the endpoint and the base URLs that belong to it.
     * @param endpoint - {@code Endpoint}
     */
    public static void setEndpoint(Endpoint endpoint) {
        ENDPOINT = endpoint;

        // A null endpoint makes this switch throw NullPointerException, after ENDPOINT has already
        // been set to null.
        switch (endpoint)
        {
            case PROD:
                BASE_URL = NDKStringManager.getBaseUrl();
                BASE_V6_URL = NDKStringManager.getBaseUrlV6();
                break;

            case QA:
                BASE_URL = NDKStringManager.getQABaseUrl();
                BASE_V6_URL = NDKStringManager.getQABaseUrlV6();
                break;
            case UAT:
                BASE_URL = NDKStringManager.getUATBaseUrl();
                BASE_V6_URL = NDKStringManager.getUATBaseUrlV6();
                break;
            case STAGING:
                BASE_URL = NDKStringManager.getSTAGINGBaseUrl();
                BASE_V6_URL = NDKStringManager.getSTAGINGBaseUrlV6();
                break;
        }
    }

    public static void setContentQAEndpoint(Endpoint endpoint) {
        // QA has no case here, so passing QA leaves BASE_V6_URL_ContentQA unchanged, or null if it
        // was never set.
        switch (endpoint)
        {
            case PROD:
                BASE_V6_URL_ContentQA = NDKStringManager.getBaseUrlV6ContentQA();
                break;

            case UAT:
                BASE_V6_URL_ContentQA = NDKStringManager.getUATBaseUrlV6ContentQA();
                break;
            case STAGING:
                BASE_V6_URL_ContentQA = NDKStringManager.getSTAGINGBaseUrlV6ContentQA();
                break;
        }
    }

    public static String getBaseV6Url() {
        return BASE_V6_URL;
    }

    public static String getBaseV6UrlContentQA() {
        return BASE_V6_URL_ContentQA;
    }

	public boolean isFollowRedirects() 
	{
		return mFollowRedirects;
	}

	public ApiRequest()
	{
	}
	
	/**
	 * Adds headers in this order: ApiKey, then AppLanguage (only for a non-null language code),
	 * then accept and Content-Type, both set to JSON. The method, body and other fields keep their
	 * defaults.
	 */
	public ApiRequest(String apiKey, String languageCode)
	{
		mHeaders = new ArrayList<>();
		mHeaders.add(new Pair<>(HEADER_API_KEY, apiKey));
		if(languageCode != null) {
			mHeaders.add(new Pair<>(HEADER_APP_LANGUAGE, languageCode));
		}
		mHeaders.add(new Pair<>(HEADER_ACCEPT, HEADER_VALUE_JSON));
		mHeaders.add(new Pair<>(HEADER_CONTENT_TYPE, HEADER_VALUE_JSON));
	}
	
	public void setFollowRedirects(boolean followRedirects) 
	{
		this.mFollowRedirects = followRedirects;
	}
	
	public boolean usesCache() 
	{
		return mUseCache;
	}
	
	public void setUseCache(boolean mUseCache) 
	{
		this.mUseCache = mUseCache;
	}

	/**
	 * Base check only: it throws ApiRequestException when a base URL or the context is missing and
	 * otherwise returns null, so a subclass that builds a URL overrides this. buildUrl calls it
	 * and rewraps the exception.
	 */
	public String generateHttpRequestUrl(String timeStamp) 
			throws ApiRequestException {
		
		
		if(BASE_URL == null || BASE_V6_URL == null) {
			throw new ApiRequestException("Base URLs must be set.");
		}
		
		if(APPLICATION_CONTEXT == null) {
			throw new ApiRequestException("Application context must be set.");
		}
		
		return null;
	}
	
	/**
	 * Subclasses override this to return their own ApiResponse subclass; createResponse hands
	 * whatever this returns to BaseRequest.
	 */
	public ApiResponse getResponse() 
	{
		return new ApiResponse();
	}
	
	public static class ApiRequestException extends Exception {
		private static final long serialVersionUID = 6200239889453834480L;

		public ApiRequestException(String info) {
			super(info);
		}
	}
	
	public static class ApiResponse extends BaseRequest.Response
	{
        //Common JSON keys
        private static final String RESPONSE_CODE_KEY = "ResponseCode";
        private static final String RESPONSE_CODE_V6_KEY = "responseCode";
        private static final String ERROR_MESSAGE_KEY = "ErrorMessage";
        private static final String ERROR_CODE_KEY = "errorCode";
        private static final String NONCE_KEY = "Nonce";

        //V6 alternative response
        private static final String RESPONSE_CODE_V6_ALT_KEY = "response";


		private JSONObject mBody;
		private String mFullResponse;
		private int mResponseCode;
		private int mHttpResponseCode;
		private int mErrorCode;
		private String mErrorMessage;
		private Map<String, List<String>> mResponseHeaders;
        private byte[] mFullResponseByteArray;
		private Exception mException;

		public JSONObject getBody() {
			return mBody;
		}
		
		/**
		 * Stores the raw text and reads the response and error codes. It passes a JSON object or
		 * array to the matching hook unless the response code is 19999 or above, then returns the
		 * Nonce value, or an empty string for an empty body. A JSONException from parsing or from
		 * a hook sets the code to -1 with a generic message, and any nonce already read is still
		 * returned.
		 */
		public String parseString(String response) 
		{	
			mFullResponse = response;
			Logger2.protectedLog("ET", response);
			String nonce = null;
			if(response == null || response.isEmpty()) {
				// mHttpResponseCode must already be set through setHttpStatusCode. With any other
				// status, an empty body leaves the response code at its previous value, 0 by
				// default.
				if(mHttpResponseCode==200) {
					//An empty body with HTTP 200 counts as success
					mResponseCode = 10000;
				}
				return "";
			}
			try {
				JSONObject jsonObject;

				// The tokener only decides between object and array; the text is then parsed again
				// into the chosen type.
				Object json = new JSONTokener(response).nextValue();

				if (json instanceof JSONObject)
				{
                    //Base Json object format
					jsonObject = new JSONObject(response);
					mBody = jsonObject;

					nonce = NetworkHelper.optNullableString(jsonObject, NONCE_KEY);

                    //"response" takes precedence over "responseCode", which takes precedence over "ResponseCode"
                    mResponseCode = jsonObject.optInt(RESPONSE_CODE_KEY, 0);
                    // For {"ResponseCode":10000,"responseCode":20001} the result is 20001, which
                    // isInvalidRequest rejects, so parseResponse is not called.
                    mResponseCode = jsonObject.optInt(RESPONSE_CODE_V6_KEY, mResponseCode);
                    mResponseCode = jsonObject.optInt(RESPONSE_CODE_V6_ALT_KEY, mResponseCode);

                    // A missing errorCode gives 0 and a missing ErrorMessage gives an empty
                    // string.
                    mErrorCode = jsonObject.optInt(ERROR_CODE_KEY, 0);
					mErrorMessage = NetworkHelper.optStringOrDefault(jsonObject, ERROR_MESSAGE_KEY, "");

					if(!isInvalidRequest(mResponseCode)) {
						parseResponse(jsonObject);
					}
				}
				else if (json instanceof JSONArray)
				{
                    //Json array format
                    JSONArray jsonArray = new JSONArray(response);

                    //Hard code response 10000 and error code 0
                    mResponseCode = 10000;
                    mErrorCode = 0;
                    mErrorMessage = "";

                    // With the code fixed at 10000 this check always passes, so every array body
                    // reaches parseResponseJSONArray.
                    if(!isInvalidRequest(mResponseCode)) {
                        parseResponseJSONArray(jsonArray);
                    }
				}
				else
				{
					//Invalid JSON format
					throw new JSONException("Missing response body or unknown JSON type");
				}			
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				mResponseCode = -1;
				mErrorMessage = "There seems to be a network failure please try after some time.";
			}

			return nonce;
		}
		
		/**
		 * Hook for subclasses; empty here, so a plain ApiResponse keeps only the codes, message,
		 * nonce and body.
		 */
		protected void parseResponse(JSONObject responseObject) throws JSONException
		{

		}

        /**
         * Array counterpart of parseResponse, also empty here.
         */
        protected void parseResponseJSONArray(JSONArray jsonArray) throws JSONException
        {

        }

		public void setHttpResponseCode(int mHttpResponseCode) {
			this.mHttpResponseCode = mHttpResponseCode;
		}

		public Map<String, List<String>> getResponseHeaders() {
			return mResponseHeaders;
		}

		public void setResponseHeaders(Map<String, List<String>> mResponseHeaders) {
			this.mResponseHeaders = mResponseHeaders;
		}

		public void setResponseCode(int responseCode)
		{
			this.mResponseCode = responseCode;
		}
		
		public void setFullResponseByteArray(byte[] byteArray) {
			// Stores a copy, and a null array throws NullPointerException here.
			// getFullResponseByteArray returns that stored copy itself, not a new one.
			mFullResponseByteArray = byteArray.clone();
		}

		public byte[] getFullResponseByteArray() {
			return mFullResponseByteArray;
		}

		public String getFullResponse()
		{
			return mFullResponse;
		}
		
		public int getResponseCode()
		{
			return mResponseCode;
		}
		
		public int getHttpResponseCode() 
		{
			return mHttpResponseCode;
		}
		
		public int getErrorCode()
		{
			return mErrorCode;
		}
		
		public String getErrorMessage()
		{
			return mErrorMessage;
		}
		
		public Exception getException()
		{
			return mException;
		}
		
		public void setException(Exception exception)
		{
			this.mException = exception;
		}

		@Override
		public String parseResponse(String body) {
			return parseString(body);
		}

		@Override
		public void setHttpStatusCode(int httpStatusCode) {
			super.setHttpStatusCode(httpStatusCode);
			setHttpResponseCode(httpStatusCode);
		}

		@Override
		public void setHeaders(Map<String, List<String>> headers) {
			super.setHeaders(headers);
			setResponseHeaders(headers);
		}

		@Override
		public void setBodyBytes(byte[] bodyBytes) {
			super.setBodyBytes(bodyBytes);
			setFullResponseByteArray(bodyBytes);
		}

		/**
		 * Codes from 19999 upward count as invalid: 19998 passes and 19999 is rejected.
		 */
		private boolean isInvalidRequest(int responseCode)
        {
            if(responseCode >=19999 ) {
                return true;
            } else {
                return false;
            }
        }
	}

    /**
     * Request kind chosen by each subclass, for example an ApiRequestCode ordinal.
     */
    public abstract int getRequestType();
	
	public NetworkResponseListener getResponseListener() 
	{
		return mResponseListener;
	}

	public void setResponseListener(NetworkResponseListener responseListener) 
	{
		this.mResponseListener = responseListener;
	}
	

	
	/**
	 * Returns the given stamp unchanged unless it is null or empty. In that case the current local
	 * time is formatted with DATE_FORMAT in the US locale. A new formatter on each call means no
	 * SimpleDateFormat instance is shared between threads.
	 */
	protected String verifyTimeStamp(String timeStamp)
	{
		if(TextUtils.isEmpty(timeStamp)) {
			SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_FORMAT,
					Locale.US);
			Date date = new Date();
			timeStamp = dateFormatter.format(date);
		}
		
		return timeStamp;
	}

	public int getPriority()
	{
		return mPriority;
	}
	
	public String getRequestMethod() 
	{
		return mRequestMethod;
	}

	public ArrayList<Pair<String, String>> getHeaders()
	{
		return mHeaders;
	}	
	
	public String getPostBody()
	{
		// Null when no body is set; otherwise the JSON is serialised again on each call.
		if(postBody == null) {
			return null;
		}
		
		return postBody.toString();
	}

	public int getRequestAttemptedTotal() {
		return mRequestAttemptedTotal;
	}

	/**
	 * Callers increment this once per attempt; nothing here resets it.
	 */
	public void incrementRequestAttemptedTotal()
	{
		mRequestAttemptedTotal++;
	}
	
	public ExceptionReason getExceptionReason() 
	{
		return mExceptionReason;
	}

	public void setExceptionReason(ExceptionReason mExceptionReason) 
	{
		this.mExceptionReason = mExceptionReason;
	}

	public int getHttpStatusCode() 
	{
		return mHttpStatusCode;
	}

	public void setHttpStatusCode(int mHttpStatusCode) {
		this.mHttpStatusCode = mHttpStatusCode;
	}

	@Override
	public String buildUrl(String timeStamp) throws RequestException {
		try {
			return generateHttpRequestUrl(timeStamp);
		} catch (ApiRequestException e) {
			throw new RequestException(e.getMessage());
		}
	}

	@Override
	public String getHttpMethod() {
		return mRequestMethod;
	}

	@Override
	public String getBody() {
		return getPostBody();
	}

	@Override
	public boolean isEnabled() {
		// Reports the follow-redirects flag as the BaseRequest enabled flag.
		return mFollowRedirects;
	}

	@Override
	public Response createResponse() {
		return getResponse();
	}

	@Override
	public void setResultCode(int resultCode) {
		super.setResultCode(resultCode);
		// Also copied into mHttpStatusCode so getHttpStatusCode sees the same value.
		setHttpStatusCode(resultCode);
	}

	@Override
	public void setFailureReason(FailureReason failureReason) {
		super.setFailureReason(failureReason);
		// Maps by constant name, so each FailureReason constant needs an ExceptionReason of the
		// same name; otherwise valueOf throws IllegalArgumentException.
		setExceptionReason(ExceptionReason.valueOf(failureReason.name()));
	}

	/**
	 * The listener receives what NetworkManager reports to a BaseRequest's callback: a response, a
	 * response with a fatal code (such as a session error), or an exception.
	 */
	@Override
	public RequestCallback getCallback() {
		// The returned callback reads mResponseListener each time an event arrives, so a listener
		// set later takes effect. Each response is cast to ApiResponse, which holds for responses
		// made by createResponse.
		if (mResponseListener == null) {
			return null;
		}
		return new RequestCallback() {
			@Override
			public void onResponse(BaseRequest request, Response response) {
				mResponseListener.receivedResponse(ApiRequest.this, (ApiResponse) response);
			}

			@Override
			public void onErrorResponse(BaseRequest request, Response response) {
				mResponseListener.sessionError(ApiRequest.this, (ApiResponse) response);
			}

			@Override
			public void onException(BaseRequest request, Exception ex) {
				mResponseListener.failedWithException(ApiRequest.this, ex);
			}
		};
	}
}
