/*
 * Base view model for one row of a page. At construction it copies the title, alternate title, id
 * and type index from a PageItem, exposes them to data binding, and leaves click handling to
 * subclasses through onItemClicked. The nested holders put a model into a layout's viewModel
 * variable. AdapterParams bundles what a holder needs (activity, model, row listener, focus
 * targets, key listener, span and padding) and can build a buttons adapter that sends its events
 * back to the row listener. Selection, scroll, visibility and lifecycle hooks are empty or minimal
 * here for subclasses to fill in, and each row owns a TrailerPlayer that the last methods drive
 * and release.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.R;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.adapters.ButtonsAdapter;
import com.obratia.core_ui.data.FocusTargets;
import com.obratia.core_ui.data.Margins;
import com.obratia.core_ui.listeners.DirectionalFocusListener;
import com.obratia.core_ui.listeners.ViewModelFocusListener;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ButtonViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.adapters.PageAdapter2;
import com.obratia.core_ui_page.data.OnFocusCompleteResponse;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.tabviewmodels.TabViewModel;
import com.obratia.core_ui_player.player_fragment.TrailerPlayer;
import com.obratia.networking.Logger2;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class PageItemViewModel extends ViewBindingAdapters {

    /**
     * Log tag returned by getTag(), which the trailer fetch callback uses for its error log.
     */
    private static final String TAG = "com.obratia.core_ui_page.viewmodels.pageitemviewmodels.p";


    protected static final String INVALID_MODEL_MESSAGE = "Invalid view model being bound to view holder: ";
    /**
     * Starting row height that the constructor gives every model; subclasses may overwrite it, as
     * the voucher row does with its own marker.
     */
    private static final int DEFAULT_HEIGHT = 65;
    protected Page page;
    protected PageItem item;

    protected String title;
    protected String alternateTitle;
    protected String subtitle;
    protected String description;
    protected String contentDescription;
    protected int index;
    /**
     * Lets shouldDisplay show the subtitle while the page is not expanded.
     */
    protected boolean forcedVisible;
    protected long creationTime;
    protected boolean useAlternateTitle;
    protected boolean featured;
    /**
     * When true, getDisplayTitle ignores useAlternateTitle and returns the plain title.
     */
    protected boolean overridden;
    protected int height;
    protected @Nullable
    PageItemViewModel parent = null;//no parent by default
    protected boolean selectable;
    private boolean clickable = true;
    protected boolean autoPlay = false;
    protected int itemTypeId;
    /**
     * Starts true and changes only in ensureTrailerLoaded's fetch result: true on success, false
     * on error.
     */
    protected boolean trailerAvailable = true;//default to true

    protected boolean enabled;

    protected Margins decoration;
    /**
     * Position last reported as selected through onSelectionChanged; starts at 0.
     */
    protected int selectedIndex;
    /**
     * Filled by View.generateViewId() in the constructor, so each model starts with a distinct id
     * it can give a view.
     */
    protected int viewId;
    protected FocusTargets focusTargets;

    /**
     * Each model owns its own player instance; it is public and can be replaced or cleared from
     * outside.
     */
    public TrailerPlayer player = new TrailerPlayer();

    public String getContentDescription() { return this.contentDescription; }

    public void setContentDescription(String desc) { this.contentDescription = desc; }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        // notifyChange invalidates every bound property, not only the subtitle.
        notifyChange();
    }

    public boolean shouldDisplay() {
        // The subtitle shows only when it is non-blank and a page is attached. Then an expanded
        // page always shows it and a collapsed one shows it only when forcedVisible is set. For
        // example, subtitle "S" on a collapsed page returns forcedVisible, while a blank subtitle
        // returns false whatever the page state.
        if (!Utility.isBlankOrNull(this.subtitle) && null != page) {
            if (page.isExpanded()) {
                return true;
            }
            return forcedVisible;
        }
        return false;
    }

    public void setForcedVisible(boolean forcedVisible) {
        // No change notification is sent, so bound views see this only on the next rebind or
        // notify.
        this.forcedVisible = forcedVisible;
    }

    public String getDisplayTitle() {
        // Overriding beats the alternate title: with overridden true the plain title is returned
        // even if useAlternateTitle is set. Otherwise the alternate is used only when it is
        // requested and non-blank, so a blank alternate falls back to title.
        if (!overridden) {
            if (useAlternateTitle && !Utility.isBlankOrNull(alternateTitle)) {
                return alternateTitle;
            }
            return title;
        }
        return title;
    }

    /**
     * Holder variant that is bound from a whole AdapterParams rather than a bare model, so
     * subclasses can reach the activity, listener and focus targets.
     */
    public abstract static class ViewModelHolder extends RecyclerView.ViewHolder {
        public ViewModelHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(@NonNull PageItemViewModel.AdapterParams model);

        protected void logInvalidModel(String typeExpected, String typeFound) {
            // Logs under BindingViewHolder's simple name, the same tag the other holder uses, with
            // the expected and found type names joined by a slash.
            Logger2.logError(BindingViewHolder.class.getSimpleName(), INVALID_MODEL_MESSAGE + typeExpected + "/" + typeFound);
        }
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public int getItemTypeId() { return itemTypeId; }

    /**
     * Holder that puts a model into a generated binding's viewModel variable. When built from a
     * binding it can bind. When built from a bare view its binding is null, so subclasses that use
     * that constructor must override bind.
     */
    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        protected String nullMessage = "Null ViewModel";


        /**
         * Held weakly so a cached holder does not keep the listener alive; get() can return null.
         */
        protected WeakReference<ItemListener> listenerRef;
        @Nullable
        private final ViewDataBinding binding;

        public BindingViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public BindingViewHolder(@NonNull View view) {
            super(view);
            this.binding = null;
        }

        public void bind(ViewBindingAdapters viewModel) {
            // Without a binding nothing can be set, so the error is logged and the row stays
            // unbound.
            if (binding == null) {
                Logger2.logError(getClass().getSimpleName(),"No binding set, page item will fail to load");
                return;
            }
            // Placeholder models are never written into the layout, so whatever the binding last
            // held stays in place.
            if(viewModel instanceof PlaceholderItemViewModel){
                Logger2.logDebug(BindingViewHolder.class.getSimpleName(), "Place holder view model, not setting to layout");
                return;
            }
            binding.setVariable(BR.viewModel, viewModel);
            // Applies the binding now rather than on the next frame, so the view holds the new
            // data when the RecyclerView measures and lays it out.
            binding.executePendingBindings();
        }


        protected void logInvalidModel(String typeExpected, String typeFound) {
            Logger2.logError(BindingViewHolder.class.getSimpleName(), INVALID_MODEL_MESSAGE + typeExpected + "/" + typeFound);
        }

        public void onRecycled() {
            // nothing, let the subclasses implement if needed
        }

        public void setListenerRef(WeakReference<ItemListener> listenerRef){
            this.listenerRef = listenerRef;
        }
    }

    /**
     * Row-level callbacks. Index is the row position, except for button rows, where
     * AdapterParams.createAdapter passes the button's index instead.
     */
    public interface ItemListener {
        void onItemClick(PageItemViewModel viewModel, int index);
        void onItemToggled(PageItemViewModel viewModel, int index, boolean focused);
    }

    /**
     * The item must be non-null, because the title, alternate title, id, index, featured flag and
     * tracking are all read from it here. Description starts as the item id and itemTypeId as the
     * item's index. autoPlay follows the item's featured flag, while featured follows whether its
     * tracking has an expiry.
     */
    public PageItemViewModel(PageItem item, Page containingPage, int indexInPage) {
        this.item = item;
        this.page = containingPage;
        this.index = indexInPage;
        this.selectedIndex = 0;//default to 0

        this.title = item.getTitle();
        this.alternateTitle = this.item.getTitleNoCredits();
        this.description = this.item.getId();
        this.itemTypeId = item.getIndex();
        this.creationTime = System.currentTimeMillis();
        this.height = DEFAULT_HEIGHT;
        this.decoration = new Margins();
        this.enabled = true;

        // A fresh id per model keeps views from separate models from sharing one id.
        setViewId(View.generateViewId());
        setAutoPlay(item.isFeatured());
        setFeatured(item.getTracking().hasExpiry());
    }

    static String getTag(){
        return TAG;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Page getPage() {
        return this.page;
    }

    public void setPage(Page page) { this.page = page; }

    public void setOverridden(boolean useInternalTitle) {
        this.overridden = useInternalTitle;
        notifyChange();
    }

    /**
     * Sets both title flags before a single notifyChange, so bound views refresh once instead of
     * twice.
     */
    public void setOverriddenAndAlternate(boolean useInternalTitle, boolean useAlternateTitle) {
        this.overridden = useInternalTitle;
        this.useAlternateTitle = useAlternateTitle;
        notifyChange();
    }

    public boolean isItemAvailable() {
        // A missing item counts as unavailable rather than throwing.
        return null != item && this.item.hasContent();
    }

    public boolean isOverridden() {
        return overridden;
    }

    public boolean isItemPlayable() {
        return this.getItem().isEnabled();
    }

    public boolean isUseAlternateTitle() {
        return useAlternateTitle;
    }

    public boolean isFeatureEnabled() {
        // Asks the request manager from the service locator on each call; nothing is cached.
        return ServiceLocator.getInstance().getRequestManager().supportsFeature();
    }

    @Bindable
    public boolean isItemExpired() {
        return item.isExpanded();
    }

    public String getDescription() {
        return description;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Bindable
    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
        // Notifies only the featured property, unlike the title setters, which notify every
        // property.
        notifyPropertyChanged(BR.featured);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onSelectedChanged(boolean selected) {
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean canPlayInline() {
        // Inline play needs the global trailer playback setting on and isItemExpired false; both
        // are read on each call.
        return PageRegistry.getSettings().isTrailerPlaybackEnabled() && !isItemExpired();
    }

    /**
     * Each row type supplies its own click behaviour: the placeholder does nothing, while the
     * voucher row opens its url or runs a claim flow.
     */
    public abstract void onItemClicked(Activity activity, int index, SelectionCallback callback);

    public void onItemRecycled() {
    }

    public PageItem getItem() {
        return this.item;
    }

    public PageItem.PageItemType getItemState() {
        // A null item reports ERROR instead of throwing.
        return (null != this.item) ? this.item.getType() : PageItem.PageItemType.ERROR;
    }

    public Margins getDecoration() {
        return this.decoration;
    }

    public void setDecoration(Margins margins) {
        this.decoration = margins;
    }

    /**
     * The row's spacing above and below is its decoration's top and bottom margin; an unset side
     * (Integer.MIN_VALUE) gives none.
     */
    public int getTopSpacing() {
        return decoration == null || decoration.getTop() == Integer.MIN_VALUE ? 0 : decoration.getTop();
    }

    public int getBottomSpacing() {
        // Same rule as getTopSpacing for the bottom: a null decoration or an unset bottom gives 0.
        return decoration == null || decoration.getBottom() == Integer.MIN_VALUE ? 0 : decoration.getBottom();
    }

    /**
     * Hook for subclasses to set decoration from the other rows on the page; the base keeps the
     * empty Margins from the constructor.
     */
    public void computeDecoration(Context context, Page containingPage, ArrayList<PageItemViewModel> itemViewModels) {
    }

    /**
     * The view the placeholder rows hand focus to when moving left.
     */
    public View createPlaceholderView(){
        return getNextFocusLeftView();
    }

    public void setFocusTargets(FocusTargets focusTargets) {
        this.focusTargets = focusTargets;
    }

    @Nullable
    public View getNextFocusLeftView() {
        // Null when no focus targets were set.
        return focusTargets == null ? null : focusTargets.getFocusLeft();
    }

    /**
     * Rows whose item has no content are dropped from the page unless this is true.
     */
    public boolean isVisibleWhenUnavailable() {
        return false;
    }


    public void setTitle(String title){
        this.title = title;
        notifyChange();
    }

    /**
     * Writes clickable, which isClickable reads back; the selectable field is left unchanged.
     */
    protected void setClickable(boolean selectable) {
        this.clickable = selectable;
    }

    public void onPageVisibilityChanged(boolean visible) {

    }

    /**
     * Runs callback exactly once on every path. It runs at once when details is null, when
     * trailers are disabled, when the row is not interactive, or when trailers are already
     * present. Otherwise it runs after the extras fetch finishes. Only the fetch path changes
     * trailerAvailable.
     */
    protected void ensureTrailerLoaded(ContentDetails details, Runnable callback) {
        if (null == details) {
            callback.run();
            return;
        }
        if (PageRegistry.getSettings().areTrailersEnabled() && this.isInteractive()) {
            if (details.getTrailers().isEmpty()) {
                ServiceLocator.getInstance().getAppSession().fetchTitleExtras(details, new BaseSession.Callback<ContentDetails.Warning>() {
                    @Override
                    public void onSuccess(ContentDetails.Warning result, BaseSession.RequestKind kind) {
                        // Success marks a trailer as available without checking what the fetch
                        // returned.
                        trailerAvailable = true;
                        callback.run();
                    }

                    @Override
                    public void onError(@NonNull BaseSession.ErrorType errorType, @NonNull String message, int statusCode, @androidx.annotation.Nullable Exception error, @androidx.annotation.Nullable BaseSession.RequestKind kind) {
                        Logger2.logError(PageItemViewModel.getTag(),"Failed to load trailer for packshot item: " + message);
                        // Failure still runs the callback so the caller goes on, now with
                        // trailerAvailable false.
                        trailerAvailable = false;
                        callback.run();
                    }
                });
            } else {
                callback.run();
            }
        } else {
            callback.run();
        }
    }

    /**
     * Bundle handed to a holder's bind: the activity, the row model, the row listener, focus
     * targets, an optional key, an optional key-navigation listener, and span and padding values.
     */
    public static class AdapterParams implements Serializable {

        private static final long serialVersionUID = 7793531082173009088L;
        @NonNull
        private Activity activity;
        @NonNull

        private PageItemViewModel viewModel;
        @NonNull

        private PageItemViewModel.ItemListener listener;
        private FocusTargets config;
        private @Nullable
        String key;

        private @Nullable
        DirectionalFocusListener clickListener;
        private int spanCount;
        private int paddingTop;
        private int paddingBottom;

        /**
         * Returns null unless the row is a PremiumTitlePageItemViewModel, the row that carries buttons. Button focus changes and clicks
         * go to the row listener against this row's view model, with the button's own index passed
         * where the row index would be.
         */
        @Nullable
        public static ButtonsAdapter createAdapter(AdapterParams params) {
            if (params.getViewModel() instanceof PremiumTitlePageItemViewModel) {
                ViewModelFocusListener focusListener = new ViewModelFocusListener() {
                    @Override
                    public void onFocusChanged(@NonNull ButtonViewModel model, boolean focused) {
                        params.getListener().onItemToggled(params.getViewModel(), model.getIndex(), focused);
                    }

                    @Override
                    public void onItemSelected(@NonNull ButtonViewModel model) {
                        params.getListener().onItemClick(params.getViewModel(), model.getIndex());
                    }
                };

                // The row's focus targets, key-navigation listener and activity are copied onto
                // the adapter; the listener may be null.
                ButtonsAdapter adapter = new ButtonsAdapter(R.layout.button_item, focusListener);
                adapter.setFocusTargets(params.getConfig());
                adapter.setKeyNavigationListener(params.getClickListener());
                adapter.setActivity(params.getActivity());
                return adapter;
            }
            return null;
        }

        public AdapterParams(@NonNull Activity activity,
                             @NonNull PageItemViewModel viewModel,
                             @NonNull PageItemViewModel.ItemListener listener,
                             @NonNull FocusTargets config,
                             @Nullable String key,
                             @Nullable DirectionalFocusListener clickListener,
                             int spanCount,
                             int paddingTop,
                             int paddingBottom) {

            // Every field is set through its setter, so construction and later updates follow one
            // path.
            setActivity(activity);
            setViewModel(viewModel);
            setListener(listener);
            setConfig(config);
            setKey(key);
            setClickListener(clickListener);
            setSpanCount(spanCount);
            setPaddingTop(paddingTop);
            setPaddingBottom(paddingBottom);
        }

        @NonNull
        public Activity getActivity() {
            return activity;
        }

        @Nullable
        public String getKey() {
            return key;
        }

        public int getPaddingTop() {
            return paddingTop;
        }

        public int getPaddingBottom() {
            return paddingBottom;
        }

        public int getSpanCount() {
            return spanCount;
        }

        public FocusTargets getConfig() {
            return config;
        }

        @Nullable
        public DirectionalFocusListener getClickListener() {
            return clickListener;
        }

        @NonNull
        public ItemListener getListener() {
            return listener;
        }

        @NonNull
        public PageItemViewModel getViewModel() {
            return viewModel;
        }

        public void setActivity(@NonNull Activity activity) {
            this.activity = activity;
        }

        public void setKey(@Nullable String key) {
            this.key = key;
        }

        public void setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
        }

        public void setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
        }

        public void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }

        public void setConfig(FocusTargets config) {
            this.config = config;
        }

        public void setClickListener(@Nullable DirectionalFocusListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setListener(@NonNull ItemListener listener) {
            this.listener = listener;
        }

        public void setViewModel(@NonNull PageItemViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }

    public void setUseAlternateTitle(boolean useAlternateTitle) {
        this.useAlternateTitle = useAlternateTitle;
        notifyChange();
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setParent(@Nullable PageItemViewModel pageItem) {
        this.parent = pageItem;
    }

    @Nullable
    public PageItemViewModel getParent() {
        return parent;
    }

    public TabViewModel createTabViewModel(String title, int index) {
        return new TabViewModel(title, index);
    }

    /**
     * Base rows have no children: the callback succeeds at once, on the calling thread, with an
     * empty list and kind OTHER. numPreviewTiles is unused here.
     */
    public void fetchChildItems(BaseSession.Callback<ArrayList<PageItem>> callback, float numPreviewTiles) {
        callback.onSuccess(new ArrayList<PageItem>(), BaseSession.RequestKind.OTHER);
    }

    /**
     * This is for fetching carousel items.
     */
    public ArrayList<PackshotViewModel> getCarouselItems(Context context, View view, String adapterKey) {
        return new ArrayList<>();
    }

    /**
     * Replaces the construction timestamp, which is in milliseconds from
     * System.currentTimeMillis().
     */
    public void setCreationTime(long l) {
        this.creationTime = l;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setItemTypeId(int id) {
        this.itemTypeId = id;
    }

    /**
     * Called when the containing list is scrolled; subclasses may react to it.
     * @param adapter
     * @param durationMS
     */
    public void onScrolled(PageAdapter2 adapter, long durationMS){
    }

    public  void onResume(){}

    public  void onPause(){}

    /**
     * Receives the page settings a row produces when it is selected, as the voucher row does with
     * a HIDE update.
     */
    public interface SelectionCallback {
        void onSelected(PageSettings settings);
    }

    /**
     * The focus form of SelectionCallback: a focus response is the selection settings with the
     * top details config that goes with them.
     */
    public interface OnFocusComplete extends SelectionCallback {
        default void onComplete(OnFocusCompleteResponse response) {
            onSelected(response);
        }
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void releasePlayer() {
        // player is public and may have been set to null from outside.
        if (null != player) {
            player.finishTrailer();
        }
    }

    public void onSelectionChanged(boolean selected, int position, SelectionCallback callback) {
        // Only gaining selection records the position; losing it keeps the last one. The callback
        // is unused in the base.
        if (selected) {
            selectedIndex = position;
        }
    }

    public void playIfNotPlaying() {
        // Acts only while the player view is visible; otherwise the call does nothing.
        if (player.getVisibility() == View.VISIBLE) {
            player.pauseIfVisibleNow();
        }
    }

    public void setPlaying(boolean playing) {
        // Pending player tasks are cancelled first in both cases. Then true calls stopTrailer and
        // false calls finishTrailer.
        player.cancelPendingTasks();
        if (playing) {
            player.stopTrailer();
        } else {
            player.finishTrailer();
        }
    }
}
