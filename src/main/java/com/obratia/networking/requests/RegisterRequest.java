/*
 * Builds the URL for registering a user and parses the reply into a session, credits, email, user
 * level and forced product offers. The builder rejects a null API key, device model, unique id,
 * UUID, language or access token; the referral code, source id, campaign id and the two flags may
 * stay unset. Values are encoded at different points: the constructor URL-encodes the access
 * token, buildUrl encodes the device model and referral code through encodeValue, and everything
 * else goes into the REGISTER string resource as given. RegisterResponse requires a Session field
 * in the reply.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.ProductOffer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest extends BaseRequest {
	/**
	 * Defaults to 0 when the builder's setter is not called, and so does sourceId.
	 */
	private final int campaignId;
    private final String referralCode;
    private final String appLang;

    private String apiKey;
    /**
     * Holds the UTF-8 form-encoded token, not the value given to the builder.
     */
    private String accessToken;
    private String deviceModel;
    private final String uniqueId;
    private final String uuid;
    private final boolean ageVerified;
    private final boolean newsletterOptIn;
    private final int sourceId;

    /**
     * Private, so the checks in RegisterRequestBuilder always run before an instance exists.
     */
    private RegisterRequest(String apiKey, String deviceModel, String uniqueId, String uuid, String appLang, boolean ageVerified, boolean newsletterOptIn, String referralCode, int sourceId, int campaignId, String accessToken) {
		this.appLang  = appLang;
		this.ageVerified = ageVerified;
		this.newsletterOptIn = newsletterOptIn;
		this.uniqueId = uniqueId;
		this.referralCode = referralCode;
		this.campaignId = campaignId;
        this.sourceId = sourceId;

        try {
			// The access token is URL-encoded here; the device model and referral code are encoded
			// in buildUrl. All other values go into the URL exactly as they were passed.
			this.accessToken = URLEncoder.encode(accessToken, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

        this.uuid = uuid;
        this.apiKey = apiKey;
        this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce) {
		StringBuilder url = new StringBuilder(baseUrl);
		// The arguments fill fourteen template slots in order, and ageVerified fills three of them
		// in a row. Any change to the template's placeholders must keep these positions aligned.
		url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.REGISTER),
		apiKey, uniqueId, encodeValue(deviceModel), Build.VERSION.RELEASE, ageVerified, ageVerified, ageVerified, newsletterOptIn, sourceId, campaignId, appLang, encodeValue(referralCode), accessToken, uuid));

		return url.toString();
	}

	/**
	 * Form-encodes a value in UTF-8, so "Pixel 7" becomes "Pixel+7". A null comes back as null, so
	 * an unset referral code reaches String.format unchanged. If encoding fails, the raw value is
	 * returned.
	 */
	private static String encodeValue(String value) {
		if (null == value) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return value;
		}
	}

	@Override
	public int getRequestType() {
		return RequestType.REGISTER.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new RegisterResponse();
	}

	public static class RegisterResponse extends BaseRequest.Response {
		private static final String SESSION_KEY = "Session";
		private static final String CREDITS_AVAILABLE_KEY = "CreditsAvailable";
		private static final String FORCED_CREDITS_KEY = "ForcedCredits";
		private static final String EMAIL_KEY = "Email";
		private static final String HD_UPGRADE_KEY = "HDUpgrade";
		private static final String USER_LEVEL_KEY = "UserLevel";

        private String session;
		private int creditsAvailable;
		private String email;
		private ArrayList<ProductOffer> forcedCredits = new ArrayList<ProductOffer>();
		private boolean hdUpgrade = false;
		private int userLevel;

		@Override
		protected void onJsonParsed(JSONObject json) throws JSONException {
			// getString throws JSONException when Session is absent, so parsing fails before any
			// other field is read.
			this.session = json.getString(SESSION_KEY);
			this.creditsAvailable = json.optInt(CREDITS_AVAILABLE_KEY, 0);

			// UserLevel defaults to 0, HDUpgrade to false, and Email to the empty string passed as
			// the fallback.
			this.userLevel = json.optInt(USER_LEVEL_KEY);
			this.hdUpgrade = json.optBoolean(HD_UPGRADE_KEY, false);
			this.email = NetworkHelper.optStringOrDefault(json, EMAIL_KEY, "");

			JSONArray jsonForcedCredits = json.optJSONArray(FORCED_CREDITS_KEY);

			if (null != jsonForcedCredits) {
				for (int i = 0; i < jsonForcedCredits.length(); i++) {
					ProductOffer dd = new ProductOffer();
					// A non-object entry makes getJSONObject throw, which leaves the earlier
					// offers in the list.
					dd.loadFromJson(jsonForcedCredits.getJSONObject(i));
					this.forcedCredits.add(dd);
				}
			}
		}

		public int getCreditsAvailable() {
			return creditsAvailable;
		}
		public String getEmail() {
			return email;
		}
		public ArrayList<ProductOffer> getForcedCredits() {
			return forcedCredits;
		}
		public String getSession() {
			return session;
		}
		public int getUserLevel() {
			return userLevel;
		}
		public boolean isHdUpgrade() {
			return hdUpgrade;
		}
	}

	public static class RegisterRequestBuilder {
		private int campaignId;
		private String accessToken;
		private boolean ageVerified;
		private String deviceModel;
		private String uniqueId;
		private String appLang;
		private String apiKey;
		private String uuid;
		private int sourceId;
		private boolean newsletterOptIn;
		private String referralCode;

		/**
		 * The checks run in the order API key, device model, unique id, UUID, language, access
		 * token, and only the first null is reported.
		 */
		public RegisterRequest build() throws RequestException {
			if (null == apiKey) {
				throw new RequestException("ApiKey cannot be null");
			}

			if (null == deviceModel) {
				throw new RequestException("DeviceModel cannot be null");
			}

			if (null == uniqueId) {
				throw new RequestException("UniqueId cannot be null");
			}

			if (null == uuid) {
				throw new RequestException("UUID cannot be null");
			}

			if (null == appLang) {
				throw new RequestException("AppLang cannot be null");
			}

			if (null == accessToken)
			{
				throw new RequestException("AccessToken cannot be null");
			}

			return new RegisterRequest(apiKey, deviceModel, uniqueId, uuid, appLang, ageVerified, newsletterOptIn, referralCode, sourceId, campaignId, accessToken);
		}

		public RegisterRequestBuilder setAgeVerified(boolean ageVerified) {
			this.ageVerified = ageVerified;
			return this;
		}

		public RegisterRequestBuilder setAccessToken(String accessToken) {
			this.accessToken = accessToken;
			return this;
		}

		public RegisterRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public RegisterRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public RegisterRequestBuilder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public RegisterRequestBuilder setCampaignId(int campaignId) {
			this.campaignId = campaignId;
			return this;
		}

		public RegisterRequestBuilder setNewsletterOptIn(boolean newsletterOptIn) {
			this.newsletterOptIn = newsletterOptIn;
			return this;
		}

		public RegisterRequestBuilder setUniqueId(String uniqueId) {
			this.uniqueId = uniqueId;
			return this;
		}

		public RegisterRequestBuilder setUuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		/**
		 * Optional: a null referral code is allowed and passes through encodeValue as null.
		 */
		public RegisterRequestBuilder setReferralCode(String referralCode) {
			this.referralCode = referralCode;
			return this;
		}

        public RegisterRequestBuilder setSourceId(int sourceId) {
            this.sourceId = sourceId;
            return this;
        }
	}
}
