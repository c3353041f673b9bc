/*
 * Picks a drawable for a discover carousel slot from its position and a flag that chooses between
 * two image sets. The movie id is stored and exposed but does not affect the image, and no setter
 * notifies observers.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.R;

public class DiscoverCarouselItemViewModel extends BaseObservable {

    private int mPosition;
    private int mMovieId;
    private boolean mIsNetflix;

    public void setMovieId(int movieId) {
        mMovieId = movieId;
    }

    @Bindable
    public int getMovieId() {
        return mMovieId;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Bindable
    public String getTitle() {
        return "";
    }

    public void setIsNetflix(boolean isNetflix) {
        mIsNetflix = isNetflix;
    }

    /**
     * Positions 0 to 4 map to the first to fifth image of the chosen set. Any other position, such
     * as 7 or -1, falls back to the first image, so with the flag set, position 7 gives netflix1.
     */
    @Bindable
    public int getResId() {
        switch (mPosition) {
            case 0:
                return mIsNetflix ? R.drawable.netflix1 : R.drawable.sony1;
            case 1:
                return mIsNetflix ? R.drawable.netflix2 : R.drawable.sony2;
            case 2:
                return mIsNetflix ? R.drawable.netflix3 : R.drawable.sony3;
            case 3:
                return mIsNetflix ? R.drawable.netflix4 : R.drawable.sony4;
            case 4:
                return mIsNetflix ? R.drawable.netflix5 : R.drawable.sony5;
        }

        return mIsNetflix ? R.drawable.netflix1 : R.drawable.sony1;
    }
}
