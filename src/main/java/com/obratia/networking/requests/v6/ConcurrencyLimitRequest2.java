/*
 * Sends a deprecated request with a Session header, whose URL path is formatted from one integer.
 * Its response reports whether streaming and downloading are allowed and how many of each remain.
 * The builder checks its fields and passes its transaction type to the private constructor, which
 * stores it as the number formatted into the path. The HTTP method and body are left to the base
 * request.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

@Deprecated
public class ConcurrencyLimitRequest2 extends BaseRequest{
    /**
     * The integer written into the path template; the builder only supplies values above 0.
     */
    private int concurrencyLimit;
    
    private ConcurrencyLimitRequest2(String url, String apiKey, String session, int concurrencyLimit) {
		super(url, apiKey);
		this.concurrencyLimit = concurrencyLimit;
        this.headers.add(new Pair<>("Session", session));
	}

	@Override
    public String buildUrl(String path) {
    	StringBuilder builder = new StringBuilder(baseUrlV6);
        // For a value of 2, the CONCURRENCY_LIMIT_FORMAT template gets 2 substituted and is
        // appended to the v6 base URL.
        builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CONCURRENCY_LIMIT_FORMAT) , concurrencyLimit));
        
    	return builder.toString();
    }

	@Override
	public int getRequestType() {
		return RequestType.CONCURRENCY_LIMIT_REQUEST_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new ConcurrencyLimitResponse();
	}

    public static class ConcurrencyLimitResponse extends BaseRequest.Response{
    	private static final String DOWNLOADS_AVAILABLE_KEY = "downloadsAvailable";
		private static final String STREAM_KEY = "stream";
        private static final String DOWNLOAD_KEY = "download";
		private static final String STREAMS_AVAILABLE_KEY = "streamsAvailable";
        
		private boolean streamAllowed;
        private boolean downloadAllowed;
        private int streamsAvailable;
        private int downloadsAvailable;

		/**
		 * The counts are set to 0 up front, the same value optInt gives when a key is absent.
		 */
		public ConcurrencyLimitResponse() {
			super();
			this.streamsAvailable = 0;
			this.downloadsAvailable = 0;
		}

		@Override
		protected void onJsonParsed(JSONObject json) {
            streamAllowed = json.optBoolean(STREAM_KEY);
            downloadAllowed = json.optBoolean(DOWNLOAD_KEY);
			streamsAvailable = json.optInt(STREAMS_AVAILABLE_KEY);
			downloadsAvailable = json.optInt(DOWNLOADS_AVAILABLE_KEY);
		}

		public int getDownloadsAvailable() {
			return downloadsAvailable;
		}

		public int getStreamsAvailable() {
			return streamsAvailable;
		}
        
        public boolean isDownloadAllowed() {
            return downloadAllowed;
        }
        
        public boolean isStreamAllowed() {
            return streamAllowed;
        }
    }

    public static class ConcurrencyLimitRequestBuilder {
		private static final int DEFAULT_TRANSACTION_TYPE = 0;
		private String apiKey;
    	private String session;
    	private String appLanguage;
    	private int transactionType;
    	
    	public ConcurrencyLimitRequest2 build() throws RequestException {
    		if(this.apiKey == null) {
    			throw new RequestException("ApiKey cannot be null");
    		}
    		if(this.appLanguage == null) {
    			throw new RequestException("AppLanguage cannot be null");
    		}
    		if(this.session == null) {
    			throw new RequestException("Session cannot be null");
    		}
    		// The int field starts at 0 when setTransactionType is never called, so this rejects
    		// both an unset value and any value of 0 or below.
    		if(this.transactionType <= DEFAULT_TRANSACTION_TYPE) {
    			throw new RequestException("Transaction type cannot be null");
    		}
    		
    		return new ConcurrencyLimitRequest2(this.apiKey, this.appLanguage, this.session, this.transactionType);
    	}
    	
    	public ConcurrencyLimitRequestBuilder setApiKey(String apiKey) {
    		this.apiKey = apiKey;
    		return this;
    	}
    	
    	public ConcurrencyLimitRequestBuilder setAppLanguage(String appLanguage) {
    		this.appLanguage = appLanguage;
    		return this;
    	}
    	
    	public ConcurrencyLimitRequestBuilder setSession(String session) {
    		this.session = session;
    		return this;
    	}
    	
    	public ConcurrencyLimitRequestBuilder setTransactionType(int type) {
    		this.transactionType = type;
    		return this;
    	}
    }
}
