/*
 * Requests the user's download credit state and parses the available credit count, user level, an
 * HD upgrade flag and a list of forced credits. The Builder validates four strings before the
 * private constructor runs. buildUrl combines those strings with the OS release.
 * DownloadCreditsResponse reads the reply and hands each forced-credit entry to
 * ForcedCredit.parseJson.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.ForcedCredit;

public class GetDownloadCreditsRequest extends BaseRequest {

	private String apiKey;
	private String session;
	private String deviceModel;
	private String appLang;

	private GetDownloadCreditsRequest(String apiKey, String session, String deviceModel, String appLang) {
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
		this.appLang = appLang;
	}

	@Override
	public String buildUrl(String urlParameter) {
		// The placeholder order is apiKey, session, appLang, deviceModel, release, which differs
		// from the constructor's parameter order, so the resource string must match this list.
		// urlParameter is ignored.
		return new StringBuilder(BaseRequest.baseUrl)
				.append(String.format(Locale.ENGLISH,
						BaseRequest.appContext.getString(R.string.get_download_credits_url), apiKey, session, appLang,
						deviceModel, Build.VERSION.RELEASE))
				.toString();
	}

	@Override
	public int getRequestType() {
		return NetworkConstants.RequestType.GET_DOWNLOAD_CREDITS.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new GetDownloadCreditsRequest.DownloadCreditsResponse();
	}

	public static class DownloadCreditsResponse extends BaseRequest.Response {
		private static final String KEY_HD_UPGRADE = "HDUpgrade";
		private static final String KEY_CREDITS_AVAILABLE = "CreditsAvailable";
		private static final String KEY_USER_LEVEL = "UserLevel";
		private static final String KEY_FORCED_CREDITS = "ForcedCredits";
		private int creditsAvailable;
		private int userLevel;
		private boolean hdUpgrade;
		private ArrayList<ForcedCredit> forcedCredits = new ArrayList<>();

		@Override
		protected void onJsonParsed(JSONObject json) throws JSONException {
			// Each scalar has an explicit fallback: a missing or non-numeric CreditsAvailable or
			// UserLevel yields 0, and a missing HDUpgrade yields false.
			creditsAvailable = json.optInt(KEY_CREDITS_AVAILABLE, 0);
			userLevel = json.optInt(KEY_USER_LEVEL, 0);
			hdUpgrade = json.optBoolean(KEY_HD_UPGRADE, false);
			JSONArray array = json.optJSONArray(KEY_FORCED_CREDITS);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// A non-object entry makes getJSONObject throw, which ends the parse. Each
					// object gets a new ForcedCredit filled by its own parseJson and is added in
					// array order.
					JSONObject jsonObject = array.getJSONObject(i);
					ForcedCredit forcedCredit = new ForcedCredit();
					forcedCredit.parseJson(jsonObject);
					forcedCredits.add(forcedCredit);
				}
			}
		}

		public int getCreditsAvailable() {
			return creditsAvailable;
		}

		public ArrayList<ForcedCredit> getForcedCredits() {
			// Returns the live list, so a caller that modifies it changes the response's state.
			return forcedCredits;
		}

		public int getUserLevel() {
			return userLevel;
		}

		public boolean isHdUpgrade() {
			return hdUpgrade;
		}
	}

	public static class Builder {
		private String apiKey;
		private String session;
		private String deviceModel;
		private String appLang;

		/**
		 * appLang is required here in addition to the three values the credit-expiration builder
		 * checks. The first null in check order is the one reported.
		 */
		public GetDownloadCreditsRequest build() throws BaseRequest.RequestException {
			if (apiKey == null) {
				throw new BaseRequest.RequestException("ApiKey cannot be null");
			}
			if (session == null) {
				throw new BaseRequest.RequestException("Session cannot be null");
			}
			if (deviceModel == null) {
				throw new BaseRequest.RequestException("DeviceModel cannot be null");
			}
			if (appLang == null) {
				throw new BaseRequest.RequestException("AppLang cannot be null");
			}
			return new GetDownloadCreditsRequest(apiKey, session, deviceModel, appLang);
		}

		public Builder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public Builder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public Builder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public Builder setSession(String session) {
			this.session = session;
			return this;
		}
	}
}
