/*
 * Declares the views of the search screen layouts and the two view models they display, for a
 * subclass per layout variant to fill. The constructor takes every view once and keeps it in a
 * final field, so a binding's set of views is fixed from creation. The two view models are instead
 * stored through the abstract setters and read back through the getters. Every field is nullable,
 * so code that reaches through this class must check the view it uses before touching it.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.viewmodels.SearchBarViewModel;
import com.obratia.bravialounge.viewmodels.VideoDetailViewModel;
import com.obratia.bravialounge.views.CustomEditText;

/**
 * Base of the search screen's bindings: the search input and its submit button, hint, result list
 * and the included toolbar, content and navigation rows. Each layout variant holds some of these
 * views and passes null for the others; the subclasses bind a SearchBarViewModel and a
 * VideoDetailViewModel to them.
 */
public abstract class SearchBinding extends ViewDataBinding {

    /**
     * An included row's binding rather than a plain view, so its own child views are reached
     * through it; null where the variant has no such include.
     */
    @Nullable
    public final RowListBinding toolbarLayout;

    @Nullable
    public final TextView secondaryText;

    @Nullable
    public final View divider;

    @Nullable
    public final View searchInputFrame;

    @Nullable
    public final CustomEditText searchInput;

    @Nullable
    public final LinearLayout searchInputContainer;

    @Nullable
    public final View spacer;

    @Nullable
    public final ScrollView scrollView;

    @Nullable
    public final Button submitButton;

    @Nullable
    public final RelativeLayout bottomBar;

    @Nullable
    public final ImageView searchBadgeImage;

    /**
     * Also an included binding, of type ListItemBinding, so the views and variables under it
     * belong to that binding rather than to this one.
     */
    @Nullable
    public final ListItemBinding rootContent;

    @Nullable
    public final ImageView searchIcon;

    @Nullable
    public final TextView countText;

    @Nullable
    public final View emptyState;

    @Nullable
    public final TextView hintText;

    @Nullable
    public final RecyclerView resultList;

    /** The included navigation row; its binding class depends on the layout variant. */
    @Nullable
    public final ViewDataBinding navigationBar;

    @Nullable
    public final View searchScreen;

    @Bindable
    protected VideoDetailViewModel mItemViewModel;

    @Bindable
    protected SearchBarViewModel mSearchViewModel;

    /**
     * Arguments map one to one onto the fields in declaration order. Several neighbouring
     * parameters share a type (View, TextView, ImageView), so a swapped pair still compiles and
     * binds the wrong view.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RowListBinding toolbarLayout, TextView secondaryText, View divider, View searchInputFrame,
            CustomEditText searchInput, LinearLayout searchInputContainer, View spacer,
            ScrollView scrollView, Button submitButton, RelativeLayout bottomBar,
            ImageView searchBadgeImage, ListItemBinding rootContent, ImageView searchIcon,
            TextView countText, View emptyState, TextView hintText, RecyclerView resultList,
            ViewDataBinding navigationBar, View searchScreen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.secondaryText = secondaryText;
        this.divider = divider;
        this.searchInputFrame = searchInputFrame;
        this.searchInput = searchInput;
        this.searchInputContainer = searchInputContainer;
        this.spacer = spacer;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.bottomBar = bottomBar;
        this.searchBadgeImage = searchBadgeImage;
        this.rootContent = rootContent;
        this.searchIcon = searchIcon;
        this.countText = countText;
        this.emptyState = emptyState;
        this.hintText = hintText;
        this.resultList = resultList;
        this.navigationBar = navigationBar;
        this.searchScreen = searchScreen;
    }

    public abstract void setItemViewModel(@Nullable VideoDetailViewModel itemViewModel);

    public abstract void setSearchViewModel(@Nullable SearchBarViewModel searchViewModel);

    /**
     * Returns the field as it stands, which is null if nothing has set it yet.
     */
    @Nullable
    public VideoDetailViewModel getItemViewModel() {
        return mItemViewModel;
    }

    @Nullable
    public SearchBarViewModel getSearchViewModel() {
        return mSearchViewModel;
    }
}
