/*
 * Holds the data for one row of the IMAX theater page: a row type from Utility.PageItemType and
 * one of three lists (plain items, hero features or coming-soon videos). It also holds text,
 * colours, drawables and a banner image URL, all read through data binding. Progress is not
 * computed here: getProgress reads values by position from a list supplied at construction. Only
 * setVisible raises a change notification; the other setters just store values.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.requests.CustomListRequest;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.requests.v6.FeaturesRequest;

import java.util.ArrayList;
import java.util.List;

public class IMAXTheaterItemViewModel extends BaseObservable implements View.OnClickListener {
    private String mTitle;
    private String mDescription;
    private String mMovieTitle;
    private Drawable mIconDrawable, mBannerDrawable;
    private String mBannerImageUrl;
    private boolean mVisible = true, mShowProgress, mIsTopBlank = false;
    private Utility.PageItemType mType;
    private ArrayList<BaseItemV6> mItems;
    private ArrayList<FeaturesRequest.FeaturesResponse.Feature> mHeroItems;
    private ArrayList<CustomListRequest.CustomListResponse.VideoItem> mComingSoonItems;
    private int mDescriptionColor;
    /**
     * Precomputed progress values, one per position; null when the one-argument constructor is
     * used.
     */
    private List<Integer> mProgressArray;

    /**
     * Leaves progress off and the progress list null, so getProgress returns 0 for every position
     * in this row.
     */
    public IMAXTheaterItemViewModel(Utility.PageItemType type) {
        mType = type;
    }

    /**
     * The progress list is kept by reference, so later changes the caller makes to it show in
     * getProgress.
     */
    public IMAXTheaterItemViewModel(com.obratia.bravialounge.Utility.PageItemType type, boolean showProgress, List<Integer> progressArray) {
        mType = type;
        mShowProgress = showProgress;
        mProgressArray = progressArray;
    }

    public void setItems(ArrayList<BaseItemV6> items) { mItems = items; }

    public void setHeroItems(ArrayList<FeaturesRequest.FeaturesResponse.Feature> heroItems) { mHeroItems = heroItems; }

    public void setComingSoonItems(ArrayList< CustomListRequest.CustomListResponse.VideoItem> comingSoonItems) { mComingSoonItems= comingSoonItems; }

    public void setTitle(String title) { mTitle = title; }

    public void setMovieTitle(String title) { mMovieTitle = title; }

    public void setDescription(String description) { mDescription = description; }

    public void setDescriptionColor(int colorId) { mDescriptionColor = colorId; }

    public void setIconDrawable(Drawable drawable) { mIconDrawable = drawable; }

    public void setBannerDrawable(Drawable drawable) { mBannerDrawable = drawable; }

    public Utility.PageItemType getType() {
        return mType;
    }

    public ArrayList<BaseItemV6> getItems() { return mItems; }

    public ArrayList<CustomListRequest.CustomListResponse.VideoItem> getComingSoonItems() { return mComingSoonItems; }

    public ArrayList<FeaturesRequest.FeaturesResponse.Feature> getHeroItems() { return mHeroItems; }

    public void setVisible(boolean visible) {
        mVisible = visible;
        notifyPropertyChanged(260);
    }

    /**
     * Stored without a notification; a binding picks it up through getBannerImageUrl when it next
     * evaluates.
     */
    public void setBannerImageUrl(String imageUrl) {
        mBannerImageUrl = imageUrl;
    }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    @Bindable
    public String getMovieTitle() {
        return mMovieTitle;
    }

    @Bindable
    public String getDescription() {
        return mDescription;
    }

    @Bindable
    public int getDescriptionColor() { return mDescriptionColor; }

    @Bindable
    public Drawable getIconDrawable() { return mIconDrawable; }

    @Bindable
    public Drawable getBannerDrawable() { return mBannerDrawable; }

    /**
     * Returns INVISIBLE rather than GONE, so a hidden row still takes up its space.
     */
    @Bindable
    public int getVisible() { return mVisible ? View.VISIBLE : View.INVISIBLE; }

    @Bindable
    public boolean getShowProgress() { return mShowProgress; }

    /**
     * Falls back to 0 when no list was given or the position is past its end. For example, with
     * [40, 75], position 1 gives 75 and position 2 gives 0.
     */
    public int getProgress(int position){
        if (mProgressArray != null && mProgressArray.size() > position)
            return mProgressArray.get(position);
        return 0;
    }

    @Bindable
    public boolean getIsTopBlank() { return mIsTopBlank; }

    @Bindable
    public String getBannerImageUrl() { return mBannerImageUrl; }

    @Override
    public void onClick(View v) {}

}
