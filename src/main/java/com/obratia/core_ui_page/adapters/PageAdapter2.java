/*
 * Turns a page's PageItem list into a list of PageItemViewModel rows and shows them in a
 * RecyclerView, choosing a view holder per row type and binding the row's model to it. The list is
 * built by setPageWithItems, setItems or replaceItems through PageItemUtils.createViewModels. It
 * can grow through appendItems and is rebuilt against the page by refreshItems, which also adds,
 * drops and reorders rows. Models that are rejected or removed wait in a discard queue, guarded by
 * lock, until their PageItem shows up again in the live list. Edge key presses go first to an
 * outer DirectionalFocusListener and then to the views held in the FocusTargets state.
 */
package com.obratia.core_ui_page.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.BaseSession;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.FocusTargets;
import com.obratia.core_ui.listeners.DirectionalFocusListener;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui.views.SpacingDecoration;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.databinding.PlaylistItemBinding;
import com.obratia.core_ui_page.databinding.TopPageItemBinding;
import com.obratia.core_ui_page.databinding.PageItemBinding;
import com.obratia.core_ui_page.databinding.GridListBinding;
import com.obratia.core_ui_page.databinding.TitleCardBinding;
import com.obratia.core_ui_page.databinding.PageItemBinding2;
import com.obratia.core_ui_page.databinding.PlaylistPageBinding;
import com.obratia.core_ui_page.databinding.PageItemBinding3;
import com.obratia.core_ui_page.databinding.PageItemGridBinding;
import com.obratia.core_ui_page.databinding.TopPageItemBinding2;
import com.obratia.core_ui_page.databinding.PageBinding;
import com.obratia.core_ui_page.databinding.PageItemBinding5;
import com.obratia.core_ui_page.databinding.PageListItemBinding;
import com.obratia.core_ui_page.databinding.PageItemBinding8;
import com.obratia.core_ui_page.utility.PageItemUtils;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.EpisodeListViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.ServicePreviewPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TabbedCarouselPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.AutoScrollPageViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PlaceholderItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.PromotionItem;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.QuickLinkTopItem;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.LinkPageItem;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.InfoBoxItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.MetadataItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.LivePremiumTitlePageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel;
import com.obratia.networking.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag used for every Logger2 call in the adapter.
     */
    private final String tag = PageAdapter2.class.getSimpleName();
    /**
     * Logged by getItemAt when the index is not below the list size.
     */
    private final String indexOutOfBoundsMessage = "Error, attempted to retrieve page item at an index outside of the item list.";
    /**
     * Logged by getItemAt when no model list has been built yet.
     */
    private final String noItemsMessage = "Error, attempted to retrive a page item when no page items exist within the adapter.";
    /**
     * Models handed to queueDiscard, with at most one per PageItem reference. removeDiscardedItems
     * prunes any whose PageItem is back in items. The ones that remain still receive onScrolled
     * ticks from updateItemTimers.
     */
    private ArrayList<PageItemViewModel> discardedItems = new ArrayList<>();
    /**
     * PageItems that replaceItems or appendItems have already turned into models. appendItems
     * tests it with List.contains, which compares by equals.
     */
    private ArrayList<PageItem> loadedItems = new ArrayList<>();

    /**
     * Used to post work to the UI thread, passed into AdapterParams on bind, and returned by
     * getContext.
     */
    private final AppCompatActivity activity;
    /**
     * Weak, so the adapter does not keep the listener alive. get() may return null once the
     * listener is collected, and AdapterParams receives that value as it is.
     */
    private final WeakReference<PageItemViewModel.ItemListener> listenerRef;
    /**
     * Outer handler that each per-row navigation listener asks first. If it returns true, the
     * row's own focus fallback is skipped.
     */
    private DirectionalFocusListener navigationListener;
    private Page page;
    /**
     * Views to focus when navigation leaves the list in each direction. It is also handed to
     * models and holders on bind.
     */
    private FocusTargets itemState = new FocusTargets();
    /**
     * Stays null until replaceItems receives a non-null list. Until then getItemCount reports 0.
     */
    private ArrayList<PageItemViewModel> items;
    private String sourceId;
    private String pageId;
    /**
     * Forwarded unchanged into AdapterParams for each bind.
     */
    private int sectionIndex;
    /**
     * Starts at Integer.MIN_VALUE until setIndices supplies a value. It is forwarded into
     * AdapterParams.
     */
    private int lastIndex;
    /**
     * Last account state pushed to the models. applyAccountState compares against it to detect a
     * change.
     */
    private boolean isSignedIn;
    private boolean isContentFiltered;

    /**
     * When true, onViewRecycled clears images from recycled views.
     */
    private boolean clearRecycledViews = false;
    /**
     * Guards the discard queue and the list edits made in rebindItemsAfter, refreshItems and
     * appendItems. Java monitors are reentrant, so refreshItems can call rebindItemsAfter while
     * already holding it.
     */
    private final Object lock = new Object();
    /**
     * Applied as the focus key on carousel playlist holders at bind time, when set.
     */
    private String rowTitle;

    /**
     * The signed-in flag is read from the core at construction, so the first applyAccountState
     * call compares against the real state. The filtered flag starts as false.
     */
    public PageAdapter2(AppCompatActivity activity, PageItemViewModel.ItemListener listener) {
        this.activity = activity;
        this.listenerRef = new WeakReference<>(listener);
        this.lastIndex = Integer.MIN_VALUE;
        this.isSignedIn = PageRegistry.getCore().isSignedIn();
        this.isContentFiltered = false;
    }

    public Page getPage() {
        return page;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Applies the flag to every model through setForcedVisible.
     */
    public void setItemsVisible(boolean b) {
        // Does nothing before the model list exists.
        if (this.items != null) {
            for (PageItemViewModel item : items) {
                item.setForcedVisible(b);
            }
        }
    }

    /**
     * RecyclerView change notifications must run on the main thread, so this posts
     * notifyItemChanged through the activity. It does nothing when the activity is null.
     */
    public void notifyItemAtOnUiThread(int index) {
        if (activity != null) {
            activity.runOnUiThread(() -> notifyItemAt(index));
        }
    }

    private void notifyItemAt(int index) {
        notifyItemChanged(index);
    }

    /**
     * Forwards the flag to each model's onSelectedChanged. It does nothing while the list is null.
     */
    public void setItemsLoading(boolean isLoading) {

        if (this.items != null) {
            for (PageItemViewModel item : items) {
                item.onSelectedChanged(isLoading);
            }
        }
    }

    /**
     * Prunes the discard queue first, so a model whose PageItem is live again is not ticked a
     * second time. Then both queued and live models receive the same timestamp through onScrolled.
     * No model is ticked while items is null.
     */
    public void updateItemTimers(long now) {

        removeDiscardedItems();

        if (items != null) {

            for (PageItemViewModel item : discardedItems) {
                item.onScrolled(this, now);
            }

            for (PageItemViewModel item : items) {
                item.onScrolled(this, now);
            }
        }
    }

    public void runOnUiThread(Runnable runnable) {
        if (activity != null)
            activity.runOnUiThread(runnable);
    }


    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Both values reach a row only at its next bind, so set them before the list binds.
     */
    public void setIndices(int sectionIndex, int lastIndex) {
        this.sectionIndex = sectionIndex;
        this.lastIndex = lastIndex;
    }

    /**
     * Resumes the model at the index. getItemAt logs and returns null for a missing list or an
     * index past the end, and in that case nothing happens.
     */
    public void startPreviewAt(int index) {
        PageItemViewModel item = getItemAt(index);
        if (item != null) {
            item.onResume();
        }
    }

    /**
     * Pauses the model at the index, with the same null handling as startPreviewAt.
     */
    public void stopPreviewAt(int index) {
        PageItemViewModel item = getItemAt(index);
        if (item != null) {
            item.onPause();
        }
    }

    /**
     * Turning the flag on also releases the player of every current model at once. After that,
     * recycled views get their images cleared. Turning it off releases nothing.
     */
    public void setClearRecycledViews(boolean clearRecycledViews) {
        this.clearRecycledViews = clearRecycledViews;
        if (clearRecycledViews && this.items != null && this.items.size() != 0) {
            for (PageItemViewModel item : this.items) {
                item.releasePlayer();
            }
        }
    }

    public void setRowTitle(String rowTitle) {
        this.rowTitle = rowTitle;
    }

    public void setItemState(FocusTargets state) {
        this.itemState = state;
    }

    public void setNavigationListener(DirectionalFocusListener listener) {
        this.navigationListener = listener;
    }

    public DirectionalFocusListener getNavigationListener() {
        return navigationListener;
    }

    /**
     * The page is stored before the models are built, because replaceItems hands it to
     * createViewModels. A null page clears the field but leaves the current models in place.
     */
    public void setPageWithItems(Context context, Page page) {
        this.page = page;
        if (page != null)
            setItems(context, new ArrayList<>(page.getItems()));
    }


    /**
     * Replaces the rows by calling replaceItems with append set to false.
     */
    public void setItems(Context context, @Nullable List<PageItem> items) {
        replaceItems(context, items, false);
    }

    /**
     * A null list or append=true clears the current model list in place. loadedItems is always
     * emptied. A non-null list then yields a fresh model list from createViewModels, which fills
     * itemsToDiscard with the models it rejected. Those are queued and pruned against the new
     * list. notifyDataSetChanged runs in every case, including a null list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void replaceItems(Context context, @Nullable List<PageItem> items, boolean append) {

        if (loadedItems == null) {
            loadedItems = new ArrayList<>();
        }

        if (items == null || append) {
            if (this.items != null) {
                this.items.clear();
            }
        }
        loadedItems.clear();

        if (items != null) {
            List<PageItem> addedItems = items.stream().filter(this::isNotLoaded).collect(Collectors.toCollection(ArrayList::new));
            loadedItems.addAll(addedItems);
            ArrayList<PageItemViewModel> itemsToDiscard = new ArrayList<>();
            this.items = new ArrayList<>(PageItemUtils.createViewModels(context, page, addedItems, itemState, sourceId, pageId, itemsToDiscard));
            itemsToDiscard.forEach(this::queueDiscardFromUpdate);
            removeDiscardedItems();
        }
        notifyDataSetChanged();
    }

    /**
     * List.contains compares with equals, not by reference.
     */
    private boolean isNotLoaded(PageItem item) {
        return !loadedItems.contains(item);
    }

    /**
     * Method-reference target used when queueing models rejected during replaceItems.
     */
    private void queueDiscardFromUpdate(PageItemViewModel item) {
        queueDiscard(item);
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }


    /**
     * The view type is a PageItemType ordinal, which onCreateViewHolder maps back with values().
     * An enabled model maps to PLACEHOLDER unless the request manager's minimum location interval
     * is above zero. Otherwise the model's own item state is used. For example, an enabled model
     * with interval 0 gives PLACEHOLDER, while the same model with interval 5 gives its item
     * state's type.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isEnabled() && !(ServiceLocator.getInstance().getRequestManager().getMinLocationInterval() > 0)) {
            return PageItem.PageItemType.PLACEHOLDER.ordinal();
        } else {
            return items.get(position).getItemState().ordinal();
        }
    }

    /**
     * Refreshes the row at index and then rebuilds, in place, every model whose PageItem
     * containsChild that row's PageItem. Each rebuilt model receives its current position. A
     * rebuilt model that is neither available nor enabled is queued for discard and its row
     * removed. The return value lists only the rebuilt models that were kept. An index at or past
     * the end returns an empty list and changes nothing.
     */
    public List<PageItemViewModel> rebindItemsAfter(Context context, int index) {

        List<PageItemViewModel> output = new ArrayList<>();

        synchronized (lock) {

            if (index < items.size()) {

                PageItem item = items.get(index).getItem();
                notifyItemChanged(index);

                for (int i = 0; i < items.size(); i++) {
                    PageItemViewModel model = items.get(i);
                    if (model.getItem() != null && model.getItem().containsChild(item)) {
                        PageItemViewModel newModel = PageItemUtils.createViewModel(context, page, model.getItem(), i, this.sourceId, pageId);
                        // createViewModel may return null, and queueDiscard ignores a null model.
                        if (newModel != null && (newModel.isItemAvailable() || newModel.isEnabled())) {
                            items.set(i, newModel);
                            notifyItemChanged(i);
                            output.add(newModel);
                        } else {
                            queueDiscard(newModel);
                            // Stepping i back after the removal makes the loop look at the element
                            // that moved into slot i.
                            items.remove(i--);
                        }
                    }
                }

                removeDiscardedItems();
            }
        }
        return output;
    }

    /**
     * Returns false, after logging, when the page, its items or the model list is missing.
     * Otherwise, under lock, it rebuilds enabled models, drops unavailable ones, adds page items
     * that have no model, removes empty continue-watching lists, and reorders after additions. It
     * then recomputes decorations and notifies only if the row set changed. Models rebuilt in
     * place do not count as a change, because rebindItemsAfter notifies those rows one at a time.
     */
    @SuppressLint("NotifyDataSetChanged")
    public synchronized boolean refreshItems(Context context) {

        if (getPage() == null) {
            Logger2.logError(tag, "Failed to update page items: Page is null");
            return false;
        }

        if (getPage().getItems() == null) {
            Logger2.logError(tag, "Failed to update page items: PageItems is null");
            return false;
        }

        if (items == null) {
            Logger2.logError(tag, "Failed to update page items: mItems is null");
            return false;
        }

        synchronized (lock) {

            removeDiscardedItems();

            ArrayList<PageItemViewModel> updatedItems = new ArrayList<>();
            boolean hasChanged = false;

            // Check for changes in items in the models which have been updated in the page
            for (int i = 0; i < items.size(); i++) {

                PageItemViewModel item = items.get(i);


                // Only rows where both the model and its PageItem are enabled are rebuilt. A row
                // whose PageItem is enabled but whose model reports no available item is dropped
                // in the else branch.
                if (item.isEnabled() && item.getItem().isEnabled()) {

                    // The model's stored index is kept when it is rebuilt, not its current list
                    // position.
                    PageItemViewModel model = PageItemUtils.createViewModel(context, page, item.getItem(), item.getIndex(), this.sourceId, pageId);

                    if (model != null && (model.isItemAvailable() || model.isEnabled())) {
                        items.set(i, model);
                        List<PageItemViewModel> childUpdates = rebindItemsAfter(context, i);
                        updatedItems.add(model);
                        updatedItems.addAll(childUpdates);
                        continue;
                    }

                    queueDiscard(model);
                    // Removing and stepping i back keeps the next model from being skipped.
                    items.remove(i--);
                    hasChanged = true;

                } else if (item.getItem().isEnabled() && !item.isItemAvailable()) {
                    queueDiscard(item);
                    items.remove(i--);
                    hasChanged = true;
                }
            }

            boolean needsSorting = false;

            //Check for changes in items in the pageItems which have been added into the page
            for (PageItem pageItem : new ArrayList<>(getPage().getItems())) {

                if (items.stream().noneMatch(i -> holdsContent(pageItem, i))) {
                    PageItemViewModel model = PageItemUtils.createViewModel(context, page, pageItem, items.size(), this.sourceId, pageId);
                    if (model != null && (model.isItemAvailable() || model.isEnabled())) {
                        items.add(model);
                        updatedItems.add(model);
                        hasChanged = true;
                        needsSorting = true;
                        continue;
                    }
                    queueDiscard(model);
                }
            }
            removeDiscardedItems();


            if (items != null) {
                // Filters are applied in order for each element, so isPlayableContent confirms an
                // enabled ItemListPageItem before the next two filters cast to it.
                // Continue-watching lists whose child list is non-null and empty are removed.
                List<PageItemViewModel> itemsToRemove = items.stream()
                        .filter(PageAdapter2::isPlayableContent)
                        .filter(PageAdapter2::isContinueWatching)
                        .filter(PageAdapter2::hasEmptyChildren)
                        .collect(Collectors.toList());

                for (PageItemViewModel item : itemsToRemove) {
                    if (item != null) {
                        items.remove(item);
                        hasChanged = true;
                    }
                }
            }


            // Ensure correct ordering
            if (needsSorting) {

                // Works on a copy so this.items is not changed until the final swap.
                ArrayList<PageItemViewModel> orderedItems = new ArrayList<>(this.items);
                ArrayList<PageItemViewModel> newItems = new ArrayList<>();
                ArrayList<PageItem> pageItems = new ArrayList<>(getPage().getItems());

                //Move link items to the start
                for (int i = 0; i < orderedItems.size(); i++) {
                    PageItemViewModel item = orderedItems.get(i);
                    if (item instanceof LinkPageItem) {
                        newItems.add(item);
                        orderedItems.remove(item);
                        i--;
                    }
                }

                // Walks the page's order and takes at most one model per PageItem by reference,
                // giving each model its new position as its index. Example: models [L, A, C] plus
                // appended B against page [A, B, C] become [L, A, B, C], with indices A=1, B=2,
                // C=3. A non-link model that matches no page item is left out.
                for (int i = 0; i < pageItems.size(); i++) {
                    PageItem page = pageItems.get(i);
                    for (int j = 0; j < orderedItems.size(); j++) {
                        PageItemViewModel model = orderedItems.get(j);
                        if (model.getItem() == page) {
                            model.setIndex(newItems.size());
                            newItems.add(model);
                            orderedItems.remove(j);
                            break;
                        }
                    }
                }

                // Refills the same list instance, so any holder of the list returned by getItems
                // sees the new order.
                this.items.clear();
                this.items.addAll(newItems);
                hasChanged = true;
            }

            // Iterates a snapshot, while computeDecoration receives the live list as context for
            // each model.
            ArrayList<PageItemViewModel> items = new ArrayList<>(this.items);

            for (PageItemViewModel model : items) {
                model.computeDecoration(context, page, this.items);
            }

            if (hasChanged) {
                notifyDataSetChanged();
                return true;
            } else {
                return false;
            }
        }
    }

    private static boolean holdsContent(PageItem pageItem, PageItemViewModel model) {
        // Reference equality: a different but equal PageItem object does not count as held.
        return model.getItem() == pageItem;
    }

    private static boolean isPlayableContent(PageItemViewModel model) {
        return model.getItem() != null && model.getItem() instanceof ItemListPageItem && model.getItem().isEnabled();
    }

    private static boolean isContinueWatching(PageItemViewModel model) {
        return ((ItemListPageItem) model.getItem()).getMode() == ItemListPageItem.ListMode.CONTINUE_WATCHING;
    }

    /**
     * A null child list counts as not empty, so such a list is kept.
     */
    private static boolean hasEmptyChildren(PageItemViewModel model) {
        return ((ItemListPageItem) model.getItem()).getItems() != null
                && ((ItemListPageItem) model.getItem()).getItems().size() == 0;
    }

    /**
     * When neither flag changed, the models are left alone and the result is signedIn &&
     * contentFiltered. When either flag changed, the new state is stored and pushed to every
     * model, and the result is !signedIn && contentFiltered. Example: from (true, false), a call
     * with (false, true) updates the models and returns true. Repeating the same call returns
     * false.
     */
    public boolean applyAccountState(boolean signedIn, boolean contentFiltered) {
        boolean prevSignedIn = this.isSignedIn;
        boolean prevFiltered = this.isContentFiltered;

        if (prevSignedIn == signedIn && prevFiltered == contentFiltered) {
            return (signedIn && contentFiltered);
        }
        this.isSignedIn = signedIn;
        this.isContentFiltered = contentFiltered;

        if (items != null) {
            for (PageItemViewModel model : items) {
                model.setOverriddenAndAlternate(isSignedIn, isContentFiltered);
            }
        }
        return (!isSignedIn && isContentFiltered);
    }


    /**
     * Forwards the focus change with 0 as the position argument, and does nothing once the
     * listener has been collected.
     */
    private void onItemFocusChanged(PageItemViewModel item, View view, boolean hasFocus) {
        if (listenerRef.get() != null)
            this.listenerRef.get().onItemToggled(item, 0, hasFocus);
    }

    /**
     * Forwards the click with 0 as the position argument, reading the weak reference once into a
     * local.
     */
    private void onItemClicked(PageItemViewModel item, View view) {
        PageItemViewModel.ItemListener listener = listenerRef.get();
        if (listener != null)
            listener.onItemClick(item, 0);
    }

    /**
     * Sound effects are turned off before anything else, even for a missing model. Holders are
     * then tried in a fixed order: placeholder binding holders, then ViewModelHolder, then
     * BindingViewHolder, then the type switch. A holder that matches an earlier check never
     * reaches a later one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        PageItemViewModel item = getItemAt(pos);

        viewHolder.itemView.setSoundEffectsEnabled(false);

        if (item == null) {
            return;
        }

        //Placeholder items
        if (viewHolder instanceof PlaceholderItemViewModel.BindingItemViewHolder) {
            ((PlaceholderItemViewModel.BindingItemViewHolder) viewHolder).bind(item);
            return;
        }

        // A view id is generated only once per model and stored on it, so the same model keeps the
        // same view id across rebinds and recycled holders.
        if (item.getViewId() <= 0) {
            item.setViewId(View.generateViewId());
        }
        viewHolder.itemView.setId(item.getViewId());

        //Handle View model extended holders
        if (viewHolder instanceof PageItemViewModel.ViewModelHolder) {

            if (viewHolder instanceof CarouselPlaylistViewModel.CarouselPlaylistViewHolder) {
                if (rowTitle != null) {
                    ((CarouselPlaylistViewModel.CarouselPlaylistViewHolder) viewHolder).setFocusKey(rowTitle);
                }
            }


            // The navigation listener captures the position at bind time. Its UP and DOWN edge
            // checks use that position until the row is bound again.
            PageItemViewModel.AdapterParams params = new PageItemViewModel.AdapterParams(activity, item, listenerRef.get(), itemState,
                    this.sourceId, createNavigationListener(pos), pos, this.sectionIndex, this.lastIndex);
            ((PageItemViewModel.ViewModelHolder) viewHolder).bind(params);
            return;
        }


        //Handle basic binding holders
        if (viewHolder instanceof PageItemViewModel.BindingViewHolder) {
            PageItemViewModel.BindingViewHolder holder = (PageItemViewModel.BindingViewHolder) viewHolder;
            item.setFocusTargets(this.itemState);
            holder.setListenerRef(this.listenerRef);
            holder.bind(item);
            // The listeners are set after bind and capture this model, so a later bind of the
            // holder replaces them.
            viewHolder.itemView.setOnFocusChangeListener((v, b) -> onItemFocusChanged(item, v, b));
            viewHolder.itemView.setOnClickListener((v) -> onItemClicked(item, v));
            return;
        }

        //Handle unique pager based binding holders
        PageItem.PageItemType type = PageItem.PageItemType.values()[getItemViewType(pos)];
        switch (type) {
            case HERO:
                if (viewHolder instanceof AutoScrollPageViewModel.HeroPagerViewHolder) {
                    ((AutoScrollPageViewModel.HeroPagerViewHolder) viewHolder).bind((AutoScrollPageViewModel) item, listenerRef, itemState);
                }
                break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the PageItemType ordinal returned by getItemViewType. Each case builds the
        // holder whose bind path in onBindViewHolder fits that type.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (PageItem.PageItemType.values()[viewType]) {
            case CAROUSEL:
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.carousel_row), parent, false);

                View root = binding.getRoot();

                // In legacy mode the row is set up as a leanback HorizontalGridView, and otherwise
                // as a RecyclerView. Each is looked up by id and skipped if the layout lacks it.
                if (PageRegistry.getCore().getRequestManager().isLegacyMode()) {
                    HorizontalGridView gridView = root.findViewById(R.id.horizontalGrid);
                    if (gridView != null) {
                        PageItemUtils.setupHorizontalGrid(gridView);
                    }
                } else {
                    RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        PageItemUtils.setupHorizontalRecycler(recyclerView);
                    }
                }

                return new CarouselPlaylistViewModel.CarouselPlaylistViewHolder(binding);
            case VERTICAL_GRID_ROW:

                ViewDataBinding vBinding;
                // The legacy branch inflates the layout id directly. The other branch passes it
                // through the resource id resolver first and applies the premium setting to the
                // recycler layout.
                if (PageRegistry.getCore().getRequestManager().isLegacyMode()) {
                    vBinding = DataBindingUtil.inflate(inflater, R.layout.vertical_grid_row, parent, false);
                    View vRoot = vBinding.getRoot();
                    HorizontalGridView gridView = vRoot.findViewById(R.id.horizontalGrid);
                    if (gridView != null) {
                        PageItemUtils.setupHorizontalGrid(gridView);
                    }

                } else {
                    vBinding = DataBindingUtil.inflate(inflater, ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.vertical_grid_row), parent, false);
                    View vRoot = vBinding.getRoot();
                    RecyclerView recyclerView = vRoot.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        PageItemUtils.setupRecyclerLayout(recyclerView, PageRegistry.getSettings().isPremiumEnabled());
                    }

                }

                return new PlaylistItemsViewModel.PlaylistItemsViewHolder(vBinding);


            case VAM_SINGLE:

                PageItemBinding2 itemBinding = PageItemBinding2.inflate(inflater, parent, false);
                return new SingleCarouselViewModel.SingleCarouselViewHolder(itemBinding);

            case EPISODE_CAROUSEL:
            case SERIES_BANNER:

                PageBinding seriesBannerBinding = PageBinding.inflateWithParent(inflater, parent, false);
                return new EpisodeListViewModel.EpisodeViewHolder(seriesBannerBinding);

            case NAVIGATION_BUTTON:

                TitleCardBinding cardBinding = TitleCardBinding.inflate(inflater, parent, false);
                return new VoucherItemViewModel.VoucherItemViewHolder(cardBinding);

            case BANNER:

                ViewDataBinding metaBinding = DataBindingUtil.inflate(inflater, R.layout.banner_item, parent, false);
                return new MetadataItemViewModel.MetadataViewHolder(metaBinding);


            case PREMIUM_TITLE:

                PageItemBinding premiumItemBinding = PageItemBinding.inflate(inflater, parent, false);
                return new PremiumTitlePageItemViewModel.PremiumTitleViewHolder(premiumItemBinding);

            case PREMIUM_TITLE_LIVE_STREAM:

                PageItemBinding8 liveStreamBinding = PageItemBinding8.inflateWithParent(inflater, parent, false);
                // The spacing comes from the shared item_spacing dimension. Adding the decoration
                // here, once per created holder, keeps rebinds from stacking decorations.
                SpacingDecoration dec = new SpacingDecoration(0, 0, (int) (inflater.getContext().getResources().getDimension(com.obratia.core_ui.R.dimen.item_spacing)));
                liveStreamBinding.gridList.addItemDecoration(dec);
                return new LivePremiumTitlePageItemViewModel.LivePremiumTitleViewHolder(liveStreamBinding);

            case ENHANCED_PROMO_TOP:
                TopPageItemBinding promoTopBinding = TopPageItemBinding.inflate(inflater, parent, false);
                return new PromotionItem.PromotionViewHolder(promoTopBinding);

            case QUICKLINK_CAROUSEL:

                PageItemGridBinding quickLinkPageItemBinding = PageItemGridBinding.inflateWithParent(inflater, parent, false);
                // Only legacy mode applies the horizontal grid setup to this binding's gridView.
                if (PageRegistry.getCore().getRequestManager().isLegacyMode()) {
                    PageItemUtils.setupHorizontalGrid(quickLinkPageItemBinding.gridView);
                }
                return new CarouselPageItemViewModel.CarouselViewHolder(quickLinkPageItemBinding);

            case COLLECTION_BANNER:

                PlaylistItemBinding collectionBannerBinding = PlaylistItemBinding.inflateWithParent(inflater, parent, false);
                return new CollectionBannerViewModel.CollectionBannerViewHolder(collectionBannerBinding);

            case QUICK_LINK_TOP:

                TopPageItemBinding2 promoBinding = TopPageItemBinding2.inflateWithParent(inflater, parent, false);
                return new QuickLinkTopItem.QuickLinkViewHolder(promoBinding);

            case ADDITIONAL_INFO_BOX:

                PageItemBinding5 viewDataBinding = PageItemBinding5.inflateWithParent(inflater, parent, false);
                return new InfoBoxItemViewModel.InfoBoxViewHolder(viewDataBinding);

            case HERO:

                ViewDataBinding heroBinding = DataBindingUtil.inflate(inflater, R.layout.hero_pager, parent, false);
                return new AutoScrollPageViewModel.HeroPagerViewHolder(heroBinding);

            case TAB:

                GridListBinding tabBinding = GridListBinding.inflateWithParent(inflater, parent, false);
                return new TabbedCarouselPageItemViewModel.TabbedCarouselViewHolder(tabBinding);

            case PARTNER_BANNER:

                PlaylistPageBinding playlistBinding = PlaylistPageBinding.inflate(inflater, parent, false);
                return new PlaylistRowViewModel.PlaylistRowViewHolder(playlistBinding);

            case PARTNER_EXIT:

                ViewDataBinding partnerBinding = DataBindingUtil.inflate(inflater, R.layout.partner_exit_item, parent, false);
                return new PageItemViewModel.BindingViewHolder(partnerBinding);

            case SERVICE_PREVIEW:
                PageListItemBinding serviceBinding = PageListItemBinding.inflateAttached(inflater, parent, false);
                return new ServicePreviewPageItemViewModel.ServicePreviewViewHolder(serviceBinding);

            case TOP:

                ViewDataBinding linkBinding = DataBindingUtil.inflate(inflater, R.layout.top_item, parent, false);
                return new LinkPageItem.LinkViewHolder(linkBinding);

            // Any type without a case, PLACEHOLDER included, gets a placeholder holder. With the
            // minimum location interval above zero it is a GenericItemViewHolder. Otherwise it is
            // a BindingItemViewHolder, which onBindViewHolder binds first. getItemViewType yields
            // PLACEHOLDER only when the interval is not above zero, so those rows always take the
            // second branch.
            default:


                if (ServiceLocator.getInstance().getRequestManager().getMinLocationInterval() > 0) {
                    ViewDataBinding placeHolderBinding = DataBindingUtil.inflate(inflater, ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.placeholder_item), parent, false);
                    return new PlaceholderItemViewModel.GenericItemViewHolder(placeHolderBinding);
                } else {
                    PageItemBinding3 placeHolderBinding = PageItemBinding3.inflateView(inflater, parent, false);
                    return new PlaceholderItemViewModel.BindingItemViewHolder(placeHolderBinding);
                }
        }
    }

    /**
     * Images are cleared only while clearRecycledViews is set. Binding holders and hero pagers get
     * their own cleanup. The superclass call runs last.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (clearRecycledViews) {
            if (holder.itemView instanceof ViewGroup) {
                ImageHelper.clearImages((ViewGroup) holder.itemView);
            }
        }

        if (holder instanceof PageItemViewModel.BindingViewHolder) {
            ((PageItemViewModel.BindingViewHolder) holder).onRecycled();
        }

        if (holder instanceof AutoScrollPageViewModel.HeroPagerViewHolder) {
            ((AutoScrollPageViewModel.HeroPagerViewHolder) holder).release();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Ignores null and ignores any model whose PageItem, by reference, is already queued, so the
     * queue holds one entry per PageItem. Queueing a second model for the same PageItem keeps the
     * first one.
     */
    public void queueDiscard(PageItemViewModel item) {
        synchronized (lock) {
            if (item != null && discardedItems.stream().noneMatch(i -> matchesItemRef(item, i))) {
                discardedItems.add(item);
            }
        }
    }


    private static boolean matchesItemRef(PageItemViewModel item, PageItemViewModel i) {
        return i.getItem() == item.getItem();
    }

    /**
     * Method-reference target used when queueing models rejected during appendItems.
     */
    private void queueDiscardFromCallback(PageItemViewModel item) {
        queueDiscard(item);
    }

    /**
     * Adds only enabled PageItems not already in loadedItems, and appends their models at the end
     * of the list. The model list must already exist, since the new models are added to it
     * directly. The list is notified only when at least one model was created.
     */
    @SuppressLint("NotifyDataSetChanged")
    public synchronized void appendItems(Context context, ArrayList<PageItem> list) {
        synchronized (lock) {
            ArrayList<PageItem> toAdd = new ArrayList<>();

            for (PageItem item : list) {
                if (item.isEnabled() && !loadedItems.contains(item)) {
                    toAdd.add(item);
                }
            }
            loadedItems.addAll(toAdd);

            ArrayList<PageItemViewModel> itemsToDiscard = new ArrayList<>();
            List<PageItemViewModel> models = PageItemUtils.createViewModels(context, page, toAdd, itemState, sourceId, pageId, itemsToDiscard);
            itemsToDiscard.forEach(this::queueDiscardFromCallback);
            removeDiscardedItems();

            if (!models.isEmpty()) {
                items.addAll(models);
                notifyDataSetChanged();
            }
        }
    }

    public void refreshTransactionState(BaseSession.Callback<Boolean> callback) {
        // The callback always receives onSuccess, with a null request kind. On success, the
        // filtered flag is true only when both TRANSACTION and TRANSACTION_EST are present. On
        // error the flag is false. Progress updates are ignored.
        PageRegistry.getCore().getRequestManager().loadAccessTypes(new BaseSession.Callback<ArrayList<BaseSession.AccessType>>() {
            @Override
            public void onSuccess(ArrayList<BaseSession.AccessType> data, BaseSession.RequestKind requestKind) {
                boolean hasTransactionType = data.contains(BaseSession.AccessType.TRANSACTION) && data.contains(BaseSession.AccessType.TRANSACTION_EST);
                callback.onSuccess(applyAccountState(PageRegistry.getCore().isSignedIn(), hasTransactionType), null);
            }

            @Override
            public void onProgress(ArrayList<BaseSession.AccessType> progress, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType error, String message, int httpCode, Exception dto, BaseSession.RequestKind requestKind) {
                callback.onSuccess(applyAccountState(PageRegistry.getCore().isSignedIn(), false), null);
            }
        });
    }

    /**
     * Drops queued models whose PageItem, by reference, is present in the live list again. The
     * models left are those no longer shown.
     */
    public void removeDiscardedItems() {
        synchronized (lock) {
            this.discardedItems.removeIf(this::containsItem);
        }
    }

    private boolean containsItem(PageItemViewModel item) {
        return items.stream().anyMatch(it -> isSameItemById(item, it));
    }

    private static boolean isSameItemById(PageItemViewModel item, PageItemViewModel it) {
        return it.getItem() == item.getItem();
    }


    /**
     * UP is handled only by the first row and DOWN only by the last row. DOWN compares against the
     * list size when the key is pressed. START and END are handled from any row. Each direction
     * asks navigationListener first and then returns the requestFocus result of the matching
     * FocusTargets view. It logs when that view is missing. Example: in a three-row list, DOWN
     * from row 1 returns false, while DOWN from row 2 tries the down target.
     */
    public DirectionalFocusListener createNavigationListener(int position) {
        return new DirectionalFocusListener() {
            @Override
            public boolean onDirectionalKey(@Nullable Activity activity, @NonNull FocusDirection direction) {
                switch (direction) {
                    case UP:

                        if (position == 0) {
                            if (navigationListener != null && navigationListener.onDirectionalKey(activity, direction)) {
                                return true;
                            }

                            if (getItemState().getFocusUp() != null) {
                                return getItemState().getFocusUp().requestFocus();
                            } else {
                                Logger2.logWarning(tag, "onNavigateOut() - Navigate out up called with no view to focus");
                            }
                        }
                        break;
                    case START:
                        if (navigationListener != null && navigationListener.onDirectionalKey(activity, direction)) {
                            return true;
                        }

                        if (getItemState().getFocusLeft() != null) {
                            return getItemState().getFocusLeft().requestFocus();
                        } else {
                            Logger2.logWarning(tag, "onNavigateOut() - Navigate out from start called with no view to focus");
                        }

                        break;

                    case DOWN:

                        if (position == getItems().size() - 1) {
                            if (navigationListener != null && navigationListener.onDirectionalKey(activity, direction)) {
                                return true;
                            }

                            if (getItemState().getFocusDown() != null) {
                                return getItemState().getFocusDown().requestFocus();
                            } else {
                                Logger2.logWarning(tag, "onNavigateOut() - Navigate out down called with no view to focus");
                            }
                        }
                        break;

                    case END:
                        if (navigationListener != null && navigationListener.onDirectionalKey(activity, direction)) {
                            return true;
                        }


                        if (getItemState().getFocusRight() != null) {
                            return getItemState().getFocusRight().requestFocus();
                        } else {
                            Logger2.logWarning(tag, "onNavigateOut() - Navigate out from start called with no view to focus");
                        }

                        break;
                }
                return false;
            }
        };
    }


    public String getSourceId() {
        return sourceId;
    }

    /**
     * Returns the activity passed to the constructor.
     */
    public Context getContext() {
        return activity;
    }


    /**
     * Returns null, after logging, when no list exists or the index is not below its size.
     */
    @Nullable
    public PageItemViewModel getItemAt(int index) {
        if (this.items == null) {
            Logger2.logError(tag, noItemsMessage);
        } else {
            if (index < this.items.size()) {
                return this.items.get(index);
            } else {
                Logger2.logError(tag, indexOutOfBoundsMessage);
            }
        }
        return null;
    }

    /**
     * Returns the live list, not a copy, so edits made through it skip the adapter's
     * notifications.
     */
    public ArrayList<PageItemViewModel> getItems() {
        return items;
    }

    public FocusTargets getItemState() {
        return itemState;
    }


    /**
     * Matches by reference and returns the first model holding this PageItem. Returns null when
     * there is no match or no list.
     */
    public PageItemViewModel findItemFor(PageItem pageItem) {
        if (this.items == null) {
            return null;
        }

        return this.items.stream().filter(i -> i.getItem() == pageItem).findFirst().orElse(null);
    }
}
