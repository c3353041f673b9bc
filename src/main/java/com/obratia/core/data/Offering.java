/*
 * Converts catalog items into serializable offerings that extend MediaTitle, copying catalog
 * fields and mapping a numeric status to an access level. The static helpers convert a list of
 * catalog items and widen a list of offerings to the base type. The product id is read and written
 * through the inherited number field, not a field of this class.
 */
package com.obratia.core.data;

import com.obratia.networking.data.catalog.CatalogItem;

import java.io.Serializable;
import java.util.ArrayList;

public class Offering extends MediaTitle implements Serializable {
    private static final long serialVersionUID = -8988802130059438149L;
    private String title;
    private String price;
    private OfferingAccess access;
    private com.obratia.networking.data.StringHolder usage;
    private String bannerUrl;
    private String description2;
    private String currency;
    private String imageUrl;
    private int duration;
    private int sortIndex;
    private String code;

    /**
     * Several fields receive differently named catalog values. price gets the image URL, currency
     * the summary, type the catalog type, imageUrl the subtype, bannerUrl the product title,
     * sortIndex the id and duration the unique content id. usage is not set here and stays null
     * until setUsage.
     */
    public Offering(CatalogItem response) {
        super(response.getProductId());

        sortIndex = response.getId();
        title = response.getTitle();
        price = response.getImageUrl();
        currency = response.getSummary();
        description2 = response.getType();
        imageUrl = response.getSubType();
        bannerUrl = response.getProductTitle();
        code = response.getContentId();
        duration = response.getUniqueContentId();

        // Status 1, 2 and 3 map to FREE, LOCKED and UNLOCKED; any other value, for example 0,
        // gives UNDEFINED.
        switch (response.getVamStatus()) {
            case 1: access = OfferingAccess.FREE;
            break;
            case 2: access = OfferingAccess.LOCKED;
            break;
            case 3: access = OfferingAccess.UNLOCKED;
            break;
            default: access = OfferingAccess.UNDEFINED;
        }
    }
    /**
     * Builds one offering per item in source order; a null list throws.
     */
    public static ArrayList<Offering> fromResponses( ArrayList<CatalogItem> sources) {
        ArrayList<Offering> offerings = new ArrayList<>();
        for(CatalogItem source : sources) {
            offerings.add(new Offering(source));
        }
        return offerings;
    }

    /**
     * Returns a new list holding the same objects typed as MediaTitle; the offerings themselves
     * are not copied.
     */
    public static ArrayList<MediaTitle> toBaseList(ArrayList<Offering> sources) {
        ArrayList<MediaTitle> items = new ArrayList<>();
        sources.forEach(x -> addTo(items, x));
        return items;
    }

    private static void addTo(ArrayList<MediaTitle> items, Offering x) {
        items.add(x);
    }

    /**
     * Reads the inherited number field, the same one setProductId writes.
     */
    @Override
    public int getProductId() {
        return number;
    }

    @Override
    public void setProductId(int productId) {
        this.number = productId;
    }

    @Override
    public com.obratia.networking.data.StringHolder getUsage() {
        return usage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getDuration() {
        return duration;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getType() {
        return description2;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public OfferingAccess getAccess() {
        return access;
    }

    @Override
    public void setUsage(com.obratia.networking.data.StringHolder value) {
        usage = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setAccess(OfferingAccess access) {
        this.access = access;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setType(String type) {
        this.description2 = type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public enum OfferingAccess {
        FREE,
        LOCKED,
        UNLOCKED,
        UNDEFINED
    }
}
