/*
 * Fetches the v6 progress list for a session and turns it into WatchProgress objects. The builder
 * requires a key, session and language, and the private constructor adds the session header.
 * buildUrl appends a fixed path with no parameters. ProgressListResponse passes each element of
 * the "progress" array to the WatchProgress constructor.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.WatchProgress;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgressListRequest extends BaseRequest{
    private ProgressListRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrlV6);
        // The path resource is used unformatted, so the session header is the only per-call input
        // to this request.
        urlBuilder.append(appContext.getString(R.string.progress_list_v6_path));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.GET_PROGRESS_LIST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ProgressListResponse();
    }

    public static class ProgressListRequestBuilder {
        private String apiKey;
        private String appLang;
        private String session;

        /**
         * Checks the key, then the session, then the language; the first null found names the
         * exception.
         */
        public ProgressListRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            return new ProgressListRequest(apiKey, appLang, session);
        }

        public ProgressListRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public ProgressListRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public ProgressListRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }

    public static class ProgressListResponse extends BaseRequest.Response {
        private static final String PROGRESS_KEY = "progress";
        private ArrayList<WatchProgress> progressList;

        public ProgressListResponse() {
            // Created empty here, so getProgressList returns an empty list rather than null when
            // parsing adds nothing.
            progressList = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject rootJson) throws JSONException {
            // "progress" must be present as an array, or getJSONArray throws. Each element must be
            // an object, and parsing stops at the first failing element with the earlier entries
            // kept.
            JSONArray progressArray = rootJson.getJSONArray(PROGRESS_KEY);
            if (progressArray != null) {
                for (int i = 0; i < progressArray.length(); i++) {
                    JSONObject jsonObject = progressArray.getJSONObject(i);
                    WatchProgress watchProgress = new WatchProgress(jsonObject);
                    progressList.add(watchProgress);
                }
            }
        }

        /**
         * Returns the field itself, so edits a caller makes show up in this response.
         */
        public ArrayList<WatchProgress> getProgressList() {
            return progressList;
        }
    }
}
