/*
 * Lays out a vertical page of rows from ItemViewModel entries. Each row's layout type, read
 * through getListener, selects one of three views: a grid of up to six tiles, a series banner with
 * a horizontal episode grid, or a blank placeholder. Focus on any tile, banner or row calls
 * selectItem, which records focusedRow and toggles the visibility flags on the view models; tiles
 * and the banner also report to the focus listener. Episode rows receive pageCallback, which
 * selects their row before forwarding to the same listener. setFocusedCell stores a row and
 * column, and focus returns there when that row is next bound.
 */
package com.obratia.bravialounge.adapters;

import V4.OnItemClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.databinding.PlaceholderBinding;
import com.obratia.bravialounge.databinding.BaseGridBinding;
import com.obratia.bravialounge.databinding.BaseMenuBinding;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.ItemViewModel;
import com.obratia.core.data.MediaTitle;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

/**
 * Page Grid Row Adapter
 */
@Deprecated
public class PageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "q";
    private static final String blankItemWarning = "Warning: Blank Page Item generated";
    private static final String blankViewModelWarning = "Warning: Blank Page view model generated";

    /**
     * Null until setItems; setItems keeps the caller's own list and adds to it.
     */
    private ArrayList<ItemViewModel> items;
    private OnItemClickListener callback;
    private V4.OnItemFocusListener listener;
    private V4.OnItemFocusListener pageCallback;
    private Context context;
    /**
     * Index of the last selected row, starting at the first. It is compared with positions at bind
     * time to decide where to restore focus.
     */
    private int focusedRow = 0;
    /**
     * Integer.MIN_VALUE means there is no column to restore, so binding makes no focus request.
     */
    private int focusedColumn = Integer.MIN_VALUE;
    /**
     * Written by RowScrollListener with the selected position of the focused row's episode grid.
     */
    private int scrollOffset = 0;
    /**
     * Written by RowScrollListener with the view id of the scrolled grid in the row right after
     * the hero row.
     */
    private int scrollPosition = Integer.MIN_VALUE;

    public PageListAdapter(Context context, V4.OnItemFocusListener listener, OnItemClickListener callback) {
        // Wraps the outer listener so that focus inside an episode row first selects that row on
        // this page; the listener field is read when the callback fires, not when it is created.
        pageCallback = new V4.OnItemFocusListener() {
            @Override
            public void onItemFocused(int row, int column, int position) {
                selectItem(row);
                PageListAdapter.this.listener.onItemFocused(row, column, position);
            }
        };
        this.context = context;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Scans every row and keeps the index of the last HERO row; returns true only for the position
     * one past it. With heroes at rows 0 and 3, only position 4 returns true. With no hero,
     * heroLocation stays Integer.MIN_VALUE, and MIN_VALUE + 1 matches no valid position, so the
     * result is false.
     */
    private boolean isAfterHero(int position) {
        int heroLocation = Integer.MIN_VALUE;
        boolean isSecondRow = false;
        for (int i = 0; i < items.size(); i++) {
            ItemViewModel item = items.get(i);
            LoungeUtils.ItemLayoutType layoutType = item.getListener();
            if (layoutType == LoungeUtils.ItemLayoutType.HERO) {
                heroLocation = i;
            }
        }

        if (heroLocation + 1 == position) {
            isSecondRow = true;
        }

        return isSecondRow;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is turned back into a layout type through LoungeUtils.ITEM_LAYOUT_TYPES in
        // both onCreateViewHolder and onBindViewHolder, so that array must follow the enum's
        // order.
        return items.get(position).getListener().ordinal();
    }

    public ItemViewModel createBlankItem() {
        return new ItemViewModel(LoungeUtils.ItemLayoutType.BLANK);
    }

    public ArrayList<ItemViewModel> getItems() {
        return items;
    }

    /**
     * Does not notify the adapter; the stored cell takes effect only when that row is next bound.
     */
    public void setFocusedCell(int row, int column) {
        this.focusedRow = row;
        this.focusedColumn = column;
    }

    public void setItems(ArrayList<ItemViewModel> items) {
        // The passed list itself is kept and grows by one on every call, so passing the same list
        // twice leaves two blank rows at the end.
        this.items = items;
        // a blank row is always appended at the end of the page
        items.add(createBlankItem());
        notifyDataSetChanged();
    }

    /**
     * Makes every row's secondary content visible, then hides it on the selected row. On tablets,
     * the selected row's primary content is also shown and the row directly above has it hidden.
     * For example, selecting row 2 on a tablet shows primary on row 2 and hides it on row 1, while
     * row 0 keeps its previous flag; row 0 has no row above to change. A position outside the list
     * throws.
     */
    public void selectItem(int position) {
        focusedRow = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSecondaryVisible(true);
        }
        items.get(position).setSecondaryVisible(false);
        if (LoungeUtils.isTablet(context)) {
            items.get(position).setPrimaryVisible(true);
            if (position > 0) {
                items.get(position - 1).setPrimaryVisible(false);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setSoundEffectsEnabled(false);
        // Maps the view type back to its layout type so this switch reaches the same case that
        // created the holder, which keeps each cast below valid.
        LoungeUtils.ItemLayoutType layoutType = LoungeUtils.ITEM_LAYOUT_TYPES[getItemViewType(position)];

        switch (layoutType) {
            case VERTICAL_GRID_VIEW:
                final ItemViewModel heroItem = items.get(position);
                ((GridViewHolder) holder).bind(heroItem, position);
                // Focus on the row container selects the row; focus on the individual tiles is
                // wired up in GridViewHolder.bind.
                holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            selectItem(position);
                        }
                    }
                });
                break;
            case SERIES_BANNER:
                final ItemViewModel bannerItem = items.get(position);
                final SeriesBannerViewHolder seriesBannerViewHolder = (SeriesBannerViewHolder) holder;
                seriesBannerViewHolder.bind(bannerItem, position);
                // Clears the recycled drawable first, so the previous row's banner is not shown
                // while the new image loads.
                seriesBannerViewHolder.getBinding().bannerImage.setImageDrawable(null);
                // The item's hint string is used as the banner image URL.
                ImageLoader.getInstance().loadUrl(bannerItem.getHint()).into(seriesBannerViewHolder.getBinding().bannerImage);
                seriesBannerViewHolder.getBinding().descriptionText.setText(StringManager.getText(StringManager.StringKey.discover_tv_series_episode_description));
                seriesBannerViewHolder.getBinding().bannerContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            selectItem(position);
                        }
                        // Unlike tile focus, this fires on both focus gain and loss. It passes the
                        // selected entry's product id where tiles pass a legacy number, and -1 as
                        // the last argument.
                        listener.onItemFocused(position, bannerItem.getSelectedItem().getProductId(), -1);
                    }
                });
                final HorizontalGridView rowGrid = seriesBannerViewHolder.getBinding().episodeGrid;
                // When the container takes focus, focus moves to the episode at the item's saved
                // index, or to the grid itself if no child sits there. getChildAt counts attached
                // child views, not adapter positions.
                holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            selectItem(position);
                            View view = rowGrid.getChildAt(bannerItem.getIndex());
                            if (view != null) {
                                view.requestFocus();
                            } else {
                                rowGrid.requestFocus();
                            }
                        }
                    }
                });
                break;
            // Every other layout type, including BLANK, is bound as a placeholder, and the warning
            // is logged on each such bind.
            default:
                Logger2.logError(TAG, blankViewModelWarning);
                final ItemViewModel blankItem = items.get(position);
                ((BlankViewHolder) holder).bind(blankItem);
                break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LoungeUtils.ItemLayoutType layoutType = LoungeUtils.ITEM_LAYOUT_TYPES[viewType];

        switch (layoutType) {
            case VERTICAL_GRID_VIEW:
                BaseMenuBinding gridBinding = BaseMenuBinding.inflate(inflater, parent, false);
                return new GridViewHolder(gridBinding);
            case SERIES_BANNER:
                BaseGridBinding baseGridBinding = BaseGridBinding.inflate(inflater, parent, false);
                return new SeriesBannerViewHolder(baseGridBinding);
            // Must stay in step with the default branch of onBindViewHolder, so that the cast to
            // BlankViewHolder there holds.
            default:
                Logger2.logError(TAG, blankItemWarning);
                PlaceholderBinding placeholderBinding = PlaceholderBinding.inflateWithGroup(inflater, parent, false);
                return new BlankViewHolder(placeholderBinding);
        }
    }

    /**
     * Shows up to six tiles for the first six entries of a row. Each tile reports its own column
     * index, 0 to 5, on click and on focus.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        private BaseMenuBinding binding;

        public GridViewHolder(BaseMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ItemViewModel item, int position) {
            binding.setViewModel(item);
            binding.executePendingBindings();
            // Stores the first tile's id on the view model so other code can target it for focus.
            item.setFocusViewId(binding.firstItem.getId());
            binding.firstImage.setImageDrawable(null);
            // The first tile is always loaded, so this assumes the row has at least one entry and
            // that the entries used here are MediaTitle instances.
            ImageLoader.getInstance().loadUrl(((MediaTitle) item.getItems().get(0)).getPreferred().getUrl()).into(binding.firstImage);
            // Missing second and third tiles become INVISIBLE and keep their space; missing tiles
            // four to six become GONE and collapse. For example, with two entries the second tile
            // is visible, the third is invisible and the rest are gone.
            if (item.getItems().size() > 1) {
                binding.secondImage.setImageDrawable(null);
                ImageLoader.getInstance().loadUrl(((MediaTitle) item.getItems().get(1)).getPreferred().getUrl()).into(binding.secondImage);
                binding.secondItem.setVisibility(View.VISIBLE);
            } else {
                binding.secondItem.setVisibility(View.INVISIBLE);
            }
            if (item.getItems().size() > 2) {
                binding.thirdImage.setImageDrawable(null);
                ImageLoader.getInstance().loadUrl(((MediaTitle) item.getItems().get(2)).getPreferred().getUrl()).into(binding.thirdImage);
                binding.thirdItem.setVisibility(View.VISIBLE);
            } else {
                binding.thirdItem.setVisibility(View.INVISIBLE);
            }
            if (item.getItems().size() > 3) {
                binding.fourthImage.setImageDrawable(null);
                ImageLoader.getInstance().loadUrl(((MediaTitle) item.getItems().get(3)).getPreferred().getUrl()).into(binding.fourthImage);
                binding.fourthItem.setVisibility(View.VISIBLE);
            } else {
                binding.fourthItem.setVisibility(View.GONE);
            }
            if (item.getItems().size() > 4) {
                binding.fifthImage.setImageDrawable(null);
                ImageLoader.getInstance().loadUrl(((MediaTitle) item.getItems().get(4)).getPreferred().getUrl()).into(binding.fifthImage);
                binding.fifthItem.setVisibility(View.VISIBLE);
            } else {
                binding.fifthItem.setVisibility(View.GONE);
            }
            if (item.getItems().size() > 5) {
                binding.sixthImage.setImageDrawable(null);
                ImageLoader.getInstance().loadUrl(((MediaTitle) item.getItems().get(5)).getPreferred().getUrl()).into(binding.sixthImage);
                binding.sixthItem.setVisibility(View.VISIBLE);
            } else {
                binding.sixthItem.setVisibility(View.GONE);
            }

            // A click reports the row position and the tile's column, 0 to 5, to the click
            // callback.
            binding.firstItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 0);
                }
            });
            binding.firstItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Focus reports the row, the entry's legacy number and the column, then
                        // selects the row.
                        listener.onItemFocused(position, ((MediaTitle) item.getItems().get(0)).getLegacyNumber(), 0);
                        selectItem(position);
                    }
                }
            });
            binding.secondItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 1);
                }
            });
            binding.secondItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        listener.onItemFocused(position, ((MediaTitle) item.getItems().get(1)).getLegacyNumber(), 1);
                        selectItem(position);
                    }
                }
            });
            binding.thirdItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 2);
                }
            });
            binding.thirdItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        listener.onItemFocused(position, ((MediaTitle) item.getItems().get(2)).getLegacyNumber(), 2);
                        selectItem(position);
                    }
                }
            });
            binding.fourthItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 3);
                }
            });
            binding.fourthItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        listener.onItemFocused(position, ((MediaTitle) item.getItems().get(3)).getLegacyNumber(), 3);
                        selectItem(position);
                    }
                }
            });
            binding.fifthItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 4);
                }
            });
            binding.fifthItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        listener.onItemFocused(position, ((MediaTitle) item.getItems().get(4)).getLegacyNumber(), 4);
                        selectItem(position);
                    }
                }
            });
            binding.sixthItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(position, 5);
                }
            });
            binding.sixthItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        listener.onItemFocused(position, ((MediaTitle) item.getItems().get(5)).getLegacyNumber(), 5);
                        selectItem(position);
                    }
                }
            });

            // Restores focus only when this row is focusedRow and a column has been set. Column 0,
            // or any value outside 1 to 5, falls to the first tile. For example, after
            // setFocusedCell(3, 4), binding row 3 focuses the fifth tile. The column is not
            // cleared, so each rebind of that row requests focus again.
            if (focusedRow == position && focusedColumn != Integer.MIN_VALUE) {
                switch (focusedColumn) {
                    case 1:
                        binding.secondItem.requestFocus();
                        break;
                    case 2:
                        binding.thirdItem.requestFocus();
                        break;
                    case 3:
                        binding.fourthItem.requestFocus();
                        break;
                    case 4:
                        binding.fifthItem.requestFocus();
                        break;
                    case 5:
                        binding.sixthItem.requestFocus();
                        break;
                    default:
                        binding.firstItem.requestFocus();
                        break;
                }
            }
        }
    }

    class BlankViewHolder extends RecyclerView.ViewHolder {
        private PlaceholderBinding binding;

        public BlankViewHolder(PlaceholderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ItemViewModel item) {
            binding.setViewModel(item);
            binding.executePendingBindings();
        }
    }

    class SeriesBannerViewHolder extends RecyclerView.ViewHolder {
        private BaseGridBinding binding;
        /**
         * Replaced with a new EpisodeAdapter on every bind.
         */
        private EpisodeAdapter rowAdapter;
        private RowScrollListener scrollListener;

        public SeriesBannerViewHolder(BaseGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public BaseGridBinding getBinding() {
            return binding;
        }

        public void bind(ItemViewModel item, int position) {
            binding.setViewModel(item);
            binding.executePendingBindings();
            // Each bind builds a fresh episode adapter. It receives pageCallback so episode focus
            // selects this row, and a flag saying whether this row is the focused one.
            rowAdapter = new EpisodeAdapter(item, callback, pageCallback, position, (focusedRow == position));
            rowAdapter.setPendingFocusPosition(item.getIndex());
            rowAdapter.setItems(item.getEntries());
            // With no entries the episode adapter is given the item's sources; otherwise it loads
            // details for the entries already set.
            if (item.getEntries() == null) {
                rowAdapter.setEpisodes(context, item.getSources());
            } else {
                rowAdapter.loadEpisodeDetails(context);
            }
            // The episode grid receives its adapter and scroll listener only on tablets.
            if (LoungeUtils.isTablet(binding.getRoot().getContext())) {
                HorizontalGridView rowGrid = binding.episodeGrid;
                rowGrid.setAdapter(rowAdapter);
                // Removes the previous listener so a recycled holder does not pile up listeners
                // that still write state for an earlier row.
                if (scrollListener != null) {
                    rowGrid.removeOnScrollListener(scrollListener);
                }
                scrollListener = new RowScrollListener(position, true);
                rowGrid.addOnScrollListener(scrollListener);
                // The stored column is used as the episode position to scroll to when restoring
                // this row.
                if (focusedRow == position && focusedColumn != Integer.MIN_VALUE) {
                    rowGrid.scrollToPosition(focusedColumn);
                }
            }
        }
    }


    /**
     * Tracks scrolling in an episode grid and writes scrollOffset and scrollPosition on the outer
     * adapter.
     */
    private class RowScrollListener extends RecyclerView.OnScrollListener {
        private int rowPosition;
        private boolean useSelectedPosition;

        public RowScrollListener(int rowPosition, boolean useSelectedPosition) {
            this.rowPosition = rowPosition;
            this.useSelectedPosition = useSelectedPosition;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Updates scrollOffset only for the focused row. The one construction above passes
            // true, so the selected-position branch is the one taken.
            if (rowPosition == focusedRow) {
                if (useSelectedPosition) {
                    scrollOffset = ((HorizontalGridView) recyclerView).getSelectedPosition();
                } else {
                    scrollOffset = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(rowPosition));
                }
            }

            // Calls isAfterHero, which rescans all rows on every scroll event.
            if (isAfterHero(rowPosition)) {
                scrollPosition = recyclerView.getId();
            }
        }
    }
}
