/*
 * Builds the URL of a nonced password-change call from an API key, session, device model, language
 * and both passwords. Callers fill a ChangePasswordBuilder, whose build checks the required fields
 * and hands them to the private constructor. The constructor URL-encodes both passwords once.
 * buildUrl then formats every stored value plus the caller's nonce into the CHANGE_PASSWORD_URL
 * string resource and appends the result to baseUrl.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class ChangePasswordRequest extends NoncedRequest
{	
	private String	apiKey;
	private String	session;
	private final String	oldPassword;
	private final String	newPassword;
	private String	deviceModel;
	private String	language;
	
	public static class ChangePasswordBuilder
	{
		private String	apiKey;
		private String	session;
		private String	oldPassword;
		private String	newPassword;
		private String	deviceModel;
		private String	language;
		
		public ChangePasswordRequest build() throws RequestException
		{
			// Checks run in this order and stop at the first null, so with apiKey and session both
			// missing only the ApiKey message is thrown; language is not checked and may reach the
			// format as null.
			if (apiKey == null)
				throw new RequestException("ApiKey cannot be null");
			else if (session == null)
				throw new RequestException("Session cannot be null");
			else if (deviceModel == null)
				throw new RequestException("DeviceModel cannot be null");
			else if (oldPassword == null)
				throw new RequestException("OldPassword cannot be null");
			else if (newPassword == null)
				throw new RequestException("NewPassword cannot be null");
			
			return new ChangePasswordRequest(language, apiKey, session, deviceModel, oldPassword, newPassword) ;
		}

		public ChangePasswordBuilder setApiKey(String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}

		public ChangePasswordBuilder setLanguage(String language)
		{
			this.language = language;
			return this;
		}

		public ChangePasswordBuilder setDeviceModel(String deviceModel)
		{
			this.deviceModel = deviceModel;
			return this;
		}

		public ChangePasswordBuilder setNewPassword(String newPassword)
		{
			this.newPassword = newPassword;
			return this;
		}

		public ChangePasswordBuilder setOldPassword(String oldPassword)
		{
			this.oldPassword = oldPassword;
			return this;
		}

		public ChangePasswordBuilder setSession(String session)
		{
			this.session = session;
			return this;
		}
	}
	
	private ChangePasswordRequest(String language, String apiKey, String session, String deviceModel, String oldPassword, String newPassword)
	{
		try
		{
			// URLEncoder form-encodes with UTF-8, so a space becomes a plus sign and an ampersand
			// becomes %26; if the charset were unsupported, the empty catch keeps the raw value.
			oldPassword = URLEncoder.encode(oldPassword, "UTF-8");
		}
		catch (UnsupportedEncodingException e) {}
		this.oldPassword = oldPassword;
		
		try
		{
			newPassword = URLEncoder.encode(newPassword, "UTF-8");
		}
		catch (UnsupportedEncodingException e) {}
		this.newPassword = newPassword;
		
		this.language = language;
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce)
	{
		// Arguments fill the resource's placeholders by position, so their order must match the
		// string; newPassword fills two slots, and the last slot gets the Android OS release
		// string.
		return new StringBuilder(baseUrl).append(String.format(Locale.ENGLISH, appContext.getString(R.string.CHANGE_PASSWORD_URL), apiKey, session, oldPassword, newPassword, newPassword, language, nonce, deviceModel, Build.VERSION.RELEASE)).toString();
	}

	@Override
	public int getRequestType()
	{
		return RequestType.CHANGE_PASSWORD.ordinal();
	}
}
