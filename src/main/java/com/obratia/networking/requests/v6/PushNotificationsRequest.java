/*
 * An older, deprecated form of the push opt-in call. It takes the same inputs as
 * PushNotificationOptRequest, except that the language goes to the base class and the opt-in flag
 * is a primitive. It chooses PUT or DELETE the same way. The device id reaches the URL by
 * formatting the resource path with it.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

@Deprecated
public class PushNotificationsRequest extends BaseRequest {

	private String pushDeviceId;

	private PushNotificationsRequest(String apiKey, String appLang, String session, String pushDeviceId,
			boolean optIn) {
		super(apiKey, appLang);
		
		if(optIn){
			this.httpMethod = "PUT"; // if they are opting into notifications, use PUT, else use DELETE
		} else{
			this.httpMethod = "DELETE";
		}
		
		this.pushDeviceId = pushDeviceId;
		this.headers.add(new Pair<>("Session", session));
	}

	public static class PushNotificationsRequestBuilder {
		private String apiKey;
		private String appLang;
		private String pushDeviceId;
		private String session;

		/**
		 * Primitive, so a flag that is never set is false, and the built request uses DELETE
		 * without any error from build().
		 */
		private boolean optIn;


		public PushNotificationsRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public PushNotificationsRequestBuilder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}

		public PushNotificationsRequestBuilder setOptIn(boolean optIn) {
			this.optIn = optIn;
			return this;
		}

		public PushNotificationsRequestBuilder setPushDeviceId(String pushDeviceId) {
			this.pushDeviceId = pushDeviceId;
			return this;
		}

		public PushNotificationsRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}

		/**
		 * optIn is not checked here because a primitive boolean cannot be null.
		 */
		public PushNotificationsRequest build() throws RequestException {

			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}

			if (appLang == null) {
				throw new RequestException("AppLang cannot be null");
			}

			if (session == null) {
				throw new RequestException("Session cannot be null");
			}
			
			if (pushDeviceId == null) {
				throw new RequestException("PushDeviceId cannot be null");
			}

			return new PushNotificationsRequest(apiKey, appLang, session, pushDeviceId, optIn);
		}
	}

	@Override
	public String buildUrl(String fullyQualifiedClassName) {
		// The resource string acts as a format pattern with the device id as its only argument.
		// Locale.ENGLISH keeps the result independent of the device locale.
		return new StringBuilder(baseUrlV6)
		.append(String.format(Locale.ENGLISH, appContext.getString(R.string.push_notifications_v6_path), pushDeviceId))
		.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.PUSH_NOTIFICATIONS_V6.ordinal();
	}
}
