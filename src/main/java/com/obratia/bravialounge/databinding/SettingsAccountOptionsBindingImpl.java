/*
 * Maps the settings_account_options layout's views and writes SettingsFragmentViewModel state into
 * them. The constructor puts the tagged views into mBound and the views with ids into the base
 * fields, then calls invalidateAll. A call to setViewModel, or a change reported by the observed
 * view model, marks mDirtyFlags and requests a rebind. executeBindings then reads every getter and
 * sets visibility, text, listeners, checked state and password masking in one pass. The flags only
 * tell whether a rebind is pending, not which views to update.
 */
package com.obratia.bravialounge.databinding;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/**
 * Binding for layout/settings_account_options: the account entries' panels (purchase history, redeem, subscription,
 * credits, change password, notifications, log out), each shown while its entry is the open one, with the panel's
 * title and error texts from the view model. Any change of the view model rebinds the whole panel.
 */
public class SettingsAccountOptionsBindingImpl extends SettingsAccountOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 19 to 24, after the 19 tagged slots 0 to 18, which is why
        // mapBindings is asked for 25 entries.
        sViewsWithIds.put(R.id.settings_credit_expiration_recycler_view, 19);
        sViewsWithIds.put(R.id.settings_push_notifications_switch, 20);
        sViewsWithIds.put(R.id.settings_redeem_layout_edittext, 21);
        sViewsWithIds.put(R.id.settings_reset_password_edittext, 22);
        sViewsWithIds.put(R.id.settings_subscription_expiration_recyclerview, 23);
        sViewsWithIds.put(R.id.settings_transaction_history_recycler_view, 24);
    }

    /** The bound views, by their tag's number (binding_1 … binding_18). */
    private final View[] mBound = new View[19];

    // 0x1: viewModel, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public SettingsAccountOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SettingsAccountOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the one observed object, the view model that
        // setViewModel registers at index 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.Switch) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            );
        // Drops the tags that were used only for lookup; setRootTag then marks the root as
        // belonging to this binding.
        for (int i = 0; i < mBound.length; i++) {
            mBound[i] = (View) bindings[i];
            mBound[i].setTag(null);
        }
        setRootTag(root);
        // Forces a first full bind even before a view model is set; with none set, executeBindings
        // returns early.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction (the flags start at -1) until executeBindings clears them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known: setVariable(BR.viewModel, vm) returns true, and
        // any other id returns false and changes nothing. The object must be a
        // SettingsFragmentViewModel or null, or the cast throws.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsFragmentViewModel ViewModel) {
        // Registers the new model as observed field 0, replacing any earlier registration at that
        // index, so the model's changes arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the view model; any change it reports marks the binding dirty, and returning
        // true lets the framework schedule the rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared first, so a change that arrives during the pass below sets
            // them again and leaves another rebind pending.
            mDirtyFlags = 0;
        }
        SettingsFragmentViewModel viewModel = mViewModel;
        // With no view model, nothing is written and the views keep whatever they showed before.
        if (viewModel == null) {
            return;
        }
        mBound[1].setVisibility(viewModel.getTransactionHistoryLayoutVisibility());
        text(2, viewModel.getTransactionHistoryText());
        mBound[3].setVisibility(viewModel.getRedeemVoucherLayoutVisibility());
        text(4, viewModel.getRedeemVoucherLayoutTitle());
        // The boolean getters map true to VISIBLE and false to GONE, so a hidden input takes no
        // space; the getters named for layouts return the visibility value directly.
        settingsRedeemLayoutEdittext.setVisibility(viewModel.getRedeemVoucherEditTextVisible() ? View.VISIBLE : View.GONE);
        text(5, viewModel.getRedeemVoucherErrorText());
        mBound[6].setVisibility(viewModel.getSubscriptionExpirationLayoutVisibility());
        mBound[7].setVisibility(viewModel.getCreditExpirationLayoutVisibility());
        mBound[8].setVisibility(viewModel.getResetPasswordLayoutVisibility());
        text(9, viewModel.getResetPasswordLayoutTitle());
        settingsResetPasswordEdittext.setVisibility(viewModel.getResetPasswordEditTextVisible() ? View.VISIBLE : View.GONE);
        // Masked text shows dots through PasswordTransformationMethod; unmasked text uses
        // HideReturnsTransformationMethod, which shows the typed characters.
        settingsResetPasswordEdittext.setTransformationMethod(viewModel.isPasswordMasked()
                ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // The view model itself is the click listener here and for tags 17 and 18, so it must
        // implement View.OnClickListener.
        mBound[10].setOnClickListener(viewModel);
        text(11, viewModel.getResetPasswordErrorText());
        mBound[12].setVisibility(viewModel.getNotificationLayoutVisible() ? View.VISIBLE : View.GONE);
        text(13, viewModel.getNotificationsText());
        TextViewBindingAdapter.setText(settingsPushNotificationsSwitch, viewModel.getPushNotificationsSwitchText());
        settingsPushNotificationsSwitch.setChecked(viewModel.getPushNotificationEnabled());
        mBound[14].setVisibility(viewModel.getLogOutLayoutVisibility());
        text(15, viewModel.getLogoutConfirmText());
        text(16, viewModel.getLogoutConfirmSubText());
        text(17, viewModel.getLogoutConfirmButtonText());
        mBound[17].setOnClickListener(viewModel);
        text(18, viewModel.getLogoutCancelButtonText());
        mBound[18].setOnClickListener(viewModel);
    }

    /**
     * Casts the tagged view to TextView, so the tag must name a view that holds text; the binding
     * adapter's setText skips the write when the text is unchanged.
     */
    private void text(int tag, CharSequence text) {
        TextViewBindingAdapter.setText((TextView) mBound[tag], text);
    }
}
