/*
 * Declares the title and content views and the VoucherItemViewModel shared by bindings of the
 * new_page_item_navigation_button layout, plus static methods that inflate the layout or bind an
 * existing view. Overloads without a component use DataBindingUtil's default component and
 * delegate to those that take one. Those pass the layout id to ViewDataBinding and cast the result
 * to TitleCardBinding.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;

/**
 * Abstract binding for the new_page_item_navigation_button layout. TextOverlayBinding passes null for contentContainer
 * and subtitleText, so those fields can be null at runtime.
 */
public abstract class TitleCardBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Subclasses assign this in setViewModel, and getViewModel returns it.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel viewModel;

    /**
     * TextOverlayBinding supplies both title views and uses them directly when binding.
     */
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout titleContainer;

    @Nullable
    public final android.widget.TextView titleText;

    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;

    @Nullable
    public final android.widget.TextView subtitleText;

    /**
     * The four views are stored exactly as given, nulls included, and _localFieldCount is passed
     * straight to ViewDataBinding.
     */
    protected TitleCardBinding(
            Object _bindingComponent
            , View _root, int _localFieldCount, ConstraintLayout titleContainer, TextView titleText, ConstraintLayout contentContainer, TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.titleContainer = titleContainer;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.subtitleText = subtitleText;
    }

    /**
     * TextOverlayBinding's version registers the view model for observation, marks it dirty and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel viewModel);

    @Nullable
    public com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static TitleCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent
    ) {
        // parent supplies layout params, and the view is attached to it only when attachToParent
        // is true.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent, @Nullable Object bindingComponent
    ) {
        return (TitleCardBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_page_item_navigation_button, parent, attachToParent, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TitleCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent
    ) {
        // Inflates standalone, with a null parent and attachToParent false.
        return (TitleCardBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_page_item_navigation_button, null, false, bindingComponent);
    }

    public static TitleCardBinding bind(@NonNull android.view.View view
    ) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleCardBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent
    ) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (TitleCardBinding) bind(bindingComponent, view, com.obratia.core_ui_page.R.layout.new_page_item_navigation_button);
    }
}
