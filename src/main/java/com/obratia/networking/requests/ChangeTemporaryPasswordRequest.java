/*
 * Builds the URL of a nonced call that sets a new password using a temporary code, for a given API
 * key, session, device model and app language. ChangeTemporaryPasswordBuilder requires all six
 * values before the private constructor stores them unchanged. buildUrl percent-encodes the new
 * password on each call and formats it with the other values and the nonce into
 * CHANGE_TEMP_PASSWORD_URL after baseUrl.
 */
package com.obratia.networking.requests;

import android.net.Uri;
import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import java.util.Locale;

public class ChangeTemporaryPasswordRequest extends NoncedRequest
{
	private String	apiKey;
	private String	session;
	private String	newPassword;
	private String	tempCode;
	private String	deviceModel;
	private String	appLang;
	
	public static class ChangeTemporaryPasswordBuilder
	{
		private String	apiKey;
		private String	session;
		private String	newPassword;
		private String	tempCode;
		private String	deviceModel;
		private String	appLang;
		
		public ChangeTemporaryPasswordRequest build() throws RequestException
		{
			// Six required fields are checked in a fixed order and the first null one names the
			// exception; appLang is required here, while the password-change builder leaves
			// language unchecked.
			if (apiKey == null)
				throw new RequestException("ApiKey cannot be null");
			else if (session == null)
				throw new RequestException("Session cannot be null");
			else if (deviceModel == null)
				throw new RequestException("DeviceModel cannot be null");
			else if (appLang == null)
				throw new RequestException("AppLang cannot be null");
			else if (newPassword == null)
				throw new RequestException("NewPassword cannot be null");
			else if (tempCode == null)
				throw new RequestException("TempCode cannot be null");
			
			return new ChangeTemporaryPasswordRequest(apiKey, session, deviceModel, appLang, newPassword, tempCode) ;
		}

		public ChangeTemporaryPasswordBuilder setApiKey(String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}

		public ChangeTemporaryPasswordBuilder setAppLang(String appLang)
		{
			this.appLang = appLang;
			return this;
		}

		public ChangeTemporaryPasswordBuilder setDeviceModel(String deviceModel)
		{
			this.deviceModel = deviceModel;
			return this;
		}

		public ChangeTemporaryPasswordBuilder setNewPassword(String newPassword)
		{
			this.newPassword = newPassword;
			return this;
		}

		public ChangeTemporaryPasswordBuilder setSession(String session)
		{
			this.session = session;
			return this;
		}
		
		public ChangeTemporaryPasswordBuilder setTempCode(String tempCode)
		{
			this.tempCode = tempCode;
			return this;
		}
	}
	
	private ChangeTemporaryPasswordRequest(String apiKey, String session, String deviceModel, String appLang, String newPassword, String tempCode)
	{		
		this.newPassword = newPassword;
		this.appLang = appLang;
		this.tempCode = tempCode;
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce)
	{
		// Encoding happens here rather than in the constructor, so the stored field stays raw and
		// repeated calls never double-encode; Uri.encode writes a space as %20, not a plus, and
		// tempCode and the other values are inserted unencoded.
		String encodedPassword = Uri.encode(newPassword);
		return new StringBuilder(baseUrl).append(String.format(Locale.ENGLISH, appContext.getString(R.string.CHANGE_TEMP_PASSWORD_URL), apiKey, session, encodedPassword, encodedPassword, tempCode, appLang, nonce, deviceModel, Build.VERSION.RELEASE)).toString();
	}

	@Override
	public int getRequestType()
	{
		// The request type is the enum constant's ordinal, so reordering the RequestType constants
		// changes the number returned.
		return RequestType.CHANGE_TEMPORARY_PASSWORD.ordinal();
	}
}
