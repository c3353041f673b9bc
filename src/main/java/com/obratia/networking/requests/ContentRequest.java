/*
 * Base for paged content requests. The constructor stores the content id, page and page size and
 * gets the standard headers from BaseRequest. Instead of throwing, it records a RequestException
 * in validationErrors for a null or empty API key or language. Callers inspect getValidationErrors
 * to decide whether the request is usable. Subclass builders gather the same values through
 * ContentRequestBuilder's chained setters.
 */
package com.obratia.networking.requests;

import androidx.annotation.NonNull;

import com.obratia.networking.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public abstract  class ContentRequest extends BaseRequest {
    protected final List<RequestException> validationErrors = new ArrayList<>();
    protected final int contentId;
    protected final int pageSize;
    protected final int page;
    /**
     * setIds stores the caller's list itself, not a copy, so later changes to that list show up
     * here.
     */
    protected ArrayList<Integer> ids = new ArrayList<>();


    public enum ContentType {
        STANDARD,
        MULTI_STANDARD,
        SEASON,
        MULTI_SEASON,
        SERIES,
        MULTI_SERIES
    }
    protected ContentRequest(String language,
                          String apiKey,
                          int contentId, int page, int pageSize) {
        super(apiKey, language);
        this.contentId = contentId;
        this.page = page;
        this.pageSize = pageSize;

        if (NetworkHelper.isNullOrEmptyString(apiKey)) {
            validationErrors.add(new RequestException("ApiKey cannot be null or empty"));
        }

        if (NetworkHelper.isNullOrEmptyString(language)) {
            validationErrors.add(new RequestException("AppLanguage cannot be null or empty"));
        }

    }

    @NonNull
    public List<RequestException> getValidationErrors() {
        // Returns the live list, which is empty when both the key and the language were supplied.
        return validationErrors;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    public abstract static class ContentRequestBuilder {
        protected int contentId;
        protected int pageSize;
        protected int page;
        protected String language = "";
        protected String apiKey;
        protected ArrayList<Integer> ids = new ArrayList<>();

          public ContentRequestBuilder() {
            // Starts with page size 2, page and contentId 0, an empty language and a null apiKey.
            // The ContentRequest constructor reports both of the last two as validation errors if
            // they are passed on unchanged.
            pageSize = 2;
        }
        
        @NonNull
        public abstract ContentRequest build();

        @NonNull
        public ContentRequestBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        @NonNull
        public ContentRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }


        @NonNull
        public ContentRequestBuilder setContentId(int contentId) {
            this.contentId = contentId;
            return this;
        }

        @NonNull
        public ContentRequestBuilder setIds(ArrayList<Integer> ids) {
            this.ids = ids;
            return this;
        }

        @NonNull
        public ContentRequestBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }
        
        @NonNull
        public ContentRequestBuilder setPage(int page) {
            this.page = page;
            return this;
        }
    }

}
