/*
 * Reads one purchase-history transaction from a JSON object in its constructor, with no setters
 * afterwards. Strings come through NetworkHelper.optNullableString, and numbers come through
 * optInt or optDouble with either 0 or UNSET_VALUE as the fallback. TransactionListResponse builds
 * one for each element of the purchases array.
 */
package com.obratia.networking.data;

import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;

public class TransactionItem {

    /**
     * The key names are per-instance final fields rather than static constants; each holds the
     * JSON key of the field it fills.
     */
    private final String titleKey = "title";
    private final String localTitleKey = "localTitle";
    private final String itemIdKey = "itemId";
    private final String transactionTypeIdKey = "transactionTypeId";
    private final String contentQualityKey = "contentQuality";
    private final String transactionDateKey = "transactionDate";
    private final String sourceKey = "source";
    private final String statusKey = "status";
    private final String valueKey = "value";
    private final String currencyKey = "currency";
    private final String purchaseProductTypeKey = "purchaseProductType";
    /**
     * Fallback of -1 for transactionTypeId, value and purchaseProductType, so a missing key can be
     * told apart from a real 0. itemId, contentQuality, source and status fall back to 0 instead,
     * so for them a missing key and a 0 look the same.
     */
    private final int UNSET_VALUE = -1;
    public TransactionItem(JSONObject json){
        this.title = NetworkHelper.optNullableString(json, titleKey);
        this.localTitle = NetworkHelper.optNullableString(json, localTitleKey);
        this.itemId = json.optInt(itemIdKey);
        this.transactionTypeId = json.optInt(transactionTypeIdKey, UNSET_VALUE);
        this.contentQuality = json.optInt(contentQualityKey);
        this.transactionDate = NetworkHelper.optNullableString(json, transactionDateKey);
        this.source = json.optInt(sourceKey);
        this.status = json.optInt(statusKey);
        // The int -1 widens to -1.0 as the double fallback.
        this.value = json.optDouble(valueKey, UNSET_VALUE);
        this.currency = NetworkHelper.optNullableString(json, currencyKey);
        this.purchaseProductType = json.optInt(purchaseProductTypeKey, UNSET_VALUE);
    }

    /**
     * Protected, so subclasses can read or change these fields directly.
     */
    protected String title;
    protected String localTitle;
    protected int itemId;
    protected int transactionTypeId;
    protected int contentQuality;
    protected String transactionDate;
    protected int source;
    protected int status;
    protected double value;
    protected String currency;
    protected int purchaseProductType;

    public int getContentQuality() {
        return contentQuality;
    }

    public String getCurrency() {
        return currency;
    }

    public int getItemId() {
        return itemId;
    }

    public String getLocalTitle() {
        return localTitle;
    }

    public int getPurchaseProductType() {
        return purchaseProductType;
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

    public double getValue(){
        return value;
    }
}
