/*
 * Builds a read-only catalog entry from one JSON object: the constructor copies each field once
 * and getters expose it. Every read is an optional lookup, so missing keys leave defaults instead
 * of failing: 0 for most numbers, false for paywall and Integer.MIN_VALUE for vamStatus. String
 * fields go through NetworkHelper.optNullableString. The class is Serializable, so its stored
 * fields are part of its serialized form.
 */
package com.obratia.networking.data.catalog;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class CatalogItem implements Serializable{

    private static final String VAM_STATUS_KEY = "vamStatus";
    private static final String CONTENT_ID_KEY = "contentId";
    private static final String PAYWALL_KEY = "paywall";
    private static final String UNIQUE_CONTENT_ID_KEY = "uniqueContentId";
    /**
     * Keeping this value fixed lets previously serialized instances still load after compatible
     * field changes; changing it makes them fail to load.
     */
    private static final long serialVersionUID = -377160704904597418L;
    private static final String PRODUCT_TITLE_KEY = "productTitle";
    private static final String PRODUCT_ID_KEY = "productId";
    private static final String ID_KEY = "id";
    private static final String IMAGE_URL_KEY = "imageUrl";
    private static final String TITLE_KEY = "title";
    private static final String SUMMARY_KEY = "summary";
    private static final String TYPE_KEY = "type";
    private static final String SUB_TYPE_KEY = "subType";

    private String productTitle, contentId, imageUrl, title, summary, type, subType;
    private int productId, uniqueContentId, id, vamStatus;
    /**
     * Boxed, but the constructor fills it from optBoolean, which gives false when the key is
     * missing.
     */
    private Boolean paywall;

    public CatalogItem(JSONObject jsonObject){

        this.productTitle = NetworkHelper.optNullableString(jsonObject, PRODUCT_TITLE_KEY);
        this.productId = jsonObject.optInt(PRODUCT_ID_KEY);
        this.contentId = NetworkHelper.optNullableString(jsonObject, CONTENT_ID_KEY);
        this.paywall = jsonObject.optBoolean(PAYWALL_KEY);
        this.uniqueContentId = jsonObject.optInt(UNIQUE_CONTENT_ID_KEY);
        // The MIN_VALUE default lets callers tell a missing vamStatus apart from a real 0. The
        // other integer fields default to 0 and cannot make that distinction.
        this.vamStatus = jsonObject.optInt(VAM_STATUS_KEY, Integer.MIN_VALUE);
        this.id = jsonObject.optInt(ID_KEY);
        this.imageUrl = NetworkHelper.optNullableString(jsonObject, IMAGE_URL_KEY);
        this.title = NetworkHelper.optNullableString(jsonObject, TITLE_KEY);
        this.summary = NetworkHelper.optNullableString(jsonObject, SUMMARY_KEY);
        this.type = NetworkHelper.optNullableString(jsonObject, TYPE_KEY);
        this.subType = NetworkHelper.optNullableString(jsonObject, SUB_TYPE_KEY);
    }

    public String getContentId() {
        return contentId;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getSubType() {
        return subType;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUniqueContentId() {
        return uniqueContentId;
    }

    public int getVamStatus() { return vamStatus; }

    public boolean isPaywall() {
        return paywall;
    }

}
