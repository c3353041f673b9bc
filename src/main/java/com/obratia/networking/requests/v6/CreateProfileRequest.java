/*
 * Sends a PUT that creates a profile from a name, an avatar, a kids flag, a lifetime value and an
 * optional profile to clone, with the session carried as a header. The Builder requires api key,
 * app language, session, name and avatar image. getBody then serialises the stored fields into a
 * JSON object. The response type holds no parsed fields of its own.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateProfileRequest extends BaseRequest {

    private String name;
    private String avatarImage;
    private boolean isKids;
    private int profileTtl;
    private String cloneProfileId;

    private CreateProfileRequest(String apiKey, String appLang, String session, String name, String avatarImage, boolean isKids, int profileTtl, String cloneProfileId) {
        super(apiKey, appLang);
        // Replaces the inherited HTTP method, so this request goes out as a PUT carrying the body
        // from getBody.
        httpMethod = "PUT";
        this.name = name;
        this.avatarImage = avatarImage;
        this.isKids = isKids;
        this.profileTtl = profileTtl;
        this.cloneProfileId = cloneProfileId;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String apiKey) {
        // Fixed path with no format arguments; all request data travels in the body.
        return baseUrlV6 + appContext.getString(R.string.create_profile_v6_path);
    }

    @Override
    public String getBody() {
        JSONObject jsonObject = new JSONObject();

        try {
            // In Android's org.json, put with a null value removes the key, so an unset
            // cloneProfileId is left out of the body rather than sent as null.
            jsonObject.put("name", name);
            jsonObject.put("avatarImage", avatarImage);
            jsonObject.put("isKids", isKids);
            // The JSON key is spelled "profileTTL", and the value is -1 unless setProfileTtl was
            // called.
            jsonObject.put("profileTTL", profileTtl);
            jsonObject.put("cloneProfileId", cloneProfileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CREATE_PROFILE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CreateProfileResponse();
    }

    public static class CreateProfileResponse extends BaseRequest.Response implements Serializable {
        private static final long SERIAL_VERSION = 9051052733301428732L;

        public CreateProfileResponse() {

        }
    }

    public static class Builder {

        private String apiKey;
        private String appLang;
        private String session;
        private String name;
        private String avatarImage;
        private boolean isKids;
        /**
         * -1 is the default lifetime; build does not check it, so it is sent as it is.
         */
        private int profileTtl = -1;
        private String cloneProfileId;

        /**
         * isKids, profileTtl and cloneProfileId are optional, and only the first missing required
         * field is reported.
         */
        public CreateProfileRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            } else if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            } else if (session == null) {
                throw new RequestException("Session cannot be null");
            } else if (name == null) {
                throw new RequestException("Name cannot be null");
            } else if (avatarImage == null) {
                throw new RequestException("AvatarImage cannot be null");
            }

            return new CreateProfileRequest(apiKey, appLang, session, name, avatarImage, isKids, profileTtl, cloneProfileId);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setAvatarImage(String avatarImage) {
            this.avatarImage = avatarImage;
            return this;
        }

        public Builder setCloneProfileId(String cloneProfileId) {
            this.cloneProfileId = cloneProfileId;
            return this;
        }

        public Builder setIsKids(boolean isKids) {
            this.isKids = isKids;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setProfileTtl(int profileTtl) {
            this.profileTtl = profileTtl;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
