/*
 * Requests paged video profiles for one content item from a v6 endpoint. It reuses ContentRequest
 * for the language, api key, content id and paging fields. VideoProfilesRequestBuilder passes the
 * inherited builder fields straight to the constructor without checks of its own. The response
 * keeps the videoProfiles value as a raw string.
 */
package com.obratia.networking.requests.v6;


import com.obratia.networking.requests.BaseRequest;
import androidx.annotation.NonNull;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper.QueryUrlBuilder;
import com.obratia.networking.R;
import com.obratia.networking.requests.ContentRequest;

import java.util.Locale;

import org.json.JSONObject;

public class VideoProfilesRequest extends ContentRequest {

    /**
     * Takes language before apiKey, the reverse of the other v6 requests, so arguments must be
     * passed in this order.
     */
    protected VideoProfilesRequest(String language, String apiKey, int contentId, int page, int pageSize) {
        super(language, apiKey, contentId, page, pageSize);
    }

    @NonNull
    @Override
    public String buildUrl(String deviceId) {
        QueryUrlBuilder queryUrlBuilder = new QueryUrlBuilder(baseUrlV6 +
                String.format(Locale.ENGLISH,
                        appContext.getString(R.string.VIDEO_PROFILES_PATH), contentId));

        // The content id is formatted into the path first; page and page size are then added as
        // query parameters under keys read from string resources.
        queryUrlBuilder.addParam(appContext.getString(R.string.PAGE_KEY), page);
        queryUrlBuilder.addParam(appContext.getString(R.string.PAGE_SIZE_KEY), pageSize);

        return queryUrlBuilder.build();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CONTENT_AVAILABILITY_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new VideoProfilesResponse();
    }

    public static class VideoProfilesResponse extends BaseRequest.Response {

        private static final long SERIAL_VERSION_UID = -4271564601372119314L;
        private static final String VIDEO_PROFILES_KEY = "videoProfiles";

        private String videoProfiles;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            // optString returns an empty string when the key is missing, so once parsed the getter
            // yields text, never null. A nested JSON value comes back in its string form.
            videoProfiles = jsonObject.optString(VIDEO_PROFILES_KEY);
        }

        @NonNull
        public String getVideoProfiles() {
            return videoProfiles;
        }
    }

    public static class VideoProfilesRequestBuilder extends ContentRequestBuilder {

        @Override
        @NonNull
        public ContentRequest build() {
            // Does no checks on the inherited fields, so the request receives whatever values the
            // builder holds.
            return new VideoProfilesRequest(this.language, this.apiKey, this.contentId, this.page, this.pageSize);
        }
    }
}
