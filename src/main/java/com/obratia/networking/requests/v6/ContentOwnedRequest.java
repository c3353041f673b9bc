/*
 * Builds a GET request that asks one owner about one content item, page by page, and turns the
 * reply into a PurchaseStatus. The constructor stores the ids, clamps the page size and adds the
 * Session header. buildUrl fills the owner id into a path template and then appends the content
 * id, page and page size as query parameters. createResponse passes the content id to the
 * response, which stamps it onto the parsed status.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.PurchaseStatus;
import com.obratia.networking.requests.BaseRequest;

public class ContentOwnedRequest extends BaseRequest {

    private int ownerId;
    private int contentId;
    private int pageNumber;
    private int pageSize;

    public ContentOwnedRequest(final String apiKey,
                               final String appLang,
                               final String session,
                               final int ownerId,
                               final int contentId,
                               final int page,
                               final int pageSize) {
        super(apiKey, appLang);
        this.ownerId = ownerId;
        this.contentId = contentId;
        this.pageNumber = page;
        // A negative page size becomes 0 (for example -5 gives 0, while 20 stays 20); the page
        // number is stored without any clamping.
        this.pageSize = Math.max(pageSize, 0);
        this.httpMethod = "GET";
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String impressionId) {
        StringBuilder builder = new StringBuilder(baseUrlV6);

        // Locale.ENGLISH makes the owner id format with ASCII digits whatever the device locale
        // is, so the path does not change between devices.
        builder.append(String.format(
                Locale.ENGLISH,
                appContext.getString(R.string.CONTENT_OWNED_URL),
                ownerId));

        // The query parameters are added after the path has been formatted, so the content id,
        // page and page size always follow the owner-specific path.
        NetworkHelper.QueryUrlBuilder queryUrlBuilder = new NetworkHelper.QueryUrlBuilder(builder.toString());

        queryUrlBuilder.addParam(appContext.getString(R.string.PARAM_CONTENT_ID), this.contentId);
        queryUrlBuilder.addParam(appContext.getString(R.string.PARAM_PAGE), this.pageNumber);
        queryUrlBuilder.addParam(appContext.getString(R.string.PARAM_PAGE_SIZE), this.pageSize);

        return queryUrlBuilder.build();
    }

    @Override public int getRequestType() {
        return RequestType.GET_CONTENT_OWNED_V6.ordinal();
    }

    @Override public BaseRequest.Response createResponse() {
        // The response cannot reach the request, so the content id is copied into it here for use
        // once the JSON arrives.
        return new ContentOwnedRequest.ContentOwnedResponse(this.contentId);
    }

    public static class ContentOwnedResponse extends BaseRequest.Response {

        private PurchaseStatus content;
        private int contentId;

        private ContentOwnedResponse(int contentId) {
            this.contentId = contentId;
        }

        @Override
        protected void onJsonParsed(JSONObject json) {
            // Each parse replaces the previous PurchaseStatus, then tags it through
            // setTransactionType with the content id the request was built for.
            content = new PurchaseStatus(json);
            content.setTransactionType(this.contentId);
        }

        public PurchaseStatus getContent() {
            return content;
        }
    }
}
