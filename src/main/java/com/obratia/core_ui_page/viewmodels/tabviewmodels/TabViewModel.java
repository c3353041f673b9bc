/*
 * Holds the bindable state of one tab: its title, its position index, a label built from the two,
 * and the selected, checked, enabled and highlighted flags. The constructor derives the label
 * once, so a later setTitle or setIndex does not refresh it. setSelected notifies both the
 * selected and the accessibilityLabel bindings, because the accessibility label reads the selected
 * flag. onCheckedChanged stores the checked state and calls onItemActivated only when the tab is
 * checked, enabled and given a callback. The base onItemActivated is empty, so subclasses supply
 * what activation does.
 */
package com.obratia.core_ui_page.viewmodels.tabviewmodels;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class TabViewModel extends ViewBindingAdapters {
    private String title;
    private String label; // Label used for accessibility
    private int index;
    private boolean checked = false;
    private boolean selected = false;
    private boolean enabled = true; // Default is enabled
    private boolean highlighted = false;

    public TabViewModel(String title, int index) {

        // Each instance passes a freshly generated view id to the inherited setSelectedPosition.
        this.setSelectedPosition(View.generateViewId());
        this.setIndex(index);
        this.setTitle(title);
        // The title and index must be set first because formatTitle reads them through the
        // getters; for example, title "Episodes" with index 2 gives the label "Episodes 2".
        this.setLabel(this.formatTitle(this.getTitle(), this.getIndex()));

    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    public String getLabel() {
        return this.label;
    }

    public void setLabel(@NonNull String label) {
        this.label = label;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String formatTitle(String title, int index) {
        return title + " " + (index);
    }

    /**
     * Uses the current title with any index and leaves the stored label unchanged; for example,
     * title "Season" with index 3 gives "Season 3".
     */
    public String labelAt(int index) {
        return TabViewModel.this.formatTitle(TabViewModel.this.getTitle(), index);
    }

    /**
     * The activity, index and callback are ignored; the click only marks the tab selected, which
     * refreshes its bindings.
     */
    public void onClick(@Nullable Activity activity,int index, @Nullable PageItemViewModel.SelectionCallback selectionCallback) {
        this.setSelected(true);

    }

    @Bindable
    public String getAccessibilityLabel() {
        // When selected, the plain label is passed as the argument to the
        // accessibility_setting_selected format string; otherwise the plain label is returned as
        // is.
        return this.isSelected() ? (PageRegistry.getCore().getStringResources().format(StringResources.StringKey.accessibility_setting_selected, this.getLabel())) : (this.getLabel());
    }

    /**
     * The base implementation does nothing; onCheckedChanged is its only caller and passes a
     * callback it has already checked is not null.
     */
    protected void onItemActivated(int index, @NonNull PageItemViewModel.SelectionCallback selectionCallback) {

    }

    @Bindable
    public boolean isSelected() {
        return this.selected;
    }

    @Bindable
    public boolean isChecked() {
        return this.checked;
    }

    public boolean isHighlighted() {

        return this.highlighted;
    }

    public void setHighlighted(boolean highlighted) {

        this.highlighted = highlighted;
    }

    /**
     * Updates the checked state and, when checked and enabled, activates the item.
     * The item is only activated if the callback is not null.
     */
    public void onCheckedChanged(boolean checked, int index, @Nullable PageItemViewModel.SelectionCallback selectionCallback) {

        // The checked state is stored and notified even when the tab is disabled or no callback is
        // given.
        this.setChecked(checked);

        if (checked && isEnabled()) {

            if (selectionCallback != null)
                this.onItemActivated(index, selectionCallback);
        }

    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // accessibilityLabel is notified as well because getAccessibilityLabel depends on the
        // selected flag.
        this.notifyPropertyChanged(BR.selected);
        this.notifyPropertyChanged(BR.accessibilityLabel);


    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        this.notifyPropertyChanged(BR.checked);

    }
}
