/*
 * Holds one row of the studio-access page: a row type fixed at construction, the VAM items it
 * lists, and header, title and description text read through data binding. Visibility and the
 * title's focused state raise change notifications; the other setters only store values.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.fragments.StudioAccessFragment;
import com.obratia.networking.data.v6.VAMItem;

import java.util.List;

public class StudioAccessItemViewModel extends BaseObservable {
    private String mHeader, mTitle, mDescription;
    /**
     * Rows start visible, with the title marked focused until setStudioAccessTitleFocused changes
     * it.
     */
    private boolean mVisible = true, mStudioAccessTitleFocused = true;

    private List<VAMItem> mItems;
    private StudioAccessFragment.StudioAccessItemType mType;

    public StudioAccessItemViewModel(StudioAccessFragment.StudioAccessItemType type) {
        mType = type;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show through
     * getItems.
     */
    public void setItems(List<VAMItem> items) { mItems = items; }

    public void setHeader(String header) { mHeader = header; }

    public void setTitle(String title) { mTitle = title; }

    public void setDescription(String description) { mDescription = description; }

    public StudioAccessFragment.StudioAccessItemType getType() {
        return mType;
    }

    public List<VAMItem> getItems() { return mItems; }

    public void setVisible(boolean visible) {
        mVisible = visible;
        notifyPropertyChanged(260);
    }

    @Bindable
    public String getHeader() {
        return mHeader;
    }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    @Bindable
    public String getDescription() {
        return mDescription;
    }

    /**
     * Returns INVISIBLE rather than GONE, so a hidden row still takes its space.
     */
    @Bindable
    public int getVisible() { return mVisible ? View.VISIBLE : View.INVISIBLE; }

    /**
     * Notifies observers so a binding on the focused state re-reads it at once.
     */
    public void setStudioAccessTitleFocused(boolean isFocused) {
        mStudioAccessTitleFocused = isFocused;
        notifyPropertyChanged(60);
    }

    @Bindable
    public boolean getStudioAccessTitleFocused() { return mStudioAccessTitleFocused; }

}
