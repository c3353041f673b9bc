/*
 * Declares the typed view holder for the page_layout resource. Each laid-out view is exposed as a
 * public final field, and the class holds three bindable view models. Static factories either
 * inflate page_layout or attach to a view that is already inflated. Every factory goes through
 * ViewDataBinding, with the default or a given binding component, and casts the result, so the
 * concrete subclass supplied for the layout does the real binding. That subclass fills the fields
 * once through the constructor and implements the three setters, which decide how a new view model
 * leads to a rebind.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.views.PageRecyclerView;
import com.obratia.core_ui_page.viewmodels.DetailsViewModel;
import com.obratia.core_ui_page.viewmodels.PageViewModel;
import com.obratia.core_ui_page.viewmodels.PageViewModel2;

public abstract class PageLayoutBinding2 extends ViewDataBinding {
    @Nullable
    public final ConstraintLayout headerLayout;
    @Nullable
    public final ConstraintLayout footerLayout;
    @Nullable
    public final ImageView iconImage;
    @Nullable
    public final TextView titleText;
    @Nullable
    public final NestedScrollView scrollView;
    @Nullable
    public final ConstraintLayout topBar;
    @Nullable
    public final TextView topBarTitle;
    @Nullable
    public final ConstraintLayout searchBar;
    @Nullable
    public final ImageView searchIcon;
    @Nullable
    public final ConstraintLayout bottomBar;
    @NonNull
    public final RecyclerView itemRecycler;
    @NonNull
    public final ConstraintLayout mainLayout;
    @Nullable
    public final TextView headerText;
    @Nullable
    public final View separatorTop;
    @Nullable
    public final View separatorBottom;
    @Nullable
    public final ConstraintLayout emptyStateLayout;
    @Nullable
    public final VerticalGridView verticalGrid;
    @NonNull
    public final ConstraintLayout contentLayout;
    @Nullable
    public final PageRecyclerView pageList;
    @Nullable
    public final ConstraintLayout loadingLayout;
    @Nullable
    public final RecyclerView secondaryRecycler;
    @Nullable
    public final TextView errorText;
    @Nullable
    public final ConstraintLayout retryLayout;
    @Nullable
    public final TextView retryText;
    @Nullable
    public final ImageView retryIcon;
    @Nullable
    public final ConstraintLayout actionLayout;
    @Nullable
    public final TextView actionText;
    @Nullable
    public final ImageView actionIcon;
    @Nullable
    public final ConstraintLayout footerActionLayout;
    @NonNull
    public final View dividerView;
    @Nullable
    public final ImageView avatarImage;
    @Nullable
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    public final TextView captionText;
    @NonNull
    public final ConstraintLayout extraLayout;
    @Nullable
    public final NestedScrollView extraScroll;
    @Nullable
    public final TextView badgeText;
    @Nullable
    public final ImageView badgeIcon;
    @Nullable
    public final ConstraintLayout badgeLayout;
    @Nullable
    public final TextView statusText;
    @Nullable
    public final ImageView statusIcon;


    /**
     * The bindable model slots start out null and are written only by subclass code, such as the
     * abstract setters. The getters below return them unchanged.
     */
    @Bindable
    protected PageViewModel2 itemViewModel;
    @Bindable
    protected DetailsViewModel headerViewModel;
    @Bindable
    protected PageViewModel screenViewModel;

    /**
     * Arguments are assigned to fields purely by position, in the same order as the field
     * declarations, so a subclass must pass the views in exactly this order. If two views of the
     * same type were swapped, such as titleText and topBarTitle (both TextView), the code would
     * still compile but would bind the wrong widgets.
     */
    protected PageLayoutBinding2(Object bindingComponent, View rootView, int localFieldCount, ConstraintLayout headerLayout, ConstraintLayout footerLayout, ImageView iconImage, TextView titleText, NestedScrollView scrollView, ConstraintLayout topBar, TextView topBarTitle, ConstraintLayout searchBar, ImageView searchIcon, ConstraintLayout bottomBar, RecyclerView itemRecycler, ConstraintLayout mainLayout, TextView headerText, View separatorTop, View separatorBottom, ConstraintLayout emptyStateLayout, VerticalGridView verticalGrid, ConstraintLayout contentLayout, PageRecyclerView pageList, ConstraintLayout loadingLayout, RecyclerView secondaryRecycler, TextView errorText, ConstraintLayout retryLayout, TextView retryText, ImageView retryIcon, ConstraintLayout actionLayout, TextView actionText, ImageView actionIcon, ConstraintLayout footerActionLayout, View dividerView, ImageView avatarImage, TextView nameText, TextView subtitleText, TextView captionText, ConstraintLayout extraLayout, NestedScrollView extraScroll, TextView badgeText, ImageView badgeIcon, ConstraintLayout badgeLayout, TextView statusText, ImageView statusIcon) {
        // localFieldCount sizes ViewDataBinding's table of observable registration slots used by
        // updateRegistration, and rootView becomes the view that getRoot returns.
        super(bindingComponent, rootView, localFieldCount);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.topBar = topBar;
        this.topBarTitle = topBarTitle;
        this.searchBar = searchBar;
        this.searchIcon = searchIcon;
        this.bottomBar = bottomBar;
        this.itemRecycler = itemRecycler;
        this.mainLayout = mainLayout;
        this.headerText = headerText;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.emptyStateLayout = emptyStateLayout;
        this.verticalGrid = verticalGrid;
        this.contentLayout = contentLayout;
        this.pageList = pageList;
        this.loadingLayout = loadingLayout;
        this.secondaryRecycler = secondaryRecycler;
        this.errorText = errorText;
        this.retryLayout = retryLayout;
        this.retryText = retryText;
        this.retryIcon = retryIcon;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
        this.footerActionLayout = footerActionLayout;
        this.dividerView = dividerView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.extraLayout = extraLayout;
        this.extraScroll = extraScroll;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
        this.badgeLayout = badgeLayout;
        this.statusText = statusText;
        this.statusIcon = statusIcon;

    }

    /**
     * Attaches to a view already inflated from page_layout, using DataBindingUtil's default
     * binding component.
     */
    public static PageLayoutBinding2 bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageLayoutBinding2 bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binder registered for R.layout.page_layout, and the
        // cast assumes that binder yields a PageLayoutBinding2; any other type throws
        // ClassCastException.
        return (PageLayoutBinding2) ViewDataBinding.bind(component, view, R.layout.page_layout);
    }


    /**
     * Inflates page_layout with no parent, through inflateWithComponent, so the root has no parent
     * layout params until it is added to a container.
     */
    @NonNull
    public static PageLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the root is added to viewGroup during inflation. If viewGroup is
     * null, attachToRoot has no effect.
     */
    @NonNull
    public static PageLayoutBinding2 inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflateWithGroupAndComponent(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageLayoutBinding2 inflateWithGroupAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Every inflation path ends either here or in inflateWithComponent, and both pass
        // R.layout.page_layout, so each factory yields a binding for the same layout.
        return (PageLayoutBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.page_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PageLayoutBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the grouped variant with a null parent and attachToRoot false, so the
        // caller must add the returned root view to a hierarchy.
        return (PageLayoutBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.page_layout, null, false, component);
    }


    /**
     * Returns the model last stored, or null if none has been set yet; the two getters below work
     * the same way.
     */
    @Nullable
    public PageViewModel2 getItemViewModel() {
        return this.itemViewModel;
    }

    @Nullable
    public DetailsViewModel getHeaderViewModel() {
        return this.headerViewModel;
    }

    @Nullable
    public PageViewModel getScreenViewModel() {
        return this.screenViewModel;
    }

    /**
     * Subclasses implement these three setters. Each one takes null to clear its model, and the
     * subclass decides whether setting a model schedules a rebind.
     */
    public abstract void setItemViewModel(@Nullable PageViewModel2 viewModel);

    public abstract void setHeaderViewModel(@Nullable DetailsViewModel viewModel);

    public abstract void setScreenViewModel(@Nullable PageViewModel viewModel);
}
