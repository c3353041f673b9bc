/*
 * Builds a v6 POST request that asks for playback windows for a batch of products and parses the
 * windows returned. The builder requires key, language, session and a non-null list of
 * PlaybackProductRequestBody. The constructor stores that list, sets POST and appends the Session
 * header. getBody turns the list into a JSON array of per-product objects each time it is called.
 * PlaybackWindowsResponse runs the base parse, then converts each playbackWindows element into an
 * OwnershipExpiry.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.OwnershipExpiry;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostPlaybackWindowRequest extends BaseRequest {
    private static final String CONTENT_QUALITY_KEY = "contentQuality";


    /**
     * The list is held by reference and read only when getBody runs, so changes made to it after
     * build show up in the body.
     */
    private ArrayList<PlaybackProductRequestBody> productRequests;

    public PostPlaybackWindowRequest(String apiKey, String language, String session, ArrayList<PlaybackProductRequestBody> productRequests) {
        super(apiKey, language);
        this.httpMethod = "POST";

        this.headers.add(new Pair<>("Session", session));

        this.productRequests = productRequests;
    }

    /**
     * Each entry becomes one object with three integers; for example, product 12, transaction 1
     * and quality 2 give parentProductId 12, transactionType 1 and contentQuality 2. A
     * JSONException drops only that entry, and an empty list yields an empty array.
     */
    private JSONArray buildProductsArray(ArrayList<PlaybackProductRequestBody> productRequests) {
        JSONArray result = new JSONArray();
        for (PlaybackProductRequestBody request : productRequests) {
            try {
                JSONObject productObj = new JSONObject();
                productObj.put("parentProductId", request.getParentProductId());
                productObj.put("transactionType", request.getTransactionType());
                productObj.put(CONTENT_QUALITY_KEY, request.getContentQuality());

                result.put(productObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public String buildUrl(String host) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(appContext.getString(R.string.playbackWindowPath));

        return builder.toString();
    }

    @Override
    public String getBody() {
        // The body is a bare JSON array rather than an object, for example [] for an empty list.
        // It is rebuilt on every call.
        JSONArray productsArray = buildProductsArray(this.productRequests);
        return productsArray.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.POST_PLAYBACK_WINDOW_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PlaybackWindowsResponse();
    }

    public static class PlaybackWindowsResponse extends BaseRequest.Response {
        private static final String PLAYBACK_WINDOWS_KEY = "playbackWindows";

        private ArrayList<OwnershipExpiry> playbackWindows = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonResult) throws JSONException {
            // The base parse runs first so that whatever it reads is kept, and the windows are
            // added after it.
            super.onJsonParsed(jsonResult);
            JSONArray playbackWindowsArray = jsonResult.optJSONArray(PLAYBACK_WINDOWS_KEY);
            if (playbackWindowsArray != null) {
                for (int i = 0; i < playbackWindowsArray.length(); i++) {
                    // optJSONObject returns null for a non-object element, and that null is handed
                    // to the OwnershipExpiry constructor unchanged.
                    OwnershipExpiry allowedTransactions = new OwnershipExpiry(playbackWindowsArray.optJSONObject(i));
                    this.playbackWindows.add(allowedTransactions);
                }
            }
        }

        public ArrayList<OwnershipExpiry> getPlaybackWindows() {
            return playbackWindows;
        }
    }

    /**
     * The constructor order is product id, transaction type, then content quality, which differs
     * from the field order. The body is built through the getters, so it does not depend on that
     * order.
     */
    public static class PlaybackProductRequestBody {
        private int contentQuality;
        private int parentProductId;
        private int transactionType;

        public PlaybackProductRequestBody(int parentProductId, int transactionType, int contentQuality) {
            this.contentQuality = contentQuality;
            this.parentProductId = parentProductId;
            this.transactionType = transactionType;
        }

        public int getContentQuality() {
            return contentQuality;
        }

        public int getParentProductId() {
            return parentProductId;
        }

        public int getTransactionType() {
            return transactionType;
        }
    }

    // Builder used to enforce mandatory fields
    public static class PostPlaybackWindowRequestBuilder{
        private String apiKey;
        private String appLanguage;
        private String session;

        private ArrayList<PlaybackProductRequestBody> productRequests;

        public PostPlaybackWindowRequest build() throws RequestException {
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (this.appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }

            // Only null is rejected here, so an empty list still builds and posts [].
            if (this.productRequests == null) {
                throw new RequestException("ProductRequestBodies cannot be null");
            }

            return new PostPlaybackWindowRequest(this.apiKey,
                    this.appLanguage,
                    this.session,
                    this.productRequests
            );
        }

        public PostPlaybackWindowRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public PostPlaybackWindowRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public PostPlaybackWindowRequestBuilder setProductRequests(ArrayList<PlaybackProductRequestBody> productRequests) {
            this.productRequests = productRequests;
            return this;
        }

        public PostPlaybackWindowRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
