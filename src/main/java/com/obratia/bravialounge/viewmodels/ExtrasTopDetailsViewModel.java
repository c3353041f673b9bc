/*
 * Exposes a header, a movie title, an item title and summary, and two image URLs for a details
 * header through data binding. Each setter stores its value and calls notifyChange, except
 * setTitleVisible, which raises the two visibility ids. Title text and title image visibility come
 * from one flag in opposite senses, so exactly one of them is visible at a time.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.BR;
import com.obratia.core.data.VamItem;

@Deprecated
public class ExtrasTopDetailsViewModel extends BaseViewModel {

    private VamItem mVamItem;
    /**
     * Returned in place of a title or summary when no item is set.
     */
    private final String EMPTY_STRING = "";
    private String mHeader;
    private String mMovieTitle;

    private String mTitleImageUrl;
    private boolean mTitleVisible = true;

    private String mTopDetailsImageUrl;

    public void setVamItem(VamItem vamItem){
        mVamItem = vamItem;
        notifyChange();
    }

    public void setHeader(String headerText){
        mHeader = headerText;
        notifyChange();
    }

    public void setMovieTitle(String movieTitle) {
        mMovieTitle = movieTitle;
        notifyChange();
    }

    @Bindable
    public  String getHeader(){
        return mHeader;
    }

    @Bindable
    public  String getVamTitle(){
        if(mVamItem != null)
            return mVamItem.getVamTitle();
        else return EMPTY_STRING;
    }

    @Bindable
    public String getMovieTitle(){
        return mMovieTitle;
    }

    @Bindable
    public  String getSummary(){
        // Also returns empty when the item's summary is the literal text "null", so that text
        // never reaches the view.
        if(mVamItem != null && !"null".equals(mVamItem.getSummary()))
            return mVamItem.getSummary();
        else return EMPTY_STRING;
    }

    /**
     * Raises both ids because getTitleVisible and getTitleImageVisible each read this one flag.
     */
    public void setTitleVisible(boolean titleVisible){
        mTitleVisible = titleVisible;
        notifyPropertyChanged(BR.titleVisible);
        notifyPropertyChanged(BR.titleImageVisible);
    }

    @Bindable
    public int getTitleVisible() {
        // INVISIBLE rather than GONE keeps the title's space in the layout while it is hidden.
        return mTitleVisible ? View.VISIBLE : View.INVISIBLE;
    }

    // Title image is shown whenever the text title is hidden
    @Bindable()
    public String getTitleImageUrl() {
        return mTitleImageUrl;
    }

    public void setTitleImageUrl(String titlePicUrl) {
        mTitleImageUrl = titlePicUrl;
        notifyChange();
    }

    @Bindable()
    public int getTitleImageVisible() {
        return mTitleVisible ? View.INVISIBLE : View.VISIBLE;
    }

    // Top details image
    @Bindable
    public String getTopDetailsImageUrl() {
        return mTopDetailsImageUrl;
    }

    public void setTopDetailsImageUrl(String topDetailsImageUrl) {
        mTopDetailsImageUrl = topDetailsImageUrl;
        notifyChange();
    }
}
