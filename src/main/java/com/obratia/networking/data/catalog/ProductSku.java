/*
 * Maps one SKU record from JSON: country code, SKU string, transaction type id, video type and
 * profile. Unlike most classes in this package, it is not Serializable.
 */
package com.obratia.networking.data.catalog;

import org.json.JSONObject;

import static com.obratia.networking.NetworkHelper.optNullableString;

public class ProductSku {
    private String countryCode;
    private String sku;
    private int transactionTypeId;
    private int videoType;
    private String profile;

    private static final String COUNTRY_CODE_KEY = "countryCode";
    private static final String SKU_KEY = "sku";
    private static final String TRANSACTION_TYPE_ID_KEY = "transactionTypeId";
    private static final String VIDEO_TYPE_KEY = "videoType";
    private static final String PROFILE_KEY = "profile";

    /**
     * No key is required. A missing transactionTypeId or videoType becomes 0 through optInt, so 0
     * cannot be told apart from an absent value, unlike PurchaseStatus, which uses
     * Integer.MIN_VALUE.
     */
    public ProductSku(JSONObject productSkuJson) {
        countryCode = optNullableString(productSkuJson, COUNTRY_CODE_KEY);
        sku = optNullableString(productSkuJson, SKU_KEY);
        transactionTypeId = productSkuJson.optInt(TRANSACTION_TYPE_ID_KEY);
        videoType = productSkuJson.optInt(VIDEO_TYPE_KEY);
        profile = optNullableString(productSkuJson,PROFILE_KEY);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProfile() {
        return profile;
    }

    public String getSku() {
        return sku;
    }

    public int getTransactionTypeId() {
        return transactionTypeId;
    }

    public int getVideoType() {
        return videoType;
    }
}
