/*
 * Parses one price entry for a credit bundle from JSON and links it to a country and a bundle by
 * id. All five keys are required and read with throwing getters, so a missing key stops
 * construction with JSONException.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditPrice implements Serializable{

    private static final long serialVersionUID = -3916510323072962346L;
    private static final String ID_KEY = "id";
    private static final String COUNTRY_ID_KEY = "countryId";
    private static final String PRICE_KEY = "price";
    private static final String CURRENCY_KEY = "currency";
    private static final String CREDIT_BUNDLE_ID_KEY = "creditBundleId";
    private int id;
    private int countryId;
    private int price;
    private String currency;
    private int creditBundleId;

    public CreditPrice(JSONObject jsonObject) throws JSONException{

        id = jsonObject.getInt(ID_KEY);
        countryId = jsonObject.getInt(COUNTRY_ID_KEY);
        // The price is kept as the integer the JSON holds, and the currency is stored separately;
        // nothing here converts or scales it.
        price = jsonObject.getInt(PRICE_KEY);
        currency = jsonObject.getString(CURRENCY_KEY);
        creditBundleId = jsonObject.getInt(CREDIT_BUNDLE_ID_KEY);
    }

    public int getCountryId() {
        return countryId;
    }

    public int getCreditBundleId() {
        return creditBundleId;
    }

    public String getCurrency() {
        return currency;
    }

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }
}
