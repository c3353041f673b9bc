/*
 * Holds the display state of one offering's detail row for data binding. Text comes from the
 * constructor strings and from the optional Offering, with "" in place of item text when the
 * Offering is null. Visibility setters map booleans to View constants, while setSelected and
 * setEnabled refresh every bound property.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.core.data.Offering;

public class ItemDetailViewModel extends BaseObservable {

    private int badgeVisibility = View.GONE;
    private String subtitle;
    private boolean selected;
    private final Offering item;
    private int imageVisibility = View.GONE;
    private int actionVisibility = View.GONE;
    private boolean enabled = true;
    private String title, description;

    /**
     * Binding-callable helper that sets alpha directly on the given view and touches no state of
     * this model.
     */
    public void setViewAlpha(final View view, final float alpha) {
        view.setAlpha(alpha);
    }

    public ItemDetailViewModel(String title, String subtitle, String description, Offering item) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.item = item;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    @Bindable
    public int getImageVisibility() {
        return imageVisibility;
    }

    @Bindable
    public String getItemTitle() {
        return item != null ? item.getTitle() : "";
    }

    public void setImageVisible(final boolean visible) {
        this.imageVisibility = visible ? View.VISIBLE : View.GONE;
        // Notifies only this one property id, unlike setSelected and setEnabled, which refresh all
        // bindings.
        notifyPropertyChanged(161);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public int getActionVisibility() {
        return actionVisibility;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    @Bindable
    public int getBadgeVisibility() {
        return badgeVisibility;
    }

    @Bindable
    public boolean isSelectedDisabled() {
        // True only for a selected item that is disabled: selected true and enabled false give
        // true, and every other pair gives false.
        return selected && !enabled;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    @Bindable
    public String getItemSubtitle() {
        // A literal "null" string is treated like a missing currency, so such an item shows an
        // empty subtitle rather than the word.
        if (item != null && item.getCurrency() != null && !item.getCurrency().equals("null")) {
            return item.getCurrency();
        }
        return "";
    }

    @Bindable
    public String getItemSummary() {
        return item != null ? item.getTitle() : "";
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Refreshes every bound property because isSelectedDisabled is derived from this field as
        // well.
        notifyChange();
    }

    public void setActionVisible(final boolean visible) {
        // Raises no notification, so the new visibility reaches bound views only on a later
        // notifying call such as setSelected or setEnabled.
        this.actionVisibility = visible ? View.VISIBLE : View.GONE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChange();
    }

    public void setBadgeVisible(final boolean visible) {
        // Hidden badges use INVISIBLE rather than GONE, so the badge keeps its layout space while
        // hidden.
        this.badgeVisibility = visible ? View.VISIBLE : View.INVISIBLE;
    }

}
