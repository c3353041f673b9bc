package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 			Description> This request returns a list of Notifications/Announcements which
 *         should be made visible to the user.
 *     
 *
 */

public class GetNotificationsRequestV6 extends ApiRequest {
	
	/**
	 * The session is sent as a header. The URL carries no parameters.
	 */
	private GetNotificationsRequestV6(String apiKey, String language, String session) {
		super(apiKey, language);
		mHeaders.add(new Pair<String, String>("Session", session));
	}

	@Override
	public ApiResponse getResponse() {
		return new GetNotificationsRequestV6.Response();
	}

	@Override
	public String generateHttpRequestUrl(String serviceUrl) {
		final StringBuilder builder = new StringBuilder(BASE_V6_URL);
		// The resource is appended verbatim, with no format arguments.
		builder.append(APPLICATION_CONTEXT.getString(R.string.v6_get_notifications_request_string));
		return builder.toString();
	}
	
	@Override
	public int getRequestType() {
		// The ordinal is the request code, so reordering ApiRequestCode changes it.
		return ServiceConstants.ApiRequestCode.GET_NOTIFICATIONS_V6.ordinal();
	}
	
	/**
	 * 
	 * 			Description> The response model for the Get Notifications Request.
	 * --------------------
	 * Response JSON Example
	 * --------------------
	 * {
	 * "notifications": [
	 *   {
	 *     "notificationMessageId": 402,
	 *     "read": true,
	 *     "message": "some generic message about big sale.",
	 *     "notificationSubTypeId": 1
	 *   },
	 *   {
	 *     "notificationMessageId": 502,
	 *     "read": false,
	 *     "message": "some generic message about big upcoming item.",
	 *     "notificationSubTypeId": 1
	 *   },
	 *   {
	 *     "notificationMessageId": 603,
	 *     "read": false,
	 *     "message": "Helpful hints through the site message.",
	 *     "notificationSubTypeId": 1
	 *   },
	 *   {
	 *     "notificationMessageId": 701,
	 *     "read": true,
	 *     "message": "Some sort of tips and tricks.",
	 *     "notificationSubTypeId": 1
	 *   }
	 * ]
	 * }
	 * notifications/notificationMessageId - Notification message id.
	 * notifications/read - Read status of the notification, true for read false otherwise.
	 * notifications/message - Notification message.
	 * notifications/notificationSubTypeId - Type of notification.
	 * 
	 */
	public static class Response extends ApiResponse {
		
		private static final String NOTIFICATIONS_KEY = "notifications";
		private static final String ID_KEY = "notificationMessageId";
		private static final String READ_KEY = "read";
		private static final String MESSAGE_KEY = "message";
		private static final String NOTIFICATION_SUB_TYPE_KEY = "notificationSubTypeId";
		private ArrayList<Notification> mNotifications;
		
		/**
		 * Response model constructor.
		 */
		public Response() {
			mNotifications = new ArrayList<Notification>();
		}

		@Override
		protected void parseResponse(JSONObject object) throws JSONException {
			// optJSONArray returns null when the key is missing or not an array. Such a response
			// parses to an empty list rather than failing, unlike the other v6 responses here.
			final JSONArray notifications = object.optJSONArray(NOTIFICATIONS_KEY);
			if (notifications != null) {
				for (int x = 0; x < notifications.length(); x++) {
					// A non-object element still makes getJSONObject throw, leaving the earlier
					// notifications in the list.
					final JSONObject notification = notifications.getJSONObject(x);

					final Notification aNotification = new Notification();
					// A missing ID becomes 0 here, and a missing subtype becomes 0 below, so 0
					// cannot be told apart from an absent value.
					aNotification.mNotificationId = notification.optLong(ID_KEY);
					aNotification.mMessage = NetworkHelper.optNullableString(notification, MESSAGE_KEY);
					aNotification.mNotificationType = notification.optInt(NOTIFICATION_SUB_TYPE_KEY);
					// A missing or non-boolean read flag counts as unread.
					aNotification.mRead = notification.optBoolean(READ_KEY, false);
					mNotifications.add(aNotification);
				}
			}
		}
		
		/**
		 * Gets a list of notifications.
		 * @return A list of notifications.
		 */
		public ArrayList<Notification> getNotifications() {
			return mNotifications;
		}
		
		/**
		 * 
		 * 			Description> Class definition for a notification.
		 * 					
		 *
		 */
		public static class Notification implements Serializable {

			/**
			 * Must stay fixed while the serialized form stays compatible, or stored notifications
			 * stop deserializing.
			 */
			private static final long serialVersionUID = 6541361694179770697L;
			/**
			 * Response sets these fields directly during parsing. The class has no setters, so
			 * callers can only read them.
			 */
			private long mNotificationId;
			private boolean mRead = false;
			private String mMessage;
			private int mNotificationType;
			
			/**
			 * Gets the notification ID.
			 * @return The notification ID.
			 */
			public long getNotificationId() {
				return mNotificationId;
			}
			
			/**
			 * Determines if the notification is read or not.
			 * @return Whether the notification is read or not.
			 */
			public boolean isRead() {
				return mRead;
			}
			
			/**
			 * Gets the notification message.
			 * @return The notification message.
			 */
			public String getMessage() {
				return mMessage;
			}
			
			/**
			 * Gets the notification type.
			 * @return The notification type.
			 */
			public int getNotificationType() {
				return mNotificationType;
			}
			
		}
	}
	
	/**
	 * 
	 * 			Description> A builder class for the Get Notifications Request.
	 * 					
	 *
	 */
	public static class Builder {
		
		private String mApiKey;
		private String mSession;
		private String mLanguage;
		
		/**
		 * Sets the API Key.
		 * @param apiKey The API Key.
		 * @return The modified builder.
		 */
		public Builder setApiKey(String apiKey) {
			mApiKey = apiKey;
			return Builder.this;
		}
		
		/**
		 * Sets the session.
		 * @param session The session.
		 * @return The modified builder.
		 */
		public Builder setSession(String session) {
			mSession = session;
			return Builder.this;
		}
		
		/**
		 * Sets the language.
		 * @param language The language.
		 * @return The modified builder.
		 */
		public Builder setLanguage(String language) {
			mLanguage = language;
			return Builder.this;
		}
		
		/**
		 * Returns a new Get Notifications Request specified by the builder's properties.
		 * @return A new Get Notifications Request.
		 * @throws ApiRequestException Thrown if the any properties are missing from the request.
		 */
		public GetNotificationsRequestV6 createGetNotificationsRequestV6() throws ApiRequest.ApiRequestException {
			// Checked in the order key, language, session. The first missing field is reported.
			if (mApiKey == null) {
				throw new ApiRequestException("ApiKey cannot be null");
			} else if (mLanguage == null) {
				throw new ApiRequestException("AppLang cannot be null");
			} else if (mSession == null) {
				throw new ApiRequestException("Session cannot be null");
			}
			// The constructor takes language before session, which matches this argument order.
			return new GetNotificationsRequestV6(mApiKey, mLanguage, mSession);
		}
	}
}
