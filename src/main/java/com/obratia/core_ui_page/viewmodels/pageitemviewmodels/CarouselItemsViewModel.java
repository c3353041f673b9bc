/*
 * Builds and manages one carousel row of offerings, plus the holder that binds it to a list or
 * grid view. The per-item view models are built lazily on the first getCarouselItems(Context,
 * View, String) call and cached in items4. After that, selection, click and release calls are
 * routed to the item at a position. A navigable flag drives hasDescription. A blank or null title
 * locks it off. Otherwise it turns off while an item is selected and comes back on only when
 * neither neighbour of a deselected item is still selected.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.Offering;
import com.obratia.core.data.PageItems.Carousel;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel;

import java.util.ArrayList;

@Deprecated
public class CarouselItemsViewModel extends CarouselPlaylistViewModel {

    /**
     * Read from item.isLinkHidden() in the constructor and passed to every
     * VamCarouselItemViewModel built in getCarouselItems.
     */
    protected boolean autoAdvance = false;
    /**
     * Reported by hasDescription; setNavigable keeps it false for as long as locked is true.
     */
    protected boolean navigable;
    /**
     * True when the title is blank or null; recomputed in the constructor and in setTitle.
     */
    protected boolean locked;
    /**
     * Stays null until getCarouselItems(Context, View, String) or setCarouselItems fills it, so
     * several callers check for null before use.
     */
    protected ArrayList<PackshotViewModel> items4;
    protected ArrayList<Offering> data ;

    public CarouselItemsViewModel(Carousel item, Page currentPage, int position) {
        super(item, currentPage, position);
        data = item.getOfferings();
        // The assignment sets locked first, then navigable takes its opposite; for example, a
        // title of "" gives locked true and navigable false.
        navigable = !(locked = Utility.isBlankOrNull(title));
        autoAdvance = item.isLinkHidden();

    }


    /**
     * When selected is true the carousel turns non-navigable; for example, deselecting item 3
     * while item 4 is still selected leaves it non-navigable, and deselecting it with no selected
     * neighbour turns it navigable again. Needs items4 to be set and every element to be a
     * VamCarouselItemViewModel, because both neighbours are cast.
     */
    public void updateFocusState(boolean selected, int position){
        if (selected) {
            setNavigable(false);
        } else {
            // Bounds checks give a null neighbour at the first and last positions, so items at the
            // edges compare against one side only.
            VamCarouselItemViewModel previous = position - 1 >= 0 ? (VamCarouselItemViewModel) items4.get(position - 1) : null;
            VamCarouselItemViewModel next = position + 1 < items4.size() ? (VamCarouselItemViewModel) items4.get(position + 1) : null;
            if ((previous != null && previous.isSelected())
                    || (next != null && next.isSelected())) {
                return;
            }

            setNavigable(true);
        }


    }

    /**
     * Sets the title and re-evaluates whether navigation to this carousel is locked.
     *
     * @param title The title to set
     */
    @Override
    public void setTitle(String title){
        super.setTitle(title);
        // Uses this.title as the superclass stored it, not the argument. Because the value passed
        // is !locked, a non-blank title also clears a non-navigable state left by
        // updateFocusState.
        setNavigable(!(locked = Utility.isBlankOrNull(this.title)));
    }

    @Override
    public ArrayList<PackshotViewModel> getCarouselItems(){
        return items4;
    }

    @Override
    public void setCarouselItems(ArrayList<PackshotViewModel> carouselItems) {
        items4 = carouselItems;
    }

    @Override
    public void onItemClicked(Activity activity, int position, PageItemViewModel.SelectionCallback callback) {
        // Requires items4 to be built and position to be in range; the clicked item opens its own
        // page.
        items4.get(position).openPage();
    }

    @Override
    public void releasePlayer() {
        // Each item's pending actions, if there are items, run before the base release.
        if(items4!=null)
            for (PackshotViewModel viewModel: items4) {
                viewModel.runPendingActions();
            }
        super.releasePlayer();
    }

    @Override
    public void onSelectionChanged(boolean selected, int position, PageItemViewModel.SelectionCallback callback) {
        // The base class handles the change first; only once items exist do the item at position
        // and the focus state get updated.
        super.onSelectionChanged(selected,position,callback);
        if(items4!=null) {
            PackshotViewModel viewModel = items4.get(position);
            viewModel.submitItemState(selected, false, callback);
            updateFocusState(selected,position);
        }
    }

    @Override
    public boolean hasDescription(){
        return navigable;
    }

    @Override
    public ArrayList<PackshotViewModel> getCarouselItems(Context context, View view,String key) {
        // Returns the cached list when it is non-empty. Otherwise it builds one item per offering,
        // giving each the current result size as its position (0, 1, 2, ...). A cached empty list
        // is therefore rebuilt on every call.
        ArrayList<PackshotViewModel> result = null;
        if(items4!=null && items4.size()>0){
            result = items4;
        }else {
            result = new ArrayList<>();


            // With no offerings the new empty list is returned without being cached.
            if(getData() == null)return result;

            for (Offering offering : getData()) {
                PackshotViewModel viewModel = new VamCarouselItemViewModel(offering, page, result.size(), this,key, autoAdvance);
                if (result.size() == 0) {
                    // Only the first item (result still empty) gets the focus view.
                    viewModel.setFocusView(view);
                }
                // When shouldDisplay is true, each item's title is set to the key that was passed
                // in.
                if(shouldDisplay()){
                    viewModel.setTitle(key);
                }
                result.add(viewModel);
            }
            // Caches the list, so later calls return these same instances.
            setCarouselItems(result);
        }
        return result;
    }

    public ArrayList<Offering> getData() {
        return data;
    }

    public void setData(ArrayList<Offering> data) {
        this.data = data;
    }

    public void setNavigable(boolean enabled){
        // The locked state overrides the requested value; notifyChange then refreshes every bound
        // property.
        if(locked) navigable = false;
        else navigable = enabled;
        notifyChange();
    }

    public static class  CarouselItemsViewHolder extends PageItemViewModel.ViewModelHolder {

        private final ViewDataBinding binding;
        private CarouselAdapter adapter;

        public CarouselItemsViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(@NonNull PageItemViewModel.AdapterParams adapterParams) {
            if(adapterParams.getViewModel() instanceof CarouselItemsViewModel){
                binding.setVariable(PageResourceIds.viewModel, adapterParams.getViewModel());
                binding.executePendingBindings();
                // A new adapter is built from the params on every bind, so each rebind replaces
                // the previous one.
                adapter = CarouselAdapter.create(adapterParams);
                RecyclerView recycler = binding.getRoot().findViewById(R.id.carousel_recycler);
                HorizontalGridView grid = null;

                // The grid is only looked up on a television config; when the recycler exists, it
                // still takes priority.
                if(com.obratia.core_ui.ModuleManager.getHostBridge().getConfig().isTelevision()){
                    grid = binding.getRoot().findViewById(R.id.carousel_grid);
                }

                if(recycler!=null) {
                    // In the recycler branch, Integer.MIN_VALUE in padding bottom is rewritten to
                    // 0 inside adapterParams itself, so the scroll below would target position 0.
                    if (adapterParams.getPaddingBottom() == Integer.MIN_VALUE)
                        adapterParams.setPaddingBottom(0);
                    recycler.setAdapter(adapter);
                    RecyclerView.LayoutManager manager = recycler.getLayoutManager();
                    // Scrolls to the position held in padding bottom only when span count equals
                    // padding top and a layout manager is set.
                    if (adapterParams.getSpanCount() == adapterParams.getPaddingTop() && manager!=null) {
                        manager.scrollToPosition(adapterParams.getPaddingBottom());
                    }
                }else if(grid!=null) {
                    grid.setAdapter(adapter);
                    // Here Integer.MIN_VALUE is not rewritten; instead it makes the grid fall back
                    // to the view model's selected index.
                    if (adapterParams.getSpanCount() == adapterParams.getPaddingTop() && adapterParams.getPaddingBottom()!= Integer.MIN_VALUE) {
                        grid.scrollToPosition(adapterParams.getPaddingBottom());
                    }else{
                        grid.scrollToPosition(adapterParams.getViewModel().getSelectedIndex());
                    }
                }

            }else{
                // Any other view model is only logged and leaves the binding untouched.
                logInvalidModel(CarouselItemsViewHolder.class.getSimpleName(), adapterParams.getViewModel().getClass().getSimpleName());
            }
        }



    }
}
