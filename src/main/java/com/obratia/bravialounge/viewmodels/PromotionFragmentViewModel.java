/*
 * Supplies a promotion's title, description and two horizontal gradients for data binding, plus a
 * flag that shows either the top details or the background. Both gradients are rebuilt on each
 * read from one parsed colour. The first fades from the colour's own alpha to 70% of it, and the
 * second fades from that 70% down to fully transparent, so placed side by side they form one
 * continuous fade.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class PromotionFragmentViewModel extends BaseObservable {
    private boolean mTopDetailsIsVisible = false;
    private String mTitle = "Title";
    /**
     * Fraction of the colour's alpha where the first gradient ends and the second begins; for
     * alpha 255, (int)(255 * 0.7) truncates 178.5 to 178.
     */
    public static final double END_ALPHA_MULTIPLIER = 0.7;

    @Bindable
    public int getTopDetailsVisible() {
        // Top details and background are opposites: when one is shown the other is hidden, and the
        // background uses INVISIBLE so it keeps its space.
        return mTopDetailsIsVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBackgroundVisibility() {
        return mTopDetailsIsVisible ? View.INVISIBLE : View.VISIBLE;
    }

    @Bindable
    public Drawable getPromotionFirstGradient() {
        int startColor = Color.argb(Color.alpha(mGradientColor), Color.red(mGradientColor), Color.green(mGradientColor), Color.blue(mGradientColor));
        int midColor = Color.argb((int) (Color.alpha(mGradientColor) * END_ALPHA_MULTIPLIER), Color.red(mGradientColor), Color.green(mGradientColor), Color.blue(mGradientColor));
        // A new drawable is built on each call, so each read gets its own instance.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {startColor, midColor});
        gradientDrawable.setCornerRadius(0f);
        return gradientDrawable;
    }

    @Bindable
    public Drawable getPromotionSecondGradient() {
        int startColor = Color.argb((int) (Color.alpha(mGradientColor) * END_ALPHA_MULTIPLIER), Color.red(mGradientColor), Color.green(mGradientColor), Color.blue(mGradientColor));
        // Only the alpha is zeroed; keeping the RGB channels lets the fade end in the same hue.
        int midColor = Color.argb(0, Color.red(mGradientColor), Color.green(mGradientColor), Color.blue(mGradientColor));
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {startColor, midColor});
        gradientDrawable.setCornerRadius(0f);
        return gradientDrawable;
    }

    public void setPromotionTitle(String title) {
        mTitle = title;
        notifyPropertyChanged(426);
    }
    
    @Bindable
    public String getPromotionTitle() {
        return mTitle;
    }

    private String mDescription;

    public void setPromotionDescription(String description) {
        mDescription = description;
        notifyPropertyChanged(422);
    }

    @Bindable
    public String getPromotionDescription() {
        return mDescription;
    }

    private int mGradientColor;


    /**
     * Takes the category colour as "#RRGGBB" (or "#AARRGGBB"); both gradients are rebuilt from it.
     */
    public void setGradientColor(String hexColor) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised string, before
        // mGradientColor changes or any notification is sent.
        mGradientColor = Color.parseColor(hexColor);
        // Calls notifyChange because both gradient getters read mGradientColor.
        notifyChange();
    }

    public void setTopDetailsIsVisible(boolean topDetailsIsVisible) {
        mTopDetailsIsVisible = topDetailsIsVisible;
        notifyChange();
    }
}
