/*
 * Fetches the v6 updates endpoint and parses the reply into four lists. Metadata, packshot and
 * video updates become ProductUpdate objects, and playlist updates become PlaylistInfo objects.
 * UpdatesRequestBuilder checks the API key and language before calling the private constructor,
 * which adds no headers of its own. buildUrl appends the fixed updates path to the v6 base URL,
 * and UpdatesParser.onJsonParsed fills its lists in place for the getters to return.
 */
package com.obratia.networking.requests.v6;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.data.catalog.PlaylistInfo;
import com.obratia.networking.data.catalog.ProductUpdate;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.R;
import com.obratia.networking.NetworkConstants.RequestType;

public class UpdatesRequest extends BaseRequest {

    /**
     * Private, so callers must go through UpdatesRequestBuilder and its null checks.
     */
    private UpdatesRequest(String apiKey, String language) {
        super(apiKey, language);
    }

    @Override
    public String buildUrl(String str) {
        StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);
        urlBuilder.append(appContext.getString(R.string.UPDATES_PATH));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        // The value is the ordinal of LAST_UPDATED_V6, so it depends on the enum's declaration
        // order.
        return RequestType.LAST_UPDATED_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new UpdatesParser();
    }

    public static class UpdatesParser extends BaseRequest.Response {
        private static final String METADATA_UPDATED_KEY = "metadataUpdated";
        private static final String PACKSHOTS_UPDATED_KEY = "packshotsUpdated";
        private static final String VIDEO_UPDATED_KEY = "videoUpdated";
        private static final String PLAYLIST_UPDATES_KEY = "playlistUpdates";

        /**
         * Each list starts empty and stays empty when its key is missing, so callers can iterate
         * without null checks.
         */
        private ArrayList<ProductUpdate> metadataUpdates = new ArrayList<>();
        private ArrayList<ProductUpdate> packshotUpdates = new ArrayList<>();
        private ArrayList<ProductUpdate> videoUpdates = new ArrayList<>();
        private ArrayList<PlaylistInfo> playlistUpdates = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject obj) throws JSONException {
            // The four arrays are read the same way, and each is optional; the single array
            // variable is reused for each key in turn.
            JSONArray array = obj.optJSONArray(METADATA_UPDATED_KEY);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // An element that is not a JSON object makes getJSONObject throw
                    // JSONException, which stops parsing. For example, a bad first metadata entry
                    // means the packshot, video and playlist lists are never filled.
                    JSONObject update = array.getJSONObject(i);
                    ProductUpdate metadataUpdate = new ProductUpdate(update);
                    metadataUpdates.add(metadataUpdate);
                }
            }
            array = obj.optJSONArray(PACKSHOTS_UPDATED_KEY);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject update = array.getJSONObject(i);
                    ProductUpdate packshotUpdate = new ProductUpdate(update);
                    packshotUpdates.add(packshotUpdate);
                }
            }
            array = obj.optJSONArray(VIDEO_UPDATED_KEY);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject update = array.getJSONObject(i);
                    ProductUpdate videoUpdate = new ProductUpdate(update);
                    videoUpdates.add(videoUpdate);
                }
            }
            // Playlist entries are parsed into PlaylistInfo rather than ProductUpdate, so they
            // have their own list type and getter.
            array = obj.optJSONArray(PLAYLIST_UPDATES_KEY);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject update = array.getJSONObject(i);
                    PlaylistInfo playlistUpdate = new PlaylistInfo(update);
                    playlistUpdates.add(playlistUpdate);
                }
            }
        }

        /**
         * Like the other getters, returns the list itself rather than a copy, so changes made by a
         * caller show in the parser.
         */
        public ArrayList<ProductUpdate> getMetadataUpdates() {
            return metadataUpdates;
        }

        public ArrayList<ProductUpdate> getPackshotUpdates() {
            return packshotUpdates;
        }

        public ArrayList<PlaylistInfo> getPlaylistUpdates() {
            return playlistUpdates;
        }

        public ArrayList<ProductUpdate> getVideoUpdates() {
            return videoUpdates;
        }
    }

    public static class UpdatesRequestBuilder {
        private String apiKey;
        private String appLang;

        public UpdatesRequestBuilder() {

        }

        public UpdatesRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public UpdatesRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        /**
         * Both fields are required; a null API key is reported before a null language.
         */
        public UpdatesRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            return new UpdatesRequest(apiKey, appLang);
        }
    }

}
