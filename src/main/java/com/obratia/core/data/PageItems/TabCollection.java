/*
 * Holds a fixed list of page items shown as tabs and tracks which one is selected. loadItems
 * starts every tab's own load and uses a completion gate; when the gate completes, the collection
 * is enabled and the caller is told of success. The selection starts at the first tab and moves
 * only through selectTab. The loaded and selectable flags are plain state that callers set.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;

import java.util.List;

public class TabCollection extends PageItem {
    private static final long serialVersionUID = -912501964096760409L;
    private final String logTag = TabCollection.class.getSimpleName();

    @NonNull
    private final List<PageItem> tabs;
    @Nullable
    private PageItem selectedItem = null;
    @Nullable
    private String tabTitle;
    private boolean selectable = true;

    /**
     * @param tabs List of pageitems to display as tabs
     * @param tabTitle optional title
     **/
    public TabCollection(@NonNull List<PageItem> tabs, @Nullable String tabTitle) {
        super(PageItemType.TAB);
        // The list reference is stored, not copied, so changes the caller makes to it show up in
        // getTabs, hasContent and selectTab.
        this.tabs = tabs;
        if (!tabs.isEmpty()) {
            selectedItem = tabs.get(0);
        }
        // A title that isNullOrEmptyString rejects is not stored, so tabTitle stays null.
        if (!NetworkHelper.isNullOrEmptyString(tabTitle)) {
            this.tabTitle = tabTitle;
        }
    }

    private boolean loaded = false;
    @Nullable
    public PageItem getSelectedItem() {
        return selectedItem;
    }

    @Nullable
    public String getTabTitle() {
        return tabTitle;
    }

    @NonNull
    public List<PageItem> getTabs() {
        return tabs;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void selectTab(int index) {
        // An index out of range, negative or past the end, is logged and the previous selection is
        // kept. With no tabs, selectedItem stays null.
        try {
            selectedItem = tabs.get(index);
        } catch (IndexOutOfBoundsException e) {
            Logger2.logException(e);
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean hasContent() {
        return tabs.size() > 0;
    }

    @Override
    public void loadItems(@Nullable DataRepository repository, @Nullable DataSource2 dataSource,
                          @Nullable BaseSession.Callback<PageItem> callback) {
        // onComplete enables the collection and reports the whole collection, not a single tab, to
        // the caller. It does not look at the recorded results.
        BaseSession.CompletionGate gate = new BaseSession.CompletionGate() {
            @Override
            public void onComplete() {
                TabCollection.this.setEnabled(true);
                if (callback != null) {
                    callback.onSuccess(TabCollection.this, BaseSession.RequestKind.PAGE_ITEM_REQUEST);
                }
            }
        };
        for (PageItem item : tabs) {
            // expectOne is called before each tab's load begins, and markDone only after the loop,
            // so every expectation is registered before the gate is told no more will come.
            gate.expectOne();
            item.loadItems(repository, dataSource, new BaseSession.Callback<PageItem>() {
                @Override
                public void onSuccess(PageItem data, BaseSession.RequestKind requestKind) {
                    gate.recordResult(true);
                }

                @Override
                public void onProgress(PageItem data, BaseSession.RequestKind requestKind) {
                    // Progress from any tab is forwarded with that tab, not the collection, as the
                    // data.
                    if (callback != null) {
                        callback.onProgress(data, requestKind);
                    }
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String errorMessage, int status,
                        Exception e, BaseSession.RequestKind requestKind) {
                    // Errors are recorded as failures and logged, but they are not passed to the
                    // caller's onError.
                    gate.recordResult(false);
                    Logger2.logError(logTag, CoreUtils.formatFailureMessage(errorType, errorMessage, status, e, requestKind));
                }
            });

        }
        // With an empty tab list the loop adds no expectations, and markDone runs straight away.
        gate.markDone();
    }
}
