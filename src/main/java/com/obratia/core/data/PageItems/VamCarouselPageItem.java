/*
 * Holds a carousel of VamItem entries and the custom list id of the category it was built from.
 * initialize copies that id from the CategoryItem after the base setup runs. The item counts as
 * having content only once a non-empty list has been set.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.data.VamItem;
import com.obratia.networking.data.CategoryItem;

import java.util.ArrayList;

public class VamCarouselPageItem extends PageItem
{
    private static final long serialVersionUID = 1467213275809428618L;

    private String mCustomListId;

    ArrayList<VamItem> mVamItems;

    public VamCarouselPageItem()
    {
        super(PageItemType.VAM_CAROUSEL);
    }

    @Override
    public void initialize(CategoryItem categoryItem)
    {
        // The base initialization runs first so the shared fields are in place before the list id
        // is read.
        super.initialize(categoryItem);

        mCustomListId = categoryItem.getCustomListId();
    }

    @Override
    public boolean hasContent()
    {
        // Both a null list and an empty list mean no content.
        return mVamItems != null && mVamItems.size() > 0;
    }

    public ArrayList<VamItem> getVamItems()
    {
        return mVamItems;
    }

    public void setVamItems(ArrayList<VamItem> mVamItems)
    {
        this.mVamItems = mVamItems;
    }

    public String getCustomListId()
    {
        return mCustomListId;
    }

    public void setCustomListId(String customListId)
    {
        mCustomListId = customListId;
    }
}
