/*
 * Exposes the RecyclerView of the activity_player_debug_selection layout behind a typed binding
 * that has no bindable variables. The inflate overloads resolve that layout through
 * ViewDataBinding.inflateInternal and use DataBindingUtil's default component when none is given.
 * The bind overloads attach to a view already inflated from that layout. A concrete subclass
 * supplies the RecyclerView through the protected constructor.
 */
package com.obratia.core_ui_player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PlaylistBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected PlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stays the same RecyclerView instance for the binding's whole life.
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PlaylistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaylistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlaylistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Returns the binding that ViewDataBinding maps to activity_player_debug_selection, cast
        // to this type; a mismatch throws ClassCastException.
        return (PlaylistBinding)ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_player.R.layout.activity_player_debug_selection, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PlaylistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With a null parent and attachToRoot false, the caller must add getRoot() to a container
        // itself.
        return (PlaylistBinding)ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_player.R.layout.activity_player_debug_selection, null, false, component);
    }

    public static PlaylistBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaylistBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (PlaylistBinding)bind(component, view, com.obratia.core_ui_player.R.layout.activity_player_debug_selection);
    }
}
