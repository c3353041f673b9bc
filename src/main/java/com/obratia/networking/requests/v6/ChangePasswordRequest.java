/*
 * Builds the signed-in password-change call. The nested builder collects the API key, app
 * language, session and three password values, and it refuses to build while any of them is null.
 * It then passes them to the private constructor, which fixes the method to PATCH and puts the
 * session in a "Session" header. The built request supplies a URL from a string resource appended
 * to the v6 base, a JSON body holding the three passwords, and an enum ordinal naming the request
 * type.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class ChangePasswordRequest extends BaseRequest {

	private String newPassword;
	private String confirmNewPassword;
	private String oldPassword;

	/**
	 * Private, so instances come only from the builder, whose checks ensure that none of these
	 * arguments is null.
	 */
	private ChangePasswordRequest(String apiKey, String appLang, String session, String password,
			String confirmPassword, String oldPassword) {
		
		super(apiKey, appLang);
		
		this.httpMethod = "PATCH";
		
		this.newPassword = password;
		this.confirmNewPassword = confirmPassword;
		this.oldPassword = oldPassword;
		
		this.headers.add(new Pair<>("Session", session));
	}

	public static class ChangePasswordRequestBuilder {
		
		private String apiKey;
		private String appLang;
		private String confirmPassword;
		private String oldPassword;
		private String password;
		private String session;

		public ChangePasswordRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public ChangePasswordRequestBuilder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public ChangePasswordRequestBuilder setConfirmPassword(String confirmPassword) {
			this.confirmPassword = confirmPassword;
			return this;
		}

		public ChangePasswordRequestBuilder setOldPassword(String oldPassword) {
			this.oldPassword = oldPassword;
			return this;
		}

		public ChangePasswordRequestBuilder setPassword(String password) {
			this.password = password;
			return this;
		}

		public ChangePasswordRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}

		/**
		 * Fields are checked in a fixed order and only the first null one is reported; for
		 * example, with session and password both unset, the message names Session.
		 */
		public ChangePasswordRequest build() throws RequestException {
			
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}

			if (appLang == null) {
				throw new RequestException("AppLang cannot be null");
			}
			
			if (session == null) {
				throw new RequestException("Session cannot be null");
			}
			
			if (password == null) {
				throw new RequestException("Password cannot be null");
			}
			
			if (confirmPassword == null) {
				throw new RequestException("ConfirmPassword cannot be null");
			}
			
			if (oldPassword == null) {
				throw new RequestException("OldPassword cannot be null");
			}
			
			return new ChangePasswordRequest(apiKey, appLang, session, password, confirmPassword, oldPassword);
		}
	}

	@Override
	public String buildUrl(String fullyQualifiedClassName) {
		return new StringBuilder(baseUrlV6)
		.append(appContext.getString(R.string.change_password_v6_path))
		.toString();
	}

	@Override
	public String getBody() {
		
		// All three keys are always written because build rejects null values. If put throws, the
		// trace is printed and the object is still returned with whatever keys were added before
		// the failure.
		JSONObject idsToRemove = new JSONObject();
		
		try {
			
			idsToRemove.put("newPassword", newPassword);
			idsToRemove.put("confirmNewPassword", confirmNewPassword);
			idsToRemove.put("oldPassword", oldPassword);
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return idsToRemove.toString();
	}
	
	@Override
	public int getRequestType() {
		// The value is the constant's position in RequestType, so reordering that enum changes the
		// number this request reports.
		return RequestType.CHANGE_PASSWORD_V6.ordinal();
	}
}
