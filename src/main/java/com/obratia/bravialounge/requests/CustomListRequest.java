/*
 * Requests the contents of one custom list by id and parses the reply. buildUrl puts the id into a
 * v6 path on the inherited baseUrlV6. createResponse supplies CustomListResponse, which turns the
 * videos array into VideoItem objects, each with its packshots.
 */
package com.obratia.bravialounge.requests;

import android.content.Context;
import android.util.Pair;

import com.obratia.networking.data.catalog.Packshot;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomListRequest extends BaseRequest {

    private static final String CUSTOM_LIST_PATH = "content/v6/customlist/%s/content";
    /**
     * Returned by getRequestType as this request's type value.
     */
    public static final int MAX_RESULTS = 9999;

    private String listId;

    /**
     * Only listId is kept; context and jobName are not used. Both headers declare JSON.
     */
    public CustomListRequest(Context context, String jobName, String listId) {
        this.listId = listId;
        headers = new ArrayList<>();
        headers.add(new Pair<>("accept", "application/json"));
        headers.add(new Pair<>("Content-Type", "application/json"));
    }

    @Override
    public String buildUrl(String baseUrl) {
        // The baseUrl argument is ignored. For id abc, content/v6/customlist/abc/content is
        // appended to baseUrlV6.
        return baseUrlV6 + String.format(Locale.ENGLISH, CUSTOM_LIST_PATH, listId);
    }

    @Override
    public int getRequestType() {
        return MAX_RESULTS;
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CustomListResponse();
    }

    /**
     * Model class that represents the custom list response.
     */
    public static class CustomListResponse extends BaseRequest.Response {
        private static final String KEY_VIDEOS = "videos";

        private ArrayList<VideoItem> videos;

        public CustomListResponse() {
            videos = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // getJSONArray throws JSONException when videos is absent or is not an array, so a
            // reply without it fails the parse instead of giving an empty list.
            JSONArray array = json.getJSONArray(KEY_VIDEOS);

            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // A malformed entry throws out of the loop, and the items parsed before it
                    // stay in videos.
                    VideoItem item = new VideoItem(array.getJSONObject(i));
                    videos.add(item);
                }
            }
        }

        public ArrayList<VideoItem> getVideos() {
            return videos;
        }

        public static class VideoItem {
            private static final String KEY_TITLE = "title";
            private static final String KEY_COMING_SOON = "comingSoon";
            private static final String KEY_PACKSHOTS = "packshots";
            private static final String KEY_PARENT_PRODUCT_ID = "parentProductId";
            private static final String KEY_URL2 = "url";

            private String title;
            private int parentProductId;
            private String url;
            private ArrayList<Packshot> packshots;
            private boolean comingSoon;

            /**
             * All five keys are required and read with strict getters, so a missing key or a wrong
             * type throws JSONException; for example comingSoon must be a boolean or the string
             * true or false.
             */
            public VideoItem(JSONObject json) throws JSONException {
                packshots = new ArrayList<>();
                title = json.getString(KEY_TITLE);
                comingSoon = json.getBoolean(KEY_COMING_SOON);
                parentProductId = json.getInt(KEY_PARENT_PRODUCT_ID);
                url = json.getString(KEY_URL2);
                JSONArray array = json.getJSONArray(KEY_PACKSHOTS);

                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        packshots.add(new Packshot(array.getJSONObject(i)));
                    }
                }
            }

            public ArrayList<Packshot> getPackshots() {
                return packshots;
            }

            public int getParentProductId() {
                return parentProductId;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public boolean isComingSoon() {
                return comingSoon;
            }
        }
    }
}
