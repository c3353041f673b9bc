/*
 * Fetches metadata for a series and its seasons by parent product id. The builder rejects a
 * missing key or language and any id not greater than zero before calling the private constructor.
 * buildUrl formats the id into SERIES_METADATA_URL, and SeriesMetadataResponse turns the top-level
 * object into the series details and each seasonMetadata element into a season.
 */
package com.obratia.networking.requests.v7;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.content.ContentDetails;
import com.obratia.networking.requests.BaseRequest;

public class SeriesMetadataRequest extends BaseRequest {
    private int parentProductId;

    private SeriesMetadataRequest(String apiKey, String language, int parentProductId) {
        super(apiKey, language);
        this.parentProductId = parentProductId;
    }

    @Override
    public String buildUrl(String x) {
        return new StringBuilder(baseUrlV6)
                .append(String.format(Locale.ENGLISH, appContext.getString(R.string.SERIES_METADATA_URL), parentProductId))
                .toString();
    }

    @Override
    public int getRequestType() {

        return NetworkConstants.RequestType.REQUEST_SERIES_METADATA_V7.ordinal();
    }

    @Override
    public Response createResponse() {
        return new SeriesMetadataResponse();
    }

    public static class SeriesMetadataRequestBuilder {
        private String apiKey;
        private String appLang;
        private int parentProductId;

        public SeriesMetadataRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLang cannot be null");
            // Zero is rejected too, so an id never set on the builder fails here.
            if (parentProductId <= 0)
                throw new RequestException("ParentProductId must be greater than 0");
            return new SeriesMetadataRequest(apiKey, appLang, parentProductId);
        }

        public SeriesMetadataRequestBuilder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public SeriesMetadataRequestBuilder appLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public SeriesMetadataRequestBuilder parentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }
    }

    /**
     * Parses the whole reply as the series and the seasonMetadata array as its seasons.
     */
    public static class SeriesMetadataResponse extends Response {

        protected static final String SEASON_METADATA_KEY = "seasonMetadata";

        private ContentDetails series;

        @NonNull
        private final ArrayList<ContentDetails> seasons = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // The base parsing runs before this class reads any fields.
            super.onJsonParsed(jsonObject);
            if (jsonObject != null) {
                // The same top-level object feeds the series details, while the seasons come only
                // from the nested array.
                series = new ContentDetails(jsonObject);

                JSONArray seasonMetadataArray = jsonObject.optJSONArray(SEASON_METADATA_KEY);
                if (seasonMetadataArray != null) {
                    for (int i = 0; i < seasonMetadataArray.length(); ++i) {
                        // getJSONObject throws if a season entry is not an object, ending the
                        // parse.
                        JSONObject seasonMetadataObject = seasonMetadataArray.getJSONObject(i);
                        seasons.add(new ContentDetails(seasonMetadataObject));
                    }
                }
            }
        }

        @NonNull
        public ArrayList<ContentDetails> getSeasons() {
            return seasons;
        }

        @Nullable
        public ContentDetails getSeries() {
            return series;
        }
    }
}
