/*
 * Converts catalog items into a core form that holds a title, image, summary, type, parent
 * product, content id and access status. One constructor copies a networking VAMItem and maps its
 * numeric status code to VamStatus. The other copies an Offering field by field and converts its
 * access enum by name. convertToCoreArray applies the first constructor to a whole list. Every
 * field has a setter, so instances stay mutable after construction.
 */
package com.obratia.core.data;

import com.obratia.networking.data.v6.VAMItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Core representation of a networking VAMItem.
 */
public class VamItem implements Serializable {

    private static final long serialVersionUID = -8988802130059438149L;

    /**
     * UNDEFINED covers any status code other than 1, 2 or 3 from the networking item.
     */
    public static enum VamStatus {
        FREE,
        LOCKED,
        UNLOCKED,
        UNDEFINED
    }

    private int mVamId;
    private String mVamTitle;
    private String mImageUrl;
    private String mSummary;
    private String mType;
    private String mSubType;
    private String mContentId;
    private String mParentProductTitle;
    private int mParentProductId;
    private VamStatus mVamStatus;

    /**
     * The item must not be null, since every getter is called on it.
     */
    public VamItem(VAMItem item) {
        mVamId = item.getId();
        mVamTitle = item.getTitle();
        mImageUrl = item.getImageUrl();
        mSummary = item.getSummary();
        mType = item.getType();
        mSubType = item.getSubType();
        mParentProductTitle = item.getProductTitle();
        mParentProductId = item.getProductId();
        mContentId = item.getContentId();

        // Map the networking status code to VamStatus
        switch (item.getVamStatus()) {
            // For example, a status of 2 gives LOCKED, while 0 or 4 falls to default and gives
            // UNDEFINED.
            case 1:
                mVamStatus = VamStatus.FREE;
                break;
            case 2:
                mVamStatus = VamStatus.LOCKED;
                break;
            case 3:
                mVamStatus = VamStatus.UNLOCKED;
                break;
            default:
                mVamStatus = VamStatus.UNDEFINED;
        }
    }

    /**
     * Copies an offering, which holds the same catalog item's fields under its own names (see
     * Offering's constructor): its sort index is the id, its price the image URL, its currency
     * the summary, its description2 and imageUrl the type and sub-type, its banner URL the product
     * title, its number the product id and its code the content id.
     */
    public VamItem(Offering offering) {
        mVamId = offering.getSortIndex();
        mVamTitle = offering.getTitle();
        mImageUrl = offering.getPrice();
        mSummary = offering.getCurrency();
        mType = offering.getType();
        mSubType = offering.getImageUrl();
        mParentProductTitle = offering.getBannerUrl();
        mParentProductId = offering.getProductId();
        mContentId = offering.getCode();
        // valueOf matches by constant name, so the Offering's access value must be named FREE,
        // LOCKED, UNLOCKED or UNDEFINED; any other name throws IllegalArgumentException, and a
        // null access throws NullPointerException.
        mVamStatus = VamStatus.valueOf(offering.getAccess().name());
    }

    /**
     * Builds a new list in the input's order, one core item per entry; an empty input gives an
     * empty list, and a null input throws NullPointerException in the for-each loop.
     */
    public static ArrayList<VamItem> convertToCoreArray(ArrayList<VAMItem> vamItems) {
        ArrayList<VamItem> coreVamItems = new ArrayList<>();
        for (VAMItem item : vamItems) {
            coreVamItems.add(new VamItem(item));
        }
        return coreVamItems;
    }

    public String getVamTitle() {
        return mVamTitle;
    }

    public void setVamTitle(String vamTitle) {
        mVamTitle = vamTitle;
    }

    public int getVamId() {
        return mVamId;
    }

    public void setVamId(int vamId) {
        mVamId = vamId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getSubType() {
        return mSubType;
    }

    public void setSubType(String subType) {
        mSubType = subType;
    }

    public String getContentId() {
        return mContentId;
    }

    public void setContentId(String contentId) {
        mContentId = contentId;
    }

    public String getParentProductTitle() {
        return mParentProductTitle;
    }

    public void setParentProductTitle(String parentProductTitle) {
        mParentProductTitle = parentProductTitle;
    }

    public int getParentProductId() {
        return mParentProductId;
    }

    public void setParentProductId(int parentProductId) {
        mParentProductId = parentProductId;
    }

    public VamStatus getVamStatus() {
        return mVamStatus;
    }

    public void setVamStatus(VamStatus vamStatus) {
        mVamStatus = vamStatus;
    }

}
