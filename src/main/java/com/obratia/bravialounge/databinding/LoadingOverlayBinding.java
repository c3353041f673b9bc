/*
 * Declares the loading_overlay binding as an episode row. Its views are public final fields filled
 * once by the constructor, and a @Bindable EpisodeViewModel slot is filled by a subclass's
 * setViewModel and read by getViewModel. inflate builds the binding through
 * ViewDataBinding.inflateInternal.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.EpisodeViewModel;

/**
 * Binding of the loading_overlay layout, an episode row bound to an EpisodeViewModel: image, title,
 * subtitle, message and progress, and the "see more" action text where the layout has one (null
 * otherwise).
 */
public abstract class LoadingOverlayBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Null when the inflated layout has no view for it, so callers must check it before use.
     */
    @Nullable
    public final TextView actionButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ProgressBar progressBar;

    @Bindable
    protected EpisodeViewModel viewModel;

    /**
     * The arguments are positional. A subclass must pass the views in exactly this order, or two
     * views of the same type would silently swap fields.
     */
    protected LoadingOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView imageView, TextView titleText, TextView subtitleText,
            TextView actionButton, TextView messageText, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable EpisodeViewModel viewModel);

    @Nullable
    public EpisodeViewModel getViewModel() {
        // Null until setViewModel is first called.
        return viewModel;
    }

    @NonNull
    public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no default DataBindingComponent has been set, and
        // the binding is then built without one.
        return ViewDataBinding.<LoadingOverlayBinding>inflateInternal(inflater, R.layout.loading_overlay,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
