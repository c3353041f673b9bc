/*
 * Deprecated observable holder for a detail header: title, subtitle, backdrop and title image
 * URLs, an Offering read for two metadata strings, and an expanded flag driving two complementary
 * visibilities. Every setter calls notifyChange, so any change refreshes all bindings.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.core.data.Offering;

@Deprecated
public class DetailsViewModel3 extends BindingAdapters {

    private String title;
    private String subtitle;
    private Offering metadata;
    private String backdropImageUrl;
    private String titleImageUrl;
    /**
     * Returned in place of metadata values when no Offering is set.
     */
    private final String placeholder = "";
    private boolean expanded = true;

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    @Bindable
    public String getMetadataValue() {
        // Falls back to the placeholder when there is no Offering or its currency is the literal
        // text "null"; a currency that is actually null is returned unchanged.
        return metadata != null && !"null".equals(metadata.getCurrency()) ? metadata.getCurrency() : placeholder;
    }

    @Bindable
    public String getBackdropImageUrl() {
        return backdropImageUrl;
    }

    @Bindable
    public int getCollapsedVisibility() {
        // Exactly one of the two views shows: expanded, the default, shows the expanded view and
        // hides the collapsed one with INVISIBLE, which keeps its layout space.
        return expanded ? View.INVISIBLE : View.VISIBLE;
    }

    @Bindable
    public int getExpandedVisibility() {
        return expanded ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    @Bindable
    public String getMetadataSecondary() {
        return metadata != null ? metadata.getTitle() : placeholder;
    }


    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyChange();
    }

    public void setBackdropImageUrl(String backdropImageUrl) {
        this.backdropImageUrl = backdropImageUrl;
        notifyChange();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyChange();
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
        notifyChange();
    }

    public void setMetadata(Offering metadata) {
        this.metadata = metadata;
        notifyChange();
    }
}
