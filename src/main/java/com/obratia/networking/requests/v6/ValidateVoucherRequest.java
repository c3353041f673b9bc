/*
 * Checks a voucher code for one device model against the v6 API. The builder requires an API key,
 * app language, code and model. buildUrl formats the URL-encoded code and the model into the
 * resource path, and createResponse returns a ValidateVoucherResponse. That response reads the
 * error code and decides validity from the parity of the hex digits in the "response" string. It
 * reads the voucher details only when the voucher is valid.
 */
package com.obratia.networking.requests.v6;

import android.net.Uri;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class ValidateVoucherRequest extends BaseRequest {

	private String voucherCode;
	private String deviceModel;

	/**
	 * No Session header is added; the code and the model travel only in the URL.
	 */
	private ValidateVoucherRequest(String apiKey, String appLang, String voucherCode, String deviceModel) {
		super(apiKey, appLang);
		
		this.voucherCode = voucherCode;
		this.deviceModel = deviceModel;
	}

	public static class ValidateVoucherRequestBuilder {

		private String apiKey;
		private String appLang;
		private String deviceModel;
		
		private String voucherCode;

		public ValidateVoucherRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public ValidateVoucherRequestBuilder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public ValidateVoucherRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}
		
		public ValidateVoucherRequestBuilder setVoucherCode(String voucherCode) {
			this.voucherCode = voucherCode;
			return this;
		}
		
		public ValidateVoucherRequest build() throws RequestException {

			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}

			if (appLang == null) {
				throw new RequestException("AppLang cannot be null");
			}
			
			if (voucherCode == null) {
				throw new RequestException("VoucherCode cannot be null");
			}
			
			if (deviceModel == null) {
				throw new RequestException("DeviceModel cannot be null");
			}
			
			return new ValidateVoucherRequest(apiKey, appLang, voucherCode, deviceModel);
		}
	}

	@Override
	public String buildUrl(String fullyQualifiedClassName) {
		// Uri.encode escapes reserved characters in the code, so a space, for example, becomes %20
		// and cannot break the path. The device model is inserted as given.
		return new StringBuilder(baseUrlV6)
		.append(String.format(Locale.ENGLISH, appContext.getString(R.string.validate_voucher_v6_path), Uri.encode(voucherCode), deviceModel))
		.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.VALIDATE_VOUCHER_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new ValidateVoucherResponse();
	}

	public static class ValidateVoucherResponse extends BaseRequest.Response implements Serializable {

		private static final long serialVersionUID = 2776590375120919659L;
		
		private static final String KEY_VOUCHER_DETAIL = "voucherDetail";
		private static final String KEY_RESPONSE = "response";
		private static final String KEY_ERROR_CODE = "errorCode";
		private static final String KEY_NUMBER_OF_CREDITS = "numberOfCredits";
		private static final String KEY_ACCESS_LEVEL = "accessLevel";
		private static final String KEY_ACCOUNT_UPGRADE = "accountUpgrade";
		private static final String KEY_SUBSCRIPTION_PERIOD = "subscriptionPeriod";
		private static final String KEY_SUBSCRIPTION_UNIT = "subscriptionUnit";
		
		private boolean accountUpgrade;
		/**
		 * Backs the getErrorCode override; optInt leaves it 0 when "errorCode" is absent or is not
		 * a number.
		 */
		private int errorCode3;
		private int numberOfCredits;
		private int accessLevel;
		private int subscriptionPeriod;
		private String subscriptionUnit;
		/**
		 * Stays false until parsing runs. While it is false, the detail fields keep their defaults
		 * of 0, false and null.
		 */
		private boolean isValid;

		/**
		 * Returns the code read from this response's JSON rather than the base class's value.
		 */
		@Override
		public int getErrorCode() {
			return errorCode3;
		}
		
		/**
		 * Sums the hex digits of the response to determine whether or not the voucher is valid
		 */
		@Override
		protected void onJsonParsed(JSONObject json) {
			
			errorCode3 = json.optInt(KEY_ERROR_CODE);
			
			// Dashes are removed before summing; for example, "1a-2" becomes "1a2".
			String response = NetworkHelper.optNullableString(json, KEY_RESPONSE).replace("-", ""); // remove any dashes from the response
			
			int sum = 0; // keep running track of the sum
			for (int i = 0; i < response.length(); i++) {
				
				char c = response.charAt(i); // get the i'th character of the string
				
				try {
					
					// A decimal digit parses and adds its value; any other character throws and
					// falls through to the switch below.
					int num = Integer.parseInt(c + ""); // parse the character if its a number
					sum += num; // add it to the sum 
				
				} catch (Exception e) {
					
					// Only lowercase a to f add 10 to 15. Uppercase letters and any other
					// character match no case and add nothing.
					switch(c){ // the character was a letter, so figure out which one it was
					
					case 'a': sum += 10; break;
					case 'b': sum += 11; break;
					case 'c': sum += 12; break;
					case 'd': sum += 13; break;
					case 'e': sum += 14; break;
					case 'f': sum += 15; break;
					}
				}
			}
			
			// Continuing the example, "1a2" sums to 1+10+2 = 13, which is odd, so the voucher is
			// invalid. "a2" sums to 12, which is even, so it is valid.
			if(sum % 2 == 0){ // check if the sum is odd or even. If it's even, the voucher code is valid
				isValid = true;
			} else{
				isValid = false;
			}
			
			if(isValid){
				JSONObject voucherDetail = json.optJSONObject(KEY_VOUCHER_DETAIL);
				// Integer.MIN_VALUE marks a missing numeric detail so callers can tell it apart
				// from a real 0; accountUpgrade instead falls back to false.
				numberOfCredits = voucherDetail.optInt(KEY_NUMBER_OF_CREDITS, Integer.MIN_VALUE);
				accessLevel = voucherDetail.optInt(KEY_ACCESS_LEVEL, Integer.MIN_VALUE);
				accountUpgrade = voucherDetail.optBoolean(KEY_ACCOUNT_UPGRADE);
				subscriptionPeriod = voucherDetail.optInt(KEY_SUBSCRIPTION_PERIOD, Integer.MIN_VALUE);
				subscriptionUnit = NetworkHelper.optNullableString(voucherDetail, KEY_SUBSCRIPTION_UNIT);
			}
		}

		/**
		 * Like the other detail getters, this returns a value read from the JSON only when
		 * isValid() is true; otherwise it returns the default of 0.
		 */
		public int getAccessLevel() {
			return accessLevel;
		}

		public int getNumberOfCredits() {
			return numberOfCredits;
		}
		
		public int getSubscriptionPeriod() {
			return subscriptionPeriod;
		}
		
		public String getSubscriptionUnit() {
			return subscriptionUnit;
		}
		
		public boolean isAccountUpgrade() {
			return accountUpgrade;
		}
		
		public boolean isValid() {
			return isValid;
		}
	}
}
