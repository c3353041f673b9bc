/*
 * Supplies a title bar's text, visibility flags and gradient backgrounds to data binding. Both
 * backgrounds are built fresh on each call from accentColor: one runs left to right from the full
 * color to 70% of its alpha, the other from that 70% down to transparent, so the second continues
 * from where the first ends.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class TitleViewModel extends BaseObservable {

    /**
     * Alpha factor for the fades: with an opaque accent, alpha 255 gives (int) (255 * 0.7) = 178.
     */
    public static final double SECONDARY_ALPHA = 0.7;

    private String title = "Title";
    private String subtitle;
    private boolean invisible = false;
    private int accentColor;

    @Bindable
    public int getPlaceholderVisibility() {
        return invisible ? View.INVISIBLE : View.VISIBLE;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    @Bindable
    public Drawable getGradientBackground() {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.argb(Color.alpha(accentColor), Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)),
                        Color.argb((int) (Color.alpha(accentColor) * SECONDARY_ALPHA), Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor))
                });

        drawable.setCornerRadius(0f);
        return drawable;

    }

    @Bindable
    public Drawable getFadeBackground() {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.argb((int) (Color.alpha(accentColor) * SECONDARY_ALPHA), Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)),
                        Color.argb(0, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor))
                });

        drawable.setCornerRadius(0f);
        return drawable;

    }


    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * The inverse of getPlaceholderVisibility: when invisible is true the content shows and the
     * placeholder turns INVISIBLE; when false the content is GONE.
     */
    @Bindable
    public int getContentVisibility() {
        return invisible ? View.VISIBLE : View.GONE;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(605);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(608);
    }
}
