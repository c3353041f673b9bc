/*
 * Holds the like, dislike and watchlist state of one title for data binding. setRating and
 * setAdded store that state and derive upper-cased button labels from StringResources, and icons
 * are injected as filled and outline drawables. Three static binding adapters pick the filled or
 * outline drawable for an ImageView from the rating or the added flag. Clicks from bound views are
 * forwarded to the listener given at construction.
 */
package com.obratia.core_ui.viewmodels;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.StringResources;

public class RatingViewModel extends ViewBindingAdapters implements View.OnClickListener {
    private String likeText;
    private String dislikeText;
    protected Drawable likeOutlineIcon;
    protected Drawable likeFilledIcon;
    protected Drawable dislikeOutlineIcon;
    protected Drawable dislikeFilledIcon;
    protected Drawable watchlistOutlineIcon;
    protected Drawable watchlistFilledIcon;
    private String watchlistText;
    /**
     * Starts at -1, which neither adapter treats as liked or disliked, so both icons start as
     * outlines.
     */
    private int rating = -1;
    private boolean added = false;
    private View.OnClickListener listener;

    @Bindable
    public String getLikeText() {
        return likeText;
    }

    @Bindable
    public Drawable getDislikeFilledIcon() {
        return dislikeFilledIcon;
    }

    @Bindable
    public Drawable getLikeFilledIcon() {
        return likeFilledIcon;
    }

    @Bindable
    public boolean isAdded() {
        return added;
    }

    @Bindable
    public String getWatchlistText() {
        return watchlistText;
    }

    @Bindable
    public Drawable getWatchlistFilledIcon() {
        return watchlistFilledIcon;
    }

    @Bindable
    public Drawable getWatchlistOutlineIcon() {
        return watchlistOutlineIcon;
    }

    public RatingViewModel(View.OnClickListener listener) {
        this.listener = listener;
    }

    // 0 = disliked, 1 = liked, any other value = not rated
    public void setRating(int rating) {
        // Each branch sets both labels, so moving between ratings never leaves a stale label: the
        // chosen side gets its rated string and the other side its unrated string. Example: 1
        // gives the like-rated and dislike-unrated labels, while 5 falls to default like -1 and
        // both are unrated. toUpperCase without an argument uses the device's default locale.
        this.rating = rating;
        StringResources stringResources = ServiceLocator.getInstance().getStringResources();
        switch (this.rating) {
            default:
                setLikeText(stringResources.get(StringResources.StringKey.content_ranking_like_unrated).toUpperCase());
                setDislikeText(stringResources.get(StringResources.StringKey.content_ranking_dislike_unrated).toUpperCase());
                break;
            case 0:
                setLikeText(stringResources.get(StringResources.StringKey.content_ranking_like_unrated).toUpperCase());
                setDislikeText(stringResources.get(StringResources.StringKey.content_ranking_dislike_rated).toUpperCase());
                break;
            case 1:
                setLikeText(stringResources.get(StringResources.StringKey.content_ranking_like_rated).toUpperCase());
                setDislikeText(stringResources.get(StringResources.StringKey.content_ranking_dislike_unrated).toUpperCase());
                break;
        }
        notifyPropertyChanged(BindingIds.rating);
    }

    public void setDislikeText(String dislikeText) {
        this.dislikeText = dislikeText;
        notifyPropertyChanged(BindingIds.dislikeText);
    }

    public void setDislikeOutlineIcon(Drawable dislikeOutlineIcon) {
        this.dislikeOutlineIcon = dislikeOutlineIcon;
        notifyPropertyChanged(BindingIds.dislikeOutlineIcon);
    }

    public void setLikeOutlineIcon(Drawable likeOutlineIcon) {
        this.likeOutlineIcon = likeOutlineIcon;
        notifyPropertyChanged(BindingIds.likeOutlineIcon);
    }

    /**
     * Calls notifyChange and then the likeText notification, so every call sends two
     * notifications, and setRating sends four through its two label setters.
     */
    public void setLikeText(String likeText) {
        this.likeText = likeText;
        notifyChange();
        notifyPropertyChanged(BindingIds.likeText);
    }

    public void setDislikeFilledIcon(Drawable dislikeFilledIcon) {
        this.dislikeFilledIcon = dislikeFilledIcon;
        notifyPropertyChanged(BindingIds.dislikeFilledIcon);
    }

    public void setLikeFilledIcon(Drawable likeFilledIcon) {
        this.likeFilledIcon = likeFilledIcon;
        notifyPropertyChanged(BindingIds.likeFilledIcon);
    }

    /**
     * True shows the remove label and false the add label. The label is set before the added
     * notification, and it also goes through notifyChange in setWatchlistText.
     */
    public void setAdded(boolean added) {
        this.added = added;
        StringResources stringResources = ServiceLocator.getInstance().getStringResources();
        if (added)
            setWatchlistText(stringResources.get(StringResources.StringKey.remove_from_watchlist).toUpperCase());
        else
            setWatchlistText(stringResources.get(StringResources.StringKey.add_to_watchlist).toUpperCase());
        notifyPropertyChanged(BindingIds.added);
    }

    public void setWatchlistText(String watchlistText) {
        this.watchlistText = watchlistText;
        notifyChange();
        notifyPropertyChanged(BindingIds.watchlistText);
    }

    public void setWatchlistFilledIcon(Drawable watchlistFilledIcon) {
        this.watchlistFilledIcon = watchlistFilledIcon;
        notifyPropertyChanged(BindingIds.watchlistFilledIcon);
    }

    public void setWatchlistOutlineIcon(Drawable watchlistOutlineIcon) {
        this.watchlistOutlineIcon = watchlistOutlineIcon;
        notifyPropertyChanged(BindingIds.watchlistOutlineIcon);
    }

    /**
     * Every click goes to the listener passed to the constructor.
     */
    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    @Bindable
    public int getRating() {
        return rating;
    }

    @Bindable
    public String getDislikeText() {
        return dislikeText;
    }

    @Bindable
    public Drawable getDislikeOutlineIcon() {
        return dislikeOutlineIcon;
    }

    @Bindable
    public Drawable getLikeOutlineIcon() {
        return likeOutlineIcon;
    }

    /**
     * Shows the filled drawable only for rating 0 and the outline for every other value, such as
     * -1 or 1.
     */
    @BindingAdapter({"disliked", "filledIcon", "outlineIcon"})
    public static void bindDislikeIcon(ImageView imageView, int rating, Drawable filledIcon, Drawable outlineIcon) {
        if (rating == 0)
            imageView.setImageDrawable(filledIcon);
        else
            imageView.setImageDrawable(outlineIcon);
    }

    /**
     * Filled only for rating 1, while 0, -1 and any other value show the outline.
     */
    @BindingAdapter({"liked", "filledIcon", "outlineIcon"})
    public static void bindLikeIcon(ImageView imageView, int rating, Drawable filledIcon, Drawable outlineIcon) {
        if (rating == 1)
            imageView.setImageDrawable(filledIcon);
        else
            imageView.setImageDrawable(outlineIcon);
    }

    /**
     * Filled while the title is added and outlined otherwise.
     */
    @BindingAdapter({"added", "filledIcon", "outlineIcon"})
    public static void bindAddedIcon(ImageView imageView, boolean added, Drawable filledIcon, Drawable outlineIcon) {
        if (added)
            imageView.setImageDrawable(filledIcon);
        else
            imageView.setImageDrawable(outlineIcon);
    }
}
