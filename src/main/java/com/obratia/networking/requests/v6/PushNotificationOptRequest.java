/*
 * Registers or removes a device for push notifications. The builder checks five values. The
 * constructor turns the opt-in flag into PUT or DELETE, adds Session and AppLanguage headers, and
 * keeps the device id, which buildUrl appends after the resource path. createResponse returns an
 * empty response subclass.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class PushNotificationOptRequest extends BaseRequest{

	private String pushDeviceId;

	public PushNotificationOptRequest(String apiKey, String session, String pushDeviceId, Boolean optIn, String appLanguage) {
		super(apiKey, null); // pass through null since we will be constructing the header right now
		// optIn is boxed, and unboxing null here would throw NullPointerException; build() rejects
		// null before calling.
		httpMethod = optIn ? "PUT" : "DELETE"; // if they are opting into notifications, use PUT, else use DELETE
		this.pushDeviceId = pushDeviceId;
		headers.add(new Pair<>("Session", session));
		headers.add(new Pair<>("AppLanguage", appLanguage));
	}

	@Override
	public String buildUrl(String fullyQualifiedClassName) {
		// The device id is joined directly after the resource string, so that string must end
		// exactly where the id belongs.
		return baseUrlV6 + appContext.getString(R.string.push_notification_opt_v6_path) + pushDeviceId;
	}

	@Override
	public int getRequestType() {
		return RequestType.PUSH_NOTIFICATION_OPT_V6.ordinal();
	}

	public static class PushNotificationOptRequestBuilder {
		private String apiKey;
		private String appLanguage;
		private String pushDeviceId;
		private String session;
		
		/**
		 * Boxed, so an unset choice stays null and build() can reject it instead of quietly
		 * defaulting to opting out.
		 */
		private Boolean optIn;


		public PushNotificationOptRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public PushNotificationOptRequestBuilder setAppLanguage(String appLanguage) {
			this.appLanguage = appLanguage;
			return this;
		}
		
		public PushNotificationOptRequestBuilder setOptIn(Boolean optIn) {
			this.optIn = optIn;
			return this;
		}

		public PushNotificationOptRequestBuilder setPushDeviceId(String pushDeviceId) {
			this.pushDeviceId = pushDeviceId;
			return this;
		}

		public PushNotificationOptRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}

		/**
		 * The opt-in choice is checked before the language, so with both unset the message asks
		 * for the opt-in choice.
		 */
		public PushNotificationOptRequest build() throws RequestException {

			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}

			if (session == null) {
				throw new RequestException("Session cannot be null");
			}
			
			if (pushDeviceId == null) {
				throw new RequestException("Push device Id cannot be null");
			}
			
			if (optIn == null) {
				throw new RequestException("Must select whether or not the user is opting in");
			}
			
			if (appLanguage == null) {
				throw new RequestException("Must include an app language in the header");
			}

			return new PushNotificationOptRequest(apiKey, session, pushDeviceId, optIn, appLanguage);
		}
	}
	
	@Override
	public BaseRequest.Response createResponse() {
		return new PushNotificationOptResponse();
	}
	
	/**
	 * Carries no fields; only the base response's handling applies.
	 */
	public static class PushNotificationOptResponse extends BaseRequest.Response {}

}
