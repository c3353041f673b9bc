/*
 * A carousel that differs only by carrying the featured-packshot item type, passed through
 * CarouselItem's type-taking constructor.
 */
package com.obratia.core.data.PageItems;

public class FeaturedPackshotItem extends CarouselItem {
    /**
     * serialVersionUID - Serial Version Id
     */
    private static final long serialVersionUID = 8761145060657564668L;

    public FeaturedPackshotItem() {
        super(PageItemType.FEATURED_PACKSHOT);
    }
}
