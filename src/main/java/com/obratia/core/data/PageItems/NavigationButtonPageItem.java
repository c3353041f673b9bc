/*
 * A button row of type NAVIGATION_BUTTON that holds a link and button text, both set by callers.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.utility.CoreUtility;

public class NavigationButtonPageItem extends PageItem {
    private static final long serialVersionUID = -8862049002120382045L;
    protected String mNavigationLink;
    protected String mButtonText;

    public NavigationButtonPageItem() {
        super(PageItemType.NAVIGATION_BUTTON);
    }

    public String getNavigationLink() {
        return mNavigationLink;
    }

    public void setNavigationLink(String mNavigationLink) {
        this.mNavigationLink = mNavigationLink;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public void setButtonText(String mButtonText) {
        this.mButtonText = mButtonText;
    }

    @Override
    public boolean hasContent() {
        // Content depends only on the link: a null or empty link means no content even when button
        // text is set.
        return !CoreUtility.isEmptyOrNull(mNavigationLink);
    }
}
