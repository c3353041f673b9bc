/*
 * Describes one section of a redeem screen: an item type fixed at construction, a list of items, a
 * title, a description, a visibility flag and a title focus flag. Only the visibility and focus
 * setters notify observers; title, description and items are stored without a change event.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.fragments.ContentToRedeemFragment;
import com.obratia.networking.data.v6.BaseItemV6;

import java.util.ArrayList;

public class ContentToRedeemItemViewModel extends BaseObservable {

    private ArrayList<BaseItemV6> mItems;
    private String mTitle;
    private String mDescription;
    private ContentToRedeemFragment.ContentToRedeemItemType mType;
    private boolean mVisible = true;
    private boolean mContentToRedeemTitleFocused = true;

    public ContentToRedeemItemViewModel(ContentToRedeemFragment.ContentToRedeemItemType type) {
        this.mType = type;
    }

    public void setItems(ArrayList<BaseItemV6> items) {
        // Keeps the caller's list by reference, so later changes to that list show through
        // getItems.
        this.mItems = items;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public ContentToRedeemFragment.ContentToRedeemItemType getType() {
        return this.mType;
    }

    public ArrayList<BaseItemV6> getItems() {
        return mItems;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        notifyPropertyChanged(260);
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
     * Hidden maps to View.INVISIBLE rather than View.GONE, so the view keeps its layout space. The
     * flag starts true.
     */
    @Bindable
    public int getVisible() {
        return mVisible ? View.VISIBLE : View.INVISIBLE;
    }

    public void setContentToRedeemTitleFocused(boolean focused) {

        mContentToRedeemTitleFocused = focused;
        notifyPropertyChanged(259);
    }

    @Bindable
    public boolean getContentToRedeemTitleFocused() {
        return mContentToRedeemTitleFocused;
    }
}
