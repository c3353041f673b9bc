/*
 * Parses one credit bundle from JSON into read-only fields: its id, the ids of a white-label
 * campaign, a country and a content bundle, a credit count, a name and an image URL. Each of the
 * seven keys is required. The constructor throws JSONException on the first missing or wrongly
 * typed value, so no bundle is created with defaulted fields.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditBundle implements Serializable {

    private static final long serialVersionUID = 2615013763409709915L;
    private static final String ID_KEY = "id";
    private static final String WHITE_LABEL_CAMPAIGN_ID_KEY = "whiteLabelCampaignId";
    private static final String COUNTRY_ID_KEY = "countryId";
    private static final String NUMBER_OF_CREDITS_KEY = "numberOfCredits";
    private static final String CONTENT_BUNDLE_ID_KEY = "contentBundleId";
    private static final String NAME_KEY = "name";
    private static final String IMAGE_URL_KEY = "imageUrl";
    private int id;
    private int whiteLabelCampaignId;
    private int countryId;
    private int numberOfCredits;
    private int contentBundleId;
    private String name;
    private String imageUrl;

    public CreditBundle(JSONObject jsonObject) throws JSONException{

        id = jsonObject.getInt(ID_KEY);
        whiteLabelCampaignId = jsonObject.getInt(WHITE_LABEL_CAMPAIGN_ID_KEY);
        countryId = jsonObject.getInt(COUNTRY_ID_KEY);
        // The credit count is stored as given; zero or negative values are not rejected here.
        numberOfCredits = jsonObject.getInt(NUMBER_OF_CREDITS_KEY);
        contentBundleId = jsonObject.getInt(CONTENT_BUNDLE_ID_KEY);
        name = jsonObject.getString(NAME_KEY);
        // The image URL is stored as raw text and its format is not checked.
        imageUrl = jsonObject.getString(IMAGE_URL_KEY);
    }

    public int getContentBundleId() {
        return contentBundleId;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfCredits() {
        return numberOfCredits;
    }

    public int getWhiteLabelCampaignId() {
        return whiteLabelCampaignId;
    }

}
