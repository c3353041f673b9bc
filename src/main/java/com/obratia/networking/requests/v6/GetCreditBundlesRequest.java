package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.catalog.CreditBundle;
import com.obratia.networking.data.catalog.CreditPrice;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description> This request returns a list of credit bundles together with
 *         their prices.
 *          
 * 
 */

public class GetCreditBundlesRequest extends ApiRequest {
	
	/**
	 * No ID is taken because this request lists every bundle. The session is sent as a header.
	 */
	private GetCreditBundlesRequest(String apiKey, String language, String session) {
		super(apiKey, language);
		mHeaders.add(new Pair<String, String>("Session", session));
	}

	@Override
	public ApiResponse getResponse() {
		return new GetCreditBundlesRequest.Response();
	}

	@Override
	public String generateHttpRequestUrl(String serviceUrl) {
		final StringBuilder builder = new StringBuilder(BASE_V6_URL);
		// The resource is appended as is, with no format arguments, so any format specifiers in it
		// would appear literally in the URL.
		builder.append(APPLICATION_CONTEXT.getString(R.string.v6_get_credit_bundles_request_string));
		return builder.toString();
	}
	
	@Override
	public int getRequestType() {
		// The ordinal is the request code, and it is distinct from CREDIT_BUNDLE_V6. Reordering
		// ApiRequestCode changes it.
		return ServiceConstants.ApiRequestCode.CREDIT_BUNDLES_V6.ordinal();
	}
	
	/**
	 * 
	 * 			Description> The response model for the Get Credit Bundles Request.
	 * 			--------------------
	 * 			Response JSON Example
	 * 			--------------------
	 * 			{
	 * 				creditBundles": [
	 *    				{
	 *         				"creditBundleId": 9,
	 *         				"numberOfCredits": 300,
	 *         				"rank": 3,
	 *         				"groupRank": 2,
	 *         				"perCreditPrice": 0.1291666666666666666666667
	 *     				},
	 *     				{
	 *         				"creditBundleId": 8,
	 *         				"numberOfCredits": 120,
	 *         				"rank": 2,
	 *         				"groupRank": 1,
	 *         				"perCreditPrice": 0.1041666666666666666666667
	 *     				},
	 *     				{
	 *         				"creditBundleId": 7,
	 *         				"numberOfCredits": 48,
	 *         				"rank": 1,
	 *         				"groupRank": 0,
	 *         				"perCreditPrice": 0.1041666666666666666666667
	 *     				}
	 *     			],
	 *     			"creditBundlePrices": [
	 *    				{
	 *         				"creditBundleId": 7,
	 *         				"billingCurrency": "CAD",
	 *         				"price": 4.99
	 *     				},
	 *     				{
	 *         				"creditBundleId": 8,
	 *         				"billingCurrency": "CAD",
	 *         				"price": 12.49
	 *     				},
	 *     				{
	 *         				"creditBundleId": 9,
	 *         				"billingCurrency": "CAD",
	 *         				"price": 38.75
	 *     				},
	 *     				{
	 *         				"creditBundleId": 7,
	 *         				"billingCurrency": "USD",
	 *         				"price": 3.99
	 *     				},
	 *     				{
	 *         				"creditBundleId": 8,
	 *         				"billingCurrency": "USD",
	 *         				"price": 9.99
	 *     				},
	 *     				{
	 *         				"creditBundleId": 9,
	 *         				"billingCurrency": "USD",
	 *         				"price": 31.00
	 *     				}
	 *					]
	 * 			}
	 * 			
	 * 			creditBundles/numberOfCredits - This is the number of credits included in the bundle.
	 * 			creditBundles/perCreditPrice - This is the price of each credit.
	 * 			creditBundles/creditBundleId - This is the credit bundle ID for this credit bundle.
	 * 			creditBundlePrices/billingCurrency - This is the currency code for the price.
	 * 			creditBundlePrices/price - The price for the credit bundle.
	 * 			creditBundlePrices/creditBundleId - This is the credit bundle ID of the credit bundle the price belongs too.
	 * 
	 */
	public static class Response extends ApiResponse {
		
		private static final String CREDIT_BUNDLES_KEY = "creditBundles";
		private static final String CREDIT_BUNDLE_PRICES_KEY = "creditBundlePrices";
		private ArrayList<CreditBundle> mCreditBundles;
		private ArrayList<CreditPrice> mCreditBundlePrices;
		
		/**
		 * Response model constructor.
		 */
		public Response() {
			mCreditBundles = new ArrayList<CreditBundle>();
			mCreditBundlePrices = new ArrayList<CreditPrice>();
		}

		@Override
		protected void parseResponse(JSONObject object) throws JSONException {
			// Both arrays are required, and a missing key throws JSONException. Bundles are parsed
			// before prices, so a failure in the prices array comes after bundles have already
			// been added.
			final JSONArray creditBundles = object.getJSONArray(CREDIT_BUNDLES_KEY);
			if (creditBundles != null) {
				for (int x = 0; x < creditBundles.length(); x++) {
					// Every element must be a JSON object, or getJSONObject throws.
					final JSONObject creditBundle = creditBundles.getJSONObject(x);

					final CreditBundle aCreditBundle = new CreditBundle(creditBundle);
					mCreditBundles.add(aCreditBundle);
				}
			}
			// One price entry exists per bundle and currency. For example, bundle 9 has CAD 38.75
			// and USD 31.00. Callers pair prices with bundles by creditBundleId.
			final JSONArray creditBundlePrices = object.getJSONArray(CREDIT_BUNDLE_PRICES_KEY);
			if (creditBundlePrices != null) {
				for (int x = 0; x < creditBundlePrices.length(); x++) {
					final JSONObject creditBundlePrice = creditBundlePrices.getJSONObject(x);
					
					final CreditPrice aCreditBundlePrice = new CreditPrice(creditBundlePrice);
					mCreditBundlePrices.add(aCreditBundlePrice);
				}
			}
		}
		
		/**
		 * Gets a list of credit bundles.
		 * @return A list of credit bundles.
		 */
		public ArrayList<CreditBundle> getCreditBundles() {
			// Returns the response's own list rather than a separate one.
			return mCreditBundles;
		}

		/**
		 * Gets a list of credit bundle prices.
		 * @return A list of credit bundle prices.
		 */
		public ArrayList<CreditPrice> getCreditBundlePrices() {
			return mCreditBundlePrices;
		}
	}
	
	/**
	 * 
	 * 			Description> A builder class for the Get Credit Bundles Request.
	 * 					
	 *
	 */
	public static class Builder {
		
		private String mApiKey;
		private String mSession;
		private String mLanguage;
		
		/**
		 * Sets the API Key.
		 * @param apiKey The API Key.
		 * @return The modified builder.
		 */
		public Builder setApiKey(String apiKey) {
			mApiKey = apiKey;
			return Builder.this;
		}
		
		/**
		 * Sets the language.
		 * @param language The language.
		 * @return The modified builder.
		 */
		public Builder setLanguage(String language) {
			mLanguage = language;
			return Builder.this;
		}
		
		/**
		 * Sets the session.
		 * @param session The session.
		 * @return The modified builder.
		 */
		public Builder setSession(String session) {
			mSession = session;
			return Builder.this;
		}
		
		/**
		 * Returns a new Get Credit Bundles Request specified by the builder's properties.
		 * @return A new Get Credit Bundles Request.
		 * @throws ApiRequestException Thrown if the any properties are missing from the request.
		 */
		public GetCreditBundlesRequest createGetCreditBundlesRequest() throws ApiRequest.ApiRequestException {
			// Checked in the order key, session, language. The first missing field is the one
			// reported.
			if (mApiKey == null) {
				throw new ApiRequestException("ApiKey cannot be null");
			} else if (mSession == null) {
				throw new ApiRequestException("Session cannot be null");
			} else if (mLanguage == null) {
				throw new ApiRequestException("AppLang cannot be null");
			}
			// The constructor expects language before session, so the arguments are passed in that
			// order.
			return new GetCreditBundlesRequest(mApiKey, mLanguage, mSession);
		}
	}

}
