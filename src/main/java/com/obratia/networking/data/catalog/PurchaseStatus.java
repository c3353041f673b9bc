/*
 * Records whether a product is owned and on which terms, read from one JSON object: product id,
 * transaction type, ownership flag, highest quality, country, response code and campaign id.
 * Missing or non-numeric int keys become Integer.MIN_VALUE instead of 0. Only the transaction type
 * and campaign id can be changed after parsing.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONObject;

public class PurchaseStatus implements Serializable {
    private static final long serialVersionUID = 3429160630544164330L;

    private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";
    private static final String TRANSACTION_TYPE_KEY = "transactionType";
    private static final String OWNED_KEY = "owned";
    private static final String HIGHEST_QUALITY_KEY = "highestQuality";
    private static final String COUNTRY_ID_KEY = "countryId";
    private static final String RESPONSE_CODE_KEY = "responseCode";
    private static final String WHITE_LABEL_CAMPAIGN_ID_KEY = "whiteLabelCampaignId";
    private int parentProductId;
    private int transactionType;
    private boolean owned;
    private int highestQuality;
    private int countryId;
    private int responseCode;
    private int whiteLabelCampaignId;

    /**
     * Uses only opt lookups, so no JSONException is possible, and a missing owned key reads as
     * false. For example, {"owned":true,"transactionType":2} gives owned true, transactionType 2
     * and Integer.MIN_VALUE for the other five int fields.
     */
    public PurchaseStatus(JSONObject json) {
        parentProductId = json.optInt(PARENT_PRODUCT_ID_KEY, Integer.MIN_VALUE);
        transactionType =  json.optInt(TRANSACTION_TYPE_KEY, Integer.MIN_VALUE);
        owned = json.optBoolean(OWNED_KEY);
        highestQuality = json.optInt(HIGHEST_QUALITY_KEY, Integer.MIN_VALUE);
        countryId = json.optInt(COUNTRY_ID_KEY, Integer.MIN_VALUE);
        responseCode = json.optInt(RESPONSE_CODE_KEY, Integer.MIN_VALUE);
        whiteLabelCampaignId = json.optInt(WHITE_LABEL_CAMPAIGN_ID_KEY, Integer.MIN_VALUE);
    }

    public int getCountryId() {
        return countryId;
    }

    public int getHighestQuality() {
        return highestQuality;
    }

    public boolean isOwned() {
        return this.owned;
    }

    public int getParentProductId() {
        return parentProductId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public int getWhiteLabelCampaignId() {
        return whiteLabelCampaignId;
    }

    /**
     * Replaces the transaction type parsed from the JSON, including a Integer.MIN_VALUE fallback.
     */
    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setWhiteLabelCampaignId(int whiteLabelCampaignId) {
        this.whiteLabelCampaignId = whiteLabelCampaignId;
    }

}
