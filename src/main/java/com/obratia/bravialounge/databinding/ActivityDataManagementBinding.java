/*
 * Gives callers typed access to the data management screen's views, whichever layout variant a
 * subclass was built for. A subclass finds the views and passes them to the constructor, which
 * only stores them, and the subclass also implements setViewModel. This class never writes
 * mViewModel, so getViewModel returns what the subclass stored there, or null before that.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obratia.bravialounge.viewmodels.DataManagementActivityViewModel;

/** Holds the data management screen's views as public final fields and its view model; each layout variant's binding fills them. */
public abstract class ActivityDataManagementBinding extends ViewDataBinding {
    @NonNull
    public final TextView dataManagementHeader;

    @NonNull
    public final RecyclerView dataManagementLegalsRecyclerView;

    @NonNull
    public final ProgressBar dataManagementLoading;

    @NonNull
    public final ImageView dataManagementLogo;

    /**
     * The main section is an included layout, so this field holds its binding rather than a view.
     */
    @NonNull
    public final DataManagementSectionBinding dataManagementMainSection;

    @NonNull
    public final RelativeLayout dataManagementNextButton;

    @NonNull
    public final RelativeLayout dataManagementNextButtonBg;

    @NonNull
    public final TextView dataManagementPrivacyPolicy;

    @NonNull
    public final RelativeLayout dataManagementPrivacyPolicyLayout;

    @NonNull
    public final ImageView dataManagementPrivacyPolicyReadButton;

    @NonNull
    public final View dataManagementUi;

    @Bindable
    protected DataManagementActivityViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed objects. Each view
     * argument is stored in the field of the same name, so subclasses must pass the views in this
     * parameter order.
     */
    protected ActivityDataManagementBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dataManagementHeader, RecyclerView dataManagementLegalsRecyclerView, ProgressBar dataManagementLoading, ImageView dataManagementLogo, DataManagementSectionBinding dataManagementMainSection, RelativeLayout dataManagementNextButton, RelativeLayout dataManagementNextButtonBg, TextView dataManagementPrivacyPolicy, RelativeLayout dataManagementPrivacyPolicyLayout, ImageView dataManagementPrivacyPolicyReadButton, View dataManagementUi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataManagementHeader = dataManagementHeader;
        this.dataManagementLegalsRecyclerView = dataManagementLegalsRecyclerView;
        this.dataManagementLoading = dataManagementLoading;
        this.dataManagementLogo = dataManagementLogo;
        this.dataManagementMainSection = dataManagementMainSection;
        this.dataManagementNextButton = dataManagementNextButton;
        this.dataManagementNextButtonBg = dataManagementNextButtonBg;
        this.dataManagementPrivacyPolicy = dataManagementPrivacyPolicy;
        this.dataManagementPrivacyPolicyLayout = dataManagementPrivacyPolicyLayout;
        this.dataManagementPrivacyPolicyReadButton = dataManagementPrivacyPolicyReadButton;
        this.dataManagementUi = dataManagementUi;
    }

    /**
     * Each subclass implements this; getViewModel only reports what that implementation stores in
     * mViewModel.
     */
    public abstract void setViewModel(@Nullable DataManagementActivityViewModel viewModel);

    @Nullable
    public DataManagementActivityViewModel getViewModel() {
        return mViewModel;
    }
}
