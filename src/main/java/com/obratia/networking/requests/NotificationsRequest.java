/*
 * Fetches the notifications for a session and turns each JSON entry into a Notification2.
 * NotificationsRequestBuilder checks that apiKey, session and deviceModel are set before build
 * creates the request. buildUrl fills the R template with them, the requestId it is given and the
 * Android release, and createResponse hands back a NotificationsResponse. That response's
 * parseBody walks the Notifications array and appends one Notification2 per element. It sets each
 * field through package-level static setters, so code outside the package can only read them.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import static com.obratia.networking.NetworkHelper.optNullableString;

public class NotificationsRequest extends NoncedRequest {

	private String apiKey;

	private String session;
	private String deviceModel;

	private NotificationsRequest(String apiKey, String session, String deviceModel) {
		this.apiKey = apiKey;
		this.session = session;
		this.deviceModel = deviceModel;
	}

	@Override
	public String buildUrl(String requestId) {
		StringBuilder builder = new StringBuilder(baseUrl);
		// Argument order must match the placeholders of the R template; requestId is the per-call
		// value passed in, unlike the fixed fields.
		builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.R), this.apiKey, this.session,
				requestId, this.deviceModel, Build.VERSION.RELEASE));

		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.GET_NOTIFICATIONS.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new NotificationsResponse();
	}

	public static class NotificationsResponse extends NoncedResponse {

		private static final String KEY_NOTIFICATIONS = "Notifications";
		private static final String KEY_NOTIFICATION_MESSAGE_ID = "NotificationMessageId";
		private static final String KEY_MESSAGE = "Message";
		private static final String KEY_NOTIFICATION_SUB_TYPE_ID = "NotificationSubTypeId";
		private static final String KEY_READ = "Read";

		/**
		 * Starts empty and is never reassigned, so getNotifications returns an empty list, not
		 * null, when the array is absent; a second parseBody call on the same response would
		 * append again.
		 */
		private ArrayList<Notification2> notifications = new ArrayList<Notification2>();

		@Override
		protected void parseBody(JSONObject body) throws JSONException {
			JSONArray movieArray = body.optJSONArray(KEY_NOTIFICATIONS);

			if (movieArray != null) {
				for (int i = 0; i < movieArray.length(); i++) {
					JSONObject childObject = movieArray.getJSONObject(i);
					Notification2 notification = new Notification2();
					// Missing fields fall back to the opt defaults: id 0, subTypeId 0, read false.
					// A non-object element makes getJSONObject throw JSONException instead.
					Notification2.setId(notification, childObject.optLong(KEY_NOTIFICATION_MESSAGE_ID));
					Notification2.setMessage(notification, optNullableString(childObject, KEY_MESSAGE));
					Notification2.setSubTypeId(notification, childObject.optInt(KEY_NOTIFICATION_SUB_TYPE_ID));
					Notification2.setRead(notification, childObject.optBoolean(KEY_READ, false));
					notifications.add(notification);

				}
			}
		}
		public ArrayList<Notification2> getNotifications() {
			return notifications;
		}

		public static class Notification2 implements Serializable {

			/**
			 * Java serialization recognises only the field named serialVersionUID, so this
			 * constant takes effect through the next line. Changing it makes instances serialized
			 * with the old value unreadable.
			 */
			private static final long SERIAL_VERSION_UID = -7782424882903803537L;
			private static final long serialVersionUID = SERIAL_VERSION_UID;

			private String message;
			private long id;
			private int subTypeId;
			private boolean read = false;

			/**
			 * The setters are static and package-private, so only code in this package can change
			 * a notification.
			 */
			static void setMessage(Notification2 notification, String message) {
				notification.message = message;
			}

			static void setId(Notification2 notification, long id) {
				notification.id = id;
			}

			static void setSubTypeId(Notification2 notification, int subTypeId) {
				notification.subTypeId = subTypeId;
			}

			static void setRead(Notification2 notification, boolean read) {
				notification.read = read;
			}

			public String getMessage() {
				return message;
			}

			public long getId() {
				return id;
			}

			public int getSubTypeId() {
				return subTypeId;
			}

			public boolean isRead() {
				return read;
			}

		}
	}

	public static class NotificationsRequestBuilder {

		private String apiKey;

		private String session;
		private String deviceModel;

		/**
		 * build for this builder.
		 * 
		 * @return the NotificationsRequest
		 */
		public NotificationsRequest build() throws RequestException {
			// Checks run in the order apiKey, session, deviceModel, and the first missing value
			// names the exception.
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}
			if (session == null) {
				throw new RequestException("Session cannot be null");
			}

			if (deviceModel == null) {
				throw new RequestException("DeviceModel cannot be null");
			}

			return new NotificationsRequest(apiKey, session, deviceModel);
		}

		public NotificationsRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public NotificationsRequestBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public NotificationsRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}

	}

}
