/*
 * View model for an enhanced promo item at the top of a page, carrying a description, title and
 * description colours, and a title text size for data binding. Values come from the item at
 * construction. postProcess, given the whole list of page item view models, then shrinks the title
 * on child pages and adds a bottom margin when the page has no navigation button. The nested view
 * holder binds it to its layout.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.databinding.Bindable;

import com.obratia.core.data.PageItems.EnhancedPromoTopPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui.data.Margins;
import com.obratia.core_ui_page.databinding.NewPageItemEnhancedPromoTopBinding;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.NavigationButtonPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

public class EnhancedPromoTopPageItemViewModel extends BaseTopPageItemViewModel
{
    /**
     * Title sizes: 32.5 by default, or 24 once postProcess finds the page is a child page.
     */
    protected final float DEFAULT_TITLE_TEXT_SIZE = 32.5f;
    protected float mTitleTextSize;
    protected final float CHILD_TITLE_TEXT_SIZE = 24f;
    protected String mTitleTextColor;
    protected String mDescriptionTextColor;

    public EnhancedPromoTopPageItemViewModel(EnhancedPromoTopPageItem item, Page page, int position)
    {
        super(item, page, position);
        mDescription =  item.getDescription();
        mTitleTextColor = item.getTitleTextColor();
        mDescriptionTextColor = item.getDescriptionTextColor();
        mTitleTextSize = DEFAULT_TITLE_TEXT_SIZE;
    }


    @Bindable
    public String getDescriptionTextColor()
    {
        return mDescriptionTextColor;
    }

    public void setDescriptionTextColor(String descriptionTextColor)
    {
        mDescriptionTextColor = descriptionTextColor;
        notifyPropertyChanged(BR.descriptionTextColor);
    }

    @Bindable
    public String getTitleTextColor()
    {
        return mTitleTextColor;
    }

    public void setTitleTextColor(String titleTextColor)
    {
        mTitleTextColor = titleTextColor;
        notifyPropertyChanged(BR.titleTextColor);
    }

    @Bindable
    public float getTitleTextSize()
    {
        return mTitleTextSize;
    }

    public void setTitleTextSize(float titleTextSize)
    {
        mTitleTextSize = titleTextSize;
        notifyPropertyChanged(BR.titleTextSize);
    }

    @Override
    public void onClick(int position)
    {

    }

    @Override
    public void postProcess(Context context, Page page, ArrayList<PageItemViewModel> items)
    {
        boolean isNavigationButtonFound = false;
        // A null page keeps the default title size.
        if(page != null && page.isChildPage())
        {
            setTitleTextSize(CHILD_TITLE_TEXT_SIZE);
        }
        if(null != items)
        {
            // Only the presence of a navigation button matters, so the scan stops at the first
            // match.
            for (PageItemViewModel viewModel : items)
            {
                if (viewModel instanceof NavigationButtonPageItemViewModel)
                {
                    isNavigationButtonFound = true;
                    break;
                }
            }
        }

        // With no navigation button on the page, this item takes the first entry of
        // navigation_button_bottom_margins as its bottom margin; only this path reads context, so
        // context must be non-null here.
        if(!isNavigationButtonFound)
        {
            Margins margins = new Margins();
            TypedArray navButtonMargins = context.getResources().obtainTypedArray(R.array.navigation_button_bottom_margins);
            // A missing entry yields the Integer.MIN_VALUE fallback, which casts back to exactly
            // Integer.MIN_VALUE because 2^31 is representable as a float.
            float defaultPadding = navButtonMargins.getDimension(0, (float) Integer.MIN_VALUE);
            margins.setBottom((int) defaultPadding);
            setPageItemMargins(margins);
            // A TypedArray must be recycled after use; it is read fully before this call.
            navButtonMargins.recycle();
        }
    }

    public static class EnhancedPromoTopPageItemViewHolder extends PageItemViewModel.BaseItemViewHolder
    {
        NewPageItemEnhancedPromoTopBinding mBinding;
        public EnhancedPromoTopPageItemViewHolder(NewPageItemEnhancedPromoTopBinding binding)
        {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void bind(BaseViewModel viewModel)
        {
            // Any other type, including null, is reported through failedBinding with the holder's
            // name and either the model's class name or ERROR_NULL_VIEW_MODEL.
            if(viewModel instanceof EnhancedPromoTopPageItemViewModel)
            {
                EnhancedPromoTopPageItemViewModel promoViewModel = (EnhancedPromoTopPageItemViewModel) viewModel;
                mBinding.setViewModel(promoViewModel);
                // Bindings are applied now rather than on the next frame, so a recycled view shows
                // this item's values when it is laid out.
                mBinding.executePendingBindings();
            }
            else
            {
                failedBinding(this.getClass().getSimpleName(), (null == viewModel ? ERROR_NULL_VIEW_MODEL : viewModel.getClass().getSimpleName()));
            }
        }
    }
}
