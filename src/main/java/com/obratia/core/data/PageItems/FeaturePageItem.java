/*
 * Base for rows that show features rather than titles. initialize records the category's id and
 * feature types, while the features themselves arrive later through setFeatures. A row has content
 * only once that list is non-null and non-empty, so a freshly initialized row reports none.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.data.Feature;
import com.obratia.networking.data.CategoryItem;

import java.util.ArrayList;

public abstract class FeaturePageItem extends PageItem {
    private static final long serialVersionUID = 5833862915257116374L;
    protected int mId;
    protected ArrayList<Feature> mFeatures;
    protected ArrayList<String> mFeatureTypes;

    public FeaturePageItem(PageItemType type) {
        super(type);
    }

    @Override
    public void initialize(CategoryItem categoryItem) {
        super.initialize(categoryItem);
        // The id is kept in this class, and getId and setId override the parent's, so reads of the
        // id go through mId.
        mId = categoryItem.getId();
        mFeatureTypes = categoryItem.getFeatureTypes();
    }

    @Override
    public boolean hasContent() {
        return mFeatures != null && mFeatures.size() > 0;
    }

    @Override
    public int getId() {
        return mId;
    }
    @Override
    public void setId(int mId) {
        this.mId = mId;
    }

    public ArrayList<Feature> getFeatures() {
        return mFeatures;
    }

    public void setFeatures(ArrayList<Feature> mFeatures) {
        this.mFeatures = mFeatures;
    }

    public ArrayList<String> getFeatureTypes() {
        return mFeatureTypes;
    }

    public void setFeatureTypes(ArrayList<String> featureTypes) {
        this.mFeatureTypes = featureTypes;
    }
}
