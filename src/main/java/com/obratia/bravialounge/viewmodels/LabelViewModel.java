/*
 * Deprecated observable label whose title, subtitle and detail are fixed at construction, plus
 * enabled and highlighted flags whose setters refresh every binding.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

@Deprecated
public class LabelViewModel extends BaseObservable {

    private static final float FULL_ALPHA = 1.0f;
    private static final float DIM_ALPHA = 0.5f;
    private boolean enabled = true;
    private boolean highlighted;
    private String title;
    private String subtitle;
    private String detail;

    public LabelViewModel(String s1, String s2, String s3) {
        title = s1;
        subtitle = s2;
        detail = s3;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns DIM_ALPHA (0.5) while enabled and FULL_ALPHA (1.0) while disabled.
     */
    public float getAlpha() {
        return (enabled) ? DIM_ALPHA : FULL_ALPHA;
    }

    @Bindable
    public boolean isHighlighted() {
        // While enabled this is false whatever setHighlighted stored; the stored value shows only
        // when disabled.
        return enabled ? false : highlighted;
    }

    @Bindable
    public String getDetail() {
        return detail;
    }

    public void setHighlighted(boolean value) {
        highlighted = value;
        notifyChange();
    }

    public void setEnabled(boolean value) {
        enabled = value;
        notifyChange();
    }
}
