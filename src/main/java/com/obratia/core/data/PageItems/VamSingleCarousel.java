/*
 * A Carousel that differs only by using the VAM_SINGLE page item type.
 */
package com.obratia.core.data.PageItems;

public class VamSingleCarousel extends Carousel {
    private static final long serialVersionUID = 439396767682366979L;

    public VamSingleCarousel() {
        super(PageItemType.VAM_SINGLE);
    }
}
