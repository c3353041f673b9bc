/*
 * A collection banner row built from a category. After the playlist fields are initialized, it
 * copies its banner copy text, background colour and background image out of the parent's lookups,
 * each under its own key.
 */
package com.obratia.core.data.PageItems;

import com.obratia.networking.data.CategoryItem;

public class CollectionBannerPageItem extends PlaylistPageItem {
    private static final long serialVersionUID = 8872263641220882908L;
    private String mBannerCopy;
    private String mBackgroundColor;
    private String mBackgroundImage;
    public CollectionBannerPageItem() {
        super(PageItemType.COLLECTION_BANNER);
    }

    @Override
    public void initialize(CategoryItem categoryItem) {
        super.initialize(categoryItem);

        setBannerCopy(getTranslation(BANNER_COPY_TEXT_KEY));
        // The colour and the image share BACKGROUND_KEY but come from separate lookups, mColors
        // and mImages. Both are read only after super.initialize has run.
        setBackgroundColor(mColors.get(BACKGROUND_KEY));
        setBackgroundImage(mImages.get(BACKGROUND_KEY));
    }


    public String getBannerCopy() {
        return mBannerCopy;
    }

    public void setBannerCopy(String mBannerCopy) {
        this.mBannerCopy = mBannerCopy;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(String mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }

    public String getBackgroundImage() {
        return mBackgroundImage;
    }

    public void setBackgroundImage(String mBackgroundImage) {
        this.mBackgroundImage = mBackgroundImage;
    }


}
