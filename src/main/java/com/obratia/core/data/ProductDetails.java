/*
 * Builds one serializable feature entry from a version 6, 8 or 9 feature response. It copies
 * shared fields, turns each text into a Variant and, for versions 6 and 8, turns each support flag
 * into a Tag. Several getters return a field other than the one their name suggests: getCount
 * returns cursor and getPosition returns the feature id. The constructor mappings are therefore
 * the reference for what each getter yields. No constructor sets parentItem; it has to be attached
 * with setParentItem.
 */
package com.obratia.core.data;

import androidx.annotation.NonNull;

import com.obratia.networking.data.ContentFlag;
import com.obratia.networking.requests.v6.FeaturesRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetails implements Serializable {
    private String name = "";
    private String slug = "";
    private String imageUrl = "";
    private String subtitle = "";
    private ArrayList<Variant> variants;
    private ArrayList<Tag> images;

    private String detail = "";
    @NonNull
    private String note = "";
    private MediaTitle parentItem;
    private int maxCount;
    private String category = "";
    private String header = "";
    private int weight;
    private int level;
    private String footer = "";
    private boolean featured;
    private int limit;
    private int count;
    private String code = "";
    private String kind = "";
    private int position;
    private String cursor = "";
    private int rank;

    /**
     * Version 6 leaves cursor and code as empty strings and does not set detail, limit, maxCount
     * or note. rank comes straight from the parent product id.
     */
    public ProductDetails(FeaturesRequest.FeaturesResponse.Feature source) {
        count = source.getFeatureId();
        position = source.getThemeId();
        name= source.getExternalUrl();
        slug = source.getFeatureImageUrl();
        imageUrl = source.getLargeFeatureImageUrl();
        rank = source.getParentProductId();
        level = source.getOrder();
        weight = source.getDisplayType();
        featured = source.isVRContent();
        subtitle = source.getLatestRedemptionDate();
        kind = source.getNavigationLinkType();
        category = source.getNavigationLink();
        images = new ArrayList<>();
        for(ContentFlag contentFlag: source.getSupportFlags()) {
            images.add(new Tag(contentFlag));
        }
        variants = new ArrayList<>();
        for(FeaturesRequest.FeaturesResponse.FeatureText featureText : source.getFeatureText()) {
            variants.add(new Variant(featureText));
        }

        footer = source.getSttUrl();
        header = source.getProductTitle();
    }

    /**
     * Matches version 6, plus cursor from the banner color and code from the STT alignment.
     */
    public ProductDetails(com.obratia.networking.requests.v8.FeaturesRequest.FeaturesResponse.Feature source) {
        count = source.getFeatureId();
        position = source.getThemeId();
        name= source.getExternalUrl();
        slug = source.getFeatureImageUrl();
        imageUrl = source.getLargeFeatureImageUrl();
        rank = source.getParentProductId();
        level = source.getOrder();
        weight = source.getDisplayType();
        featured = source.isVrContent();
        subtitle = source.getLatestRedemptionDate();
        kind = source.getNavigationLinkType();
        category = source.getNavigationLink();
        images = new ArrayList<>();
        for(ContentFlag contentFlag: source.getSupportFlags()) {
            images.add(new Tag(contentFlag));
        }
        variants = new ArrayList<>();
        for(com.obratia.networking.requests.v8.FeaturesRequest.FeaturesResponse.FeatureText featureText : source.getFeatureText()) {
            variants.add(new Variant(featureText));
        }
        cursor = source.getBannerColor();

        footer = source.getSttUrl();
        header = source.getProductTitle();
        code = source.getFeatureSTTAlignment();
    }
    /**
     * Version 9 fills fewer fields. name, imageUrl, subtitle and header keep their empty defaults,
     * position and weight stay 0, and featured stays false. images stays null because no Tag list
     * is built. detail, limit, maxCount and note come from the SKU and trailer fields.
     */
    public ProductDetails(com.obratia.networking.requests.v9.FeaturesRequest.FeaturesResponse.Feature source) {
        count = source.getFeatureId();
        slug = source.getImageUrl();
        level = source.getOrder();
        kind = source.getNavigationLinkType();
        category = source.getNavigationLink();
        variants = new ArrayList<>();
        for(com.obratia.networking.requests.v9.FeaturesRequest.FeaturesResponse.FeatureText featureText : source.getTexts()) {
            variants.add(new Variant(featureText));
        }
        cursor = source.getTextOverlay();

        footer = source.getSttUrl();
        code = source.getSttAlignment();
        // For parent-product links the navigation link holds the parent product id
        if(ProductType.PARENT_PRODUCT.name.equals(source.getNavigationLinkType()) && !source.getNavigationLink().isEmpty()) {
            // A ParentProduct link of "123" gives rank 123. A non-numeric link such as "abc"
            // prints the stack trace and gives 0, as do an empty link and any other link type.
            try {
                rank = Integer.parseInt(source.getNavigationLink());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                rank = 0;
            }
        } else {
            rank = 0;
        }
        detail = source.getSku();
        limit = source.getTrailerDefinition();
        maxCount = source.getTrailerId();
        note = source.getTrailerUrl();
    }

    /**
     * Returns cursor: the banner color for version 8, the text overlay for version 9 and an empty
     * string for version 6.
     */
    public String getCount() {
        return cursor;
    }

    public MediaTitle getParentItem() {
        return parentItem;
    }

    /**
     * Returns the feature id, which is stored in count.
     */
    public int getPosition() {
        return count;
    }

    public String getSlug() {
        return slug;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<Variant> getVariants() {
        return variants;
    }

    public String getCategory() {
        return category;
    }

    public String getKind() {
        return kind;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public String getDetail() {
        return detail;
    }

    public String getFooter() {
        return footer;
    }

    public int getLimit() {
        return limit;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getNote() {
        return note;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setParentItem(MediaTitle parentItem) {
        this.parentItem = parentItem;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * One text entry of a feature: name, text as label, hex code as value and language code as
     * group. group has no getter, and the version 9 constructor leaves it empty.
     */
    public static class Variant implements Serializable {
        private static final long serialVersionUID = -7017442678639256964L;
        private String name = "";
        private String label = "";
        private String group = "";
        private String value = "";

        public Variant(FeaturesRequest.FeaturesResponse.FeatureText source) {
            name = source.getName();
            label = source.getText();
            group = source.getLanguageCode();
            value = source.getHexCode();
        }
        public Variant(com.obratia.networking.requests.v8.FeaturesRequest.FeaturesResponse.FeatureText source) {
            name = source.getName();
            label = source.getText();
            group = source.getLanguageCode();
            value = source.getHexCode();
        }
        public Variant(com.obratia.networking.requests.v9.FeaturesRequest.FeaturesResponse.FeatureText source) {
            name = source.getName();
            label = source.getText();
            value = source.getHexCode();
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }
    }

    private static final int errorCount = 0;

    /**
     * Pairs a link type with its string form; only PARENT_PRODUCT is compared against, and only in
     * the version 9 constructor.
     */
    private enum ProductType {
        PARENT_PRODUCT("ParentProduct"),
        OTHER("");
        ;
        final String name;
        ProductType(String name) {
            this.name = name;
        }
    }
}
