package com.obratia.bravialounge.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.databinding.DestinationTopItemBinding;
import com.obratia.bravialounge.databinding.PageBlankItemBinding;
import com.obratia.bravialounge.databinding.PageVerticalGridViewItemBinding;
import com.obratia.bravialounge.listeners.BannerClickListener;
import com.obratia.bravialounge.listeners.BannerFocusListener;
import com.obratia.bravialounge.listeners.ButtonClickListener;
import com.obratia.bravialounge.listeners.ButtonFocusListener;
import com.obratia.bravialounge.listeners.HeroPagerListener;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.listeners.SeeMoreListener;
import com.obratia.bravialounge.listeners.VamClickListener;
import com.obratia.bravialounge.listeners.VamFocusListener;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;
import com.obratia.core.data.BaseItem;
import com.obratia.core_ui.utility.ImageLoader;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

/**
 * The rows of a page of the app's own page screens, one PageItemViewModel each; a row's view type
 * is the ordinal of its PageItemType. A top row shows the page title, a vertical grid row up to six
 * packshots whose clicks and focus go to the page's movie listeners with the row index. The pages
 * build no other kind of row; any other kind shows as a blank row.
 */
public class PageAdapter extends RecyclerView.Adapter<PageAdapter.RowViewHolder> {

    private final Context context;
    private final MovieClickListener movieClickListener;
    private final MovieFocusListener movieFocusListener;
    private ArrayList<PageItemViewModel> items = new ArrayList<>();
    private Utility.FragmentState fragmentState = Utility.FragmentState.ACTIVE;
    private int focusRow = Integer.MIN_VALUE;
    private int focusPosition = Integer.MIN_VALUE;
    private int topNextFocusDownId = View.NO_ID;
    private boolean forceFocusOnFirstCarousel = false;

    /**
     * The banner, button, hero, VAM and see-more listeners belong to rows that these pages do not
     * build.
     */
    public PageAdapter(Context context, MovieClickListener movieClickListener, MovieFocusListener movieFocusListener,
                       BannerFocusListener bannerFocusListener, BannerClickListener bannerClickListener,
                       ButtonFocusListener buttonFocusListener, ButtonClickListener buttonClickListener,
                       HeroPagerListener heroPagerListener, VamClickListener vamClickListener,
                       VamFocusListener vamFocusListener, SeeMoreListener seeMoreListener) {
        this.context = context;
        this.movieClickListener = movieClickListener;
        this.movieFocusListener = movieFocusListener;
    }

    public void setItems(ArrayList<PageItemViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public PageItemViewModel getItemAt(int position) {
        return items.get(position);
    }

    /**
     * The packshot at position in row gets the focus when that row is next bound.
     */
    public void setCurrentFocus(int row, int position) {
        focusRow = row;
        focusPosition = position;
    }

    /**
     * The row that has the focus now: a row bound again takes the focus back only if it is this one.
     */
    public void updateFocusIndex(int row) {
        focusRow = row;
    }

    /**
     * Puts item in as the row at position. The pages' requests answer on their own threads, so a
     * change of rows is made on the UI thread of the page's view; with no view (the page's view is
     * gone and the adapter kept for its return) it is made at once. Each change is logged under the
     * page's tag.
     */
    public void addItem(int position, PageItemViewModel item, View view, String tag) {
        changeRows(view, tag, "added", position, () -> {
            items.add(position, item);
            notifyItemInserted(position);
        });
    }

    /**
     * Puts item in place of the row at position, as addItem does.
     */
    public void swapItem(int position, PageItemViewModel item, View view, String tag) {
        changeRows(view, tag, "swapped", position, () -> {
            items.set(position, item);
            notifyItemChanged(position);
        });
    }

    /**
     * Takes out the row at position, as addItem does.
     */
    public void removeItem(int position, View view, String tag) {
        changeRows(view, tag, "removed", position, () -> {
            items.remove(position);
            notifyItemRemoved(position);
        });
    }

    private void changeRows(View view, String tag, String change, int position, Runnable apply) {
        Logger2.protectedLog(tag, "Page row " + position + " " + change);
        if (view == null) {
            apply.run();
        } else {
            view.post(apply);
        }
    }

    /**
     * While the page is INACTIVE, packshot clicks and focus are not reported.
     */
    public void setFragmentState(Utility.FragmentState state) {
        fragmentState = state;
    }

    /**
     * A row that shows nothing, holding the space of a banner (or, set as top blank, of the top
     * details).
     */
    public PageItemViewModel createBlankViewModel() {
        return new PageItemViewModel(Utility.PageItemType.BLANK);
    }

    /**
     * With force on and no focus kept, the first packshot of the first row of packshots bound takes
     * the focus.
     */
    public void setForceFocusOnFirstCarousel(boolean force) {
        forceFocusOnFirstCarousel = force;
    }

    /**
     * The view that focus moves down to from the top row.
     */
    public void setTopPageItemNextFocusDownId(int id) {
        topNextFocusDownId = id;
        if (!items.isEmpty()) notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (Utility.PageItemType.values()[viewType]) {
            case VERTICAL_GRID_VIEW:
                return new RowViewHolder(DataBindingUtil.inflate(inflater, R.layout.page_vertical_grid_view_item, parent, false));
            case DESTINATION_TOP:
            case PLAYLIST_TOP:
                return new RowViewHolder(DataBindingUtil.inflate(inflater, R.layout.destination_top_item, parent, false));
            default:
                return new RowViewHolder(DataBindingUtil.inflate(inflater, R.layout.page_blank_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        PageItemViewModel item = items.get(position);
        if (holder.binding instanceof PageVerticalGridViewItemBinding) {
            ((PageVerticalGridViewItemBinding) holder.binding).setViewModel(item);
            bindGrid((PageVerticalGridViewItemBinding) holder.binding, item, position);
        } else if (holder.binding instanceof DestinationTopItemBinding) {
            ((DestinationTopItemBinding) holder.binding).setViewModel(item);
            holder.binding.getRoot().setNextFocusDownId(topNextFocusDownId);
        } else {
            ((PageBlankItemBinding) holder.binding).setViewModel(item);
        }
        holder.binding.executePendingBindings();
    }

    private void bindGrid(PageVerticalGridViewItemBinding binding, PageItemViewModel item, int row) {
        View[] frames = {binding.imaxGridPackshotOne, binding.imaxGridPackshotTwo, binding.imaxGridPackshotThree,
                binding.imaxGridPackshotFour, binding.imaxGridPackshotFive, binding.imaxGridPackshotSix};
        ImageView[] images = {binding.packshotMovieOne, binding.packshotMovieTwo, binding.packshotMovieThree,
                binding.packshotMovieFour, binding.packshotMovieFive, binding.packshotMovieSix};
        ArrayList<BaseItem> titles = item.getItems();
        item.setFirstPackshotViewId(frames[0].getId());
        if (forceFocusOnFirstCarousel && focusRow == Integer.MIN_VALUE) setCurrentFocus(row, 0);
        for (int i = 0; i < frames.length; i++) {
            if (titles == null || i >= titles.size()) {
                frames[i].setVisibility(View.INVISIBLE);
                continue;
            }
            final int column = i;
            final BaseItem title = titles.get(i);
            frames[i].setVisibility(View.VISIBLE);
            // Cleared first so a recycled row doesn't show the previous title's artwork.
            images[i].setImageDrawable(null);
            if (title.getMainPackshot() != null) {
                ImageLoader.getInstance().loadUrl(title.getMainPackshot().getUrl()).into(images[i]);
            }
            frames[i].setOnClickListener(v -> {
                int currentRow = items.indexOf(item);
                if (currentRow >= 0 && fragmentState == Utility.FragmentState.ACTIVE) movieClickListener.itemClicked(currentRow, column);
            });
            frames[i].setOnFocusChangeListener((v, hasFocus) -> {
                int currentRow = items.indexOf(item);
                if (hasFocus && currentRow >= 0 && fragmentState == Utility.FragmentState.ACTIVE) {
                    movieFocusListener.onMovieFocus(currentRow, title.getMovieId(), column);
                }
            });
            if (row == focusRow && column == focusPosition) {
                frames[i].requestFocus();
            }
        }
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        RowViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
