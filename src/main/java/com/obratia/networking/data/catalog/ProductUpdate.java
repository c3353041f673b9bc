/*
 * Parses a product update record: a parent product id and its update date as text. Both keys are
 * required, and a missing one throws JSONException.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductUpdate implements Serializable{

    private static final long serialVersionUID = -8659358680145038350L;
    private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";
    private static final String PLAYLIST_ID_KEY = "playlistId";
    private static final String DATE_UPDATED_KEY = "dateUpdated";
    private int parentProductId;
    private String dateUpdated;

    public ProductUpdate(JSONObject jsonObject) throws JSONException{

        parentProductId = jsonObject.getInt(PARENT_PRODUCT_ID_KEY);
        // The date string is stored without being parsed.
        dateUpdated = jsonObject.getString(DATE_UPDATED_KEY);
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public int getParentProductId() {
        return parentProductId;
    }
}
