/*
 * Builds a deprecated v6 list request whose paging, sorting and filter settings come from
 * ListRequest and its builder. buildUrl formats seven inherited fields into a resource template
 * after the v6 base URL. The Builder only checks the key, the language and the list type before
 * constructing the request.
 */
package com.obratia.networking.requests.v6;

import java.util.Locale;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.ListRequest;

@Deprecated
public class CustomListRequest extends ListRequest {

    /**
     * The parameter order here differs from the order passed to super, so reordering either list
     * means updating the other to match.
     */
    public CustomListRequest(final String apiKey, final String appLang, final String listId, boolean ascending, int maxResults, int sortField, int pageSize, int startIndex, int filterField) {
        super(apiKey, appLang, listId, ascending, startIndex, pageSize, sortField, filterField, maxResults);
    }

    @Override
    public String buildUrl(String jsonBody) {
        final StringBuilder requestUrlBuilder = new StringBuilder(baseUrlV6);
        // The seven arguments must match the template's placeholders in count and order;
        // Locale.ENGLISH keeps numbers and booleans in ASCII form.
        requestUrlBuilder.append(String.format(Locale.ENGLISH,
                                               appContext.getString(R.string.j2),
                                               listType, pageSize, sortField, ascending, startIndex, filterField, maxResults
        ));
        return requestUrlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.CUSTOM_LIST_REQUEST_V6.ordinal();
    }

    public static class Builder extends ListRequestBuilder {

        public CustomListRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            // The list type is the only list setting checked; paging, sort and filter values are
            // passed on without checks.
            if (listType == null) {
                throw new RequestException("CustomListId cannot be null");
            }

            return new CustomListRequest(apiKey, appLang, listType, ascending, maxResults, sortField, pageSize, startIndex, filterField);
        }
    }
}
