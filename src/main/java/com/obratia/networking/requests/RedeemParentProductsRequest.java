/*
 * Builds the URL for redeeming a list of products and parses the reply into a credit count and
 * per-product result codes. The builder requires the API key, session, device model and product
 * ids; the parent product id is optional and defaults to -1. The constructor URL-encodes the
 * product ids once. buildUrl picks one of two string resources depending on whether that id is
 * still -1, and places the caller's nonce in either. RedeemParentProductsResponse reads
 * CreditsAvailable and the ProductResponseCodes array.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemParentProductsRequest extends NoncedRequest {
	private String apiKey;
	private String session;
	private String productIds;
	private String deviceModel;
	private long parentProductId = -1;

    /**
     * Encodes with URLEncoder form rules, so the product ids "12,34" become "12%2C34". Every Java
     * platform supports UTF-8, so the catch is not expected to run; if it did, the raw ids would
     * be kept.
     */
    private RedeemParentProductsRequest(String apiKey, String session, String deviceModel, String productIds, long parentProductId) {
        try {
            productIds = URLEncoder.encode(productIds, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        this.productIds = productIds;
        this.parentProductId = parentProductId;
        this.apiKey = apiKey;
        this.session = session;
        this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce) {
		StringBuilder url = new StringBuilder(baseUrl);

		// -1 means no parent id was set. Any other value, including 0, selects the WITH_ID
		// template, which takes the id right after the nonce.
		if (parentProductId == -1) {
			url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.REDEEM_PARENT_PRODUCTS), this.apiKey, this.session, productIds, nonce, this.deviceModel, Build.VERSION.RELEASE));
		} else {
			url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.REDEEM_PARENT_PRODUCTS_WITH_ID), this.apiKey, this.session, productIds, nonce, parentProductId, this.deviceModel, Build.VERSION.RELEASE));
		}

		return url.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.REDEEM_PARENT_PRODUCTS.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new RedeemParentProductsResponse();
	}

	public static class RedeemParentProductsResponse extends BaseRequest.Response {
		private static final String CREDITS_AVAILABLE_KEY = "CreditsAvailable";
		private static final String PRODUCT_RESPONSE_CODES_KEY = "ProductResponseCodes";
		//product response codes
		private static final String RESPONSE_CODE_KEY = "ResponseCode";
		private static final String NONCE_KEY = "Nonce";
		private static final String DEFINITION_KEY = "Definition";

		/**
		 * A non-static inner class, so each instance belongs to a response object. It has no
		 * setters, so onJsonParsed writes its fields directly.
		 */
		public class ProductResponseCode {
			private int definition;
			private int parentProductId;
			private int responseCode;

			public int getDefinition() {
				return definition;
			}
			public int getParentProductId() {
				return parentProductId;
			}
			public int getResponseCode() {
				return responseCode;
			}
		}

		private int creditsAvailable;
		/**
		 * Stays null when the reply has no ProductResponseCodes array, so callers of
		 * getProductResponseCodes must handle null as well as an empty list.
		 */
		private List<ProductResponseCode> productResponseCodes;

		@Override
		protected void onJsonParsed(JSONObject json) throws JSONException {
			this.creditsAvailable = json.optInt(CREDITS_AVAILABLE_KEY);

			JSONArray jsonProductArray = json.optJSONArray(PRODUCT_RESPONSE_CODES_KEY);

			if (null != jsonProductArray) {
				int length = jsonProductArray.length();
				productResponseCodes = new ArrayList<ProductResponseCode>(length);

				for (int i = 0; i < length; i++) {
					ProductResponseCode code = new ProductResponseCode();
					JSONObject jObject = jsonProductArray.getJSONObject(i);

					// The parent id is read with a literal key rather than a constant. optInt
					// turns any missing field into 0.
					code.parentProductId = jObject.optInt("parentProductId");
					code.responseCode = jObject.optInt(RESPONSE_CODE_KEY);
					code.definition = jObject.optInt(DEFINITION_KEY);

					productResponseCodes.add(code);
				}
			}
		}

		public int getCreditsAvailable() {
			return creditsAvailable;
		}
		public List<ProductResponseCode> getProductResponseCodes() {
			return productResponseCodes;
		}
	}

	public static class RedeemParentProductsRequestBuilder {
		private String apiKey;
		private String session;
		private String deviceModel;
		private String productIds;
		/**
		 * The -1 default keeps buildUrl on the template without a parent id unless
		 * setParentProductId is called.
		 */
		private long parentProductId = -1;

		public RedeemParentProductsRequest build() throws RequestException {
			if (null == apiKey) {
				throw new RequestException("ApiKey cannot be null");
			}

			if (null == session) {
				throw new RequestException("Session cannot be null");
			}

			if (null == deviceModel) {
				throw new RequestException("DeviceModel cannot be null");
			}

			if (null == productIds) {
				throw new RequestException("ProductIds cannot be null");
			}

			return new RedeemParentProductsRequest(apiKey, session, deviceModel, productIds, parentProductId);
		}

		public RedeemParentProductsRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public RedeemParentProductsRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public RedeemParentProductsRequestBuilder setParentProductId(long parentProductId) {
			this.parentProductId = parentProductId;
			return this;
		}

		public RedeemParentProductsRequestBuilder setProductIds(String productIds) {
			this.productIds = productIds;
			return this;
		}

		public RedeemParentProductsRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}
	}
}
