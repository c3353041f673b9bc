/*
 * Holds direct references to the views of the main_screen_0036 layout, together with one bindable
 * PasswordFieldViewModel. A concrete subclass locates the views and passes them to the protected
 * constructor. It also implements setViewModel, which stores the view model and schedules
 * rebinding. Fields marked @Nullable may be null and must be checked before use, unlike those
 * marked @NonNull. The static inflate and bind methods create the layout or attach to an existing
 * one, and each returns the subclass cast to this type.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.PasswordFieldViewModel;

public abstract class MainScreenBinding extends ViewDataBinding {

    /**
     * Nullable, so callers must check for null before using the logo image.
     */
    @Nullable
    public final ImageView logoImage;
    @Nullable
    public final RelativeLayout headerLayout;
    @Nullable
    public final TextView titleText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    public final LinearLayout leftPanel;
    @Nullable
    public final LinearLayout rightPanel;
    @NonNull
    public final View divider;
    @Nullable
    public final RelativeLayout overlayLayout;
    @Nullable
    public final ImageView thumbnailImage;
    @Nullable
    public final LinearLayout topRow;
    @Nullable
    public final LinearLayout bottomRow;
    @NonNull
    public final TextView statusText;
    @Nullable
    public final LinearLayout sideMenu;
    @Nullable
    public final LinearLayout footerLayout;
    @NonNull
    public final EditText searchInput;
    @Nullable
    public final RelativeLayout badgeLayout;
    @Nullable
    public final ImageView arrowImage;
    @Nullable
    public final TextView timeText;
    @Nullable
    public final TextView dateText;
    @Nullable
    public final LinearLayout bottomPanel;
    @Nullable
    public final ImageView closeImage;
    @Nullable
    public final LinearLayout actionRow;
    @Nullable
    public final TextView countText;
    @NonNull
    public final ImageView menuIcon;

    /**
     * Stored by the subclass's setViewModel and returned as is by getViewModel; null until set.
     */
    @Bindable
    protected PasswordFieldViewModel viewModel;

    /**
     * Receives the views already located by the subclass; localFieldCount is passed on to size the
     * observed slots in ViewDataBinding.
     */
    protected MainScreenBinding(Object bindingComponent, View root, int localFieldCount, ImageView logoImage,
            RelativeLayout headerLayout, TextView titleText, RelativeLayout contentLayout, TextView subtitleText,
            LinearLayout leftPanel, LinearLayout rightPanel, View divider, RelativeLayout overlayLayout,
            ImageView thumbnailImage, LinearLayout topRow, LinearLayout bottomRow, TextView statusText,
            LinearLayout sideMenu, LinearLayout footerLayout, EditText searchInput, RelativeLayout badgeLayout,
            ImageView arrowImage, TextView timeText, TextView dateText, LinearLayout bottomPanel, ImageView closeImage,
            LinearLayout actionRow, TextView countText, ImageView menuIcon) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.divider = divider;
        this.overlayLayout = overlayLayout;
        this.thumbnailImage = thumbnailImage;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.statusText = statusText;
        this.sideMenu = sideMenu;
        this.footerLayout = footerLayout;
        this.searchInput = searchInput;
        this.badgeLayout = badgeLayout;
        this.arrowImage = arrowImage;
        this.timeText = timeText;
        this.dateText = dateText;
        this.bottomPanel = bottomPanel;
        this.closeImage = closeImage;
        this.actionRow = actionRow;
        this.countText = countText;
        this.menuIcon = menuIcon;
    }

    /**
     * Abstract, so how the view model is observed and rebound depends on the concrete subclass.
     */
    public abstract void setViewModel(@Nullable PasswordFieldViewModel viewModel);

    @Nullable
    public PasswordFieldViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Forwards with the default binding component from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and the caller must add it to a view
        // group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates R.layout.main_screen_0036; the cast holds only while that layout id maps to a
        // subclass of this type.
        return (MainScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_screen_0036, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (MainScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_screen_0036, parent, attachToParent, bindingComponent);
    }

    public static MainScreenBinding bind(@NonNull View root) {
        // Attaches to a view already inflated from main_screen_0036 instead of inflating a new
        // one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainScreenBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for root.
        return (MainScreenBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.main_screen_0036);
    }
}
