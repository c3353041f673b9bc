/*
 * Abstract base for carousel tiles, holding what every tile shares: its type, position, view id,
 * category title, page, overlay and download-circle state, and a left-focus target. Subclasses
 * supply click and focus behaviour. Owners register cleanup work with addOnDestroyRunnable, and
 * onDestroy later runs it.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

public abstract class CarouselItemViewModel extends BaseViewModel
{

    /**
     * Identifies the tile kind; subclasses pass it to the constructor and may replace it with
     * setViewType.
     */
    public enum CarouselItemType
    {
        PACKSHOT,
        LANDSCAPE_PACKSHOT,
        VAM,
        SEE_MORE,
        PARTNER,
        EPISODE,
        QUICK_LINK
    }

    private CarouselItemType mViewType;
    private int mPosition;
    private int mViewId;
    protected String mCategoryTitle;
    protected Page mPage;
    protected boolean mIsOverlayVisible = false;
    protected View mNextFocusLeftView;
    /**
     * Cleanup callbacks that onDestroy runs in the order they were added.
     */
    protected ArrayList<Runnable> mOnDestroyRunnables;

    protected DownloadProgressCircleViewModel mDownloadProgressCircleViewModel;

    public CarouselItemViewModel(CarouselItemType viewType, Page page, int position)
    {
        mViewType = viewType;
        mPosition = position;
        mPage = page;
        mOnDestroyRunnables = new ArrayList<>();
    }

    public abstract void onClick();

    public abstract void onFocus(boolean isFocused, boolean isPositionOverriden, PageItemViewModel.SelectionCallback onFocusComplete);

    public Page getPage()
    {
        return mPage;
    }

    public void setPage(Page page)
    {
        mPage = page;
    }

    /**
     * With no page set this returns an empty string instead of reading a title.
     */
    public String getParentPageName()
    {
        return mPage == null ? "" : mPage.getTitle();
    }

    public CarouselItemType getViewType()
    {
        return mViewType;
    }

    public String getCategoryTitle()
    {
        return mCategoryTitle;
    }

    public void setCategoryTitle(String categoryTitle)
    {
        mCategoryTitle = categoryTitle;
    }

    public void setViewType(CarouselItemType viewType)
    {
        mViewType = viewType;
    }

    public int getPosition()
    {
        return mPosition;
    }

    public void setPosition(int position)
    {
        mPosition = position;
    }

    public int getViewId()
    {
        return mViewId;
    }

    public void setViewId(int viewId)
    {
        mViewId = viewId;
    }

    public void setNextFocusLeftView(View view)
    {
        mNextFocusLeftView = view;
    }

    @Bindable
    public boolean isOverlayVisible()
    {
        return mIsOverlayVisible;
    }

    public void setOverlayVisible(boolean overlayVisible)
    {
        mIsOverlayVisible = overlayVisible;
        // Notifies only overlayVisible, unlike setDownloadProgressCircleViewModel, which refreshes
        // all bindings.
        notifyPropertyChanged(BR.overlayVisible);
    }

    public DownloadProgressCircleViewModel getDownloadProgressCircleViewModel()
    {
        return mDownloadProgressCircleViewModel;
    }

    public void setDownloadProgressCircleViewModel(DownloadProgressCircleViewModel downloadProgressCircleViewModel)
    {
        mDownloadProgressCircleViewModel = downloadProgressCircleViewModel;
        notifyChange();
    }

    /**
     * Moves focus to the stored left neighbour and returns true to mark the key as handled; with
     * no neighbour it returns false, so the key can be handled elsewhere.
     */
    public boolean leftKeyPress()
    {
        if(mNextFocusLeftView != null)
        {
            mNextFocusLeftView.requestFocus();
            return true;
        }

        return false;
    }

    public void onDestroy()
    {
        // Returns early when there is nothing to run; the list is not cleared afterwards.
        if(mOnDestroyRunnables == null || mOnDestroyRunnables.size() == 0) return;

        for(Runnable runnable : mOnDestroyRunnables)
        {
            runnable.run();
        }
    }

    public void addOnDestroyRunnable(Runnable runnable)
    {
        // Recreates the list if it is null, so registering works even without the list the
        // constructor made.
        if(mOnDestroyRunnables == null)
        {
            mOnDestroyRunnables = new ArrayList<>();
        }

        mOnDestroyRunnables.add(runnable);
    }
}
