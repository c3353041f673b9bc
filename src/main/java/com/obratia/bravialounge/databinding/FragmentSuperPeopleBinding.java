/*
 * Abstract binding for a layout holding a button, a carousel, a background image and an included
 * details layout, each exposed as a final field. Two view model references are stored for
 * subclasses to set and bind, and the getters return whatever was last set. Every static inflate
 * and bind factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_super_people, using DataBindingUtil's default component unless one is passed.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public abstract class FragmentSuperPeopleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button superButton;
    @NonNull
    public final android.view.View superCarousel;
    @NonNull
    public final com.obratia.bravialounge.databinding.TopDetailsLayoutBinding superDetails;
    @NonNull
    public final android.widget.ImageView superPeopleBackgroundImage;
    /**
     * Both view model fields are written only by the subclass setters and stay null until set.
     */
    @Bindable
    protected com.obratia.bravialounge.viewmodels.SuperPeopleFragmentViewModel mFragmentViewModel;
    @Bindable
    protected com.obratia.bravialounge.viewmodels.TopDetailsViewModel mDetailsViewModel;

    protected FragmentSuperPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button superButton
        , android.view.View superCarousel
        , com.obratia.bravialounge.databinding.TopDetailsLayoutBinding superDetails
        , android.widget.ImageView superPeopleBackgroundImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.superButton = superButton;
        this.superCarousel = superCarousel;
        this.superDetails = superDetails;
        // Links the included details binding to this one as its container, right after storing it.
        setContainedBinding(this.superDetails);
        this.superPeopleBackgroundImage = superPeopleBackgroundImage;
    }
    /**
     * Abstract; storing, observing and binding the model is left to the subclass.
     */
    public abstract void setFragmentViewModel(@Nullable com.obratia.bravialounge.viewmodels.SuperPeopleFragmentViewModel fragmentViewModel);
    public abstract void setDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel detailsViewModel);
    @Nullable
    public com.obratia.bravialounge.viewmodels.SuperPeopleFragmentViewModel getFragmentViewModel() {
        return mFragmentViewModel;
    }
    @Nullable
    public com.obratia.bravialounge.viewmodels.TopDetailsViewModel getDetailsViewModel() {
        return mDetailsViewModel;
    }
    @NonNull
    public static FragmentSuperPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; attachToRoot decides whether the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSuperPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentSuperPeopleBinding)inflateInternal(inflater, R.layout.fragment_super_people, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSuperPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSuperPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated view is not attached anywhere.
        return (FragmentSuperPeopleBinding)inflateInternal(inflater, R.layout.fragment_super_people, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentSuperPeopleBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSuperPeopleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the framework which binding to build; the result is cast to this
        // type.
        return (FragmentSuperPeopleBinding)bind(bindingComponent, view, R.layout.fragment_super_people);
    }
}
