/*
 * Fetches the purchase history with a GET carrying the Session header. There is no builder; the
 * public constructor takes the key, language and session directly. buildUrl adds a fixed path, and
 * PurchaseHistoryResponse turns the purchases array into Purchase2 entries. Each entry holds
 * title, product id, quality, date, source, status, price, transaction type and currency read from
 * one JSON object.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the purchase history Request for the v7 API.
 */

public class PurchaseHistoryRequest extends BaseRequest {

    /**
     * No argument is checked for null here.
     */
    public PurchaseHistoryRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);
        this.httpMethod = "GET";
        headers.add(new Pair<String, String>("Session", session));

    }

    @Override
    public String buildUrl(String extension) {
        // Build query string using ordered params
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        // The path template gets no arguments, so String.format only handles escapes such as %% in
        // it.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.PURCHASE_HISTORY_PATH)));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_PAYMENTS_PURCHASE_HISTORY_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PurchaseHistoryResponse();
    }


    public static class PurchaseHistoryResponse extends BaseRequest.Response {
        public static String PURCHASES_KEY = "purchases";
        private ArrayList<Purchase2> purchases;


        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // A missing or non-array purchases key leaves purchases null; an empty array gives an
            // empty list.
            JSONArray purchaseJson = json.optJSONArray(PURCHASES_KEY);
            if (purchaseJson != null) {
                purchases = new ArrayList<>();
                for (int i = 0; i < purchaseJson.length(); i++) {
                    JSONObject videoJson = purchaseJson.getJSONObject(i);
                    Purchase2 video = new Purchase2(videoJson);
                    purchases.add(video);
                }
            }
        }

        public ArrayList<Purchase2> getPurchases() {
            return purchases;
        }


        /**
         * Returns true whatever the reply held, including when purchases stayed null.
         */
        public boolean isSuccess() {
            return true;
        }
    }




    public static class Purchase2
    {
        /**
         * These are instance fields, so each Purchase2 carries its own references to the key
         * strings.
         */
        private final String titleKey = "title";
        private final String localTitleKey = "localTitle";
        private final String parentProductIdKey = "parentProductId";
        private final String contentQualityKey = "contentQuality";
        private final String transactionDateKey = "transactionDate";
        private final String sourceKey = "source";
        private final String statusKey = "status";
        private final String valueKey = "value";
        private final String currencyKey = "currency";
        private final String transactionTypeIdKey = "transactionTypeId";

        /**
         * CODE_ONE_ALIAS and CODE_TWO_ALIAS share the values 1 and 2 with CODE_ONE and CODE_TWO,
         * so a comparison against either name gives the same result.
         */
        public static final int CODE_ONE = 1;
        public static final int CODE_TWO = 2;
        public static final int CODE_THREE = 3;
        public static final int CODE_FOUR = 4;
        public static final int CODE_FIVE = 5;

        public static final int CODE_ONE_ALIAS = 1;
        public static final int CODE_TWO_ALIAS = 2;

        protected String title;
        protected String localTitle;
        protected int parentProductId;
        protected int contentQuality;
        protected String transactionDate;
        protected int source;
        protected int status;
        protected double value;
        protected int transactionTypeId;
        protected String currency;

        /**
         * Missing numbers read as 0 for parentProductId, contentQuality, source and status, but as
         * -1 for value and transactionTypeId. For example, an object with only a title gives value
         * -1.0 and transactionTypeId -1, so -1 marks an absent price or type.
         */
        public Purchase2(JSONObject json)
        {
            title = NetworkHelper.optNullableString(json, titleKey);
            localTitle = NetworkHelper.optNullableString(json, localTitleKey);
            parentProductId = json.optInt(parentProductIdKey);
            contentQuality = json.optInt(contentQualityKey);
            transactionDate = NetworkHelper.optNullableString(json, transactionDateKey);
            source = json.optInt(sourceKey);
            status = json.optInt(statusKey);
            value = json.optDouble(valueKey, -1);
            transactionTypeId = json.optInt(transactionTypeIdKey, -1);
            currency = NetworkHelper.optNullableString(json, currencyKey);
        }

        public int getContentQuality() {
            return contentQuality;
        }

        public String getCurrency() {
            return currency;
        }

        public String getLocalTitle() {
            return localTitle;
        }

        public int getParentProductId() {
            return parentProductId;
        }

        public int getSource() {
            return source;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public int getTransactionTypeId() {
            return transactionTypeId;
        }

        public double getValue() {
            return value;
        }
    }
}
