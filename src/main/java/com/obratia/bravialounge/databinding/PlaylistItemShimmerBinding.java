/*
 * Gives typed access to the views of the playlist_item_shimmer layout, including three nested
 * bindings for included layouts (navigationBar, toolbarLayout and emptyState). It also holds two
 * bindable view models, one for a video item and one for a search bar. All inflate and bind
 * overloads resolve through the library with R.layout.playlist_item_shimmer and cast the result,
 * so the concrete subclass for that layout builds the instance and implements both setters. The
 * getters return only what that subclass has stored; both models start as null.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SearchBarViewModel;
import com.obratia.bravialounge.views.CustomEditText;
import com.obratia.bravialounge.viewmodels.VideoDetailViewModel;

public abstract class PlaylistItemShimmerBinding extends ViewDataBinding {

    
    @NonNull
    public final CustomEditText searchInput;
    
    @NonNull
    public final Button submitButton;
    
    /**
     * navigationBar and emptyState are nullable nested bindings, so code that reaches into their
     * views must check for null first.
     */
    @Nullable
    public final ListScreenBinding navigationBar;

    @NonNull
    public final View bottomBar;

    @Nullable
    public final View divider;

    @Nullable
    public final TextView hintText;

    @Nullable
    public final View overlay;

    @Nullable
    public final ScrollView scrollView;

    @Nullable
    public final View shadow;

    @Nullable
    public final View spacer;

    @Nullable
    public final TextView titleText;

    /**
     * Nested binding for an included layout, declared non-null. Its own views and variables are
     * reached through it rather than through fields of this class.
     */
    @NonNull
    public final RowListBinding toolbarLayout;

    @Nullable
    public final ListItemBinding emptyState;

    @Nullable
    public final LinearLayout resultsContainer;

    @Nullable
    public final RelativeLayout rootContent;

    @Nullable
    public final ImageView clearIcon;

    @Nullable
    public final ImageView searchIcon;

    @Nullable
    public final TextView countText;

    @Nullable
    public final RecyclerView resultList;

    /**
     * Stored by the subclass's setItemViewModel and returned unchanged by getItemViewModel.
     */
    @Bindable
    protected VideoDetailViewModel mItemViewModel;

    /**
     * Stored by the subclass's setSearchViewModel and returned by getSearchViewModel; it stays
     * null until set.
     */
    @Bindable
    protected SearchBarViewModel mSearchViewModel;

    /**
     * Each argument is copied by position into the field of the same name. Many parameters share a
     * type (five plain Views, three TextViews, two ImageViews), so a subclass that swaps two of
     * them still compiles but binds the wrong views.
     */
    protected PlaylistItemShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemBinding emptyState
        , TextView hintText
        , View bottomBar
        , View divider
        , CustomEditText searchInput
        , LinearLayout resultsContainer
        , View overlay
        , ScrollView scrollView
        , Button submitButton
        , RelativeLayout rootContent
        , ImageView clearIcon
        , ListScreenBinding navigationBar
        , ImageView searchIcon
        , TextView titleText
        , View shadow
        , TextView countText
        , RecyclerView resultList
        , RowListBinding toolbarLayout
        , View spacer
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.hintText = hintText;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.searchInput = searchInput;
        this.resultsContainer = resultsContainer;
        this.overlay = overlay;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.rootContent = rootContent;
        this.clearIcon = clearIcon;
        this.navigationBar = navigationBar;
        this.searchIcon = searchIcon;
        this.titleText = titleText;
        this.shadow = shadow;
        this.countText = countText;
        this.resultList = resultList;
        this.toolbarLayout = toolbarLayout;
        this.spacer = spacer;

    }
    @NonNull
    public static PlaylistItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlaylistItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object dataBindingComponent) {
        // A null parent with attach set to false creates a detached root whose XML layout params
        // are not applied.
        return ((PlaylistItemShimmerBinding)inflateInternal(inflater, R.layout.playlist_item_shimmer, null, false, dataBindingComponent));
    }
    @NonNull
    public static PlaylistItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlaylistItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout params.
        return ((PlaylistItemShimmerBinding)inflateInternal(inflater, R.layout.playlist_item_shimmer, root, attachToRoot, dataBindingComponent));
    }
    public static PlaylistItemShimmerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlaylistItemShimmerBinding bind(@NonNull View view,
        @Nullable Object dataBindingComponent) {
        // The layout id picks the registered binding class for the view; the cast assumes that
        // class extends PlaylistItemShimmerBinding.
        return (PlaylistItemShimmerBinding)bind(dataBindingComponent, view, R.layout.playlist_item_shimmer);
    }
    /**
     * Left abstract, so the subclass decides how the item model reaches the views; null is
     * accepted as an argument.
     */
    public abstract void setItemViewModel(@Nullable VideoDetailViewModel item);
    @Nullable
    public VideoDetailViewModel getItemViewModel() {
        return mItemViewModel;
    }
    public abstract void setSearchViewModel(@Nullable SearchBarViewModel searchViewModel);
    @Nullable
    public SearchBarViewModel getSearchViewModel() {
        return mSearchViewModel;
    }
}
