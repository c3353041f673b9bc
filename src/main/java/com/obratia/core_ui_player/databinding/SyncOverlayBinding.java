/*
 * Defines the typed handles for the activity_player_sync_overlay layout, which
 * PlayerScreenBindingImpl includes, and one bindable PlaybackInfo variable whose setter a subclass
 * implements. The inflate and bind overloads resolve that layout through ViewDataBinding, using
 * DataBindingUtil's default component unless one is given, and cast the result to this type.
 * getItem returns mItem, so it reflects a new item only after the subclass setter has stored it.
 */
package com.obratia.core_ui_player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SyncOverlayBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView titleView;

    @Bindable
    protected com.obratia.core_ui_player.PlaybackInfo mItem;

    /**
     * Only the two text views that are reached by name are passed in; the layout's other bound
     * text views stay private to the subclass.
     */
    protected SyncOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView subtitleView
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    public abstract void setItem(@Nullable com.obratia.core_ui_player.PlaybackInfo item);
    @Nullable
    public com.obratia.core_ui_player.PlaybackInfo getItem() {
        return mItem;
    }

    @NonNull
    public static SyncOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SyncOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SyncOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The cast throws ClassCastException if this layout maps to a binding of another type.
        return (SyncOverlayBinding)ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_player.R.layout.activity_player_sync_overlay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SyncOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates without a parent, so the returned root is not attached to any container.
        return (SyncOverlayBinding)ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_player.R.layout.activity_player_sync_overlay, null, false, component);
    }

    public static SyncOverlayBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SyncOverlayBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (SyncOverlayBinding)bind(component, view, com.obratia.core_ui_player.R.layout.activity_player_sync_overlay);
    }
}
