/*
 * Validates a voucher code for this device and reports what it grants. The Builder needs a
 * Context, apiKey, voucher code and device model. The constructor reads the device id from the
 * telephony service once, and buildUrl puts the four values into the validate URL. The response
 * records an error code and decides validity from the Response string. Only for a valid reply does
 * it read the access level, upgrade flag and credit count from VoucherDetail.
 */
package com.obratia.networking.requests;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;

public class ValidateVoucherRequest extends BaseRequest {

	private final String voucherCode;
	/**
	 * Fixed at construction. It is null when the "phone" system service is unavailable, and the
	 * URL is then formatted with a null argument in that position.
	 */
	private final String deviceId;
	private String apiKey;
	private String deviceModel;

	@SuppressLint("MissingPermission")
	private ValidateVoucherRequest(Context context, String apiKey, String deviceModel, String voucherCode) {
		this.voucherCode = voucherCode;
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
		if (telephonyManager != null) {
			deviceId = telephonyManager.getDeviceId();
		} else {
			deviceId = null;
		}
		this.apiKey = apiKey;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String urlParameter) {
		// Argument order is apiKey, voucherCode, deviceModel, deviceId. Unlike the other requests,
		// no OS release is sent, and urlParameter is ignored.
		return new StringBuilder(BaseRequest.baseUrl)
				.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.validate_voucher_url),
						apiKey, voucherCode, deviceModel, deviceId))
				.toString();
	}

	@Override
	public int getRequestType() {
		return NetworkConstants.RequestType.VALIDATE_VOUCHER.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new ValidateVoucherRequest.ValidateVoucherResponse();
	}

	public static class ValidateVoucherResponse extends BaseRequest.Response implements Serializable {
		private static final String KEY_RESPONSE = "Response";
		private static final String KEY_VOUCHER_DETAIL = "VoucherDetail";
		private static final String KEY_ACCESS_LEVEL = "AccessLevel";
		private static final String KEY_ACCOUNT_UPGRADE = "AccountUpgrade";
		private static final String KEY_NUMBER_OF_CREDITS = "NumberOfCredits";
		private static final long serialVersionUID = 1213875105604688705L;
		private static final String KEY_ERROR_CODE = "ErrorCode";
		private boolean valid;
		private int errorCode;
		private int accessLevel;
		private boolean accountUpgrade;
		private int numberOfCredits;

		@Override
		public int getErrorCode() {
			return errorCode;
		}

		@Override
		protected void onJsonParsed(JSONObject json) {
			errorCode = json.optInt(KEY_ERROR_CODE);
			// Dashes are removed first so they add nothing to the digit sum.
			String response = NetworkHelper.optStringOrDefault(json, KEY_RESPONSE, "").replace("-", "");
			// The response is accepted when the sum of its hex digits is even
			int sum = 0;
			for (int i = 0; i < response.length(); i++) {
				// digit starts as the character code. Characters 0 to 9 parse to their value; on
				// the exception path, lowercase a to f map to 10 to 15, and any other character,
				// including uppercase A to F, adds nothing. Example: "3a-1" becomes "3a1", which
				// sums to 3+10+1 = 14.
				int digit = response.charAt(i);
				try {
					digit = Integer.parseInt("" + (char) digit);
					sum += digit;
				} catch (Exception e) {
					switch (digit) {
						case 'a':
							sum += 10;
							break;
						case 'b':
							sum += 11;
							break;
						case 'c':
							sum += 12;
							break;
						case 'd':
							sum += 13;
							break;
						case 'e':
							sum += 14;
							break;
						case 'f':
							sum += 15;
							break;
						default:
							break;
					}
				}
			}
			// 14 % 2 is 0, so that example is valid, while "3b1" sums to 15 and is not.
			if (sum % 2 == 0) {
				valid = true;
			} else {
				valid = false;
			}
			// For an invalid reply, accessLevel, accountUpgrade and numberOfCredits keep their
			// defaults of 0, false and 0.
			if (valid) {
				JSONObject voucherDetail = json.optJSONObject(KEY_VOUCHER_DETAIL);
				accessLevel = voucherDetail.optInt(KEY_ACCESS_LEVEL);
				accountUpgrade = voucherDetail.optBoolean(KEY_ACCOUNT_UPGRADE);
				numberOfCredits = voucherDetail.optInt(KEY_NUMBER_OF_CREDITS);
			}
		}

		public int getAccessLevel() {
			return accessLevel;
		}

		public int getNumberOfCredits() {
			return numberOfCredits;
		}

		public boolean isAccountUpgrade() {
			return accountUpgrade;
		}

		public boolean isValid() {
			return valid;
		}
	}

	public static class Builder {
		private Context context;
		private String apiKey;
		private String deviceModel;
		private String voucherCode;

		/**
		 * Context is checked first, then apiKey, voucherCode and deviceModel, and the first null
		 * stops the build.
		 */
		public ValidateVoucherRequest build() throws BaseRequest.RequestException {
			if (context == null) {
				throw new BaseRequest.RequestException("Context cannot be null");
			}
			if (apiKey == null) {
				throw new BaseRequest.RequestException("ApiKey cannot be null");
			}
			if (voucherCode == null) {
				throw new BaseRequest.RequestException("VoucherCode cannot be null");
			}
			if (deviceModel == null) {
				throw new BaseRequest.RequestException("DeviceModel cannot be null");
			}
			return new ValidateVoucherRequest(context, apiKey, deviceModel, voucherCode);
		}

		public Builder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public Builder setContext(Context context) {
			this.context = context;
			return this;
		}

		public Builder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public Builder setVoucherCode(String voucherCode) {
			this.voucherCode = voucherCode;
			return this;
		}
	}
}
