/*
 * View model for the top item of a page. It shows either a title with a description or a single
 * button that plays a trailer, chosen once from whether the item has a button URL.
 * computeDecoration later lets the page configuration, looked up by page and item count, set
 * margins, the description, the no-content layout flag, and whether the item stays in the list at
 * all. The no-content flag selects the description text size. The nested view holder binds the
 * model to its layout.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import android.app.Activity;
import android.content.Context;

import androidx.databinding.Bindable;

import com.obratia.core.data.PageItems.TopPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.databinding.NewPageItemTopBinding;
import com.obratia.core_ui_page.fragments.PageFragment;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

public class TopPageItemViewModel extends BaseTopPageItemViewModel
{
    protected boolean mIsTitleDescriptionLayoutVisible;
    protected boolean mIsButtonVisible;
    protected String mButtonText;
    protected String mButtonUrl;
    /**
     * Description sizes in the layout: 14.95 normally, or 16.0 when the no-content layout is used.
     */
    protected final float STANDARD_DESCRIPTION_SIZE = 14.95f;
    protected final float NO_CONTENT_DESCRIPTION_SIZE = 16.0f;

    protected boolean mUseNoContentLayout = false;

    public TopPageItemViewModel(TopPageItem item, Page page, int position)
    {
        super(item, page, position);
        //When a button url is available, the item shows a button instead of the title and description.
        if(Utility.isBlankOrNull(item.getButtonUrl()))
        {
            mIsTitleDescriptionLayoutVisible = true;
            mIsButtonVisible = false;
            title = item.getTitle();
            // A blank description is stored as null.
            mDescription = Utility.isBlankOrNull(item.getDescription()) ? null : item.getDescription();
        }
        else
        {
            mIsTitleDescriptionLayoutVisible = false;
            mIsButtonVisible = true;
            mButtonText = item.getButtonText();
            mButtonUrl = item.getButtonUrl();
        }
    }

    @Override
    public void onItemClicked(Activity activity, int position, SelectionCallback callback)
    {
        // Clicks go straight to onClick; the activity and the callback are not used.
        onClick(position);
    }

    public void onClick(int position)
    {
        // Nothing happens in title and description mode, or when the button URL is blank.
        if(mIsButtonVisible)
        {
            if(!Utility.isBlankOrNull(mButtonUrl))
            {
                PlaybackItem playbackItem = new PlaybackItem(mButtonUrl);
                ModuleManagerPageUI.getHostBridge().playTrailer(playbackItem);
            }
        }
    }

    public boolean isButtonVisible()
    {
        return mIsButtonVisible;
    }

    public void setButtonVisible(boolean buttonVisible)
    {
        mIsButtonVisible = buttonVisible;
        // These getters are not @Bindable, so their setters use notifyChange, which refreshes
        // every bound property.
        notifyChange();
    }

    public boolean isTitleDescriptionLayoutVisible()
    {
        return mIsTitleDescriptionLayoutVisible;
    }

    public void setTitleDescriptionLayoutVisible(boolean titleDescriptionLayoutVisible)
    {
        mIsTitleDescriptionLayoutVisible = titleDescriptionLayoutVisible;
        notifyChange();
    }

    public String getButtonText()
    {
        return mButtonText;
    }

    public void setButtonText(String buttonText)
    {
        mButtonText = buttonText;
        notifyChange();
    }

    public String getButtonUrl()
    {
        return mButtonUrl;
    }

    public void setButtonUrl(String buttonUrl)
    {
        mButtonUrl = buttonUrl;
        notifyChange();
    }

    @Bindable
    public boolean isUseNoContentLayout()
    {
        return mUseNoContentLayout;
    }

    public void setUseNoContentLayout(boolean useNoContentLayout)
    {
        mUseNoContentLayout = useNoContentLayout;
        notifyPropertyChanged(BR.useNoContentLayout);
        // descriptionTextSize is derived from this flag, so it is notified too; for example,
        // setting true changes the size from 14.95 to 16.0.
        notifyPropertyChanged(BR.descriptionTextSize);
    }

    @Bindable
    public float getDescriptionTextSize()
    {
        return mUseNoContentLayout ? NO_CONTENT_DESCRIPTION_SIZE : STANDARD_DESCRIPTION_SIZE;
    }

    @Override
    public void computeDecoration(Context context, Page page, ArrayList<PageItemViewModel> viewModels)
    {
        // Runs only for a non-empty list that contains this item and a page with a non-blank key;
        // otherwise the item keeps its constructor values.
        if(!(null == viewModels || viewModels.isEmpty() || null == page || Utility.isBlankOrNull(page.getPageKey()) || !viewModels.contains(this)))
        {
            // The count passed includes this item, since the list was checked to contain it.
            com.obratia.core_ui_page.data.PageConfig pageConfig = ModuleManagerPageUI.getPageUIBridge().getPageConfig(page, viewModels.size());
            // The flag here and the description below are assigned without notifyPropertyChanged,
            // unlike their setters.
            mUseNoContentLayout = pageConfig.useNoContentLayout;
            if(null != pageConfig.topPageItemMargins)
            {
                setDecoration(pageConfig.topPageItemMargins);
            }
            // The configured description replaces the item's own, even when it is null.
            mDescription = pageConfig.description;
            if(!pageConfig.useTopPageItem)
            {
                // Removing itself from the caller's list drops the top item from the page when the
                // configuration does not use it.
                viewModels.remove(this);
            }
        }
    }

    public static class TopPageItemViewHolder extends PageItemViewModel.BindingViewHolder
    {
        private final NewPageItemTopBinding mBinding;
        public TopPageItemViewHolder(NewPageItemTopBinding binding)
        {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void bind(ViewBindingAdapters baseViewModel)
        {
            // Any other model is only logged, with the holder's and the model's class names.
            if(baseViewModel instanceof TopPageItemViewModel)
            {
                TopPageItemViewModel viewModel = (TopPageItemViewModel) baseViewModel;
                mBinding.setViewModel(viewModel);
                mBinding.executePendingBindings();
            }
            else
            {
                logInvalidModel(TopPageItemViewHolder.class.getSimpleName(), baseViewModel.getClass().getSimpleName());
            }
        }
    }
}
