/*
 * Wraps either a MediaTitle or a custom-list video item for a poster cell; each getter uses the
 * movie when one is set and otherwise reads the response. The image URL starts empty for a movie
 * and as the response's title for a list item. A static binding adapter loads the URL into an
 * ImageView.
 */
package com.obratia.bravialounge.viewmodels;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.requests.CustomListRequest;
import com.obratia.core.data.MediaTitle;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.networking.data.catalog.Packshot;

@Deprecated
public class PosterViewModel extends BaseObservable {

    private String imageUrl;

    private MediaTitle movie;
    private CustomListRequest.CustomListResponse.VideoItem response;
    private int position;

    public PosterViewModel(MediaTitle movie, int position) {
        this.movie = movie;
        this.position = position;
        this.imageUrl = "";
    }

    public PosterViewModel(CustomListRequest.CustomListResponse.VideoItem response, int position) {
        this.response = response;
        this.position = position;
        // The response's title becomes the starting image URL.
        this.imageUrl = response.getTitle();
    }

    /**
     * requireAll means this runs only when all three attributes are bound on the view.
     */
    @BindingAdapter(
            value = {"imageUrl", "movieId", "position"},
            requireAll = true) public static void loadImage(ImageView imageView, String imageUrl, int movieId, int position) {
        // Clears the old drawable first, so a reused view shows nothing, rather than its previous
        // poster, while the new image loads.
        imageView.setImageDrawable(null);
        ImageLoader.getInstance().loadUrl(imageUrl).withCenterCrop(true).into(imageView);
    }

    public String getPosterUrl() {
        // A movie's preferred packshot wins; otherwise the first response packshot is used if the
        // list is non-empty and that entry is non-null; otherwise the result is null.
        if (movie != null) {
            return movie.getPreferred().getUrl();
        } else if (response.getPackshots() != null && !response.getPackshots().isEmpty() && response.getPackshots().get(0) != null) {
            Packshot packshot = response.getPackshots().get(0);
            return packshot.getUrl();
        }
        return null;
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    public int getMovieId() {
        // With no movie, response must be non-null, because its parent product id is read.
        return movie != null ? movie.getLegacyNumber() : response.getParentProductId();
    }

    public int getPosition() {
        return position;
    }

    @Bindable
    public String getTitle() {
        return movie != null ? movie.getName() : response.getTitle();
    }

    public boolean setImageUrl(String imageUrl) {
        // Returns true and notifies only when the URL differs; equals is called on the current
        // value.
        if (!this.imageUrl.equals(imageUrl)) {
            this.imageUrl = imageUrl;
            notifyPropertyChanged(425);
            return true;
        }
        return false;
    }
}
