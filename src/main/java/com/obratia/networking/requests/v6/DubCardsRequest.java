package com.obratia.networking.requests.v6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Dub Cards Request
 */
public class DubCardsRequest extends BaseRequest {

    private int parentProductId;

    /**
     * Private; created only through Builder.build, which rejects a null key and an id below 1. No
     * app language is sent.
     */
    private DubCardsRequest(String apiKey, int parentProductId) {
        super(apiKey, null);
        this.parentProductId = parentProductId;
    }

    @Override
    public String buildUrl(String data) {
        StringBuilder requestBuilder = new StringBuilder(BaseRequest.baseUrlV6);

        requestBuilder.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.dubCardsUrl), this.parentProductId));

        return(requestBuilder.toString());

    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.DUB_CARDS_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DubCardsResponse();
    }

    /**
     * Dub Cards Request
     * Returns the informations of a <em>parentProductId</em> data from Dub Cards Request
     */
    public static class DubCardsResponse extends BaseRequest.Response implements Serializable {
        /**
         * Fixed so serialized instances stay readable across compatible class changes.
         */
        private static final long serialVersionUID = 8743812778073887670L;

        private static final String DUB_CARDS_KEY = "dubCards";

        /**
         * Starts empty and is only appended to; onJsonParsed never clears it.
         */
        private ArrayList<DubCard> dubCards = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject responseJson) throws JSONException {
            // getJSONArray throws JSONException when dubCards is missing or not an array. An empty
            // array leaves the list empty.
            JSONArray dubCardsArray = responseJson.getJSONArray(DUB_CARDS_KEY);
            if (dubCardsArray != null && dubCardsArray.length() > 0) {
                for (int i = 0; i < dubCardsArray.length(); i++) {
                    // getJSONObject throws on a non-object element. That ends the parse, and the
                    // cards already added stay in the list.
                    DubCard dubCard = new DubCard(dubCardsArray.getJSONObject(i));
                    dubCards.add(dubCard);
                }

            }
        }

        /**
         * Gets a list of DubCard information
         * @return the dub cards
         */
        public ArrayList<DubCard> getDubCards() {
            return dubCards;
        }

        public static class DubCard implements Serializable
        {
            private static final String FILE_NAME_KEY = "fileName";
            private static final String LANGUAGE_KEY = "language";
            private static final String SHORT_CODE_KEY = "shortCode";
            private static final String SPE_CODE_KEY = "speCode";

            /**
             * Leaves every field null.
             */
            public DubCard() {
                // Default empty constructor
            }

            /**
             * Each field is read through NetworkHelper.optNullableString. Only fileName can be
             * changed afterwards.
             */
            public DubCard(JSONObject dubCardJson) {
                fileName = NetworkHelper.optNullableString(dubCardJson, FILE_NAME_KEY);
                language = NetworkHelper.optNullableString(dubCardJson, LANGUAGE_KEY);
                shortCode = NetworkHelper.optNullableString(dubCardJson, SHORT_CODE_KEY);
                speCode = NetworkHelper.optNullableString(dubCardJson, SPE_CODE_KEY);
            }


            private String fileName;
            private String language;
            private String shortCode;
            private String speCode;

            /**
             * Gets the file name
             * @return the file name
             */
            public String getFileName() {
                return fileName;
            }

            /**
             * Gets the language of the file
             * @return the language
             */
            public String getLanguage() {
                return language;
            }

            /**
             * Gets the short code
             * @return the short code
             */
            public String getShortCode() {
                return shortCode;
            }

            /**
             * Gets the SPE code
             * @return the SPE code
             */
            public String getSpeCode() {
                return speCode;
            }

            /**
             * Sets the file name
             * @param fileName the file name
             */
            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

        }
    }


    public static class Builder {

        /**
         * -1 marks an id that was never set. build rejects it along with 0 and every other
         * negative value.
         */
        private static final int UNSET_ID = -1;

        private int parentProductId = UNSET_ID;
        private String apiKey;

        /**
         * The key is checked first, so when both are missing the message names the key. Only null
         * is rejected; an empty key passes.
         */
        public DubCardsRequest build() throws RequestException {
            if(this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            } else if(this.parentProductId <= 0) {
                throw new RequestException("ParentProductId must be greater than 0");
            }
            return new DubCardsRequest(this.apiKey, this.parentProductId);
        }

        /**
         * Sets the API key to the private variable
         * @param apiKey the api key value
         */
        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Sets the parent product id to the private variable
         * ParentProductId
         * @param parentProductId the parent product id value
         */
        public Builder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }
    }
}
