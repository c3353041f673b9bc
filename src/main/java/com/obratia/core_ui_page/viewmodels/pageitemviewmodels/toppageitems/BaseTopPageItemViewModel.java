/*
 * Shared view model for items at the top of a page. It holds a description and an underline flag
 * for data binding and reacts to focus. When the item gains focus, it asks the selection callback
 * to hide the top details area and reports the focused position. The underline is shown exactly
 * while the item has focus.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems;

import androidx.databinding.Bindable;

import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.data.OnFocusCompleteResponse;
import com.obratia.core_ui_page.data.TopDetailsConfig;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public abstract class BaseTopPageItemViewModel extends PageItemViewModel
{
    /**
     * Set directly by subclass constructors; the setter is used when bound views must refresh.
     */
    protected String mDescription;
    protected boolean mIsUnderlineVisible;

    public BaseTopPageItemViewModel(PageItem item, Page page, int position)
    {
        super(item, page, position);
    }

    @Bindable
    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
        notifyPropertyChanged(BR.description);
    }

    @Bindable
    public boolean isUnderlineVisible()
    {
        return mIsUnderlineVisible;
    }

    public void setUnderlineVisible(boolean underlineVisible)
    {
        mIsUnderlineVisible = underlineVisible;
        notifyPropertyChanged(BR.underlineVisible);
    }

    @Override
    public void onSelectionChanged(boolean hasFocus, int position, SelectionCallback focusComplete)
    {
        super.onSelectionChanged(hasFocus, position, focusComplete);
        // Only gaining focus notifies the callback, so focusComplete must be non-null in that
        // case; losing focus just clears the underline.
        if(hasFocus)
        {
            TopDetailsConfig topDetailsConfig = new TopDetailsConfig();
            OnFocusCompleteResponse response = new OnFocusCompleteResponse();
            response.setTopDetailsConfig(topDetailsConfig);
            response.setPositionFocused(position);
            topDetailsConfig.setTopDetailsAction(TopDetailsConfig.TopDetailsAction.HIDE);
            focusComplete.onSelected(response);
        }
        setUnderlineVisible(hasFocus);
    }
}
