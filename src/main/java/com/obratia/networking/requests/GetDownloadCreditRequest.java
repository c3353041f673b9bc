/*
 * Requests the user's download-credit status and reads back the credit count, user level,
 * HD-upgrade flag and a list of forced items. The Builder collects four required strings and
 * throws on the first one that is null. The built request supplies a type code, a URL filled from
 * a resource template and a new Response. Its parseResponse sets the fields that the getters
 * return.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.ForcedItem;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDownloadCreditRequest extends ApiRequest {

    private String mApiKey;
    private String mSession;
    private String mDeviceModel;
    private String mLanguage;

    private GetDownloadCreditRequest(String apiKey, String session, String deviceModel, String language) {
        mApiKey = apiKey;
        mSession = session;
        mDeviceModel = deviceModel;
        mLanguage = language;
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public int getRequestType() {
        // Tied to declaration order in ApiRequestCode, since ordinal() is positional.
        return ServiceConstants.ApiRequestCode.GET_DOWNLOAD_CREDITS.ordinal();
    }

    @Override
    public String generateHttpRequestUrl(String playToken) {
        // Arguments go in as key, session, language, device model, OS release, with language
        // before device model unlike the builder's field order, so the template's placeholders
        // must match this sequence.
        return new StringBuilder(BASE_URL).append(String.format(Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(R.string.get_download_credit_request_string),
                mApiKey, mSession, mLanguage, mDeviceModel, Build.VERSION.RELEASE)).toString();
    }

    public static class Builder {

        private String mApiKey;
        private String mSession;
        private String mDeviceModel;
        private String mLanguage;

        public Builder() {

        }

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setSession(String session) {
            mSession = session;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            mDeviceModel = deviceModel;
            return this;
        }

        public Builder setLanguage(String language) {
            mLanguage = language;
            return this;
        }

        /**
         * Nulls are checked as key, session, device model, then language, and the first null
         * throws; empty strings are accepted.
         */
        public GetDownloadCreditRequest createGetDownloadCreditRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }

            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }

            if (mLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }

            return new GetDownloadCreditRequest(mApiKey, mSession, mDeviceModel, mLanguage);
        }
    }

    public static class Response extends ApiResponse {

        private static final String DOWNLOADS_AVAILABLE_KEY = "CreditsAvailable";
        private static final String USER_LEVELS_KEY = "UserLevel";
        private static final String HD_UPGRADE_KEY = "HDUpgrade";
        private static final String FORCED_CREDITS_KEY = "ForcedCredits";

        /**
         * Initialized empty so getForcedContent never returns null; parsing twice appends
         * duplicates.
         */
        private ArrayList<ForcedItem> mForcedContent = new ArrayList<>();
        private int mAvailableDownloads;
        private int mUserLevel;
        private boolean mHdUpgrade;

        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            // Each scalar falls back to 0 or false when its key is absent or of the wrong type, so
            // a real zero and an absent value look the same.
            mAvailableDownloads = response.optInt(DOWNLOADS_AVAILABLE_KEY, 0);
            mUserLevel = response.optInt(USER_LEVELS_KEY, 0);
            mHdUpgrade = response.optBoolean(HD_UPGRADE_KEY, false);
            // An absent or non-array ForcedCredits leaves the list empty.
            JSONArray forcedItems = response.optJSONArray(FORCED_CREDITS_KEY);
            if (forcedItems != null) {
                for (int i = 0; i < forcedItems.length(); i++) {
                    // Each element must be a JSON object or getJSONObject throws; reading its
                    // contents is left to ForcedItem.parseItem.
                    JSONObject object = forcedItems.getJSONObject(i);
                    ForcedItem item = new ForcedItem();
                    item.parseItem(object);
                    mForcedContent.add(item);
                }
            }
        }

        public int getAvailableDownloads() {
            return mAvailableDownloads;
        }

        public int getUserLevel() {
            return mUserLevel;
        }

        public boolean isHdUpgrade() {
            return mHdUpgrade;
        }

        public ArrayList<ForcedItem> getForcedContent() {
            return mForcedContent;
        }
    }

}
