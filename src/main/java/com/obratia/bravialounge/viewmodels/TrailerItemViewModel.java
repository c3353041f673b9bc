/*
 * Wraps one coming-soon video for a trailer tile, giving layouts its title, first packshot image
 * URL, parent product id and position. A binding adapter loads the image URL into an ImageView
 * with Picasso.
 */
package com.obratia.bravialounge.viewmodels;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.requests.CustomListRequest;
import com.squareup.picasso.Picasso;

public class TrailerItemViewModel extends BaseObservable {
    private CustomListRequest.CustomListResponse.VideoItem mItem;
    private int mPosition;

    public TrailerItemViewModel(CustomListRequest.CustomListResponse.VideoItem item, int position) {
        mItem = item;
        mPosition = position;
    }

    /**
     * Returns null when the item has no packshots. Otherwise it uses the first packshot's URL,
     * however many others exist.
     */
    public String getImageUrl() {
        if (mItem.getPackshots() == null || mItem.getPackshots().size() <= 0)
            return null;

        return mItem.getPackshots().get(0).getUrl();
    }

    public int getMovieId() {
        return mItem.getParentProductId();
    }

    public int getPosition() {
        return mPosition;
    }

    @Bindable
    public String getTitle() {
        return mItem.getTitle();
    }

    /**
     * Loads an Image from the provided URL into the ImageView resource.
     * To imageView attribute add = imageUrl="@{viewModel.getImageUrl}"
     */
    @BindingAdapter({"imageUrl", "movieId", "position"})
    public static void loadImage(final ImageView imageView, final String imageurl, final int width, final int height) {
        // Clearing first stops a reused ImageView from showing its previous image while the new
        // one loads.
        imageView.setImageDrawable(null);

        // noFade shows the loaded image without Picasso's crossfade.
        Picasso.get()
                .load(imageurl)
                .noFade()
                .into(imageView);
    }
}
