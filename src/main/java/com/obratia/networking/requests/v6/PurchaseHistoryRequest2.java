/*
 * Fetches the session's purchase history by GET. The response walks the purchases array and turns
 * each element into a Purchase2, which reads its fields with defaults, so missing fields yield
 * zero, null or -1 instead of exceptions. When the array is absent, the purchase list stays null
 * rather than empty.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import static com.obratia.networking.NetworkHelper.optNullableString;

public class PurchaseHistoryRequest2 extends BaseRequest {

    public PurchaseHistoryRequest2(String apiKey,
                                   String appLang,
                                   String session) {
        super(apiKey, appLang);
        httpMethod = "GET";
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String path) {
        // String.format gets no arguments here, so the resource is used as written, apart from
        // format escapes such as %%.
        return baseUrlV6 + String.format(Locale.ENGLISH, appContext.getString(R.string.purchaseHistoryPath));
    }

    @Override
    public int getRequestType() {
        return RequestType.GET_PAYMENTS_PURCHASE_HISTORY_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PurchaseHistoryResponse();
    }

    public static class Purchase2 {
        private final String titleKey = "title";
        private final String localTitleKey = "localTitle";
        private final String parentProductIdKey = "parentProductId";
        private final String contentQualityKey = "contentQuality";
        private final String transactionDateKey = "transactionDate";
        private final String sourceKey = "source";
        private final String statusKey = "status";
        private final String valueKey = "value";
        private final String currencyKey = "currency";

        protected String title;
        protected String localTitle;
        protected int parentProductId;
        protected int contentQuality;
        protected String transactionDate;
        protected int source;
        protected int status;
        protected double value;
        protected String currency;

        public static final int qualityLevelOne = 1;
        public static final int qualityLevelTwo = 2;
        public static final int qualityLevelThree = 3;
        public static final int qualityLevelFour = 4;
        public static final int qualityLevelFive = 5;

        public static final int statusOne = 1;
        public static final int statusTwo = 2;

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

        /**
         * Returns -1 when value was absent or not a number.
         */
        public double getValue() {
            return value;
        }

        /**
         * Every field is read leniently, so a malformed element produces a partly defaulted
         * purchase rather than an exception.
         */
        public Purchase2(JSONObject json) {
            this.title = optNullableString(json, titleKey);
            this.localTitle = optNullableString(json, localTitleKey);
            // optInt yields 0 when a field is absent, so a 0 product id, quality, source or status
            // can mean either a real 0 or a missing field.
            this.parentProductId = json.optInt(parentProductIdKey);
            this.contentQuality = json.optInt(contentQualityKey);
            this.transactionDate = optNullableString(json, transactionDateKey);
            this.source = json.optInt(sourceKey);
            this.status = json.optInt(statusKey);
            // -1 marks a missing value
            this.value = json.optDouble(valueKey, -1);
            this.currency = optNullableString(json, currencyKey);
        }
    }

    public static class PurchaseHistoryResponse extends BaseRequest.Response {
        private ArrayList<Purchase2> purchases;
        public static String purchasesKey = "purchases";

        /**
         * Returns true for every instance.
         */
        public boolean isPagingEnabled() {
            return true;
        }

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // optJSONArray returns null when purchases is missing or is not an array, which leaves
            // purchases null; an empty array gives an empty list.
            JSONArray purchaseArray = json.optJSONArray(purchasesKey);
            if (purchaseArray != null) {
                purchases = new ArrayList<>();
                for (int i = 0; i < purchaseArray.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // ends the loop; purchases then holds only the earlier elements, so a
                    // non-object at index 2 leaves two purchases.
                    purchases.add(new Purchase2(purchaseArray.getJSONObject(i)));
                }
            }
        }

        /**
         * May return null when the response had no purchases array, so callers must check before
         * iterating.
         */
        public ArrayList<Purchase2> getPurchases() {
            return purchases;
        }
    }
}
