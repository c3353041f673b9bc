/*
 * Requests a page of notification records, with the session sent as a header and, optionally,
 * page-size and page-number query parameters. The Builder starts both paging values at
 * Integer.MIN_VALUE and rejects a positive value paired with a negative one; buildUrl adds the
 * query only when both values are positive. Parsing fills a list of NotificationRecord items from
 * the notifications array and, when present, builds a PaginationMetadata object. Both read their
 * fields with opt lookups, which give defaults for missing keys instead of throwing.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRecordRequest extends BaseRequest {

    /**
     * Paging applies only when both values are positive; the Builder default of Integer.MIN_VALUE,
     * or a 0, leaves the URL without a query string.
     */
    private int pageSize;
    private int pageNumber;

    /**
     * This constructor is public, so a caller can skip the Builder's checks; buildUrl still
     * ignores values that are not positive.
     */
    public NotificationRecordRequest(String apiKey, String appLang, String session, int pageSize, int pageNumber) {
        super(apiKey, appLang);

        this.pageSize = pageSize;
        this.pageNumber = pageNumber;

        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);
        urlBuilder.append(appContext.getString(R.string.notificationRecordPath));

        String fullUrl = urlBuilder.toString();
        // Example: size 20 with page 3 adds both parameters through QueryUrlBuilder. Size 20 with
        // page 0 passes the Builder but adds nothing here, so the request goes out with no paging
        // parameters.
        if (pageSize > 0 && pageNumber > 0) {
            NetworkHelper.QueryUrlBuilder queryUrlBuilder = new NetworkHelper.QueryUrlBuilder(fullUrl);
            // The parameter names come from string resources rather than literals.
            queryUrlBuilder.addParam(appContext.getString(R.string.pageSizeParam), pageSize)
                    .addParam(appContext.getString(R.string.pageNumberParam), pageNumber);
            fullUrl = queryUrlBuilder.build();
        }

        return fullUrl;
    }

    @Override
    public int getRequestType() {
        return RequestType.NOTIFICATION_RECORD_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new NotificationRecordResponse();
    }

    public static class NotificationRecordResponse extends BaseRequest.Response {

        private final String notificationsKey = "notifications";
        private final String paginationKey = "paginationMetadata";

        /**
         * Set in the constructor, so it is null only if setNotifications is given null.
         */
        private ArrayList<NotificationRecord> notifications;
        /**
         * Stays null when the reply has no paginationMetadata object.
         */
        private PaginationMetadata paginationMetadata;

        public NotificationRecordResponse() {
            notifications = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // optJSONArray returns null when the value is missing or is not an array; the list
            // then stays empty and parsing goes on.
            JSONArray notificationsArray = jsonObject.optJSONArray(notificationsKey);

            if (notificationsArray != null && notificationsArray.length() > 0) {
                for (int i = 0; i < notificationsArray.length(); i++) {
                    // optJSONObject gives null for an element that is not an object, and the
                    // NotificationRecord constructor then throws, which ends the parse with the
                    // earlier items already in the list.
                    NotificationRecord item = new NotificationRecord(notificationsArray.optJSONObject(i));
                    notifications.add(item);
                }
            }

            // A missing or non-object value yields null here, so the metadata field is left as it
            // was.
            JSONObject paginationObject = jsonObject.optJSONObject(paginationKey);

            if (paginationObject != null) {
                paginationMetadata = new PaginationMetadata(paginationObject);
            }
        }

        //
        // Setters
        //------------------------------------------------------------------------------------------
        public void setNotifications(ArrayList<NotificationRecord> notifications){
            // Replaces the list. onJsonParsed appends to whichever list is current, so a parse
            // after this call adds its records to the list passed in.
            this.notifications = notifications;
        }

        public void setPaginationMetadata(PaginationMetadata paginationMetadata){
            this.paginationMetadata = paginationMetadata;
        }

        //
        // Getters
        //------------------------------------------------------------------------------------------
        public ArrayList<NotificationRecord> getNotifications() {
            return notifications;
        }

        public PaginationMetadata getPaginationMetadata() {
            return paginationMetadata;
        }

        //
        // Data Classes
        //------------------------------------------------------------------------------------------
        public static class PaginationMetadata implements Serializable {
            private static final long serialVersionId = 7662711040618071133L;

            private final String totalCountKey = "totalCount";
            private final String pageSizeKey = "pageSize";
            private final String currentPageKey = "currentPage";
            private final String totalPagesKey = "totalPages";
            private final String hasNextKey = "hasNext";
            private final String hasPreviousKey = "hasPrevious";

            private int totalCount;
            private int pageSize;
            private int currentPage;
            private int totalPages;
            private boolean hasNext;
            private boolean hasPrevious;

            /**
             * Only code inside the enclosing class can call this. Every field uses optInt or
             * optBoolean, so a missing key gives 0 or false. Example:
             * {"totalCount":45,"pageSize":20} yields totalPages 0, currentPage 0 and hasNext
             * false.
             */
            private PaginationMetadata(JSONObject object) throws JSONException {
                if (object == null) {
                    throw new JSONException("JSON is null");
                }

                setTotalCount(object.optInt(totalCountKey));
                setPageSize(object.optInt(pageSizeKey));
                setCurrentPage(object.optInt(currentPageKey));
                setTotalPages(object.optInt(totalPagesKey));
                setHasNext(object.optBoolean(hasNextKey));
                setHasPrevious(object.optBoolean(hasPreviousKey));
            }

            //
            // Getters
            //------------------------------------------------------------------------------------------

            public int getCurrentPage() {
                return currentPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public int getTotalPages() {
                return totalPages;
            }

            public boolean hasNext() {
                return hasNext;
            }

            public boolean hasPrevious() {
                return hasPrevious;
            }

            //
            // Setters
            //------------------------------------------------------------------------------------------

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public void setHasNext(boolean hasNext) {
                this.hasNext = hasNext;
            }

            public void setHasPrevious(boolean hasPrevious) {
                this.hasPrevious = hasPrevious;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public void setTotalPages(int totalPages) {
                this.totalPages = totalPages;
            }
        }

        /**
         * One notification entry. Unlike PaginationMetadata, its constructor is public, so callers
         * can build one from their own JSON.
         */
        public static class NotificationRecord implements Serializable {

            private static final long serialVersionId = 2828871643693918312L;

            private final static String NOTIFICATION_MESSAGE_ID_KEY = "notificationMessageId";
            private final static String NOTIFICATION_SUB_TYPE_ID_KEY = "notificationSubTypeId";
            private final static String NOTIFICATION_TYPE_ID_KEY = "notificationTypeId";
            private final static String READ_KEY = "read";
            private final static String MESSAGE_KEY = "message";
            private final static String SUBJECT_KEY = "subject";
            private final static String PARENT_PRODUCT_ID_KEY = "parentProductId";

            private int notificationMessageId;
            private int notificationSubTypeId;
            private int notificationTypeId;
            private boolean read;
            private String message;
            private String subject;
            private int parentProductId;

            /**
             * A missing key gives 0 for the ints, false for read and an empty string for message
             * and subject, so a sparse entry still builds; only a null object throws.
             */
            public NotificationRecord(JSONObject jsonObject) throws JSONException {
                if (jsonObject == null) {
                    throw new JSONException("JSON is null");
                }

                // The value read under notificationMessageId is returned by getMessageId.
                setMessageId(jsonObject.optInt(NOTIFICATION_MESSAGE_ID_KEY));
                setSubTypeId(jsonObject.optInt(NOTIFICATION_SUB_TYPE_ID_KEY));
                setTypeId(jsonObject.optInt(NOTIFICATION_TYPE_ID_KEY));
                setRead(jsonObject.optBoolean(READ_KEY));
                setMessage(jsonObject.optString(MESSAGE_KEY));
                setSubject(jsonObject.optString(SUBJECT_KEY));
                setParentProductId(jsonObject.optInt(PARENT_PRODUCT_ID_KEY));
            }

            //
            // Getters
            //------------------------------------------------------------------------------------------

            public String getMessage() {
                return message;
            }

            public int getMessageId() {
                return notificationMessageId;
            }

            public int getParentProductId() {
                return parentProductId;
            }

            public String getSubject() {
                return subject;
            }

            public int getSubTypeId() {
                return notificationSubTypeId;
            }

            public int getTypeId() {
                return notificationTypeId;
            }

            public boolean isRead() {
                return read;
            }

            //
            // Setters
            //------------------------------------------------------------------------------------------

            public void setMessage(String message) {
                this.message = message;
            }

            public void setMessageId(int notificationMessageId) {
                this.notificationMessageId = notificationMessageId;
            }

            public void setParentProductId(int parentProductId) {
                this.parentProductId = parentProductId;
            }

            public void setRead(boolean read) {
                this.read = read;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setSubTypeId(int notificationSubTypeId) {
                this.notificationSubTypeId = notificationSubTypeId;
            }

            public void setTypeId(int notificationTypeId) {
                this.notificationTypeId = notificationTypeId;
            }
        }
    }

    public static class Builder {
        private String apiKey;
        private String appLang;
        private String session;
        /**
         * Integer.MIN_VALUE marks a paging value as unset. It fails the positivity test in
         * buildUrl, so leaving both setters uncalled gives an unpaged URL.
         */
        private int pageSize = Integer.MIN_VALUE;
        private int pageNumber = Integer.MIN_VALUE;

        public NotificationRecordRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            // Only a positive value paired with a negative one is rejected; a 0 partner passes
            // here and buildUrl then drops both. Example: setPageSize(20) alone leaves the number
            // at MIN_VALUE and throws, while setPageSize(20).setPageNumber(0) builds.
            if (pageSize > 0 && pageNumber < 0) {
                throw new RequestException("If page size is set, page number must also be set to a positive value");
            }
            // The mirror case: a page number with no size. Two unset values, or two positive ones,
            // pass both checks.
            if (pageSize < 0 && pageNumber > 0) {
                throw new RequestException("If page number is set, page size must also be set to a positive value");
            }

            return new NotificationRecordRequest(apiKey, appLang, session, pageSize, pageNumber);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setSession(String session){
            this.session = session;
            return this;
        }
    }
}
