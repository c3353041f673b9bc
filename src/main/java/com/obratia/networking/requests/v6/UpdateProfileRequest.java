/*
 * Sends a change for one profile, named by its profile id. The builder requires an API key, app
 * language, session and profile id, and leaves name, avatar, kids flag, lifetime and clone source
 * optional. The constructor sets POST and a Session header. buildUrl formats the profile id into
 * the resource path, and getBody writes the other fields as JSON. The response type adds no fields
 * and is Serializable.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class UpdateProfileRequest extends BaseRequest {

	private String name;
	private String avatarImage;
	private boolean isKids;
	/**
	 * Sent to the server under the key "profileTTL"; it is -1 when the builder's setter was never
	 * called.
	 */
	private int profileTtl;
	private String cloneProfileId;
	private String profileId;

	private UpdateProfileRequest(String apiKey, String appLang, String session, String profileId,
			String name, String avatarImage, boolean isKids, int profileTtl, String cloneProfileId) {
		super(apiKey, appLang);
		
		this.httpMethod = "POST";
		
		this.profileId = profileId;
		this.name = name;
		this.avatarImage = avatarImage;
		this.isKids = isKids;
		this.profileTtl = profileTtl;
		this.cloneProfileId = cloneProfileId;
		
		this.headers.add(new Pair<>("Session", session));
	}

	public static class UpdateProfileRequestBuilder {
		
		private String apiKey;
		private String appLang;
		private String avatarImage;
		private String cloneProfileId;
		private String name;
		private String profileId;
		/**
		 * Defaults to -1, so an unset lifetime still reaches the body as "profileTTL":-1.
		 */
		private int profileTtl = -1;
		private String session;
		/**
		 * Defaults to false, which is still written to the body as "isKids":false.
		 */
		private boolean isKids;

		public UpdateProfileRequestBuilder setApiKey(String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public UpdateProfileRequestBuilder setAppLang(String appLang) {
			this.appLang = appLang;
			return this;
		}
		
		public UpdateProfileRequestBuilder setAvatarImage(String avatarImage) {
			this.avatarImage = avatarImage;
			return this;
		}
		
		public UpdateProfileRequestBuilder setCloneProfileId(String cloneProfileId) {
			this.cloneProfileId = cloneProfileId;
			return this;
		}
		
		public UpdateProfileRequestBuilder setKids(boolean isKids) {
			this.isKids = isKids;
			return this;
		}

		public UpdateProfileRequestBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public UpdateProfileRequestBuilder setProfileId(String profileId) {
			this.profileId = profileId;
			return this;
		}

		public UpdateProfileRequestBuilder setProfileTtl(int profileTtl) {
			this.profileTtl = profileTtl;
			return this;
		}

		public UpdateProfileRequestBuilder setSession(String session) {
			this.session = session;
			return this;
		}
		
		/**
		 * Only the four identifying values are checked; name, avatar, clone id and lifetime may be
		 * left unset.
		 */
		public UpdateProfileRequest build() throws RequestException {
			
			if (apiKey == null) {
				throw new RequestException("ApiKey cannot be null");
			}
			
			if (appLang == null) {
				throw new RequestException("AppLang cannot be null");
			}

			if (session == null) {
				throw new RequestException("Session cannot be null");
			}
			
			if (profileId == null) {
				throw new RequestException("ProfileId cannot be null");
			}
			
			return new UpdateProfileRequest(apiKey, appLang, session, profileId, name, avatarImage, isKids, profileTtl, cloneProfileId);
		}
	}
	
	@Override
	public String buildUrl(String fullyQualifiedClassName) {
		// The profile id fills the pattern in the resource string and goes only into the URL,
		// never into the body. Locale.ENGLISH keeps the result the same on every device locale.
		return new StringBuilder(baseUrlV6)
		.append(String.format(Locale.ENGLISH, appContext.getString(R.string.update_profile_v6_path), profileId))
		.toString();
	}
	
	@Override
	public String getBody() {
		
		// In org.json, putting a null value removes the key, so an unset name, avatarImage or
		// cloneProfileId is left out, while isKids and profileTTL are always written. For example,
		// setting only the name "A" gives name, isKids false and profileTTL -1.
		JSONObject profileUpdate = new JSONObject();
		
		try {
			
			profileUpdate.put("name", name);
			profileUpdate.put("avatarImage", avatarImage);
			profileUpdate.put("isKids", isKids);
			profileUpdate.put("profileTTL", profileTtl);
			profileUpdate.put("cloneProfileId", cloneProfileId);
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return profileUpdate.toString();
	}
	
	@Override
	public int getRequestType() {
		return NetworkConstants.RequestType.UPDATE_PROFILE_V6.ordinal();
	}
	
	@Override
	public BaseRequest.Response createResponse() {
		return new UpdateProfileResponse();
	}

	public static class UpdateProfileResponse extends BaseRequest.Response implements Serializable {

		/**
		 * Serialized instances stay readable by builds that keep this same value.
		 */
		private static final long serialVersionUID = 9051052733301428732L;

		public UpdateProfileResponse() {
			
		}
	}
}
