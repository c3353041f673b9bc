/*
 * Declares a transaction row's title and description TextViews and its TransactionViewModel slot.
 * inflate builds the row from R.layout.settings_transaction_item and returns the concrete binding.
 * The subclass implements setViewModel to fill the views.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.TransactionViewModel;

/** Binding of layout settings_transaction_item: one transaction row bound to a TransactionViewModel. */
public abstract class SettingsTransactionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView transactionTitle;

    @NonNull
    public final TextView transactionDescription;

    /**
     * Null until setViewModel is called; getViewModel returns it as it is.
     */
    @Bindable
    protected TransactionViewModel mViewModel;

    /**
     * The two TextView arguments fill their fields by position: the title first, then the
     * description.
     */
    protected SettingsTransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView transactionTitle, TextView transactionDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transactionTitle = transactionTitle;
        this.transactionDescription = transactionDescription;
    }

    public abstract void setViewModel(@Nullable TransactionViewModel viewModel);

    @Nullable
    public TransactionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot false, the caller adds the row
     * itself, while root still supplies its layout parameters.
     */
    @NonNull
    public static SettingsTransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (SettingsTransactionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_transaction_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
