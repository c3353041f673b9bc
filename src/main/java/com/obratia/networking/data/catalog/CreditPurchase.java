/*
 * Records one credit purchase parsed from JSON: the credit bundle and parent product ids, the
 * price and currency paid, the payment provider id and the purchase date. Every key is required,
 * so a missing or wrongly typed value makes the constructor throw JSONException.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditPurchase implements Serializable{

    private static final long serialVersionUID = 1720394723812858553L;
    private static final String ID_KEY = "id";
    private static final String CREDIT_BUNDLE_ID_KEY = "creditBundleId";
    private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";
    private static final String PRICE_KEY = "price";
    private static final String CURRENCY_KEY = "currency";
    private static final String PAYMENT_PROVIDER_ID_KEY = "paymentProviderId";
    private static final String DATE_PURCHASED_KEY = "datePurchased";
    private int id;
    private int creditBundleId;
    private int parentProductId;
    private int price;
    private String currency;
    /**
     * Unlike the numeric ids in this class, the provider id is a string, so it is read with
     * getString.
     */
    private String paymentProviderId;
    private String datePurchased;

    public CreditPurchase(JSONObject jsonObject) throws JSONException {

        id = jsonObject.getInt(ID_KEY);
        creditBundleId = jsonObject.getInt(CREDIT_BUNDLE_ID_KEY);
        parentProductId = jsonObject.getInt(PARENT_PRODUCT_ID_KEY);
        price = jsonObject.getInt(PRICE_KEY);
        currency = jsonObject.getString(CURRENCY_KEY);
        paymentProviderId = jsonObject.getString(PAYMENT_PROVIDER_ID_KEY);
        // The purchase date is kept as the text from the JSON. Nothing here parses or validates
        // it, so it must be parsed before dates can be compared.
        datePurchased = jsonObject.getString(DATE_PURCHASED_KEY);
    }

    public int getCreditBundleId() {
        return creditBundleId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDatePurchased() {
        return datePurchased;
    }

    public int getId() {
        return id;
    }

    public int getParentProductId() {
        return parentProductId;
    }

    public String getPaymentProviderId() {
        return paymentProviderId;
    }

    public int getPrice() {
        return price;
    }
}
