/*
 * Holds a page screen's display state for data binding. The page and optional parent page supply
 * the titles. Setters for background, spinner, grid, top details and gradient colour store a value
 * and notify bound views: most notify one or two numeric property ids, while setBackgroundColor
 * refreshes every binding. The gradient colour feeds two left-to-right drawables that together
 * fade from the colour's own alpha down to transparent, and END_ALPHA_MULTIPLIER sets the alpha
 * where one ends and the other begins.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;

import com.obratia.core.data.Pages.Page;

@Deprecated
public class PageFragmentViewModel extends BaseViewModel {

    /**
     * Share of the gradient colour's alpha kept where the two promotion gradients meet; for
     * example alpha 200 becomes (int)(200 * 0.7) = 140.
     */
    public static final double END_ALPHA_MULTIPLIER = 0.7;
    private String mBackgroundUrl = null;
    private boolean mBackgroundLoaded = false;
    private Page mPage = null;
    private Page mParentPage = null;
    private int mBackgroundColor;
    private boolean mProgressBarVisible;
    private boolean mTopDetailsVisible;
    private int mGradientColor;
    private boolean mGridViewVisible;

    public void setPage(Page page) {
        mPage = page;
    }

    public Page getPage() {
        return mPage;
    }

    public void setParentPage(Page parentPage) {
        mParentPage = parentPage;
    }

    public Page getParentPage() {
        return mParentPage;
    }

    @Bindable
    public boolean isChildPage() {
        // A page counts as a child only once setParentPage has been given a non-null page.
        return mParentPage != null;
    }

    @Bindable
    public String getTitle() {
        // Returns an empty string rather than null when no page is set, so bound text shows
        // nothing.
        if (getPage() == null)
            return "";
        return getPage().getTitle();
    }

    @Bindable
    public String getParentPageTitle() {
        if (getParentPage() != null)
            return getParentPage().getTitle();
        return "";
    }

    public void setBackgroundLoaded(boolean loaded) {
        mBackgroundLoaded = loaded;
        notifyPropertyChanged(25);
    }

    @Bindable
    public boolean isBackgroundLoaded() {
        return mBackgroundLoaded;
    }

    public void setGridViewVisible(boolean visible) {
        mGridViewVisible = visible;
        notifyPropertyChanged(207);
    }

    public void setProgressBarVisible(boolean visible) {
        mProgressBarVisible = visible;
        notifyPropertyChanged(417);
    }

    @Bindable
    public int getGridViewVisibility() {
        return mGridViewVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getProgressBarVisibility() {
        return mProgressBarVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isTopDetailsVisible() {
        return mTopDetailsVisible;
    }

    @Bindable
    public int getTopDetailsVisibility() {
        return mTopDetailsVisible ? View.VISIBLE : View.GONE;
    }

    public void setTopDetailsVisible(boolean visible) {
        mTopDetailsVisible = visible;
        // Two ids are notified because both isTopDetailsVisible and getTopDetailsVisibility read
        // this one flag.
        notifyPropertyChanged(558);
        notifyPropertyChanged(557);
    }

    @Bindable
    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public void setBackgroundUrl(String url) {
        mBackgroundUrl = url;
        notifyPropertyChanged(26);
    }

    @Bindable
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        // notifyChange makes every bound property of this object be re-read, not only the
        // background colour.
        notifyChange();
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException.
     * The float is truncated toward zero, so 24.9 gives a 24 px margin, and the params are set
     * back so the view lays out again.
     */
    public static void setTopMargin(View view, float topMargin) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParams.topMargin = (int) topMargin;
        view.setLayoutParams(marginParams);
    }

    public void setGradientColor(int color) {
        mGradientColor = color;
        // Both gradient getters read this colour, so each needs its binding refreshed.
        notifyPropertyChanged(423);
        notifyPropertyChanged(424);
    }

    @Bindable
    public Drawable getPromotionFirstGradient() {
        // Builds a new drawable on every call, from the colour at its stored alpha on the left to
        // END_ALPHA_MULTIPLIER of that alpha on the right; red, green and blue stay the same.
        int startColor = Color.argb(
                (int) (Color.alpha(mGradientColor)),
                Color.red(mGradientColor),
                Color.green(mGradientColor),
                Color.blue(mGradientColor)
        );
        // For alpha 255 the end alpha is (int)(255 * 0.7) = 178, the cast dropping the .5.
        int endColor = Color.argb(
                (int) (Color.alpha(mGradientColor) * END_ALPHA_MULTIPLIER),
                Color.red(mGradientColor),
                Color.green(mGradientColor),
                Color.blue(mGradientColor)
        );
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        // A radius of 0 keeps the drawable's corners square.
        gradientDrawable.setCornerRadius(0);
        return gradientDrawable;
    }

    @Bindable
    public Drawable getPromotionSecondGradient() {
        // Starts at the alpha where the first gradient stops and fades to fully transparent,
        // continuing the fade; for alpha 255 that runs from 178 down to 0.
        int startColor = Color.argb(
                (int) (Color.alpha(mGradientColor) * END_ALPHA_MULTIPLIER),
                Color.red(mGradientColor),
                Color.green(mGradientColor),
                Color.blue(mGradientColor)
        );
        int endColor = Color.argb(
                0,
                Color.red(mGradientColor),
                Color.green(mGradientColor),
                Color.blue(mGradientColor)
        );
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        gradientDrawable.setCornerRadius(0);
        return gradientDrawable;
    }
}
