/*
 * Fetches the details of one theme, namely its title, description, banner and background image
 * URLs, along with the content items in it. The Builder requires an API key, session, device model
 * and language; the theme id is not checked and is 0 when never set. generateHttpRequestUrl
 * appends a formatted template to BASE_URL. parseResponse reads the text fields, then turns each
 * element of the content array into a SeriesItem, BaseItem or BonusItem chosen by its content
 * type, and lets that object parse the element.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.BaseItem;
import com.obratia.networking.data.BonusItem;
import com.obratia.networking.data.SeriesItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetThemeInfoRequest extends ApiDownloadRequest {

    private String mAppLang;
    private long mThemeId;
    private String mApiKey;
    private String mSession;
    private String mDeviceModel;

    public static class Builder {

        private String mApiKey;
        private String mSession;
        private String mDeviceModel;
        /**
         * The theme id is a long with no "not set" value, so leaving it unset sends 0.
         */
        private long mThemeId;
        private String mAppLang;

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

        public Builder setThemeId(long themeId) {
            mThemeId = themeId;
            return this;
        }

        public Builder setAppLang(String appLang) {
            mAppLang = appLang;
            return this;
        }

        public GetThemeInfoRequest createGetThemeInfoRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }
            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }
            if (mAppLang == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }
            return new GetThemeInfoRequest(mApiKey, mSession, mDeviceModel, mThemeId, mAppLang);
        }

    }

    private GetThemeInfoRequest(String apiKey, String session, String deviceModel, long themeId, String appLang) {
        mThemeId = themeId;
        mAppLang = appLang;
        mApiKey = apiKey;
        mSession = session;
        mDeviceModel = deviceModel;
    }

    @Override
    public String generateHttpRequestUrl(String appLang) {
        final StringBuilder requestUrl = new StringBuilder(BASE_URL);

        // The appLang argument is ignored and the language stored at build time is used. Template
        // order: API key, language, session, theme id, device model, Android release.
        requestUrl.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.get_theme_info_request_string), mApiKey, mAppLang, mSession, mThemeId, mDeviceModel, Build.VERSION.RELEASE));

        return requestUrl.toString();
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.REQUEST_MOVIE_LIST.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    public static class Response extends ApiResponse {

        private final static String TITLE_KEY = "Title";
        private final static String DESCRIPTION_KEY = "Description";
        private final static String THEME_BANNER_URL_KEY = "ThemeBannerUrl";
        private final static String THEME_BG_URL_KEY = "ThemeBackgroundUrl";
        private final static String CONTENT_KEY = "Content";
        private final static String CONTENT_TYPE_KEY = "ContentType";
        private final static String NONCE_KEY = "Nonce";

        private String mTitle;
        private String mDescription;
        private String mThemeBannerUrl;
        private String mThemeBackgroundUrl;
        /**
         * This stays null when the reply has no Content array, because the list is only created
         * when that array is present.
         */
        private List<BaseItem> mMoviesList;

        public Response() {

        }

        @Override
        protected void parseResponse(JSONObject data) throws JSONException {

            mTitle = NetworkHelper.optNullableString(data, TITLE_KEY);
            mDescription = NetworkHelper.optNullableString(data, DESCRIPTION_KEY);
            mThemeBannerUrl = NetworkHelper.optNullableString(data, THEME_BANNER_URL_KEY);
            mThemeBackgroundUrl = NetworkHelper.optNullableString(data, THEME_BG_URL_KEY);
            JSONArray arr = data.optJSONArray(CONTENT_KEY);
            if (arr != null) {
                // The list capacity is set to the array length. Because of the break below, the
                // list may end up holding fewer items than that.
                final int max = arr.length();
                mMoviesList = new ArrayList<>(max);

                for (int i = 0; i < max; i++) {
                    // optJSONObject gives null for an element that is not an object, and the break
                    // then drops it and every element after it. For example, [object, "x", object]
                    // yields a single item.
                    final JSONObject item = arr.optJSONObject(i);
                    BaseItem vodItem;
                    if (item == null) {
                        break;
                    }
                    // getInt throws JSONException when ContentType is missing or not numeric,
                    // which aborts the parse with the items added so far kept. A numeric string
                    // such as "2" is accepted.
                    final int contentType = item.getInt(CONTENT_TYPE_KEY);
                    // 2 is a series, 1 a movie, anything else bonus content
                    if (contentType == 2) {
                        vodItem = new SeriesItem();
                    } else if (contentType == 1) {
                        vodItem = new BaseItem();
                    } else {
                        vodItem = new BonusItem();
                    }
                    // parseItem is called through the BaseItem type, so an override in the
                    // subclass chosen above, if it has one, is what reads the element.
                    vodItem.parseItem(item);
                    mMoviesList.add(vodItem);
                }

            }
        }

        public String getTitle() {
            return mTitle;
        }

        public String getDescription() {
            return mDescription;
        }

        public String getThemeBannerUrl() {
            return mThemeBannerUrl;
        }

        public String getThemeBackgroundUrl() {
            return mThemeBackgroundUrl;
        }

        public List<BaseItem> getMoviesList() {
            return mMoviesList;
        }
    }
}
