package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.catalog.CreditBundle;
import com.obratia.networking.data.catalog.CreditPrice;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description> Returns a credit bundle given an id.
 *          
 * 
 */

public class GetCreditBundleRequest extends ApiRequest {
	
	private int mCreditBundleId;
	
	/**
	 * Argument order is key, language, session, ID. The builder passes its language before its
	 * session to match.
	 */
	private GetCreditBundleRequest(String apiKey, String language, String session, int creditBundleId) {
		super(apiKey, language);
		mCreditBundleId = creditBundleId;
		mHeaders.add(new Pair<String, String>("Session", session));
	}

	@Override
	public ApiResponse getResponse() {
		return new GetCreditBundleRequest.Response();
	}

	@Override
	public String generateHttpRequestUrl(String serviceUrl) {
		final StringBuilder builder = new StringBuilder(BASE_V6_URL);
		// Locale.ENGLISH keeps the bundle ID in ASCII digits. The string resource takes exactly
		// one argument.
		builder.append(String
				.format(Locale.ENGLISH,
						APPLICATION_CONTEXT
								.getString(
										R.string.v6_get_credit_bundle_request_string),
						mCreditBundleId));
		return builder.toString();
	}
	
	@Override
	public int getRequestType() {
		// The ordinal is the request code, and it is separate from CREDIT_BUNDLES_V6. Reordering
		// the enum changes both.
		return ServiceConstants.ApiRequestCode.CREDIT_BUNDLE_V6.ordinal();
	}
	
	/**
	 * 
	 * 			Description> The response model for the Get Credit Bundle Request.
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
			// Both arrays are required. Bundles are parsed first, so if the prices array is
			// missing or malformed, the exception comes after bundles were already added to this
			// response.
			final JSONArray creditBundles = object.getJSONArray(CREDIT_BUNDLES_KEY);
			if (creditBundles != null) {
				for (int x = 0; x < creditBundles.length(); x++) {
					// Each element must be a JSON object, or getJSONObject throws and stops the
					// parse. CreditBundle itself reads the fields.
					final JSONObject creditBundle = creditBundles.getJSONObject(x);

					final CreditBundle aCreditBundle = new CreditBundle(creditBundle);
					mCreditBundles.add(aCreditBundle);
				}
			}
			// Prices are kept as a flat list with one entry per bundle and currency. In the
			// example, bundle 7 appears twice, at CAD 4.99 and USD 3.99. Pairing a price with its
			// bundle is done by creditBundleId.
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
			// Returns the response's own list. Caller changes to it are visible through later
			// calls.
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
	 * 			Description> A builder class for the Get Credit Bundle Request.
	 * 					
	 *
	 */
	public static class Builder {
		
		/**
		 * -1 marks an unset ID and is the field's starting value, which leaves 0 usable as a real
		 * bundle ID.
		 */
		private static final int UNSET_ID = -1;
		private String mApiKey;
		private String mSession;
		private String mLanguage;
		private int mCreditBundleId = UNSET_ID;
		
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
		 * Sets the ID of the credit bundle to request.
		 * @param creditBundleId The credit bundle ID.
		 * @return The modified builder.
		 */
		public Builder setCreditBundleId(int creditBundleId) {
			mCreditBundleId = creditBundleId;
			return Builder.this;
		}
		
		/**
		 * Returns a new Get Credit Bundle Request specified by the builder's properties.
		 * @return A new Get Credit Bundle Request.
		 * @throws ApiRequestException Thrown if the any properties are missing from the request.
		 */
		public GetCreditBundleRequest createGetCreditBundleRequest() throws ApiRequest.ApiRequestException {
			// Checked in the order key, session, language, ID, and the first failure is the one
			// thrown.
			if (mApiKey == null) {
				throw new ApiRequestException("ApiKey cannot be null");
			}
			if (mSession == null) {
				throw new ApiRequestException("Session cannot be null");
			}
			if (mLanguage == null) {
				throw new ApiRequestException("AppLang cannot be null");
			}
			// Any value of -1 or below is rejected, so accepted IDs are 0 and above.
			if (mCreditBundleId <= UNSET_ID) {
				throw new ApiRequestException("CreditBundleId must be greater than or equal to 0");
			}
			return new GetCreditBundleRequest(mApiKey, mLanguage, mSession, mCreditBundleId);
		}
	}
}
