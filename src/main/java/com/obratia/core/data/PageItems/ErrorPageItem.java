/*
 * A page row of type ERROR that never reports content, whatever else it holds.
 */
package com.obratia.core.data.PageItems;

public class ErrorPageItem extends PageItem {
    private static final long serialVersionUID = -4827948443497734507L;

    public ErrorPageItem() {
        super(PageItemType.ERROR);
    }

    @Override
    public boolean hasContent() {
        return false;
    }

}
