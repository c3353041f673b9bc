/*
 * Feeds one horizontal row of carousel items to a RecyclerView and wires each bound item for
 * clicks, focus and D-pad navigation. The item list comes from a PageItemViewModel through
 * setPage, which asks it for its carousel items given the left focus target held in the
 * FocusTargets options. create applies the options before setPage so that target reaches the
 * items. Each item's PackshotType ordinal serves as its view type, and onCreateViewHolder turns it
 * back into the matching binding and holder. Clicks and focus changes go to the ItemListener
 * callback with the page view model and the item's own position, while key presses at the row's
 * edges go to the DirectionalFocusListener.
 */
package com.obratia.core_ui_page.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.data.FocusTargets;
import com.obratia.core_ui.listeners.DirectionalFocusListener;
import com.obratia.core_ui.listeners.DpadFocusSearchListener;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.ImageHelper;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.databinding.CarouselItemBinding11;
import com.obratia.core_ui_page.databinding.FeaturedPackshotItemBinding;
import com.obratia.core_ui_page.databinding.CarouselItemBinding4;
import com.obratia.core_ui_page.databinding.CarouselItemBinding6;
import com.obratia.core_ui_page.databinding.CarouselItemLayoutBinding;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselQuickLinkItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.FeaturedPackshotCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeriesTrailerViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

/**
 * Adapter for AndroidTV Row / Carousel containing item viewmodels
 */
public class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty FocusTargets so setNextFocusLeftView and setPage can read it before
     * setOptions has run; setOptions replaces the whole object.
     */
    private FocusTargets options = new FocusTargets();
    /**
     * Null until the first setPage; getItemCount reports 0 in that case.
     */
    private ArrayList<PackshotViewModel> items;
    private Activity activity;
    private int index;
    private DirectionalFocusListener navigationListener;
    /**
     * The page the items came from. setPage compares against it with equals to skip reloading the
     * same page, and it is passed back on every click and focus callback.
     */
    private PageItemViewModel pageViewModel;
    private final PageItemViewModel.ItemListener callback;
    /**
     * Item position that should take focus when it is next bound; Integer.MIN_VALUE means no
     * request is pending.
     */
    private int pendingFocusId = Integer.MIN_VALUE;

    public CarouselAdapter(PageItemViewModel.ItemListener callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    /**
     * Builds an adapter from AdapterParams, storing the span count as the index. Options are set
     * before setPage because setPage reads the left focus target from them while it builds the
     * items.
     */
    public static CarouselAdapter create(PageItemViewModel.AdapterParams adapterParams) {
        CarouselAdapter adapter = new CarouselAdapter(adapterParams.getListener(), adapterParams.getSpanCount());
        adapter.setNavigationListener(adapterParams.getClickListener());
        adapter.setOptions(adapterParams.getConfig());
        adapter.setActivity(adapterParams.getActivity());
        adapter.setPage(adapterParams.getActivity(), adapterParams.getViewModel(), adapterParams.getKey());
        return adapter;
    }

    /**
     * Reports the item's own getPosition value rather than the adapter position, so the callback
     * sees the position the item view model carries.
     */
    private void onItemClicked(PackshotViewModel item, View v) {
        callback.onItemClick(pageViewModel, item.getPosition());
    }

    /**
     * Used only for item views whose root is not a BrowseFrameLayout. Only key-down events are
     * handled, and returning false lets the view's normal focus search run, so presses inside the
     * row move between items and only presses at an edge are delegated.
     */
    private boolean handleKeyEvent(int position, View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            DirectionalFocusListener.FocusDirection focusDirection = DirectionalFocusListener.FocusDirection.Companion.fromKeyCode(keyCode);
            // When the first item is a partner without a link, position 1 counts as the start
            // edge. For example, with items [partner without link, A, B], START on A is delegated
            // instead of moving to the partner. The count check keeps single-item rows out of this
            // case.
            boolean isFirstItemPartnerWithNoLink = getItemCount() > 1 && getItem(0) instanceof CarouselPartnerItemViewModel &&
                    !((CarouselPartnerItemViewModel) getItem(0)).hasLink() && position == 1;
            switch (focusDirection) {
                // Vertical moves always leave the row, so they are always delegated.
                case UP:
                case DOWN:
                    return getNavigationListener().onDirectionalKey(activity, focusDirection);
                case START:
                    if (position == 0 || isFirstItemPartnerWithNoLink) {
                        return getNavigationListener().onDirectionalKey(activity, focusDirection);
                    }
                    break;
                case END:
                    // With 5 items, position 4 satisfies 4 >= 4 and END is delegated; positions 0
                    // to 3 fall through to normal focus movement.
                    if (position >= getItemCount() - 1) {
                        return getNavigationListener().onDirectionalKey(activity, focusDirection);
                    }
                    break;
            }
        }
        return false;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Bounds-checked lookup that returns null for any position outside the list instead of
     * throwing.
     */
    public PackshotViewModel getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the PackshotType ordinal, which onCreateViewHolder maps back with
        // values()[viewType], so both sides depend on the enum's declared order.
        return items.get(position).getType().ordinal();
    }

    public ArrayList<PackshotViewModel> getItems() {
        return items;
    }

    public FocusTargets getOptions() {
        return options;
    }

    public DirectionalFocusListener getNavigationListener() {
        return navigationListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PackshotViewModel item = getItem(position);
        // getItem returns null for positions outside the list, and such binds are skipped.
        if (item == null) return;
        holder.itemView.setSoundEffectsEnabled(false);
        if (holder instanceof PageItemViewModel.BindingViewHolder) {
            PageItemViewModel.BindingViewHolder viewHolder = (PageItemViewModel.BindingViewHolder) holder;
            viewHolder.bind(item);
            // A fresh view id is generated on every bind, including rebinds of a recycled holder,
            // and is stored on both the item view model and the holder's root view.
            int itemKey = View.generateViewId();
            item.setViewId(itemKey);
            // The click and focus target is chosen in this order: a descendant tagged with the
            // item's page id, then item_container, then item_content, and finally the root view
            // itself.
            View itemView = holder.itemView.findViewWithTag(item.getPageId());
            if (itemView == null) {
                itemView = holder.itemView.findViewById(R.id.item_container);
                if (itemView == null) {
                    itemView = holder.itemView.findViewById(R.id.item_content);
                    if (itemView == null) {
                        itemView = holder.itemView;
                    }
                }
            }
            holder.itemView.setId(itemKey);
            itemView.setOnClickListener(v -> {
                onItemClicked(item, v);
            });
            // A listener already on the target runs first so its behaviour is kept; this adapter's
            // own wrapper from an earlier bind of a recycled view does not, as it speaks for the
            // earlier item and position.
            View.OnFocusChangeListener existingListener = itemView.getOnFocusChangeListener();
            int finalPosition = position;
            View finalItemView = itemView;
            finalItemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if ((existingListener != null) && (existingListener.getClass() != getClass())) {
                        existingListener.onFocusChange(view, hasFocus);
                    }
                    // Record the focus state on the item
                    item.setHighlighted(hasFocus);
                    // Focus changes are reported with the item's own position, the same value
                    // clicks use.
                    callback.onItemToggled(pageViewModel, item.getPosition(), hasFocus);
                }
            });
            // Route directional navigation at the carousel edges to the navigation listener
            if (getNavigationListener() != null) {
                // BrowseFrameLayout roots get a focus search listener that is told whether this is
                // the first or last item, so edge moves are handled during focus search. Other
                // roots get a key listener on the chosen target that runs handleKeyEvent with the
                // position captured at this bind.
                if (holder.itemView instanceof BrowseFrameLayout) {
                    finalItemView = (BrowseFrameLayout) holder.itemView;
                    ((BrowseFrameLayout) finalItemView).setOnFocusSearchListener(new DpadFocusSearchListener(activity, getNavigationListener(), position == 0, position >= getItemCount() - 1));
                } else {
                    finalItemView.setOnKeyListener((v, keyCode, event) -> handleKeyEvent(finalPosition, v, keyCode, event));
                }
            }
            // The first bind whose item position matches serves the pending request. The request
            // is then reset to the sentinel, so later binds of the same item do not pull focus
            // again.
            if (item.getPosition() == pendingFocusId) {
                itemView.requestFocus();
                pendingFocusId = Integer.MIN_VALUE;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Reverses getItemViewType; any type without its own case falls to the default branch and
        // is shown as a see-more item.
        PackshotViewModel.PackshotType vmType = PackshotViewModel.PackshotType.values()[viewType];
        ViewDataBinding binding;
        switch (vmType) {
            case PARTNER:
                binding = CarouselItemBinding4.inflateAttached(inflater, parent, false);
                return new CarouselPartnerItemViewModel.PartnerViewHolder((CarouselItemBinding4) binding);
            case EPISODE_DISCOVER_TV:
                binding = CarouselItemBinding11.inflateAttached(inflater, parent, false);
                return new EpisodeCarouselItemViewModel.DefaultViewHolder((CarouselItemBinding11) binding);
            case SERIES_TRAILER: {
                binding = DataBindingUtil.inflate(inflater, R.layout.carousel_item_series_trailer, parent, false);
                return new SeriesTrailerViewModel.SeriesTrailerViewHolder(binding);
            }
            case LANDSCAPE_PACKSHOT:
                // Layouts for these types pass through the ServiceLocator's resource id resolver
                // before inflation; the other cases inflate their generated binding classes
                // directly.
                binding = DataBindingUtil.inflate(inflater, ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.carousel_item_landscape_packshot), parent, false);
                return new LandscapePackshotViewModel.BindingViewHolder(binding);
            case EPISODE_GENERIC:
                binding = CarouselItemLayoutBinding.inflateAttached(inflater, parent, false);
                return new EpisodeCarouselItemViewModel.EpisodeViewHolder((CarouselItemLayoutBinding) binding);
            case PACKSHOT:
                binding = DataBindingUtil.inflate(inflater, ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.carousel_item_packshot), parent, false);
                return new CarouselPackshotItemViewModel.PackshotViewHolder(binding);
            case QUICK_LINK:
                binding = CarouselItemBinding6.inflateAttached(inflater, parent, false);
                return new CarouselQuickLinkItemViewModel.QuickLinkViewHolder((CarouselItemBinding6) binding);
            case VAM:
                binding = DataBindingUtil.inflate(inflater, ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.carousel_item_vam), parent, false);
                return new VamCarouselItemViewModel.VamViewHolder(binding);
            case FEATURED_PACKSHOT:
                binding = FeaturedPackshotItemBinding.inflateViewWithParent(inflater, parent, false);
                return new FeaturedPackshotCarouselItemViewModel.FeaturedPackshotViewHolder((FeaturedPackshotItemBinding) binding);
            default:
                binding = DataBindingUtil.inflate(inflater, ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.carousel_item_see_more), parent, false);
                return new SeeMoreCarouselItemViewModel.SeeMoreViewHolder(binding);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Images loaded anywhere in the recycled view hierarchy are cleared before the holder is
        // handed back for reuse.
        View view = holder.itemView;
        if (view instanceof ViewGroup) {
            ImageHelper.clearImages((ViewGroup) view);
        }
        super.onViewRecycled(holder);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNavigationListener(DirectionalFocusListener listener) {
        this.navigationListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPage(Context context, PageItemViewModel item, String identifier) {
        if (item.equals(pageViewModel)) {
            return;
        }
        pageViewModel = item;
        items = item.getCarouselItems(context, options.getFocusLeft(), identifier);
        notifyDataSetChanged();
    }

    public void setOptions(FocusTargets options) {
        this.options = options;
    }

    /**
     * The view left of the first item: the options' left target, which setPage hands to the items.
     */
    public void setNextFocusLeftView(View view) {
        // setPage reads this target only while it builds the list, so it must be set before
        // setPage for the items to receive it.
        options.setFocusLeft(view);
    }

    public void setPendingFocusId(int offset) {
        // The value is matched against item positions in onBindViewHolder, so focus moves when the
        // matching item is next bound, not immediately.
        this.pendingFocusId = offset;
    }
}
