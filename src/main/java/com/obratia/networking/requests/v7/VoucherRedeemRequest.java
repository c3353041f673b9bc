/*
 * Posts a voucher redemption with the code placed in the URL path and both a Session and a Token
 * header, then reads credits and subscription details from the reply. The builder requires all
 * five inputs before it calls the private constructor. VoucherRedeemResponse is Serializable.
 * Besides filling its fields in onJsonParsed, it exposes setters so callers can change those
 * values after parsing.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class VoucherRedeemRequest extends BaseRequest {
	
	private String voucherCode;

    /**
     * Session is added before Token, so the header list keeps that order.
     */
    private VoucherRedeemRequest(String apiKey, String appLang, String session, String voucherCode, String drmValue) {
        super(apiKey,appLang);
        httpMethod = "POST";
        this.voucherCode = voucherCode;
        headers.add(new Pair<>("Session",session));
        headers.add(new Pair<>("Token", drmValue));
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // The voucher code fills the path placeholder. Locale.ENGLISH keeps the formatting the
        // same whatever the device locale.
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.redeem_voucher_path), this.voucherCode));
        return url.toString();
    }

    @Override
    public int getRequestType() {
        int request = NetworkConstants.RequestType.REDEEM_VOUCHER_V7.ordinal();
        return request;
    }

    public static class VoucherRedeemResponse extends BaseRequest.Response implements Serializable {

        private int additionalCredits;
        private String subscriptionExpiry;
        private String subscriptionPeriod;
        private int subscriptionValue;
        
        private static final String ADDITIONAL_CREDITS_KEY = "additionalCredits";
        private static final String SUBSCRIPTION_EXPIRY_KEY = "subscriptionExpiry";
        private static final String SUBSCRIPTION_PERIOD_KEY = "subscriptionPeriod";
        private static final String SUBSCRIPTION_VALUE_KEY = "subscriptionValue";

		/**
		 * These setters can overwrite parsed values, and a later onJsonParsed call replaces them
		 * again.
		 */
		public void setSubscriptionPeriod(String subscriptionPeriod1) {

			this.subscriptionPeriod = subscriptionPeriod1;
			
		}

		public void setSubscriptionValue(int subscriptionValue) {

			this.subscriptionValue = subscriptionValue;
		}
		/**
		 * Fixed serialization id. Changing it breaks reading responses serialised under the old
		 * value.
		 */
		private static final long serialVersionUID = 5900889618533672880L;

        @Override
        protected void onJsonParsed(JSONObject json) {
        	
        	// optInt yields 0 for a missing or unconvertible value, so credits and subscription
        	// value become 0 in that case. The two strings are read through
        	// NetworkHelper.optNullableString.
        	this.additionalCredits = json.optInt(ADDITIONAL_CREDITS_KEY);
        	this.subscriptionExpiry = NetworkHelper.optNullableString(json, SUBSCRIPTION_EXPIRY_KEY);
        	this.subscriptionPeriod = NetworkHelper.optNullableString(json, SUBSCRIPTION_PERIOD_KEY);
        	this.subscriptionValue = json.optInt(SUBSCRIPTION_VALUE_KEY);

        }
        
        public int getAdditionalCredits() {
            return additionalCredits;
        }
        
        public String getSubscriptionExpiry() {
            return subscriptionExpiry;
        }
        
        public String getSubscriptionPeriod() {
            return subscriptionPeriod;
        }
        
        public int getSubscriptionValue() {
            return subscriptionValue;
        }
        
        public void setAdditionalCredits(int additionalCredits) {
            this.additionalCredits = additionalCredits;
        }
        
        public void setSubscriptionExpiry(String subscriptionExpiry) {
            this.subscriptionExpiry = subscriptionExpiry;
        }
    }
    
    public static class VoucherRedeemRequestBuilder {
    	
    	private String apiKey;
    	private String appLang;
    	private String session;
    	private String voucherCode;
    	/**
    	 * Becomes the Token header in the constructor.
    	 */
    	private String drmToken;
        
        /**
         * All five values are required. The first null found, in the order checked, is named in
         * the RequestException.
         */
        public VoucherRedeemRequest build() throws RequestException {
        
            if (apiKey == null) {
                
                throw new RequestException("ApiKey cannot be null");
            
            }
            
            if (appLang == null) {
                
                throw new RequestException("AppLang cannot be null");
            
            }
            
            if (session == null) {
                
                throw new RequestException("Session cannot be null");
            
            }
            
            if (voucherCode == null) {
            	
            	throw new RequestException("VoucherCode cannot be null");
            
            }
            
            if (drmToken == null) {
            	
            	throw new RequestException("DRM token cannot be null");
            
            }
            
            return new VoucherRedeemRequest(this.apiKey, this.appLang, this.session, this.voucherCode, this.drmToken);
        
        }
        
        public VoucherRedeemRequestBuilder withApiKey(String apiKey) {
            
            this.apiKey = apiKey;
            return this;
        
        }
        
        public VoucherRedeemRequestBuilder withAppLang(String appLang) {
            
            this.appLang = appLang;
            return this;
        
        }
        
        public VoucherRedeemRequestBuilder withSession(String value) {
            
            this.session = value;
            return this;
        
        }
        
        public VoucherRedeemRequestBuilder withDrmToken(String value) {
        	
        	this.drmToken = value;
        	return this;
        
        }
        
        public VoucherRedeemRequestBuilder withVoucherCode(String voucherCode) {
        	
        	this.voucherCode = voucherCode;
        	return this;
        
        }
    
    }
    
    @Override
    public BaseRequest.Response createResponse() {
        return new VoucherRedeemResponse();
    }
}
