/*
 * A carousel row built from a category, holding display extras (description, its colour, an icon
 * URL and a drawable) that callers set. It also holds two flags that initialize derives from the
 * category template type. The no-argument constructor makes a CAROUSEL, while subclasses pass
 * their own type through the second constructor, so both paths share the same setup.
 */
package com.obratia.core.data.PageItems;

import android.graphics.drawable.Drawable;

import com.obratia.networking.data.CategoryItem;

public class CarouselPageItem extends PlaylistPageItem {
    private static final long serialVersionUID = -8860416711678417994L;
    private String mDescription;
    private String mDescriptionColor;

    private String mIconUrl;
    private Drawable mIcon;

    private boolean mIsContinueWatching;
    private boolean mIsHorizontalKeyArt;

    public CarouselPageItem() {
        this(PageItemType.CAROUSEL);
    }

    public CarouselPageItem(PageItemType type) {
        super(type);
        // Sets the page number to 1 again after the parent constructor, where PlaylistPageItem's
        // field initializer has already set it to 1. Either way a new row starts on the first
        // page.
        mPageNum =1;
    }

    @Override
    public void initialize(CategoryItem categoryItem) {
        super.initialize(categoryItem);

        // Each flag is true only when the template type equals its constant exactly, so any other
        // template type leaves it false. Calling equals on the template type means a null template
        // type throws here.
        mIsContinueWatching = categoryItem.getCategoryTemplateType().equals(CATEGORY_TEMPLATE_TYPE_CONTINUE_WATCHING);

        mIsHorizontalKeyArt = categoryItem.getCategoryTemplateType().equals(CATEGORY_TEMPLATE_TYPE_LANDSCAPE);
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getDescriptionColor() {
        return mDescriptionColor;
    }

    public void setDescriptionColor(String mDescriptionColor) {
        this.mDescriptionColor = mDescriptionColor;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable mIcon) {
        this.mIcon = mIcon;
    }

    public boolean isContinueWatching() {
        return mIsContinueWatching;
    }

    public void setContinueWatching(boolean mIsContinueWatching) {
        this.mIsContinueWatching = mIsContinueWatching;
    }

    public boolean isHorizontalKeyArt() {
        return mIsHorizontalKeyArt;
    }

    public void setIsHorizontalKeyArt(boolean isHorizontalKeyArt) {
        this.mIsHorizontalKeyArt = isHorizontalKeyArt;
    }
}
