package com.obratia.bravialounge.adapters;

import V4.OnItemClickListener;
import V4.OnItemFocusListener;
import V4.OnSeeMoreListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.databinding.LoadingOverlayBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.TimeUtils;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.EpisodeViewModel;
import com.obratia.bravialounge.viewmodels.ItemViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.TransactionStore;
import com.obratia.core_ui.data.ApiError;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

/**
 * RecyclerView adapter for displaying episode lists within a season.
 * Handles episode state management, watch progress, focus handling, and "See More" functionality.
 * Limits the displayed episodes to 3; "See More" is delegated to the listener.
 *
 * </p> Data Flow:
 * </p>├── setEpisodes(List<ContentDetails>) → Display limited episodes
 * </p>├── setItems(Array<EpisodeViewModel>)  → Internal state
 * </p>├── onBindViewHolder(position)          → Apply styling , register click , focus handling
 * </p>├── See More → delegate to listener
 */

@Deprecated
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // region Constants
    private static final String TAG = "t";

    // Maximum number of visible episodes (rest hidden behind 'See More')
    public static final int MAX_VISIBLE_ITEMS = 3;
    // Delay before removing stale focus state between items (ms)
    static final int FOCUS_DELAY_MS = 50;

    // Marker constant: "no position / clear selection"
    public static final int POSITION_NONE = -1;
    // Marker constant: "position not set"
    public static final int POSITION_UNSET = -2;

    // Display labels for episode caption
    private static String SEASON_LABEL = "Season ";
    private static String EPISODE_LABEL = "Episode ";

    // region Fields
    // Click listener for episode selection and "See More" actions
    private final OnItemClickListener listener;
    // Focus listener for episode selection state changes
    private final OnItemFocusListener detailListener;
    // Season number of this adapter's episodes, passed to the listeners.
    private int seasonNumber;
    // List of episodes currently displayed (up to MAX_VISIBLE_ITEMS)
    private ArrayList<EpisodeViewModel> items;
    // Shared view model coordinating selection index and state across all episode cards
    public ItemViewModel viewModel;
    // Pending focus position; reset to POSITION_NONE once focus has been requested
    private int pendingFocusPosition = 0;
    // Tracks whether programmatic focus should be applied to the current episode on next bind
    private boolean requestInitialFocus;
    // endregion

    // region Constructor
    /**
     * @param viewModel              Shared selection state coordinator for episode cards.
     * @param listener               Click handler for episode selection and "See More" actions.
     * @param detailListener         Focus-change handler for updating title metadata panel.
     * @param seasonNumber          Season this adapter represents.
     * @param requestInitialFocus    Whether to programmatically focus the episode at the view model's index on bind.
     */
    public EpisodeAdapter(ItemViewModel viewModel, OnItemClickListener listener, OnItemFocusListener detailListener, int seasonNumber, boolean requestInitialFocus) {
        super();
        this.viewModel = viewModel;
        this.listener = listener;
        this.detailListener = detailListener;
        this.seasonNumber = seasonNumber;
        this.requestInitialFocus = requestInitialFocus;
    }
    // endregion

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LoadingOverlayBinding binding = LoadingOverlayBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new EpisodeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // items must be set before binding. Position stays below getItemCount, so it is at most
        // MAX_VISIBLE_ITEMS - 1.
        final EpisodeViewModel metadata = items.get(position);

        // The cast always holds because onCreateViewHolder only ever creates EpisodeViewHolder.
        EpisodeViewHolder episodeHolder = (EpisodeViewHolder)holder;
        episodeHolder.bind(metadata);

        holder.itemView.setSoundEffectsEnabled(false);
        // A fresh id is generated on every bind, so an id read from this view during an earlier
        // bind no longer matches it.
        holder.itemView.setId(View.generateViewId());

        // The listener gets the season number and the position captured at this bind.
        holder.itemView.setOnClickListener(item -> {
            if (listener != null) listener.onItemClick(seasonNumber, position);
        });

        View seeMoreView = holder.itemView.findViewById(R.id.action_button_holder);
        if (seeMoreView != null) {
            // The See More button reports the same captured position as the card click.
            seeMoreView.setOnClickListener(view -> onSeeMoreClicked(position, view));
        }

        TextView seeMoreText = episodeHolder.itemBinding.actionButton;
        if (seeMoreText != null) {
            // The label is reapplied on every bind, so a recycled card always shows the current
            // StringManager text.
            seeMoreText.setText(StringManager.getText(StringManager.StringKey.see_more));
        }

        // Handle focus states
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            // Track if this item has focus
            boolean focused;

            /**
             * Clear focus state if this item is no longer the selected position.
             *
             * </p>├── sleep(50ms)                      → wait for focus jitter to settle
             * </p>├── compare viewModel.getIndex()      → validate position is stale
             * </p>
             */
            private void clearFocusIfNotCurrent(int curr, EpisodeViewModel item) {
                // This runs on the worker thread started from onFocusChange. The sleep gives the
                // card gaining focus time to write its position into viewModel first. If
                // interrupted, the stack trace is printed and the check runs at once.
                try {
                    Thread.sleep(FOCUS_DELAY_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Example: focus moves from card 0 to card 1. Card 1 sets the index to 1, so card
                // 0 sees 1 != 0 and clears itself. If focus leaves the list, or returns to the
                // same card within the delay, the index still equals curr and the card stays
                // focused and selected.
                if (viewModel.getIndex() != curr) {
                    item.setFocused(false);
                    item.setSelected(false);
                }
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                focused = hasFocus;
                // Focus and selection are set and the index is recorded before the detail listener
                // is told. The listener gets the season, the episode number and the adapter
                // position.
                if (hasFocus) {
                    metadata.setFocused(true);
                    metadata.setSelected(true);

                    // Track focused index
                    viewModel.setIndex(position);

                    detailListener.onItemFocused(seasonNumber, metadata.getEpisodeNumber(), position);
                } else {
                    // Delay to allow new focus state to settle
                    new Thread(() -> clearFocusIfNotCurrent(position, metadata)).start();
                }
            }
        });

        // Apply pending programmatic focus request
        if (position == viewModel.getIndex() && requestInitialFocus && pendingFocusPosition != POSITION_NONE) {
            // Focus is requested only while a request is pending. Later binds of the position
            // matching viewModel.getIndex() leave focus alone until a new position is set.
            holder.itemView.requestFocus();
            pendingFocusPosition = POSITION_NONE;
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // The count is capped even when setItems supplies a longer list. Example: 5 items report
        // 3.
        return items.size() <= MAX_VISIBLE_ITEMS ? items.size() : MAX_VISIBLE_ITEMS;
    }

    public ArrayList<EpisodeViewModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<EpisodeViewModel> items) {
        this.items = items;
    }

    /*
     * Build view models for the provided episode list and display up to MAX_VISIBLE_ITEMS.
     *
     * </p>├── convert to EpisodeViewModel array
     * </p>├── pass to updateItems(), then loadEpisodeDetails()
     */
    public void setEpisodes(Context context, ArrayList<ContentDetails> data) {
        // On null or empty input the current items stay as they are and nothing is notified.
        if (data == null || data.isEmpty()) {
            Logger2.logError(TAG, "Episode metadata array is null or empty");
            return;
        }

        // Map metadata
        ArrayList<EpisodeViewModel> items = new ArrayList<>();

        // Each element gets its own view model and its own ColorScheme, built from the episode
        // colour resources.
        for (ContentDetails element : data) {
            // Create view model
            EpisodeViewModel model = new EpisodeViewModel(new TransactionStore(element), true);

            // Configure color scheme
            BindingAdapters.ColorScheme colorScheme = new BindingAdapters.ColorScheme(
                    context.getColor(R.color.episode_border),
                    context.getColor(R.color.episode_border_selected),
                    context.getColor(R.color.episode_background),
                    context.getColor(R.color.episode_background_selected)
            );
            model.setColorScheme(colorScheme);

            items.add(model);
        }

        // updateItems must run first, because loadEpisodeDetails builds its request from
        // this.items.
        updateItems(items);
        loadEpisodeDetails(context);
    }

    /*
     * Trim the item list to MAX_VISIBLE_ITEMS and refresh display.
     */
    private void updateItems(ArrayList<EpisodeViewModel> items) {
        this.items = items;

        // The view model receives the list before it is trimmed.
        viewModel.setEntries(items);
        // Limit display to max items
        if (items.size() > MAX_VISIBLE_ITEMS) {
            // The trim happens in place, on the same list that this.items refers to. Example: 5
            // models leave the first 3.
            this.items.removeAll(this.items.subList(MAX_VISIBLE_ITEMS, this.items.size()));
        }
        // Full refresh, because the whole list was replaced.
        notifyDataSetChanged();
    }

    /*
     * Handle click on 'See More' button.
     *
     * </p>├── forward to the listener if it supports 'See More'
     */
    private void onSeeMoreClicked(int position, View view) {
        // See More does nothing unless the click listener also implements OnSeeMoreListener.
        if (listener != null && listener instanceof OnSeeMoreListener) {
            ((OnSeeMoreListener)listener).onSeeMore(seasonNumber, position);
        }
    }

    /*
     * Apply watch progress to a single episode card.
     *
     * </p>├── isReleased() == true  → setProgress(0)
     * </p>└── isReleased() == false → read position from the user data manager,
     *                                setProgress(millisToSeconds(position))
     */
    private void applyWatchProgress(int item, EpisodeViewModel model) {
        // A released episode always shows zero progress. Otherwise the stored watch position is
        // passed through TimeUtils.millisToSeconds.
        if (model.isReleased()) {
            model.setProgress(0);
        } else {
            model.setProgress(TimeUtils.millisToSeconds(BraviaAppManager.getUserDataManager().getLocalProgress(item)));
        }
    }

    /**
     * Refetches the metadata for all currently visible episodes.
     *
     * Queries the content manager and applies the returned data, watch progress
     * and finished state to the matching episode view models.
     */
    public void loadEpisodeDetails(Context context) {
        ArrayList<ContentDetails> contentItems = new ArrayList<>();
        // With no items, no request is made and the list built above is discarded.
        if (items == null) return;

        // Build ids array from items
        for (EpisodeViewModel model : items) {
            ContentDetails item = model.getItem();
            // The request follows the order of items, and onSuccess relies on that order to match
            // each result by index.
            contentItems.add(item);
        }

        // Get data from cache or fetch with callback
        BraviaAppManager.getContentManager().fetchTitleDetails(contentItems,
                new BaseSession.Callback<ArrayList<TransactionStore>>() {
                    @Override
                    public void onSuccess(ArrayList<TransactionStore> data, BaseSession.RequestKind requestKind) {

                        // Bind data
                        for (int i = 0; i < data.size(); i++) {
                            TransactionStore item = data.get(i);

                            // Results are matched to models by index. Extra results are ignored,
                            // and if there are fewer results the remaining models keep their old
                            // data.
                            if (i < items.size()) {
                                // Bind data
                                EpisodeViewModel model = items.get(i);
                                // The source is replaced before progress and finished state are
                                // derived from the new data.
                                model.setSource(item);

                                // Update watch progress
                                applyWatchProgress(item.getAccount().getProductId(), model);

                                // Update watch/finished state
                                model.updateFinished(item);
                            }
                        }
                    }

                    // Partial results are ignored; only onSuccess updates the models.
                    @Override
                    public void onProgress(ArrayList<TransactionStore> data, BaseSession.RequestKind requestKind) {
                    }

                    @Override
                    public void onError(BaseSession.ErrorType type, String message, int requestId, Exception error, BaseSession.RequestKind requestKind) {
                        // The error popup uses the context passed to loadEpisodeDetails.
                        PopupLauncher.showErrorDetail(context, new ApiError.CoreError(type, requestId, requestKind));
                    }
                });
    }

    /**
     * Set the pending focus position.
     */
    public void setPendingFocusPosition(int position) {
        this.pendingFocusPosition = position;
    }

    /**
     * Update the season this adapter represents.
     */
    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }
    // endregion

    /**
     * Custom ViewHolder implementation for rendering episode views.
     * Uses View Binding for layout resources and binds data to the view.
     */
    class EpisodeViewHolder extends RecyclerView.ViewHolder {
        private final LoadingOverlayBinding itemBinding;

        public EpisodeViewHolder(LoadingOverlayBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }

        public void bind(EpisodeViewModel item) {
            // Apply data to layout bindings
            itemBinding.setViewModel(item);
            itemBinding.executePendingBindings();
        }
    }
}
