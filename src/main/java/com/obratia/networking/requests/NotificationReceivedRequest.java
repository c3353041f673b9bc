/*
 * Builds a nonced URL that reports a received notification, carrying the API key, session, device
 * model and a timestamp. NotificationReceivedBuilder requires the three strings. buildUrl formats
 * them with the nonce and the OS release into NOTIFICATION_RECEIVED_URL after baseUrl.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import java.util.Locale;

public class NotificationReceivedRequest extends NoncedRequest
{	
	private String	apiKey;
	private String	session;
	private String	deviceModel;
	private long	timestamp;
	
	public static class NotificationReceivedBuilder
	{
		private String	apiKey;
		private String	session;
		private String	deviceModel;
		/**
		 * The timestamp is not checked by build; if never set it stays 0 and is sent as 0.
		 */
		private long	timestamp;
		
		public NotificationReceivedRequest build() throws RequestException
		{
			if (apiKey == null)
				throw new RequestException("ApiKey cannot be null");
			else if (session == null)
				throw new RequestException("Session cannot be null");
			else if (deviceModel == null)
				throw new RequestException("DeviceModel cannot be null");
			
			return new NotificationReceivedRequest(apiKey, session, deviceModel, timestamp) ;
		}

		public NotificationReceivedBuilder setApiKey(String apiKey)
		{
			this.apiKey = apiKey;
			return this;
		}
		
		public NotificationReceivedBuilder setSession(String session)
		{
			this.session = session;
			return this;
		}

		public NotificationReceivedBuilder setDeviceModel(String deviceModel)
		{
			this.deviceModel = deviceModel;
			return this;
		}

		public NotificationReceivedBuilder setTimestamp(long timestamp)
		{
			this.timestamp = timestamp;
			return this;
		}
	}
	
	private NotificationReceivedRequest(String apiKey, String session, String deviceModel, long timestamp)
	{
		this.timestamp = timestamp;
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String nonce)
	{
		// The timestamp fills two consecutive arguments; Locale.ENGLISH keeps numeric conversions
		// in ASCII digits whatever the device locale.
		return new StringBuilder(baseUrl).append(String.format(Locale.ENGLISH, appContext.getString(R.string.NOTIFICATION_RECEIVED_URL),  apiKey, session, nonce, timestamp, timestamp, deviceModel, Build.VERSION.RELEASE)).toString();
	}

	@Override
	public int getRequestType()
	{
		// Returns the ordinal of RequestType.NOTIFICATION_RECEIVED, which shifts if that enum's
		// constants are reordered.
		return RequestType.NOTIFICATION_RECEIVED.ordinal();
	}
}
