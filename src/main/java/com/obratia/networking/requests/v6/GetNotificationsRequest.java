/*
 * Fetches notification messages from a fixed v6 path with a Session header and turns the reply
 * into a list of Serializable NotificationMessage objects. The builder checks the api key,
 * language and session before calling the private constructor. onJsonParsed walks the messages
 * array and unwraps each entry's inner message object. It copies the text, image, colour and
 * custom sections into setters and skips any absent section, so that section's fields keep their
 * defaults.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNotificationsRequest extends BaseRequest {
	/**
	 * Only adds the Session header; the HTTP method and body are left to the base request.
	 */
	private GetNotificationsRequest(String domain, String apiKey, String session) {
		super(domain, apiKey);
		this.headers.add(new Pair<>("Session", session));
	}

	/**
	 * The path is always the same; nothing in this request varies the URL.
	 */
	@Override
	public String buildUrl(String path) {
		StringBuilder builder = new StringBuilder(baseUrlV6);
		builder.append(appContext.getString(R.string.NOTIFICATIONS_PATH));
		return builder.toString();
	}

	@Override
	public int getRequestType() {
		return RequestType.GET_NOTIFICATIONS_V6.ordinal();
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new GetNotificationsResponse();
	}

	public static class GetNotificationsResponse extends BaseRequest.Response {
		/**
		 * Stays null when the reply has no messages array, and is an empty list when the array
		 * exists but has no usable entries; callers must handle both.
		 */
		private ArrayList<NotificationMessage> messages;

		/**
		 * The key groups mirror the nested sections of each message: text, images, colours and
		 * custom.
		 */
		private static final String HEADER_TEXT_KEY = "header-text";
		private static final String TITLE_TEXT_KEY = "title-text";
		private static final String BODY_TEXT_KEY = "body-text";
		private static final String BUTTON_TEXT_KEY = "button-text";
		private static final String BUTTON_TEXT_2_KEY = "button-text-2";

		private static final String IMAGES_KEY = "images";
		private static final String BACKGROUND_KEY = "background";
		private static final String BACKGROUND_LANDSCAPE_KEY = "background-landscape";
		private static final String BACKGROUND_PORTRAIT_KEY = "background-portrait";

		private static final String COLOURS_KEY = "colours";
		private static final String MESSAGE_TEXT_COLOUR_KEY = "message-text-colour";
		private static final String BUTTON_TEXT_COLOUR_KEY = "button-text-colour";
		private static final String BUTTON_BACKGROUND_COLOUR_KEY = "button-background-colour";
		private static final String BUTTON_BACKGROUND_UNFOCUSED_COLOUR_KEY = "button-background-unfocused-colour";
		private static final String BACKGROUND_COLOUR_KEY = "background-colour";

		private static final String CUSTOM_KEY = "custom";
		private static final String AUTO_DISMISS_TIMER_KEY = "auto-dismiss-timer";
		private static final String BUTTON_ACTION_KEY = "button-action";
		private static final String BUTTON_ACTION_DATA_KEY = "button-action-data";

		/**
		 * The id sits on the wrapper entry; the other keys are read inside its message object.
		 */
		private static final String MESSAGES_KEY = "messages";
		private static final String ID_KEY = "id";
		private static final String MESSAGE_KEY = "message";
		private static final String TEMPLATE_NAME_KEY = "templateName";
		private static final String SENT_KEY = "sent";
		private static final String TEXT_KEY = "text";

		@Override
		protected void onJsonParsed(JSONObject json) {
			// optJSONArray returns null for a missing or non-array value, which ends parsing with
			// messages left null.
			JSONArray jsonMessages = json.optJSONArray(MESSAGES_KEY);
			if(jsonMessages == null) { return; }

			// A fresh list is made per parse, so parsing again replaces earlier results instead of
			// appending.
			messages = new ArrayList<>();
			
			for(int i=0; i<jsonMessages.length(); ++i) {
				// Entries that are not objects, or whose message is missing or not an object, are
				// skipped without affecting later entries; {"id":5,"message":{...}} takes id 5
				// from the wrapper.
				JSONObject jsonMessageWrapper = jsonMessages.optJSONObject(i);
				if(jsonMessageWrapper == null) { continue; }
				JSONObject jsonMessage = jsonMessageWrapper.optJSONObject(MESSAGE_KEY);
				if(jsonMessage == null) { continue; }

				NotificationMessage message = new NotificationMessage();
				// optInt gives 0 when the wrapper has no usable id, so an id of 0 may mean absent.
				message.setId(jsonMessageWrapper.optInt(ID_KEY));
				// optString returns an empty string for absent keys, so the string fields of a
				// present section are never null, while fields of an absent section stay null.
				message.setTemplateName(jsonMessage.optString(TEMPLATE_NAME_KEY));
				message.setSent(jsonMessage.optString(SENT_KEY));

				// Each optional section is read only when present as an object; otherwise its
				// setters are never called.
				JSONObject jsonText = jsonMessage.optJSONObject(TEXT_KEY);
				if(jsonText != null) {
					message.setHeaderText(jsonText.optString(HEADER_TEXT_KEY));
					message.setTitleText(jsonText.optString(TITLE_TEXT_KEY));
					message.setBodyText(jsonText.optString(BODY_TEXT_KEY));
					message.setButton1Text(jsonText.optString(BUTTON_TEXT_KEY));
					message.setButton2Text(jsonText.optString(BUTTON_TEXT_2_KEY));
				}

				JSONObject jsonImages = jsonMessage.optJSONObject(IMAGES_KEY);
				if(jsonImages != null) {
					message.setBackgroundUrl(jsonImages.optString(BACKGROUND_KEY));
					message.setLandscapeBackgroundUrl(jsonImages.optString(BACKGROUND_LANDSCAPE_KEY));
					message.setPortraitBackgroundUrl(jsonImages.optString(BACKGROUND_PORTRAIT_KEY));
				}

				JSONObject jsonColours = jsonMessage.optJSONObject(COLOURS_KEY);
				if(jsonColours != null) {
					message.setMessageTextColour(jsonColours.optString(MESSAGE_TEXT_COLOUR_KEY));
					message.setButtonTextColour(jsonColours.optString(BUTTON_TEXT_COLOUR_KEY));
					message.setButtonBackgroundColour(jsonColours.optString(BUTTON_BACKGROUND_COLOUR_KEY));
					message.setButtonBackgroundUnfocusedColour(jsonColours.optString(BUTTON_BACKGROUND_UNFOCUSED_COLOUR_KEY));
					message.setBackgroundColour(jsonColours.optString(BACKGROUND_COLOUR_KEY));
				}

				// The button action and its data are copied as text whether or not a timer is
				// present.
				JSONObject jsonCustom = jsonMessage.optJSONObject(CUSTOM_KEY);
				if(jsonCustom != null) {
					String timer = jsonCustom.optString(AUTO_DISMISS_TIMER_KEY);
					// An empty or missing timer leaves autoDismissTimer at 0. A value such as
					// "5000", or the number 5000 (which optString turns into text), becomes 5000L.
					// Non-numeric text throws NumberFormatException out of the parse.
					if(!timer.isEmpty()) {
						message.setAutoDismissTimer(Long.parseLong(timer));
					}

					message.setButtonAction(jsonCustom.optString(BUTTON_ACTION_KEY));
					message.setButtonActionData(jsonCustom.optString(BUTTON_ACTION_DATA_KEY));
				}

				// Only entries that reach this point are added, so list positions need not match
				// positions in the JSON array.
				messages.add(message);
			}
		}

		public ArrayList<NotificationMessage> getMessages() {
			return messages;
		}

		/**
		 * Holds plain data that the parser writes through setters and callers read through
		 * getters; it is Serializable, so instances can go through Java serialization.
		 */
		public static class NotificationMessage implements Serializable {
			/**
			 * A fixed version id; keeping it unchanged lets previously serialized instances
			 * deserialize after compatible field changes.
			 */
			private static final long serialVersionUID = 6541361694179770697L;
			
			private int id;
			
			private String templateName;
			private String sent;
			
			private String headerText;
			private String titleText;
			private String bodyText;
			private String button1Text;
			private String button2Text;

			private String backgroundUrl;
			private String landscapeBackgroundUrl;
			private String portraitBackgroundUrl;

			private String messageTextColour;
			private String buttonTextColour;
			private String buttonBackgroundColour;
			private String buttonBackgroundUnfocusedColour;
			private String backgroundColour;

			/**
			 * Stays 0 unless the custom section carries a non-empty timer.
			 */
			private long autoDismissTimer;
			private String buttonAction;
			private String buttonActionData;

			public void setButtonActionData(String buttonActionData) {
				this.buttonActionData = buttonActionData;
			}

			public void setBackgroundColour(String backgroundColour) {
				this.backgroundColour = backgroundColour;
			}

			public void setButtonBackgroundColour(String buttonBackgroundColour) {
				this.buttonBackgroundColour = buttonBackgroundColour;
			}

			public void setButtonBackgroundUnfocusedColour(String buttonBackgroundUnfocusedColour) {
				this.buttonBackgroundUnfocusedColour = buttonBackgroundUnfocusedColour;
			}

			public void setButton1Text(String button1Text) {
				this.button1Text = button1Text;
			}

			public void setButton2Text(String button2Text) {
				this.button2Text = button2Text;
			}

			public void setButtonTextColour(String buttonTextColour) {
				this.buttonTextColour = buttonTextColour;
			}

			public void setHeaderText(String headerText) {
				this.headerText = headerText;
			}

			public void setLandscapeBackgroundUrl(String landscapeBackgroundUrl) {
				this.landscapeBackgroundUrl = landscapeBackgroundUrl;
			}

			public void setMessageTextColour(String messageTextColour) {
				this.messageTextColour = messageTextColour;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setPortraitBackgroundUrl(String portraitBackgroundUrl) {
				this.portraitBackgroundUrl = portraitBackgroundUrl;
			}

			public void setSent(String sent) {
				this.sent = sent;
			}

			public void setTemplateName(String templateName) {
				this.templateName = templateName;
			}

			public void setTitleText(String titleText) {
				this.titleText = titleText;
			}

			public long getAutoDismissTimer() {
				return autoDismissTimer;
			}

			public String getBackgroundColour() {
				return backgroundColour;
			}

			public String getBackgroundUrl() {
				return backgroundUrl;
			}

			public String getBodyText() {
				return bodyText;
			}

			public String getButtonAction() {
				return buttonAction;
			}

			public String getButtonActionData() {
				return buttonActionData;
			}

			public String getButtonBackgroundColour() {
				return buttonBackgroundColour;
			}

			public String getButtonBackgroundUnfocusedColour() {
				return buttonBackgroundUnfocusedColour;
			}

			public String getButton1Text() {
				return button1Text;
			}

			public String getButton2Text() {
				return button2Text;
			}

			public String getButtonTextColour() {
				return buttonTextColour;
			}

			public String getHeaderText() {
				return headerText;
			}

			public String getLandscapeBackgroundUrl() {
				return landscapeBackgroundUrl;
			}

			public String getMessageTextColour() {
				return messageTextColour;
			}

			public int getId() {
				return id;
			}

			public String getPortraitBackgroundUrl() {
				return portraitBackgroundUrl;
			}

			public String getSent() {
				return sent;
			}

			public String getTemplateName() {
				return templateName;
			}

			public String getTitleText() {
				return titleText;
			}

			public void setAutoDismissTimer(long autoDismissTimer) {
				this.autoDismissTimer = autoDismissTimer;
			}

			public void setBackgroundUrl(String backgroundUrl) {
				this.backgroundUrl = backgroundUrl;
			}

			public void setBodyText(String bodyText) {
				this.bodyText = bodyText;
			}

			public void setButtonAction(String buttonAction) {
				this.buttonAction = buttonAction;
			}
		}
    }

    public static class GetNotificationsRequestBuilder {
    	private String apiKey;
    	private String appLanguage;
    	private String session;
    	
    	/**
    	 * Fields are checked in order and the first null one is reported; no other validation is
    	 * done.
    	 */
    	public GetNotificationsRequest build() throws RequestException {
    		if(this.apiKey == null) {
    			throw new RequestException("ApiKey cannot be null");
    		}
    		if(this.appLanguage == null) {
    			throw new RequestException("AppLang cannot be null");
    		}
    		if(this.session == null) {
    			throw new RequestException("Session cannot be null");
    		}
    		return new GetNotificationsRequest(this.apiKey, this.appLanguage, this.session);
    	}
    	
    	public GetNotificationsRequestBuilder setApiKey(String apiKey) {
    		this.apiKey = apiKey;
    		return this;
    	}
    	
    	public GetNotificationsRequestBuilder setAppLanguage(String appLanguage) {
    		this.appLanguage = appLanguage;
    		return this;
    	}
    	
    	public GetNotificationsRequestBuilder setSession(String session) {
    		this.session = session;
    		return this;
    	}
    }
}
