/*
 * Wraps one item for a landscape carousel tile; the no-argument constructor instead makes a
 * see-more tile that has no item. getImageUrl picks the image and, as a side effect, records
 * whether it had to fall back to a portrait image, which getPortraitInLandscape then reports. That
 * flag is therefore meaningful only after getImageUrl has run. Metadata text changes through a
 * setter that notifies only on a real change.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.Utility;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.data.v6.Packshot;

public class LandscapeCarouselItemViewModel extends BaseObservable {
    private BaseItemV6 mItem;
    private String mMetadata;
    private int mPosition;
    private com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel.CarouselItemType mViewType;
    private boolean mIsPortraitImageInLandscapeView;

    public LandscapeCarouselItemViewModel(BaseItemV6 item, int position) {
        mItem = item;
        mPosition = position;
        mIsPortraitImageInLandscapeView = false;
        mMetadata = "";
        mViewType = com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel.CarouselItemType.PACKSHOT;
    }

    public LandscapeCarouselItemViewModel() {
        mViewType = com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel.CarouselItemType.SEE_MORE;
    }

    /**
     * Picks the landscape packshot with the smallest height and requests it with a fixed height
     * query; heights 720, 360 and 540 give the 360 one. With no landscape packshot, it uses the
     * main packshot's thumbnail and marks the tile as portrait.
     */
    public String getImageUrl() {
        Packshot landscapePackshot = null;
        for (Packshot packshot : mItem.getPackshots()) {
            if (packshot.isLandscape()) {
                if (landscapePackshot == null || packshot.getHeight() < landscapePackshot.getHeight()) {
                    landscapePackshot = packshot;
                }
            }
        }

        if (landscapePackshot == null) {
            mIsPortraitImageInLandscapeView = true;
            return mItem.getMainPackshot().getThumbnailUrl();
        }

        mIsPortraitImageInLandscapeView = false;
        return landscapePackshot.getThumbnailUrl() + "?height=357";
    }

    /**
     * Returns true and notifies observers only when the text differs. For example, "" then "2h"
     * returns true, while a second "2h" returns false with no notification. Relies on the item
     * constructor, which starts metadata as an empty string.
     */
    public boolean setMetadataAndNotifyIfSet(String metadata) {
        if (!mMetadata.equals(metadata)) {
            mMetadata = metadata;
            notifyPropertyChanged(2);
            return true;
        }

        return false;
    }

    public int getMovieId() {
        return mItem.getMovieId();
    }

    public int getPosition() {
        return mPosition;
    }

    @Bindable
    public String getTitle() {
        return mItem.getTitle();
    }

    @Bindable
    public String getMetadata() {
        return mMetadata;
    }

    public boolean getPortraitInLandscape() {
        return mIsPortraitImageInLandscapeView;
    }

    public com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel.CarouselItemType getViewType() {
        return mViewType;
    }
}
