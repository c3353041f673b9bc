/*
 * Builds a nonced URL reporting that a push notification, identified by an int id, was opened in
 * the given session on this device. PushOpenedBuilder requires the API key, session and device
 * model. buildUrl formats them with the nonce, the OS release and the push id into PUSH_OPENED_URL
 * after baseUrl.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import java.util.Locale;

public class PushOpenedRequest extends NoncedRequest
{
	private int		pushId;
	private String	apiKey;
	private String	session;
	private String	deviceModel;
	
	public static class PushOpenedBuilder
	{
		/**
		 * The id is not validated by build, so an unset id is sent as 0.
		 */
		private int	pushId;
		private String	apiKey;
		private String	session;
		private String	deviceModel;
		
		public PushOpenedRequest build() throws RequestException
		{
			if (apiKey == null)
				throw new RequestException("ApiKey cannot be null");
			else if (session == null)
				throw new RequestException("Session cannot be null");
			else if (deviceModel == null)
				throw new RequestException("DeviceModel cannot be null");
			
			return new PushOpenedRequest(apiKey, session, deviceModel, pushId) ;
		}

		public PushOpenedBuilder setApiKey(String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}
		
		public PushOpenedBuilder setSession(String session)
		{
			this.session = session;
			return this;
		}

		public PushOpenedBuilder setDeviceModel(String deviceModel)
		{
			this.deviceModel = deviceModel;
			return this;
		}

		public PushOpenedBuilder setPushId(int pushId)
		{
			this.pushId = pushId;
			return this;
		}
	}
	
	private PushOpenedRequest(String apiKey, String session, String deviceModel, int pushId)
	{
		this.pushId = pushId;
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce)
	{
		// The push id is the last argument, after the OS release; Locale.ENGLISH keeps it in ASCII
		// digits regardless of the device locale.
		return new StringBuilder(baseUrl).append(String.format(Locale.ENGLISH, appContext.getString(R.string.PUSH_OPENED_URL),  apiKey, nonce, session, deviceModel, Build.VERSION.RELEASE, pushId)).toString();
	}

	@Override
	public int getRequestType()
	{
		// Ordinal-based like the other request types, so the value depends on the declaration
		// order in RequestType.
		return RequestType.PUSH_NOTIFICATION_OPENED.ordinal();
	}
}
