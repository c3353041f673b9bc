/*
 * A banner row built from a category like any playlist row. After the parent sets up the playlist
 * fields, it takes its image URL from the category image named imx and its title from the text
 * translation whose name matches TITLE_KEY. Each item's name is lowercased before the comparison.
 */
package com.obratia.core.data.PageItems;

import com.obratia.networking.data.CategoryImageItem;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.CategoryTextTranslationItem;

public class BannerPageItem extends PlaylistPageItem {
    private static final long serialVersionUID = 1976685372004326193L;
    private String mImageUrl;
    private final String BANNER_IMAGE_KEY = "imx";

    public BannerPageItem() {
        super(PageItemType.BANNER);
    }

    @Override
    public void initialize(CategoryItem categoryItem) {
        super.initialize(categoryItem);

        // When several images match, the last one in the list wins. With no match, mImageUrl keeps
        // its earlier value, which is null for a new object.
        for (CategoryImageItem item : categoryItem.getCategoryImages()) {
            if (item.getName().toLowerCase().equals(BANNER_IMAGE_KEY)) {
                mImageUrl = item.getImageUrl();
            }
        }

        for (CategoryTextTranslationItem item : categoryItem.getCategoryTextTranslations()) {
            if (item.getName().toLowerCase().equals(TITLE_KEY)) {
                mTitle = item.getText();
            }
        }
    }
    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }
}
