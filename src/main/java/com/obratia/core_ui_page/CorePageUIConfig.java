/*
 * Holds the carousel item limit and grid column count, defaulting to 15 and 3. Both fields are
 * static, so a setter called on any instance changes the value every instance reads.
 */
package com.obratia.core_ui_page;

public class CorePageUIConfig {

    private static int mCarouselItemLimit = 15;
    private static int mGridColumnCount = 3;

    public int getCarouselItemLimit() {
        return mCarouselItemLimit;
    }

    public void setCarouselItemLimit(int carouselItemLimit) {
        mCarouselItemLimit = carouselItemLimit;
    }

    public int getGridColumnCount() {
        return mGridColumnCount;
    }

    public void setGridColumnCount(int gridColumnCount) {
        mGridColumnCount = gridColumnCount;
    }
}
