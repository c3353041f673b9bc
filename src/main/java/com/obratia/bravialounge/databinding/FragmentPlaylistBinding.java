/*
 * Declares the view fields and two bindable view model slots for the fragment_playlist layout, and
 * offers static inflate and bind entry points that return it. Concrete subclasses fill the fields
 * through the protected constructor and implement the two abstract setters, which store into
 * mViewModel and mTopDetailsViewModel; the getters return those fields. The included
 * playlistDetails binding is attached as a contained binding, so it is tied to this one.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.viewmodels.PlaylistFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public abstract class FragmentPlaylistBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Written by the subclass setViewModel; null until a view model is set.
     */
    @Bindable
    protected PlaylistFragmentViewModel mViewModel;
    @NonNull
    public final TopDetailsLayoutBinding playlistDetails;
    @NonNull
    public final ProgressBar playlistLoading;
    @NonNull
    public final RecyclerView playlistRecyclerView;
    @NonNull
    public final VerticalGridView playlistVerticalGridView;
    @Bindable
    protected TopDetailsViewModel mTopDetailsViewModel;

    /**
     * A subclass passes null for a view it does not inflate, so either playlistRecyclerView or
     * playlistVerticalGridView can be null despite the annotation.
     */
    protected FragmentPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TopDetailsLayoutBinding playlistDetails
        , ProgressBar playlistLoading
        , RecyclerView playlistRecyclerView
        , VerticalGridView playlistVerticalGridView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playlistDetails = playlistDetails;
        // Registers the included binding as a child of this one.
        setContainedBinding(this.playlistDetails);
        this.playlistLoading = playlistLoading;
        this.playlistRecyclerView = playlistRecyclerView;
        this.playlistVerticalGridView = playlistVerticalGridView;
    }
    /**
     * Implementations store the model, register for its change events and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable PlaylistFragmentViewModel viewModel);
    @Nullable
    public PlaylistFragmentViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setTopDetailsViewModel(@Nullable TopDetailsViewModel topDetailsViewModel);
    @Nullable
    public TopDetailsViewModel getTopDetailsViewModel() {
        return mTopDetailsViewModel;
    }

    /**
     * Uses the default binding component; attachToRoot follows the usual LayoutInflater rule that
     * root must be non-null for it to attach.
     */
    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_playlist and returns the binding built for that layout.
     */
    @NonNull
    @Deprecated
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentPlaylistBinding)ViewDataBinding.<FragmentPlaylistBinding>inflateInternal(inflater, com.obratia.bravialounge.R.layout.fragment_playlist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root view comes back unattached and without parent layout
        // params.
        return (FragmentPlaylistBinding)ViewDataBinding.<FragmentPlaylistBinding>inflateInternal(inflater, com.obratia.bravialounge.R.layout.fragment_playlist, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated fragment_playlist view instead of inflating a new one.
     */
    @NonNull
    public static FragmentPlaylistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPlaylistBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentPlaylistBinding)bind(bindingComponent, view, com.obratia.bravialounge.R.layout.fragment_playlist);
    }
}
