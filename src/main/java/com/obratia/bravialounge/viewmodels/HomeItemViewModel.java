/*
 * Holds the data for one row of the home screen: a row type fixed at construction, the list it
 * shows (plain items, hero features or coming-soon videos), and the text, colours and drawables
 * that layouts read through data binding. Most setters only store values. Visibility and the
 * top-blank flag also raise a change notification, so bound views refresh at once. getProgress
 * turns the duration and stream progress of the item at a given list position into a percentage.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.fragments.HomeFragment;
import com.obratia.bravialounge.requests.CustomListRequest;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.requests.v6.FeaturesRequest;

import java.util.ArrayList;

public class HomeItemViewModel extends BaseObservable {
    private int mImage;
    private String mTitle;
    private String mDescription;
    private String mMovieTitle;
    private Drawable mIconDrawable, mBannerDrawable;
    /**
     * Rows start visible and not top-blank; mShowProgress stays false unless the two-argument
     * constructor sets it.
     */
    private boolean mVisible = true, mShowProgress, mIsTopBlank = false;
    private HomeFragment.HomeItemType mType;
    private ArrayList<BaseItemV6> mItems;
    private ArrayList<FeaturesRequest.FeaturesResponse.Feature> mHeroItems;
    private ArrayList<CustomListRequest.CustomListResponse.VideoItem> mComingSoonItems;
    private int mDescriptionColor;

    public HomeItemViewModel(HomeFragment.HomeItemType type) {
        mType = type;
        mShowProgress = false;
    }

    public HomeItemViewModel(HomeFragment.HomeItemType type, boolean showProgress) {
        mType = type;
        mShowProgress = showProgress;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show
     * through getItems.
     */
    public void setItems(ArrayList<BaseItemV6> items) { mItems = items; }

    public void setHeroItems(ArrayList<FeaturesRequest.FeaturesResponse.Feature> heroItems) { mHeroItems = heroItems; }

    public void setComingSoonItems(ArrayList< CustomListRequest.CustomListResponse.VideoItem> comingSoonItems) { mComingSoonItems= comingSoonItems; }

    /**
     * The text, colour and drawable setters store values without a change notification, so a
     * binding sees a new value only when it next reads the getter.
     */
    public void setTitle(String title) { mTitle = title; }

    public void setMovieTitle(String title) { mMovieTitle = title; }

    public void setDescription(String description) { mDescription = description; }

    public void setDescriptionColor(int colorId) { mDescriptionColor = colorId; }

    public void setIconDrawable(Drawable drawable) { mIconDrawable = drawable; }

    public void setBannerDrawable(Drawable drawable) { mBannerDrawable = drawable; }

    public HomeFragment.HomeItemType getType() {
        return mType;
    }

    public ArrayList<com.obratia.networking.data.v6.BaseItemV6> getItems() { return mItems; }

    public ArrayList<CustomListRequest.CustomListResponse.VideoItem> getComingSoonItems() { return mComingSoonItems; }

    public ArrayList<FeaturesRequest.FeaturesResponse.Feature> getHeroItems() { return mHeroItems; }

    public void setVisible(boolean visible) {
        mVisible = visible;
        // Notifies observers of the property with this fixed id so bound views re-read it.
        notifyPropertyChanged(260);
    }

    public void setIsTopBlank(boolean topBlank) {
        mIsTopBlank = topBlank;
        notifyPropertyChanged(288);
    }

    /**
     * Binding adapter for a "layout_height" attribute. The float is truncated to whole pixels, so
     * 120.7 becomes 120. The view must already have layout params, because they are changed in
     * place and then set back so the view lays out again.
     */
    @BindingAdapter("layout_height")
    public static void setLayoutHeight(View v, float height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = (int)height;
        v.setLayoutParams(params);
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
     * Returns INVISIBLE rather than GONE, so a hidden row keeps its space in the layout.
     */
    @Bindable
    public int getVisible() { return mVisible ? View.VISIBLE : View.INVISIBLE; }

    @Bindable
    public boolean getShowProgress() { return mShowProgress; }

    /**
     * Needs mItems to be set and position to be within its range. Any other duration is handed to
     * Utility together with the item's stream progress to get the percentage.
     */
    public int getProgress(int position){
        String duration = mItems.get(position).getDuration();
        // The duration may arrive as the literal text "null"
        if (duration.equals("null"))
            return 0;
        return Utility.getMovieProgressPercent( mItems.get(position).getDuration(), mItems.get(position).getStreamProgress());
    }

    @Bindable
    public boolean getIsTopBlank() { return mIsTopBlank; }
}
