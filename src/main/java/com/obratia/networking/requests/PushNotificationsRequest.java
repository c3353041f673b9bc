/*
 * Builds a nonced URL that sends a push token and a boolean flag, along with the API key, session,
 * device model and OS release. PushNotificationsBuilder requires the four strings. The flag is
 * false unless set and is copied into enabled2 by the private constructor. buildUrl formats all of
 * these with the nonce into PUSH_NOTIFICATIONS_URL after baseUrl.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import java.util.Locale;

public class PushNotificationsRequest extends NoncedRequest
{
	private String	apiKey;
	private String	session;
	private String	deviceModel;
	private String	token;
	private boolean	enabled2;
	
	public static class PushNotificationsBuilder
	{
		private String	apiKey;
		private String	session;
		private String	deviceModel;
		private String	token;
		private boolean	enabled;
		
		public PushNotificationsRequest build() throws RequestException
		{
			// Checks stop at the first null, in this order; enabled needs no check because a
			// boolean cannot be null.
			if (apiKey == null)
				throw new RequestException("ApiKey cannot be null");
			else if (session == null)
				throw new RequestException("Session cannot be null");
			else if (deviceModel == null)
				throw new RequestException("DeviceModel cannot be null");
			else if (token == null)
				throw new RequestException("Token cannot be null");
			
			return new PushNotificationsRequest(apiKey, session, deviceModel, token, enabled) ;
		}

		public PushNotificationsBuilder setApiKey(String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}
		
		public PushNotificationsBuilder setSession(String session)
		{
			this.session = session;
			return this;
		}
		
		public PushNotificationsBuilder setDeviceModel(String deviceModel)
		{
			this.deviceModel = deviceModel;
			return this;
		}

		public PushNotificationsBuilder setToken(String token)
		{
			this.token = token;
			return this;
		}

		public PushNotificationsBuilder setEnabled(boolean enabled)
		{
			this.enabled = enabled;
			return this;
		}
	}
	
	private PushNotificationsRequest(String apiKey, String session, String deviceModel, String token, boolean enabled)
	{
		this.token = token;
		// The builder's enabled value becomes enabled2 here, and buildUrl reads only enabled2.
		this.enabled2 = enabled;
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce)
	{
		// The token is inserted as given, without URL encoding, and the flag is the last argument,
		// after the OS release.
		return new StringBuilder(baseUrl).append(String.format(Locale.ENGLISH, appContext.getString(R.string.PUSH_NOTIFICATIONS_URL),  apiKey, nonce, session, deviceModel, Build.VERSION.RELEASE, token, enabled2)).toString();
	}

	@Override
	public int getRequestType()
	{
		return RequestType.PUSH_NOTIFICATIONS.ordinal();
	}
}
