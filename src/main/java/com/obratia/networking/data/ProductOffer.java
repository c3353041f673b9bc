/*
 * Parses an offer response into a forced id, a confirmation flag, available credits and a list of
 * products. Each entry in "AvailableProducts" becomes a SeriesProduct or a plain Product according
 * to its "ContentType", and any other content type is dropped. The chosen product then reads its
 * own fields through parseJson.
 */
package com.obratia.networking.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductOffer implements Serializable {

    private static final long serialVersionUID = 6905064816959071108L;
    private static final String KEY_FORCED_ID = "ForcedId";
    private static final String KEY_REQUIRES_CONFIRMATION = "RequiresConfirmation";
    private static final String KEY_CREDITS_AVAILABLE = "CreditsAvailable";
    private static final String KEY_AVAILABLE_PRODUCTS = "AvailableProducts";
    private static final String KEY_CONTENT_TYPE = "ContentType";
    private long forcedId;
    private boolean requiresConfirmation;
    private int creditsAvailable;

    public int getCreditsAvailable() {
        return creditsAvailable;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public long getForcedId() {
        return forcedId;
    }

    public boolean isRequiresConfirmation() {
        return requiresConfirmation;
    }

    private ArrayList<Product> products = new ArrayList<Product>();


    /**
     * ForcedId, CreditsAvailable and AvailableProducts are required: their get* calls throw
     * JSONException when a key is missing or holds the wrong type. RequiresConfirmation defaults
     * to false. Products are appended, so a second call adds to the existing list.
     */
    public void loadFromJson(JSONObject json) throws JSONException {
        forcedId = json.getLong(KEY_FORCED_ID);
        requiresConfirmation = json.optBoolean(KEY_REQUIRES_CONFIRMATION, false);
        creditsAvailable = json.getInt(KEY_CREDITS_AVAILABLE);

        final JSONArray jsonProducts = json.getJSONArray(KEY_AVAILABLE_PRODUCTS);
        if(jsonProducts!=null) {
            for(int i=0; i<jsonProducts.length(); i++) {
                final JSONObject jsonProduct = jsonProducts.getJSONObject(i);
                final int contentType = jsonProduct.getInt(KEY_CONTENT_TYPE);
                Product product = null;

                // The series type is tested first. A content type matching neither ItemType value
                // skips the entry without error.
                if(contentType==Product.ItemType.SERIES.getNetworkingValue()) {
                    product = new SeriesProduct();
                } else if (contentType==Product.ItemType.MOVIE.getNetworkingValue()) {
                    product = new Product();
                } else {
                    continue;
                }

                // parseJson is overridden, so a SeriesProduct also reads its episode list after
                // the base fields.
                product.parseJson(jsonProduct);
                products.add(product);
            }
        }
    }
}
