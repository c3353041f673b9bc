/*
 * Fetches the secondary emails for a session. The Builder requires a non-null key, language and
 * session before it calls the private constructor, which adds the session as a header. buildUrl
 * appends a fixed resource path to the v6 base URL. The response turns each object in the
 * secondaryEmails array into a Consumer2 and collects them in order.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.Consumer2;
import com.obratia.networking.requests.BaseRequest;

/**
 * Get Secondary Email Request
 */
public class SecondaryEmailRequest extends BaseRequest {

    private SecondaryEmailRequest(String apiKey, String appLanguage, String session) {
        super(apiKey, appLanguage);

        // The session travels only as a header; nothing session-specific goes into the URL.
        this.headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String request) {
        StringBuilder requestBuilder = new StringBuilder(BaseRequest.baseUrlV6);

        requestBuilder.append(BaseRequest.appContext.getString(R.string.secondaryEmailUrl));

        return(requestBuilder.toString());
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_SECONDARY_EMAIL_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SecondaryEmailResponse();
    }

    /**
     * Get Secondary Email Response
     * Returns the informations of a <em>secondaryEmails</em> data from Get Secondary Email Request
     */
    public static class SecondaryEmailResponse extends BaseRequest.Response implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized responses compatible as long as the class
         * shape is unchanged.
         */
        private static final long serialVersionUID = 5104291989188017269L;

        private static final String SECONDARY_EMAILS_KEY = "secondaryEmails";

        public SecondaryEmailResponse() {
            super();
        }

        /**
         * The list starts empty rather than null, so getSecondaryEmails returns an empty list when
         * the array has no entries.
         */
        private ArrayList<Consumer2> secondaryEmails = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject responseJson) throws JSONException {
            // getJSONArray throws JSONException when secondaryEmails is missing or not an array,
            // and getJSONObject throws when an element is not an object, so either case ends the
            // parse.
            JSONArray secondaryEmailsArray = responseJson.getJSONArray(SECONDARY_EMAILS_KEY);
            if (secondaryEmailsArray != null) {
                for (int i = 0; i < secondaryEmailsArray.length(); i++) {
                    JSONObject secondaryEmailObject = secondaryEmailsArray.getJSONObject(i);
                    if (secondaryEmailObject != null) {
                        // Each entry is handed whole to Consumer2, which reads its own fields from
                        // the object.
                        Consumer2 consumer = new Consumer2(secondaryEmailObject);
                        secondaryEmails.add(consumer);
                    }
                }
            }
        }

        /**
         * Gets the list of secondary emails.
         * @return the secondary emails
         */
        public ArrayList<Consumer2> getSecondaryEmails() {
            return secondaryEmails;
        }
    }

    public static class Builder {

        private String apiKey;
        private String appLanguage;
        private String session;

        /**
         * The checks run in a fixed order and report only the first null among key, language and
         * session; empty strings are accepted.
         */
        public SecondaryEmailRequest build() throws RequestException {
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            } else if (this.appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            } else if (this.session == null) {
                throw new RequestException("Session cannot be null");
            } else {
                return new SecondaryEmailRequest(this.apiKey, this.appLanguage, this.session);
            }
        }


        /**
         * Sets the API key to the private variable
         * @param apiKey the api key value
         */
        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        /**
         * Sets the session to the private variable
         * @param session the session value
         */
        public Builder setSession(String session) {
            // The value is kept unchanged and becomes the Session header of the built request.
            this.session = session;
            return this;
        }


    }
}
