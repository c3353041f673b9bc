package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems;

import androidx.databinding.Bindable;

import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public abstract class BaseTopPageItem extends PageItemViewModel {

    //combinedText is the title and the secondary text joined by a line separator
    protected String combinedText;
    //secondaryText is set by subclasses (could be a null)
    protected boolean hidden;
    //set on selection and focus changes
    protected String secondaryText;

    public BaseTopPageItem(PageItem pageItem, Page page, int position) {
        super(pageItem, page, position);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        updateCombinedText();
    }

    @Bindable
    public String getCombinedText() {
        return combinedText;
    }

    @Bindable
    public String getSecondaryText() {
        return secondaryText;
    }

    @Bindable
    public boolean isHidden() {
        return hidden;
    }

    /**
     * The combined text is rebuilt before the subtitle notification goes out, so both bindings see
     * the new secondary text together.
     */
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        updateCombinedText();
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.subtitleId);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.hiddenId);
    }

    /**
     * String concatenation turns a null title into the text "null", so it still shows up in
     * combinedText. A null secondaryText leaves combinedText as the title alone.
     */
    protected void updateCombinedText() {
        combinedText = secondaryText == null ? title : title + System.lineSeparator() + secondaryText;
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.combinedTextId);
    }

    /**
     * Only a selection sends HIDE settings for this position to the callback. The hidden flag
     * always follows the selected flag, so deselecting unhides the item without calling the
     * callback.
     */
    @Override
    public void onSelectionChanged(boolean selected, final int position, final SelectionCallback selectionCallback) {
        super.onSelectionChanged(selected, position, selectionCallback);
        if (selected) {
            PageConfig pageConfig = new PageConfig();
            PageSettings pageSettings = new PageSettings();
            pageSettings.setConfig(pageConfig);
            pageSettings.setPosition(position);
            pageConfig.setUpdateMode(PageConfig.UpdateMode.HIDE);
            selectionCallback.onSelected(pageSettings);
        }
        setHidden(selected);
    }
}
