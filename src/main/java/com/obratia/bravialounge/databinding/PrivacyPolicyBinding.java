/*
 * Base binding for the privacy policy help panel: three non-null views (an icon, a
 * ConstraintLayout container and a label) plus an AccountHelpViewModel. Subclasses pass the views
 * to the constructor in that order and implement setViewModel, which must fill viewModel for
 * getViewModel to return it.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;

/** Holds the privacy policy help panel's views as public final fields and its account help view model; each layout variant's binding fills them. */
public abstract class PrivacyPolicyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout helpLayout;

    @NonNull
    public final android.widget.TextView labelText;

    /**
     * Named viewModel rather than mViewModel, and null until setViewModel runs.
     */
    @Bindable
    protected AccountHelpViewModel viewModel;

    protected PrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconImage, androidx.constraintlayout.widget.ConstraintLayout helpLayout, android.widget.TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.helpLayout = helpLayout;
        this.labelText = labelText;
    }

    /**
     * An implementation has to assign the viewModel field, since getViewModel reads only that
     * field.
     */
    public abstract void setViewModel(@Nullable AccountHelpViewModel viewModel);

    @Nullable
    public AccountHelpViewModel getViewModel() {
        return viewModel;
    }
}
