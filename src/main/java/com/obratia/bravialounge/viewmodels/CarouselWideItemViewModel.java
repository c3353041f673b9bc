/*
 * Wraps one VAMItem and its row position for data binding. Most getters read straight through to
 * the wrapped item. The title image URL and a metadata string are kept locally. Metadata starts
 * empty and raises a change event only when a different value is set.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.networking.data.v6.VAMItem;

public class CarouselWideItemViewModel extends BaseObservable {
    private VAMItem mItem;
    private String mTitleImageUrl;
    /**
     * Starts at -1, but the constructor always overwrites it with the given position.
     */
    private int mPosition = -1;
    private String mMetadata;

    public CarouselWideItemViewModel(VAMItem item, int vamPosition) {
        mItem = item;
        mPosition = vamPosition;
        mMetadata = "";

        notifyChange();
    }

    public VAMItem getVamItem() {
        return mItem;
    }
    public String getImageUrl() {

        return mItem.getImageUrl();
    }
    public String getStreamUrl() {

        return mItem.getStreamUrl();
    }
    public String getSummary() {
        return mItem.getSummary();
    }
    public int getPosition() { return mPosition; }

    @Bindable
    public String getTitle() {
        return mItem.getTitle();
    }

    public void setTitleImageUrl(String titleImageUrl) {
        mTitleImageUrl = titleImageUrl;
    }
    @Bindable
    public String getTitleImageUrl() {
        return mTitleImageUrl;
    }
    @Bindable
    public String getMovieTitle() {
        return mItem.getProductTitle();
    }

    /**
     * Compares before storing. With metadata still empty, passing an empty string returns false
     * and notifies nothing. Passing any other string stores it, notifies id 2 and returns true.
     */
    public boolean setMetadataAndNotifyIfSet(String metadata) {
        if (!mMetadata.equals(metadata)) {
            mMetadata = metadata;
            notifyPropertyChanged(2);
            return true;
        }
        return false;
    }
    @Bindable
    public String getMetadata() {
        return mMetadata;
    }
}
