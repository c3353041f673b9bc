/*
 * Carries the text and button data for a TOP page item: a description, the button label and URL, a
 * quick-link flag, and a title used when there are no credits. The item is enabled from
 * construction and always reports content. Its loadItems does nothing, so every value must be
 * supplied through the setters before the item is used.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;

public class TopPageItem extends PageItem
{
    private static final long serialVersionUID = 1873098694896753816L;
    protected String mDescription;
    
    protected String mNoCreditsWithTransactionsTitle;
    
    protected String mButtonText;
    protected String mButtonUrl;
    
    protected boolean mIsQuickLinkPage;
    
    public TopPageItem()
    {
        super(PageItemType.TOP);
        // Sets the inherited enabled flag in the constructor, so the item needs no later call to
        // turn it on.
        enabled = true;
    }
    
    public String getDescription()
    {
        return mDescription;
    }
    
    public void setDescription(String mDescription)
    {
        this.mDescription = mDescription;
    }
    
    /**
     * This setter has no matching getter; the value is read back only through getTitleNoCredits.
     */
    public void setNoCreditsWithTransactionsTitle(String mNoCreditsWithTransactionsTitle)
    {
        this.mNoCreditsWithTransactionsTitle = mNoCreditsWithTransactionsTitle;
    }
    
    public String getButtonText()
    {
        return mButtonText;
    }
    
    public void setButtonText(String mButtonText)
    {
        this.mButtonText = mButtonText;
    }
    
    public String getButtonUrl()
    {
        return mButtonUrl;
    }
    
    public void setButtonUrl(String mButtonUrl)
    {
        this.mButtonUrl = mButtonUrl;
    }
    
    public boolean isQuickLinkPage()
    {
        return mIsQuickLinkPage;
    }
    
    public void setIsQuickLinkPage(boolean mIsQuickLinkPage)
    {
        this.mIsQuickLinkPage = mIsQuickLinkPage;
    }
    
    @Override
    public String getTitleNoCredits()
    {
        // Returns the value passed to setNoCreditsWithTransactionsTitle, or null if it was never
        // set.
        return mNoCreditsWithTransactionsTitle;
    }
    
    @Override
    public boolean hasContent()
    {
        return true;
    }

    /**
     * All arguments may be null and none are used; the callback is never called, so a caller
     * waiting on it gets no result.
     */
    @Override
    public void loadItems(@Nullable DataRepository repository, @Nullable DataSource2 dataSource,
            @Nullable BaseSession.Callback<PageItem> callback)
    {
        // Nothing to load
    }
}
