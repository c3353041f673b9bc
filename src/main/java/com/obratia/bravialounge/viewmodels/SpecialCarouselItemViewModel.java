/*
 * Wraps one carousel entry for data binding, built from either a BaseItem or a coming-soon
 * VideoItem from a custom list response. The constructor that is called decides which of the two
 * fields is set, and every getter checks mItem first and falls back to mComingSoonItem. The
 * metadata string is the only mutable state, and it is changed through setMetadataAndNotifyIfSet,
 * which tells bindings when it changes.
 */
package com.obratia.bravialounge.viewmodels;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.requests.CustomListRequest;
import com.obratia.core_ui.utility.Rembrandt;
import com.obratia.core.data.BaseItem;
import com.obratia.networking.data.v6.Packshot;

@Deprecated
public class SpecialCarouselItemViewModel extends BaseObservable {
    private BaseItem mItem;
    private CustomListRequest.CustomListResponse.VideoItem mComingSoonItem;
    private int mPosition;
    private String mMetadata;

    /**
     * Regular items start with empty metadata, so the first non-empty value passed to
     * setMetadataAndNotifyIfSet counts as a change.
     */
    public SpecialCarouselItemViewModel(BaseItem baseItem, int position) {
        mItem = baseItem;
        mPosition = position;
        mMetadata = "";
    }

    /**
     * Coming-soon items use their title as the first metadata text.
     */
    public SpecialCarouselItemViewModel(CustomListRequest.CustomListResponse.VideoItem item, int position) {
        mComingSoonItem = item;
        mPosition = position;
        mMetadata = item.getTitle();
    }

    /**
     * Returns true and notifies one property id only when the new text differs from the stored
     * text. For example, stored "" and passed "Drama" gives true; passing "Drama" again gives
     * false and no notification.
     */
    public boolean setMetadataAndNotifyIfSet(String metaData) {
        if (!this.mMetadata.equals(metaData)) {
            mMetadata = metaData;
            notifyPropertyChanged(278);
            return true;
        }
        return false;
    }

     public String getImageUrl() {
        if (mItem != null) {
            return mItem.getMainPackshot().getThumbnailUrl();
        }
        else {
            // For a coming-soon item, only the first packshot is used, and null comes back when
            // that list is null, empty or starts with null.
            if (mComingSoonItem.getPackshots() != null && !mComingSoonItem.getPackshots().isEmpty()
                    && mComingSoonItem.getPackshots().get(0) != null) {
                return ((Packshot) mComingSoonItem.getPackshots().get(0)).getThumbnailUrl();
            }
            else {
                return null;
            }
        }
    }

    public int getMovieId() {
        if (mItem != null) {
            return mItem.getMovieId();
        }
        else {
            // Coming-soon items have no movie id of their own, so the parent product id is used
            // instead.
            return mComingSoonItem.getParentProductId();
        }
    }

    public int getPosition() {
        return mPosition;
    }

    @Bindable
     public String getTitle() {
        if (mItem != null) {
            return mItem.getTitle();
        }
        else {
            return mComingSoonItem.getTitle();
        }
    }

    @Bindable
     public String getMetadata() {
        return mMetadata;
    }

    /**
     * Sets the image for an ImageView
     *
     * @param imageView ImageView to load the image into
     * @param imageUrl  Url of image to load
     * @param width     Width of the image
     * @param height    Height of the image
     */
    public static void loadImage(ImageView imageView, String imageUrl, int width, int height) {
        // Clears the view first so the old drawable does not stay on screen while the new URL
        // loads.
        imageView.setImageDrawable(null);
        Rembrandt.getInstance().load(imageUrl).noFade().into(imageView);
    }
}
