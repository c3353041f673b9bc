/*
 * Builds and binds a carousel row with one child view model per VamItem, and controls whether the
 * row's title is shown. The title hides while an item is selected. When an item loses focus, it
 * comes back only if neither neighbor holds focus, and a blank or null title is never shown. The
 * nested view holder attaches a carousel adapter to whichever list view the inflated layout
 * provides, and may restore a scroll position.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.PageItems.Carousel;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.VamItem;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.adapters.CarouselAdapter;
import com.obratia.core_ui_page.databinding.PageItemBinding6;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel;

import java.util.ArrayList;

/**
 * View Model for a VAM Carousel Item.
 */
public class VamCarouselPageItemViewModel extends PageItemViewModel
{
    private ArrayList<VamItem> mVamItems;
    private ArrayList<CarouselItemViewModel> mCarouselItems;
    private boolean mIsTitleEmpty;
    private boolean mIsTitleVisible;

    public VamCarouselPageItemViewModel(Carousel pageItem, Page page, int uniqueId)
    {
        super(pageItem, page, uniqueId);
        mVamItems = pageItem.getVamItems();
        // title is the inherited field, already set by the super constructor at this point.
        mIsTitleEmpty = Utility.isBlankOrNull(title);
        mIsTitleVisible = !mIsTitleEmpty;
    }


    public void onClick(int index)
    {
        // The index goes straight to the child list, so the carousel must already be generated.
        mCarouselItems.get(index).onClick();
    }


    @Override
    public void onItemClicked(Activity activity, int index, SelectionCallback callback)
    {
        onClick(index);
    }


    @Override
    public void onSelectionChanged(boolean focus, int index, SelectionCallback listener)
    {
        super.onSelectionChanged(focus, index, listener);
        if(mCarouselItems == null)
        {
            return;
        }
        // The child gets the focus change before the title check, and the title check then reads
        // its neighbors' focus state.
        mCarouselItems.get(index).onFocus(focus, false, listener);
        updateTitleVisibility(focus, index);
    }


    /**
     * Change the visibility of the title depending on the neighbors focused status.
     *
     * @param focus Whether or not the index is focused.
     * @param index The index that was just focused
     */
    public void updateTitleVisibility(boolean focus, int index)
    {
        if(focus)
        {
            setTitleVisible(false);
        }
        else
        {
            CarouselVamItemViewModel previous = null;
            CarouselVamItemViewModel next = null;
            // The casts hold because generateCarouselItemViewModels only creates
            // CarouselVamItemViewModel entries.
            if(index - 1 >= 0)
            {
                previous = (CarouselVamItemViewModel) mCarouselItems.get(index - 1);
            }
            if(index + 1 < mCarouselItems.size())
            {
                next = (CarouselVamItemViewModel) mCarouselItems.get(index + 1);
            }
            // For example, if index 2 loses focus while index 3 is focused, the method returns and
            // leaves the title hidden.
            if((previous != null && previous.isFocused()) || (next != null && next.isFocused()))
            {
                return;
            }
            setTitleVisible(true);
        }
    }


    public ArrayList<VamItem> getVamItems()
    {
        return mVamItems;
    }


    public void setVamItems(ArrayList<VamItem> vamItem)
    {
        mVamItems = vamItem;
    }


    public ArrayList<CarouselItemViewModel> getCarouselItems()
    {
        return mCarouselItems;
    }


    public void setCarouselItems(ArrayList<CarouselItemViewModel> carouselItems)
    {
        mCarouselItems = carouselItems;
    }


    public boolean isTitleVisible()
    {
        return mIsTitleVisible;
    }


    public void setTitleVisible(boolean show)
    {
        // Any request to show is overridden while the title is blank. Observers are notified even
        // when the value does not change.
        mIsTitleVisible = show && !mIsTitleEmpty;
        notifyChange();
    }


    @Override
    public void setTitle(String title)
    {
        super.setTitle(title);
        // This must run after super.setTitle has updated title, or the emptiness check would use
        // the old title.
        mIsTitleEmpty = Utility.isBlankOrNull(title);
        setTitleVisible(!mIsTitleEmpty);
    }


    public ArrayList<CarouselItemViewModel> generateCarouselItemViewModels(Context context, View firstViewOnPage, String breadCrumbText)
    {
        if(mCarouselItems != null && mCarouselItems.size() > 0)
        {
            return mCarouselItems;
        }

        ArrayList<CarouselItemViewModel> carouselItems = new ArrayList<>();
        if(getVamItems() == null)
        {
            return carouselItems;
        }

        // Every item gets an entry with no upper limit, and positions run from 0 in list order.
        for(VamItem vamItem : getVamItems())
        {
            CarouselVamItemViewModel carouselItemViewModel = new CarouselVamItemViewModel(vamItem, page, carouselItems.size(), this, breadCrumbText);

            // Only the first entry links left focus to the page's first view, so pressing left
            // from it leaves the carousel.
            if(carouselItems.size() == 0)
            {
                carouselItemViewModel.setNextFocusLeftView(firstViewOnPage);
            }

            // A blank breadcrumb leaves the category title as it is.
            if(!Utility.isBlankOrNull(breadCrumbText))
            {
                carouselItemViewModel.setCategoryTitle(breadCrumbText);
            }
            carouselItems.add(carouselItemViewModel);
        }

        setCarouselItems(carouselItems);
        return carouselItems;
    }


    public void onDestroy()
    {
        // Only the child view models are destroyed here.
        if(mCarouselItems == null || mCarouselItems.size() == 0)
        {
            return;
        }
        for(CarouselItemViewModel carouselItemViewModel : mCarouselItems)
        {
            carouselItemViewModel.onDestroy();
        }
    }



    //region ViewHolder


    /**
     * viewHolder class which knows how to bind this to the view
     */
    public static class VamCarouselPageItemViewHolder extends ViewModelHolder
    {
        private final PageItemBinding6 mBinding;
        private CarouselAdapter mCarouselAdapter;


        public VamCarouselPageItemViewHolder(PageItemBinding6 binding)
        {
            super(binding.getRoot());
            mBinding = binding;
        }


        // spanCount, paddingTop and paddingBottom carry the row, focused row and focused child positions.
        @Override
        public void bind(@NonNull AdapterParams params)
        {
            // No first view is passed, so the adapter gets a null left-focus target, and the
            // params key is used as the breadcrumb text.
            bind(params.getActivity(), params.getViewModel(), params.getListener(), null, params.getKey(), params.getSpanCount(), params.getPaddingTop(), params.getPaddingBottom());
        }


        public void bind(Activity activity, PageItemViewModel pageItemViewModel, ItemListener listener, View firstViewOnPage, String breadCrumbText, int itemPosition, int focusedPosition, int focusedChildPosition)
        {
            if(!(pageItemViewModel instanceof VamCarouselPageItemViewModel))
            {
                logInvalidModel(VamCarouselPageItemViewHolder.class.getSimpleName(), pageItemViewModel.getClass().getSimpleName());
                return;
            }
            VamCarouselPageItemViewModel viewModel = (VamCarouselPageItemViewModel) pageItemViewModel;

            mBinding.executePendingBindings();
            // A new adapter is created on every bind, keyed by this row's position.
            mCarouselAdapter = new CarouselAdapter(listener, itemPosition);
            mCarouselAdapter.setNextFocusLeftView(firstViewOnPage);
            mCarouselAdapter.setPage(activity, pageItemViewModel, breadCrumbText);

            // A list view in the layout is used first; the grid view is used only when the list
            // view is missing.
            if(mBinding.recyclerView != null)
            {
                int scrollPos = 0;
                // Integer.MIN_VALUE means no focused child was recorded, so the scroll falls back
                // to the first item.
                if(focusedChildPosition != Integer.MIN_VALUE)
                {
                    scrollPos = focusedChildPosition;
                }
                RecyclerView recyclerView = mBinding.recyclerView;
                if(recyclerView != null)
                {
                    recyclerView.setAdapter(mCarouselAdapter);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The list scrolls only when this row is the focused row.
                    if(itemPosition == focusedPosition && layoutManager != null)
                    {
                        layoutManager.scrollToPosition(scrollPos);
                    }
                }
            }
            else if(mBinding.gridView != null)
            {
                HorizontalGridView horizontalGridView = mBinding.gridView;
                if(horizontalGridView != null)
                {
                    horizontalGridView.setAdapter(mCarouselAdapter);
                    // The grid always scrolls: to the recorded child for the focused row,
                    // otherwise to the view model's own selected index.
                    if(itemPosition == focusedPosition && focusedChildPosition != Integer.MIN_VALUE)
                    {
                        horizontalGridView.scrollToPosition(focusedChildPosition);
                    }
                    else
                    {
                        horizontalGridView.scrollToPosition(pageItemViewModel.getSelectedIndex());
                    }
                }
            }
        }
    }

    //endregion
}
