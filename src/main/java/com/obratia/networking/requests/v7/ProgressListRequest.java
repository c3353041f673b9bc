/*
 * Builds a request for the caller's watch progress and parses the reply into WatchProgress
 * objects. The Builder requires an API key, a session and a language. The session travels as a
 * "Session" header rather than in the query, so buildUrl adds no parameters. ProgressListResponse
 * turns each element of the "progress" array into a WatchProgress.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.WatchProgress;
import com.obratia.networking.requests.BaseRequest;

public class ProgressListRequest extends BaseRequest {
    private ProgressListRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);

        // headers is inherited from BaseRequest; because the session goes there, the URL carries
        // no session parameter.
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String url) {
        StringBuilder sb = new StringBuilder(BaseRequest.baseUrlV6).
                append(appContext.getString(R.string.progress_list_path));

        return sb.toString();
    }

    /**
     * Returns the position of GET_PROGRESS_LIST_V7 within RequestType, so reordering that enum
     * changes this number.
     */
    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_PROGRESS_LIST_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ProgressListResponse();
    }

    public static class Builder {
        private String apiKey, appLanguage, session;

        /**
         * Checks apiKey, then session, then appLanguage, and the first null it finds decides the
         * exception message.
         */
        public ProgressListRequest build() throws BaseRequest.RequestException {
            if (apiKey == null)
                throw new BaseRequest.RequestException("ApiKey cannot be null");
            if (session == null)
                throw new BaseRequest.RequestException("Session cannot be null");
            if (appLanguage == null)
                throw new BaseRequest.RequestException("AppLang cannot be null");

            return new ProgressListRequest(apiKey, appLanguage, session);
        }

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder appLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }
    }

    public static class ProgressListResponse extends BaseRequest.Response {
        private static final String PROGRESS_KEY = "progress";

        private ArrayList<WatchProgress> progress = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject resp) throws JSONException {
            // getJSONArray throws JSONException when "progress" is missing or is not an array, so
            // such a reply fails parsing rather than yielding an empty list.
            JSONArray progressArray = resp.getJSONArray(PROGRESS_KEY);
            if (progressArray != null) {
                for (int i = 0; i < progressArray.length(); i++) {
                    JSONObject progressObj = progressArray.getJSONObject(i);
                    WatchProgress progress = new WatchProgress(progressObj);
                    // this. is needed because the local variable progress shadows the field.
                    this.progress.add(progress);
                }
            }
        }

        public ArrayList<WatchProgress> getProgress() {
            return progress;
        }
    }
}
