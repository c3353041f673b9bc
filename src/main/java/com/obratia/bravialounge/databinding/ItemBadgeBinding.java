/*
 * Binds the item_badge layout to a SettingsViewModel. It keeps typed references to five views of
 * that layout plus the view model, and offers static factories that either inflate the layout or
 * wrap a view that is already inflated. The non-deprecated overloads supply DataBindingUtil's
 * default component and forward to the component-taking overloads. Those call ViewDataBinding and
 * cast the result back to this type. The class is abstract, so the object a factory returns is a
 * subclass that implements setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

public abstract class ItemBadgeBinding extends ViewDataBinding {
    /**
     * Protected and never assigned in this class, so getViewModel returns null until a subclass's
     * setViewModel stores a value here.
     */
    @Bindable
    protected SettingsViewModel mViewModel;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;


    protected ItemBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RelativeLayout rootLayout, TextView titleText, ImageView iconImage,
                               TextView leftText, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * Abstract here, so what a view model does to the five views is decided by the implementing
     * subclass.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates a detached tree, because the two-argument overload passes a null parent and
     * attachToRoot false.
     */
    @NonNull
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was inflated elsewhere instead of creating a new tree.
     */
    public static ItemBadgeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * R.layout.item_badge is repeated in all three inflate and bind paths and must stay identical across
     * them.
     */
    @Deprecated
    @NonNull
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemBadgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_badge, null, false, component);
    }

    @Deprecated
    public static ItemBadgeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBadgeBinding) ViewDataBinding.bind(component, view, R.layout.item_badge);
    }

    @NonNull
    @Deprecated
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object component) {
        return (ItemBadgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_badge, root, attachToRoot, component);
    }

}
