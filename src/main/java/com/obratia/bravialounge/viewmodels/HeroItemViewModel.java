/*
 * Holds the data for one hero pager slot: its position, the parent product id, a feature image
 * URL, an optional large image URL, a has-feature-text flag and an optional feature text list.
 * Every value except the list is fixed at construction. The list is set separately and returned as
 * the same reference.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;

import com.obratia.networking.requests.v6.FeaturesRequest;

import java.util.ArrayList;

public class HeroItemViewModel extends BaseObservable {
    private String mFeatureImageUrl;
    private String mLargeFeatureImageUrl;
    /**
     * Both start at -1, but each constructor overwrites them with its arguments.
     */
    private int mPosition = -1;
    private int mParentProductId = -1;
    private boolean mHasFeatureText;
    private ArrayList<FeaturesRequest.FeaturesResponse.FeatureText> mFeatureTextArray;

    public HeroItemViewModel(int position, int parentProductId, String featureImageUrl) {
        mPosition = position;
        mParentProductId = parentProductId;
        mFeatureImageUrl = featureImageUrl;
        mHasFeatureText = false;
    }

    /**
     * Leaves mHasFeatureText at its default false. It is the only constructor that sets the large
     * image URL; the others leave it null.
     */
    public HeroItemViewModel(int position, int parentProductId, String featureImageUrl, String largeFeatureImageUrl) {
        mPosition = position;
        mParentProductId = parentProductId;
        mFeatureImageUrl = featureImageUrl;
        mLargeFeatureImageUrl = largeFeatureImageUrl;
    }

    public HeroItemViewModel(int position, int parentProductId, String featureImageUrl, boolean hasFeatureText) {
        mPosition = position;
        mParentProductId = parentProductId;
        mFeatureImageUrl = featureImageUrl;
        mHasFeatureText = hasFeatureText;
    }

    public int getPosition() {
      return mPosition;
    }
    public int getParentProductId() {
      return mParentProductId;
    }
    public String getFeatureImageUrl() {
        return mFeatureImageUrl;
    }
    public String getLargeFeatureImageUrl() {
        return mLargeFeatureImageUrl;
    }
    public boolean getHasFeatureText() {
        return mHasFeatureText;
    }
    /**
     * Stores the given list itself, so getFeatureTextArray returns null until this is called.
     */
    public void setFeatureTextArray(ArrayList<FeaturesRequest.FeaturesResponse.FeatureText> featureTextArray) {
        mFeatureTextArray = featureTextArray;
    }
    public ArrayList<FeaturesRequest.FeaturesResponse.FeatureText> getFeatureTextArray() {
        return mFeatureTextArray;
    }
}
