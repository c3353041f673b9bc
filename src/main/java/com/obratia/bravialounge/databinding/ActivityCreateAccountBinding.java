/*
 * Wires the create-account screen's four page bindings to one view model and decides which page
 * roots are shown. The constructor builds a binding on each page's root view and registers it as
 * contained. setViewModel hands the same model to all four pages and listens to it in local slot
 * 0. onFieldChange marks the page state dirty when a visibility property changes. executeBindings
 * then applies the four visibilities and runs each page's own pending work.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel;

/**
 * Binding of activity_create_account: the screen's parts (create_account_ui_main and the voucher,
 * account info and birth date pages) are included layouts, each bound to the screen's view model and
 * shown while the view model's page state asks for it.
 */
public class ActivityCreateAccountBinding extends ViewDataBinding {

    @NonNull
    public final CreateAccountUiMainBinding createAccountUiMain;

    @NonNull
    public final CreateAccountUiVoucherBinding createAccountUiVoucher;

    @NonNull
    public final CreateAccountUiAccountInfoBinding createAccountUiAccountInfo;

    @NonNull
    public final CreateAccountUiBirthdateBinding createAccountUiBirthdate;

    @Bindable
    protected CreateAccountActivityViewModel mViewModel;

    /** The pages' visibility is still to be applied. */
    private boolean mPageStateDirty = true;

    public ActivityCreateAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed objects; setViewModel registers only local field 0, the
        // view model.
        super(bindingComponent, root, 1);
        createAccountUiMain = new CreateAccountUiMainBindingImpl(bindingComponent, root.findViewById(R.id.create_account_ui_main));
        // The voucher page's one binding (written for the portrait layout) binds the TV's too.
        createAccountUiVoucher = new CreateAccountUiVoucherBindingPortImpl(bindingComponent, root.findViewById(R.id.create_account_ui_voucher));
        createAccountUiAccountInfo = new CreateAccountUiAccountInfoBindingImpl(bindingComponent, root.findViewById(R.id.create_account_ui_account_info));
        createAccountUiBirthdate = new CreateAccountUiBirthdateBindingImpl(bindingComponent, root.findViewById(R.id.create_account_ui_birthdate));
        // Registering each page as contained ties it to this binding, so executeBindingsOn can run
        // the page's pending work inside this binding's pass.
        setContainedBinding(createAccountUiMain);
        setContainedBinding(createAccountUiVoucher);
        setContainedBinding(createAccountUiAccountInfo);
        setContainedBinding(createAccountUiBirthdate);
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(@Nullable CreateAccountActivityViewModel viewModel) {
        // Moves the change listener from the old model to the new one; passing null only drops the
        // old listener.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        mPageStateDirty = true;
        createAccountUiMain.setViewModel(viewModel);
        createAccountUiVoucher.setViewModel(viewModel);
        createAccountUiAccountInfo.setViewModel(viewModel);
        createAccountUiBirthdate.setViewModel(viewModel);
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Nullable
    public CreateAccountActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        mPageStateDirty = true;
        createAccountUiMain.invalidateAll();
        createAccountUiVoucher.invalidateAll();
        createAccountUiAccountInfo.invalidateAll();
        createAccountUiBirthdate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A pass is still owed if the page state is dirty or if any page binding has work left.
        return mPageStateDirty || createAccountUiMain.hasPendingBindings() || createAccountUiVoucher.hasPendingBindings() || createAccountUiAccountInfo.hasPendingBindings()
                || createAccountUiBirthdate.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is taken and any other id returns false. An object of another type
        // makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CreateAccountActivityViewModel) variable);
            return true;
        }
        return false;
    }

    /** A change of the page state shows another page. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // BR._all stands for a change of every property. Returning true asks for a rebind; any
        // other property change returns false and starts no pass of this binding.
        if (fieldId == BR._all || fieldId == BR.mainUIVisible || fieldId == BR.voucherUIVisible || fieldId == BR.accountInfoUIVisible || fieldId == BR.birthDateUIVisible) {
            mPageStateDirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        CreateAccountActivityViewModel viewModel = mViewModel;
        // The flag is cleared before the views are updated. A change reported during the pass sets
        // it again and gets its own pass.
        mPageStateDirty = false;
        // With no model, all four pages are GONE. Each page follows its own getter: a model whose
        // getVoucherUIVisible alone is true leaves only the voucher page VISIBLE.
        createAccountUiMain.getRoot().setVisibility(viewModel != null && viewModel.getMainUIVisible() ? View.VISIBLE : View.GONE);
        createAccountUiVoucher.getRoot().setVisibility(viewModel != null && viewModel.getVoucherUIVisible() ? View.VISIBLE : View.GONE);
        createAccountUiAccountInfo.getRoot().setVisibility(viewModel != null && viewModel.getAccountInfoUIVisible() ? View.VISIBLE : View.GONE);
        createAccountUiBirthdate.getRoot().setVisibility(viewModel != null && viewModel.getBirthDateUIVisible() ? View.VISIBLE : View.GONE);
        // Page bindings run after their roots' visibility is set.
        executeBindingsOn(createAccountUiMain);
        executeBindingsOn(createAccountUiVoucher);
        executeBindingsOn(createAccountUiAccountInfo);
        executeBindingsOn(createAccountUiBirthdate);
    }
}
