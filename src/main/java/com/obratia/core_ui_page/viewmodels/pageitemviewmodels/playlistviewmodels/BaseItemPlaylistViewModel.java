/*
 * Holds the state shared by playlist-style page rows: the items taken from the PlaylistPageItem,
 * the child view models built from them, a playlist id and two display flags. The constructor does
 * not create the child list; a subclass or setCarouselItems must fill it. Clicks and focus changes
 * for an index are passed to the child at that position, and onDestroy destroys every child before
 * the parent's own cleanup.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels;

import com.obratia.core.data.BaseItem;
import com.obratia.core.data.PageItems.CarouselPageItem;
import com.obratia.core.data.PageItems.PlaylistPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

public abstract class BaseItemPlaylistViewModel extends PageItemViewModel {
    protected ArrayList<CarouselItemViewModel> mCarouselItems;
    protected ArrayList<BaseItem> mBaseItems;

    protected String mPlaylistId;

    protected boolean mIsConsumerPlaylist;
    protected boolean mIsHorizontalKeyArt;

    public BaseItemPlaylistViewModel(PlaylistPageItem pageItem, Page page, int position) {
        super(pageItem, page, position);
        mBaseItems = pageItem.getBaseItems();
        mIsConsumerPlaylist = pageItem.isConsumerPlaylist();

        // Playlist items that are not carousels keep the default of false.
        if (pageItem instanceof CarouselPageItem)
            mIsHorizontalKeyArt = ((CarouselPageItem)pageItem).isHorizontalKeyArt();
    }


    @Override
    public void onClick(int index) {
        // Unlike onFocus, there is no null or range check here, so the children must already be
        // set and the index must be inside the list.
        mCarouselItems.get(index).onClick();
    }

    @Override
    public void onFocus(boolean hasFocus, int index, OnFocusComplete listener){
        // Parent focus handling always runs, even before any children exist; an index past the end
        // is ignored.
        super.onFocus(hasFocus, index, listener);
        if (mCarouselItems == null)
            return;

        if (index < mCarouselItems.size()){
            mCarouselItems.get(index).onFocus(hasFocus, false, listener);
        }
    }

    public ArrayList<BaseItem> getBaseItems() {
        return mBaseItems;
    }

    public void setBaseItems(ArrayList<BaseItem> baseItems) {
        mBaseItems = baseItems;
        notifyChange();
    }

    public void clearBaseItemViewModels(){
        if (mCarouselItems != null){
            // Only empties the list and does not destroy the children; an empty list makes
            // generateCarouselItemViewModels rebuild on its next call.
            mCarouselItems.clear();
        }
    }

    public ArrayList<CarouselItemViewModel> getCarouselItems() {
        return mCarouselItems;
    }

    public void setCarouselItems(ArrayList<CarouselItemViewModel> carouselItems) {
        mCarouselItems = carouselItems;
        notifyChange();
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    public void setPlaylistId(String playlistId) {
        mPlaylistId = playlistId;
        notifyChange();
    }

    public boolean isConsumerPlaylist(){
        return mIsConsumerPlaylist;
    }

    public void setConsumerPlaylist(boolean consumerPlaylist) {
        // This setter and setIsHorizontalKeyArt do not call notifyChange, unlike the list and id
        // setters.
        mIsConsumerPlaylist = consumerPlaylist;
    }

    public boolean isHorizontalKeyArt() {
        return mIsHorizontalKeyArt;
    }

    public void setIsHorizontalKeyArt(boolean isHorizontalKeyArt) {
        mIsHorizontalKeyArt = isHorizontalKeyArt;
    }

    @Override
    public void onDestroy(){
        if (mCarouselItems == null || mCarouselItems.size() == 0) {
            super.onDestroy();
            return;
        }

        for (CarouselItemViewModel viewModel : mCarouselItems){
            viewModel.onDestroy();
        }
        super.onDestroy();
    }

}
