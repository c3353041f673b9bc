/*
 * Drives a tabbed row in which a TabCollection supplies one page item per tab, and only the
 * selected tab's item is shown in a child PageAdapter2 carousel. The constructor stores the tab
 * items, copies the collection's loaded and selectable flags, and picks a starting tab from
 * product metadata or watch history. The view holder builds tab view models and the carousel
 * adapter. It then wires either a Spinner over a vertical RecyclerView in portrait, or a
 * HorizontalGridView of tabs over a VerticalGridView otherwise. onItemClicked and onScrolled both
 * reach selectTab, which updates the tab flags and selectedIndex and swaps the carousel's single
 * item on the UI thread, once bind has set the carousel adapter.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.DataRepository;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.TabCollection;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.utility.MostRecentWatchInfo;
import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.data.FocusTargets;
import com.obratia.core_ui.listeners.DirectionalFocusListener.FocusDirection;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.adapters.PageAdapter2;
import com.obratia.core_ui_page.adapters.TabAdapter;
import com.obratia.core_ui_page.utility.PageItemUtils;
import com.obratia.core_ui_page.viewmodels.tabviewmodels.TabViewModel;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabbedCarouselPageItemViewModel extends PageItemViewModel {

    private final String tag = TabbedCarouselPageItemViewModel.class.getSimpleName();
    @NonNull
    private List<PageItem> items = new ArrayList<>();
    @NonNull
    private ArrayList<TabViewModel> tabs = new ArrayList<>();
    @Nullable
    private PageAdapter2 carouselAdapter = null;
    @Nullable
    private RecyclerView tabRecyclerView = null;
    /**
     * Index of the tab whose item the carousel currently shows. bind copies it from the base
     * class's selected position, which selectInitialItem sets.
     */
    private int selectedIndex = 0;
    /**
     * Set by D-pad handling just before it requests a tab click, so the next onItemClicked can
     * tell selectTab to start or stop the preview. onItemClicked resets it to UNKNOWN after each
     * click.
     */
    private FocusDirection pendingDirection = FocusDirection.UNKNOWN;
    /**
     * Copied from the collection's selectable flag; bind uses it to enable or disable every tab.
     */
    private boolean isFocusable = true;
    /**
     * Copied from the collection's loaded flag; bind uses it as each tab's highlighted state.
     */
    private boolean isCircular = false;

    public TabbedCarouselPageItemViewModel(TabCollection item, Page page, int position) {
        super(item, page, position);

        // The collection's list is stored itself, not copied.
        setItems(item.getTabs());
        setCircular(item.isLoaded());
        setFocusable(item.isSelectable());

        // Must run after setItems, because it scans the items to choose the starting tab.
        selectInitialItem();
    }

    private static void addTabTitle(List<String> tabs, TabViewModel tab) {
        if (tab != null) {
            tabs.add(tab.getLabel());
        }
    }

    /**
     * Returns true when the key press was handled. START asks the listener to click the previous
     * tab, or, at the first tab, moves focus to the configured left target if there is one. END
     * asks for the next tab with no bound check here. UP focuses the view whose id is the selected
     * tab's getSelectedPosition. DOWN focuses whatever the grid finds below it. Arrow cases never
     * fall through, so an unhandled case reaches the final return false.
     */
    private static boolean handleDpadNavigation(TabbedCarouselPageItemViewModel model, AdapterParams params, VerticalGridView grid, Activity activity, FocusDirection focusDirection) {
        switch (focusDirection) {
            case START -> {
                if (model.getSelectedIndex() > 0) {
                    // The direction is recorded before the click so onItemClicked passes START on
                    // to selectTab, which then stops the preview at position 0.
                    model.setPendingDirection(FocusDirection.START);
                    final int clickPosition = model.getSelectedIndex() - 1;
                    params.getListener().onItemClick(model, clickPosition);
                    return true;
                } else if (params.getConfig().getFocusLeft() != null) {
                    return params.getConfig().getFocusLeft().requestFocus();
                }
            }
            case END -> {
                model.setPendingDirection(FocusDirection.END);
                final int clickPosition = model.getSelectedIndex() + 1;
                params.getListener().onItemClick(model, clickPosition);
                return true;
            }
            case UP -> {
                if (activity != null) {
                    final View view = activity.findViewById(model.getTabs().get(model.getSelectedIndex()).getSelectedPosition());
                    if (view != null) {
                        return view.requestFocus();
                    }
                }
            }
            case DOWN -> {
                if (activity != null) {
                    final View view = grid.focusSearch(View.FOCUS_DOWN);
                    if (view != null) {
                        return view.requestFocus();
                    }
                }
            }
        }

        return false;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the items list.
     */
    public PageItem getItem(int index) {
        return items.get(index);
    }

    public List<PageItem> getItems() {
        return items;
    }

    @NonNull
    public List<TabViewModel> getTabs() {
        return tabs;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public PageAdapter2 getCarouselAdapter() {
        return carouselAdapter;
    }

    public boolean isCircular() {
        return isCircular;
    }

    public void setCircular(boolean circular) {
        isCircular = circular;
    }

    public void setPendingDirection(FocusDirection focusDirection) {
        pendingDirection = focusDirection;
    }

    public boolean isFocusable() {
        return isFocusable;
    }

    public void setFocusable(boolean focusable) {
        isFocusable = focusable;
    }

    @Nullable
    public RecyclerView getTabRecyclerView() {
        return tabRecyclerView;
    }

    public void setTabRecyclerView(@Nullable RecyclerView tabRecyclerView) {
        this.tabRecyclerView = tabRecyclerView;
    }

    public void setItems(@NonNull List<PageItem> items) {
        this.items = items;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not alter these tabs.
     */
    public void setTabs(@NonNull List<TabViewModel> tabs) {
        this.tabs = new ArrayList<>(tabs);
    }

    public void setCarouselAdapter(@NonNull PageAdapter2 carouselAdapter) {
        this.carouselAdapter = carouselAdapter;
    }

    @Override
    public void onItemClicked(@Nullable Activity activity, int position, SelectionCallback callback) {
        selectTab(activity, position, callback, pendingDirection);
        // Reset so a later spinner or touch click does not reuse an old D-pad direction.
        pendingDirection = FocusDirection.UNKNOWN;
    }

    @Override
    public void onSelectionChanged(boolean hasFocus, int index, SelectionCallback callback) {
        super.onSelectionChanged(hasFocus, index, callback);

        try {
            // Forwards the focus change to the tab at that index. A bad index is logged rather
            // than thrown.
            tabs.get(index).onCheckedChanged(hasFocus, index, callback);
        } catch (IndexOutOfBoundsException e) {
            Logger2.logError(tag, "onFocus() - Index out of bounds");
            Logger2.logException(e);
        }
    }

    @Override
    public void onScrolled(PageAdapter2 adapter, long timeElapsedInMilli) {
        super.onScrolled(adapter, timeElapsedInMilli);

        // Auto-advances when the current tab's content is fully watched and a later tab exists.
        // For example, with 3 items and selectedIndex 1 it moves to tab 2; at selectedIndex 2 the
        // check 2 < 2 fails and scroll ticks go to the carousel instead.
        if (isCurrentItemComplete() && getSelectedIndex() < getItems().size() - 1) {
            final Context context = adapter.getContext();
            if (context != null) {
                // The adapter's context must be an Activity here; the cast fails otherwise.
                final Activity activity = (Activity) context;
                selectTab(activity, getSelectedIndex() + 1, null, FocusDirection.END);
            }
        } else if (getCarouselAdapter() != null) {
            // Without an advance, scroll timing is passed down to every child view model in the
            // carousel.
            for (PageItemViewModel viewModel : getCarouselAdapter().getItems()) {
                viewModel.onScrolled(getCarouselAdapter(), timeElapsedInMilli);
            }
        }
    }

    private void selectTab(Activity activity, int position, SelectionCallback callback, FocusDirection pendingDirection) {
        try {
            // The tab's own onClick and the selected flags run before the same-position check, so
            // re-clicking the current tab still fires its callback and refreshes the flags. An
            // out-of-range position throws here, before any flag changes, and is logged below.
            getTabs().get(position).onClick(activity, position, callback);

            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).setSelected(i == position);
            }

            // selectedIndex changes only after the activity and adapter checks pass, so it always
            // matches the item the carousel was asked to show.
            if (position == getSelectedIndex()) {
                Logger2.logDebug(tag, "onClick - Clicked position is already active");
                return;
            }

            if (activity == null) {
                Logger2.logError(tag, "onClick() - Activity is null when it is needed to run the UI thread");
                return;
            }

            if (getCarouselAdapter() == null) {
                Logger2.logError(tag, "onClick() - Null adapter, on click will do nothing");
                return;
            }

            final PageItem selectedItem = getItems().get(position);
            setSelectedIndex(position);
            // Replacing adapter items touches views, so the swap is posted to the UI thread. The
            // item and direction are captured now, so later state changes do not alter this
            // update.
            activity.runOnUiThread(() -> updateCarouselAndScroll(activity, selectedItem, pendingDirection));

        } catch (IndexOutOfBoundsException e) {
            Logger2.logError(tag, "onClick() - Index out of bounds");
            Logger2.logException(e);
        }
    }

    private void updateCarouselAndScroll(Activity activity, PageItem item, FocusDirection pendingDirection) {
        // The carousel always holds exactly one item, the selected tab's. The adapter was checked
        // as non-null in selectTab before this was posted.
        getCarouselAdapter().replaceItems(activity.getApplicationContext(), new ArrayList<>(Collections.singletonList(item)), true);

        // START stops the preview at position 0 and END starts it there; any other direction
        // leaves the preview alone.
        if (pendingDirection == FocusDirection.START) {
            getCarouselAdapter().stopPreviewAt(0);
        } else if (pendingDirection == FocusDirection.END) {
            getCarouselAdapter().startPreviewAt(0);
        }
    }

    private boolean isCurrentItemComplete() {
        try {
            // The selected item is prepared against the settings store before its watch info is
            // read.
            final DataRepository repository = PageRegistry.getCore().getSettingsStore();

            final PageItem selectedItem = getItems().get(getSelectedIndex());
            selectedItem.prepareItems(repository);

            MostRecentWatchInfo info = selectedItem.getContent();
            // Missing watch info or any exception counts as not complete, so onScrolled does not
            // auto-advance.
            if (info != null) {
                return info.isAllItemsWatched();
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return false;
    }

    /**
     * A tab whose item contains the collection's product id wins at once. Otherwise each tab with
     * watch info may take over: a later watch time picks that tab, and a tab whose last or all
     * items are watched hands the choice to the next tab and resets the saved time. For example,
     * times [300, 100, 50] with tab 1 fully watched give 0, then 2 with the time reset to 0, then
     * tab 2 keeps it with 50. The result is 2.
     */
    private void selectInitialItem() {
        boolean hasInitialItem = false;
        int initialIndex = 0;
        long savedPosition = 0;

        for (int i = 0; i < getItems().size(); i++) {
            final PageItem item = getItems().get(i);
            // The cast holds because the constructor only accepts a TabCollection.
            final TabCollection collection = (TabCollection) this.item;
            //Check if metadata is set and if so, find the index of its item
            int selectedSeriesIndex = -1;
            if (collection.getMetadata() != null && collection.getMetadata().getProductId() > 0) {
                selectedSeriesIndex = item.indexOfItem(collection.getMetadata().getProductId());
            }

            if (selectedSeriesIndex >= 0) {
                //Reset metadata and display this index
                collection.setMetadata(null);
                initialIndex = i;
                hasInitialItem = true;
                break;
            } else {
                final MostRecentWatchInfo info = item.getContent();
                if (info != null) {
                    if (savedPosition < (info.getLastRecentWatchTime())) {
                        savedPosition = info.getLastRecentWatchTime();
                        initialIndex = i;
                    }

                    if (info.isLastItemWatched() || info.isAllItemsWatched()) {
                        // The last tab cannot pass the choice further, so a watched last tab keeps
                        // whatever was chosen.
                        if (i < getItems().size() - 1) {
                            savedPosition = 0;
                            initialIndex = i + 1;
                        }
                    }

                    hasInitialItem = true;
                }
            }
        }

        // With no product match and no watch info anywhere, the base class's selected position is
        // left unchanged.
        if (hasInitialItem) {
            setSelectedPosition(initialIndex);
        }
    }

    public static class TabbedCarouselViewHolder extends ViewModelHolder {
        private final String tag = TabbedCarouselViewHolder.class.getSimpleName();

        private final ViewDataBinding binding;

        public TabbedCarouselViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        @Override
        public void bind(@NonNull AdapterParams params) {
            // PageAdapter2 needs an AppCompatActivity, so binding stops early for any other
            // activity.
            if (!(params.getActivity() instanceof AppCompatActivity)) {
                Logger2.logError(tag, "bind() - App needs to be instance of AppCompatActivity");
                return;
            }
            if (params.getViewModel() instanceof TabbedCarouselPageItemViewModel) {
                final TabbedCarouselPageItemViewModel viewModel = (TabbedCarouselPageItemViewModel) params.getViewModel();
                binding.setVariable(BindingIds.viewModel, viewModel);
                binding.executePendingBindings();

                final View itemView = binding.getRoot();
                final Context context = params.getActivity().getApplicationContext();
                final ArrayList<PageItemViewModel> createdViewModels = new ArrayList<>();

                // Child view models are built for every tab item; below, they are used to create
                // the tab view models.
                final List<PageItemViewModel> carouselViewModels = PageItemUtils.createViewModels(
                        context,
                        null,
                        viewModel.getItems(),
                        params.getConfig(),
                        null,
                        null,
                        createdViewModels
                );

                final PageAdapter2 carouselAdapter = new PageAdapter2((AppCompatActivity) params.getActivity(), params.getListener());

                //Prepare first item
                final PageItem selectedItem = viewModel.getItem(viewModel.getSelectedPosition());

                viewModel.setSelectedIndex(viewModel.getSelectedPosition());
                //Show the current item
                if (viewModel.getPage() != null) {
                    // With a page available, the carousel gets a clone of the page holding only
                    // the selected item; without one, it gets the bare one-item list.
                    final Page page = (Page) viewModel.getPage().clone();
                    page.setItems(new ArrayList<>(Collections.singletonList(selectedItem)));

                    carouselAdapter.setPageWithItems(context, page);
                } else {
                    carouselAdapter.setItems(
                            context,
                            new ArrayList<>(Collections.singletonList(selectedItem))
                    );
                }

                final PageItem item = viewModel.getItem();

                if (item instanceof TabCollection) {
                    final ArrayList<TabViewModel> tabs = new ArrayList<>();

                    // Null children are skipped, so tab i still matches item i, but the tab list
                    // can be shorter than the items.
                    for (int i = 0; i < carouselViewModels.size(); i++) {
                        final PageItemViewModel childViewModel = carouselViewModels.get(i);
                        if (childViewModel != null) {
                            final TabViewModel tab = childViewModel.createTabViewModel(((TabCollection) item).getTabTitle(), i);
                            // Every tab takes the collection-wide highlighted and enabled flags,
                            // not per-tab values.
                            tab.setHighlighted(viewModel.isCircular());
                            tab.setEnabled(viewModel.isFocusable());

                            tabs.add(tab);
                        }

                        viewModel.setTabs(tabs);
                    }
                }

                if (itemView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    final Spinner spinner = itemView.findViewById(R.id.tab_spinner);
                    // Each early return leaves the carousel adapter unset, so later selection
                    // changes only log a null adapter.
                    if (spinner == null) {
                        Logger2.logError(tag, "bind() - Portrait Tab Spinner not found");
                        return;
                    }

                    final View view = itemView.findViewById(R.id.portrait_carousel_list);
                    if (!(view instanceof RecyclerView)) {
                        Logger2.logError(tag, "bind() - Portrait view for carousel items is not a recycler view");
                        return;
                    }

                    final RecyclerView recyclerView = (RecyclerView) view;
                    viewModel.setTabRecyclerView(recyclerView);

                    final List<String> tabTitles = new ArrayList<>();
                    // Null tabs contribute no title, so spinner positions follow the non-null
                    // tabs.
                    viewModel.getTabs().forEach(tab -> addTabTitle(tabTitles, tab));

                    final SpinnerAdapter adapter = new ArrayAdapter<>(context, R.layout.tab_spinner_item, tabTitles);
                    ((ArrayAdapter<String>) adapter).setDropDownViewResource(R.layout.tab_spinner_dropdown_item);

                    spinner.setAdapter(adapter);
                    // The selection is set before the listener is attached. If the spinner still
                    // reports the current tab, selectTab sees the same index and returns after
                    // refreshing the tab flags.
                    spinner.setSelection(viewModel.getSelectedIndex());
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            viewModel.onItemClicked(params.getActivity(), position, null);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            //Do nothing
                        }
                    });

                    final LinearLayoutManager linearLayoutManager = new Utility.FixedLinearLayoutManager(context);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    // The adapter is stored on the view model only after it is attached, which
                    // enables carousel swaps in selectTab.
                    recyclerView.setAdapter(carouselAdapter);
                    viewModel.setCarouselAdapter(carouselAdapter);
                } else {
                    final View carouselView = itemView.findViewById(R.id.carousel_grid);
                    final View tabView = itemView.findViewById(R.id.tab_grid);

                    if (!(carouselView instanceof VerticalGridView)) {
                        Logger2.logError(tag, "bind() - Non-portrait view for carousel items is not a vertical grid view");
                        return;
                    }

                    if (!(tabView instanceof HorizontalGridView)) {
                        Logger2.logError(tag, "bind() - Non-portrait view for tabs is not a horizontal grid view");
                        return;
                    }

                    final HorizontalGridView gridView = (HorizontalGridView) tabView;
                    final VerticalGridView carouselGridView = (VerticalGridView) carouselView;

                    // Non-portrait mode stores the carousel grid, not the tab grid, as the view
                    // model's tab RecyclerView.
                    viewModel.setTabRecyclerView(carouselGridView);

                    final TabAdapter adapter = new TabAdapter(params.getActivity(), new TabAdapter.ItemListener() {
                        @Override
                        public void onItemFocusChanged(int position, boolean isFocused) {
                            // Focus changes report the row's own index, not the tab position, to
                            // the page listener.
                            params.getListener().onItemToggled(viewModel, viewModel.getIndex(), isFocused);
                        }

                        @Override
                        public void onItemClicked(int position) {
                            // Tab clicks go through the page listener, which is expected to route
                            // them back to onItemClicked.
                            params.getListener().onItemClick(viewModel, position);
                        }
                    });

                    adapter.setTabs(viewModel.getTabs(), viewModel.getSelectedIndex());
                    adapter.setFocusData(new FocusTargets(
                            params.getConfig().getFocusUp(),
                            carouselGridView,
                            params.getConfig().getFocusLeft(),
                            null
                    ));

                    PageItemUtils.setupHorizontalGrid(gridView);
                    gridView.setAdapter(adapter);

                    final LinearLayoutManager linearLayoutManager = new Utility.FixedLinearLayoutManager(params.getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    gridView.setLayoutManager(linearLayoutManager);

                    // Targets are derived from the page config with focus-up pointed at the tab
                    // grid, so moving up from the carousel returns to the tabs.
                    final FocusTargets targets = params.getConfig().copy();
                    targets.setFocusUp(gridView);
                    carouselAdapter.setItemState(targets);
                    // D-pad events from the carousel go to handleDpadNavigation, which switches
                    // tabs on START or END and moves focus on UP or DOWN.
                    carouselAdapter.setNavigationListener((activity, focusDirection) -> handleDpadNavigation(viewModel, params, carouselGridView, activity, focusDirection));
                    carouselGridView.setAdapter(carouselAdapter);

                    viewModel.setCarouselAdapter(carouselAdapter);
                }
            } else {
                // A view model of any other type is only logged.
                logInvalidModel(TabbedCarouselViewHolder.class.getSimpleName(), params.getViewModel().getClass().getSimpleName());
            }
        }
    }
}
