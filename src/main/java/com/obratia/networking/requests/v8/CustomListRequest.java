/*
 * Extends the v7 custom list request with a Session header and its own URL. The builder requires
 * key, session, language, list id and the IMAX flag, then passes its values to the constructor,
 * which hands all but the session to the v7 constructor. buildUrl places listType in the path and
 * appends seven query parameters taken from inherited fields.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.ListRequest;

import java.util.Locale;

public class CustomListRequest extends com.obratia.networking.requests.v7.CustomListRequest {

    public CustomListRequest(String apiKey, String deviceType, String session,
                             String customListId, boolean ascending, int pageIndex,
                             int pageItems, int level, int filterType, int seriesFirstFetch,
                             boolean enableFilterTypeExclusion) {
        super(apiKey, deviceType, customListId, ascending,
                pageIndex, pageItems, level, filterType, seriesFirstFetch, enableFilterTypeExclusion);
        // Always added; the builder has already rejected a null session.
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl) {
        // As in the other v8 requests here, the path starts from baseUrlV6 and the baseUrl
        // argument is not read.
        StringBuilder buffer = new StringBuilder(baseUrlV6);
        buffer.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CUSTOM_LIST_FORMAT), listType));

        // Parameters are appended in this order, each name coming from a string resource and each
        // value from an inherited field.
        NetworkHelper.QueryUrlBuilder builder = new NetworkHelper.QueryUrlBuilder(buffer.toString());
        builder.addParam(appContext.getString(R.string.PARAM_LIST_SIZE), pageSize);
        builder.addParam(appContext.getString(R.string.PARAM_SORT_FIELD), sortField);
        builder.addParam(appContext.getString(R.string.PARAM_IMAX), isImax);
        builder.addParam(appContext.getString(R.string.PARAM_ASCENDING), ascending);
        builder.addParam(appContext.getString(R.string.PARAM_START_INDEX), startIndex);
        builder.addParam(appContext.getString(R.string.PARAM_PAGE), filterField);
        builder.addParam(appContext.getString(R.string.PARAM_PAGE_SIZE), maxResults);

        return builder.build();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CUSTOM_LIST_REQUEST_V8.ordinal();
    }

    public static class CustomListRequestBuilder extends ListRequest.ListRequestBuilder {
        private String session;
        /**
         * Boxed so build can tell an unset flag from false; setIsImax must be called before build.
         */
        protected Boolean isImax = null;

        public CustomListRequestBuilder setIsImax(boolean isImax) {
            this.isImax = isImax;
            return this;
        }

        public CustomListRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        /**
         * Checks run in the order key, session, language, list id, IMAX flag, and the first
         * missing one is reported.
         */
        public CustomListRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (listType == null) {
                throw new RequestException("CustomListId cannot be null");
            }

            if (isImax == null) {
                throw new RequestException("IsImax cannot be null");
            }

            // Arguments are matched by position: appLang fills the second parameter, listType the
            // fourth, and startIndex through isImax the sixth to eleventh.
            return new CustomListRequest(apiKey, appLang, session, listType, ascending, startIndex, sortField, pageSize, filterField, maxResults, isImax);
        }
    }
}
