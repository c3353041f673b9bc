/*
 * A feature row of type HERO, with no behaviour beyond FeaturePageItem.
 */
package com.obratia.core.data.PageItems;

public class HeroPanelPageItem extends FeaturePageItem {
    private static final long serialVersionUID = -7505342178965986673L;

    public HeroPanelPageItem() {
        super(PageItemType.HERO);
    }
}
