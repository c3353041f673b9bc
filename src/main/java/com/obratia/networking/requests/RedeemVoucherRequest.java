/*
 * Builds the URL for redeeming a voucher code and parses the credit and upgrade fields of the
 * reply. The builder throws for the first missing value among the API key, session, device model,
 * voucher code and language, then calls the private constructor. buildUrl formats the
 * REDEEM_VOUCHER string resource with the caller's nonce. The response extends NoncedResponse and
 * does its field parsing in parseBody rather than onJsonParsed.
 */
package com.obratia.networking.requests;

import android.net.Uri;
import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.ProductOffer;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemVoucherRequest extends NoncedRequest {
	private String apiKey;
	private String session;
	private String deviceModel;
	private final String voucherCode;
	private final String appLang;

    private RedeemVoucherRequest(String apiKey, String session, String deviceModel, String voucherCode, String appLang) {
		this.voucherCode = voucherCode;
		this.appLang = appLang;
        this.apiKey = apiKey;
        this.session = session;
        this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce) {
		StringBuilder url = new StringBuilder(baseUrl);

		// Only the voucher code is encoded, with Uri.encode, so "AB 12" becomes "AB%2012". The
		// order is API key, session, code, nonce, language, device model, OS release.
		url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.REDEEM_VOUCHER), this.apiKey, this.session, Uri.encode(voucherCode), nonce, appLang, deviceModel, Build.VERSION.RELEASE));

		return url.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.REDEEM_VOUCHER.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new RedeemVoucherResponse();
	}

	public static class RedeemVoucherResponse extends NoncedResponse {
		private static final String ADDITIONAL_CREDITS_KEY = "AdditionalCredits";
		private static final String FORCED_CREDITS_KEY = "ForcedCredits";
		private static final String HD_UPGRADE_KEY = "HDUpgrade";
		private static final String USER_LEVEL_KEY = "UserLevel";
		private int additionalCredits;
		/**
		 * Created once and appended to by parseBody, so a reply without ForcedCredits yields an
		 * empty list, and parsing twice into one instance would keep both sets.
		 */
		private ArrayList<ProductOffer> forcedCredits = new ArrayList<ProductOffer>();

		private boolean hdUpgrade = false;
		private int userLevel;

		@Override
		protected void parseBody(JSONObject json) throws JSONException {
			// A missing number reads as 0 and a missing HDUpgrade reads as false.
			additionalCredits = json.optInt(ADDITIONAL_CREDITS_KEY, 0);
			userLevel = json.optInt(USER_LEVEL_KEY);
			hdUpgrade = json.optBoolean(HD_UPGRADE_KEY, false);

			JSONArray jsonForcedCredits = json.optJSONArray(FORCED_CREDITS_KEY);

			if (null != jsonForcedCredits) {
				for (int i = 0; i < jsonForcedCredits.length(); i++) {
					ProductOffer dd = new ProductOffer();
					// Each array element must be a JSON object; otherwise getJSONObject throws and
					// the rest of the array is skipped.
					dd.loadFromJson(jsonForcedCredits.getJSONObject(i));
					forcedCredits.add(dd);
				}
			}
		}

		public int getAdditionalCredits() {
			return additionalCredits;
		}
		/**
		 * Returns the internal list itself, not a copy.
		 */
		public ArrayList<ProductOffer> getForcedCredits() {
			return forcedCredits;
		}
		public int getUserLevel() {
			return userLevel;
		}
		public boolean isHdUpgrade() {
			return hdUpgrade;
		}
	}

	public static class RedeemVoucherRequestBuilder {
		private String apiKey;
		private String session;
		private String deviceModel;
		private String voucherCode;
		private String appLang;

		/**
		 * Only null is rejected, so an empty voucher code passes these checks.
		 */
		public RedeemVoucherRequest build() throws RequestException {
			if (null == apiKey) {
				throw new RequestException("ApiKey cannot be null");
			}

			if (null == session) {
				throw new RequestException("Session cannot be null");
			}

			if (null == deviceModel) {
				throw new RequestException("DeviceModel cannot be null");
			}

			if (null == voucherCode) {
				throw new RequestException("VoucherCode cannot be null");
			}

			if (null == appLang) {
				throw new RequestException("AppLang cannot be null");
			}

			return new RedeemVoucherRequest(apiKey, session, deviceModel, voucherCode, appLang);
		}

		public RedeemVoucherRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public RedeemVoucherRequestBuilder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public RedeemVoucherRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public RedeemVoucherRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}

		public RedeemVoucherRequestBuilder setVoucherCode(String voucherCode) {
			this.voucherCode = voucherCode;
			return this;
		}
	}
}
