/*
 * Pushes a CheckableItemViewModel and an AccountHelpViewModel into the views that ScreenBinding
 * declares. Setters and observable-property callbacks only set bits in mDirtyFlags under this
 * object's lock and then ask for a rebind. executeBindings later snapshots and clears those bits,
 * reads only the model values whose masks are hit, and writes them to the views. An included
 * privacy-policy binding gets the account-help model, its root visibility, the lifecycle owner and
 * invalidation from this binding, and it is executed at the end of every pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.viewmodels.CheckableItemViewModel;
import com.obratia.bravialounge.viewmodels.DimensionBindings;
import com.obratia.bravialounge.viewmodels.StateBindings;

public class SettingsScreenBinding extends ScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 17 slots match the count passed to mapBindings; slot 8 holds an included
        // privacy_policy layout whose binding is stored in slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(8, 
            new String[] {"privacy_policy"},
            new int[] {14},
            new int[] {R.layout.settings_screen});
        // These two views are found by id rather than by binding tag: subtitle_text lands in slot
        // 15 and secondary_button in slot 16, and the constructor casts those slots to ScrollView
        // and RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_text, 15);
        sViewsWithIds.put(R.id.secondary_button, 16);
    }
    private ViewModelClickListener mViewModelClickListener;

    public SettingsScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SettingsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, which matches the ids 0 to 3 that
        // onFieldChange handles.
        super(bindingComponent, root, 4
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            , (ScrollView) bindings[15]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[16]
            , (ProgressBar) bindings[13]
            , null
            , null
            , (RelativeLayout) bindings[11]
            , null
            , (TextView) bindings[12]
            , (RecyclerView) bindings[6]
            , null
            , (PrivacyPolicyBinding) bindings[14]
            , null
            , null
            , null
            , (View) bindings[1]
            , (TextView) bindings[3]
            , null
        );
        // Clears the tags that mapBindings used to locate each view, so they no longer carry
        // binding markers.
        this.actionBar.setTag(null);
        this.titleText.setTag(null);
        this.containerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.hintText.setTag(null);
        this.messageText.setTag(null);
        this.overlayLayout.setTag(null);
        this.progressBar.setTag(null);
        this.secondaryRecycler.setTag(null);
        this.subtitleText.setTag(null);
        this.dividerView.setTag(null);
        // Registers the included binding as a child of this one.
        this.setContainedBinding(this.signInViewModel_);
        this.spacerView.setTag(null);
        this.statusText.setTag(null);
        // Links the root view to this binding, then schedules a first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        signInViewModel_.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (signInViewModel_.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (588 == variableId) {
            setSignInViewModel((AccountHelpViewModel) variable);
        }
        else if (859 == variableId) {
            setViewModel((CheckableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignInViewModel(@Nullable AccountHelpViewModel SignInViewModel) {
        updateRegistration(0, SignInViewModel);
        this.signInViewModel = SignInViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(588);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CheckableItemViewModel ViewModel) {
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        signInViewModel_.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onSignInViewModelChanged((AccountHelpViewModel) object, fieldId);
            }
            case 1: {
                return onSignInViewModelSignInViewModel((PrivacyPolicyBinding) object, fieldId);
            }
            case 2: {
                return onSignInViewModelViewModelIsSignedIn((SectionBinding) object, fieldId);
            }
            case 3: {
                return onViewModel((CheckableItemViewModel) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed; a change to any single property is ignored and
     * triggers no rebind.
     */
    private boolean onSignInViewModelChanged(AccountHelpViewModel SignInViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each observed property id to its own bit: 836→0x10, 81→0x20, 416→0x40, 686→0x80,
     * 3→0x100, 446→0x200, 448→0x400, 589→0x800, 152→0x1000. Id 0 marks the whole model with 0x8.
     * Returning true tells the base class to rebind, and any other id returns false.
     */
    private boolean onViewModel(CheckableItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 836) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 416) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 686) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 446) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 448) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 589) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2 only when the whole object changes.
     */
    private boolean onSignInViewModelSignInViewModel(PrivacyPolicyBinding SignInViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4 only when the whole object changes.
     */
    private boolean onSignInViewModelViewModelIsSignedIn(SectionBinding SignInViewModelViewModelIsSignedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and resetting them under the lock means any change made during this pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountHelpViewModel signInViewModel = this.signInViewModel;
        CheckableItemViewModel viewModel = this.viewModel;
        boolean actionEnabled = false;
        float contentPadding = 0.0F;
        String message;
        ViewModelClickListener clickListener;
        int contentVisibility;
        int alternateVisibility;
        String title;
        int privacyPolicyVisibility;
        int spacerVisibility;
        String status;
        String subtitle;
        int progressVisibility;
        boolean secondaryEnabled;

        // 0x3ff8 covers the model bit 0x8, the property bits 0x10 to 0x1000 and the invalidate bit
        // 0x2000, so a change that sets only 0x1 skips every view-model getter.
        if ((dirtyFlags & 0x3ff8L) != 0) {
            // Each value is fetched only when its own mask is hit. For example, property 686 sets
            // 0x80; 0x80 & 0x2088 is nonzero, so the message is reread and written, while the
            // title under 0x2108 is left untouched.
            message = (dirtyFlags & 0x2088L) != 0 && viewModel != null ? viewModel.getMessage() : null;
            long contentFlags = dirtyFlags & 0x2048L;
            privacyPolicyVisibility = View.GONE;
            // A null model counts as content not visible, which gives GONE for the action bar,
            // hint and divider, VISIBLE for the overlay, and the plain content padding.
            if (contentFlags != 0) {
                boolean contentVisible;
                if (viewModel != null) {
                    contentVisible = viewModel.isContentVisible();
                } else {
                    contentVisible = false;
                }
                if (contentFlags != 0) {
                    dirtyFlags |= contentVisible ? 2752512L : 1376256L;
                }
                contentPadding = this.secondaryRecycler.getResources().getDimension(contentVisible ? R.dimen.content_padding_content_visible : R.dimen.content_padding);
                alternateVisibility = contentVisible ? View.GONE : View.VISIBLE;
                contentVisibility = contentVisible ? View.VISIBLE : View.GONE;
            } else {
                contentVisibility = 0;
                alternateVisibility = 0;
            }
            subtitle = (dirtyFlags & 0x2408L) != 0 && viewModel != null ? viewModel.getSubtitle() : null;
            spacerVisibility = (dirtyFlags & 0x2018L) != 0 && viewModel != null ? viewModel.getSpacerVisibility() : 0;
            secondaryEnabled = (dirtyFlags & 0x2208L) != 0 && viewModel != null ? viewModel.isSecondaryEnabled() : false;
            progressVisibility = (dirtyFlags & 0x3008L) != 0 && viewModel != null ? viewModel.getProgressVisibility() : 0;
            // Visibility starts as GONE and becomes VISIBLE only when the model reports the
            // privacy policy as visible. It is written to the included layout's root only when a
            // bit in 0x2808 is set.
            long privacyPolicyFlags = dirtyFlags & 0x2808L;
            if (privacyPolicyFlags != 0) {
                boolean privacyPolicyVisible;
                if (viewModel != null) {
                    privacyPolicyVisible = viewModel.isPrivacyPolicyVisible();
                } else {
                    privacyPolicyVisible = false;
                }
                if (privacyPolicyFlags != 0) {
                    dirtyFlags |= privacyPolicyVisible ? 32768L : 16384L;
                }
                if (privacyPolicyVisible) {
                    privacyPolicyVisibility = View.VISIBLE;
                }
            } else {
                privacyPolicyVisibility = View.VISIBLE;
            }
            // The action state and click listener depend only on 0x2008, so they are refreshed
            // when the model object is replaced or everything is invalidated, not when a single
            // property changes. One listener instance is created and then reused.
            if ((dirtyFlags & 0x2008L) != 0 && viewModel != null) {
                actionEnabled = viewModel.isActionEnabled();
                ViewModelClickListener listener = this.mViewModelClickListener;
                if (listener == null) {
                    listener = new ViewModelClickListener();
                    this.mViewModelClickListener = listener;
                }
                // setValue returns null for a null model, which removes click handling from the
                // action bar, header and secondary recycler.
                clickListener = listener.setValue(viewModel);
            } else {
                clickListener = null;
            }
            status = (dirtyFlags & 0x2028L) != 0 && viewModel != null ? viewModel.getStatus() : null;
            title = (dirtyFlags & 0x2108L) != 0 && viewModel != null ? viewModel.getTitle() : null;
        } else {
            title = null;
            message = null;
            clickListener = null;
            subtitle = null;
            secondaryEnabled = false;
            actionEnabled = false;
            contentVisibility = 0;
            alternateVisibility = 0;
            progressVisibility = 0;
            privacyPolicyVisibility = 0;
            spacerVisibility = 0;
            contentPadding = 0.0F;
            status = null;
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            CheckableItemViewModel.setActionEnabled(this.actionBar, actionEnabled);
            this.actionBar.setOnClickListener(clickListener);
            CheckableItemViewModel.setTitleEnabled(this.titleText, actionEnabled);
            this.headerLayout.setOnClickListener(clickListener);
            this.secondaryRecycler.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2048L) != 0) {
            this.actionBar.setVisibility(contentVisibility);
            this.hintText.setVisibility(contentVisibility);
            this.overlayLayout.setVisibility(alternateVisibility);
            DimensionBindings.setDimension(this.secondaryRecycler, contentPadding);
            this.dividerView.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x2108L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x2088L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x2208L) != 0) {
            StateBindings.setState(this.secondaryRecycler, secondaryEnabled);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            this.signInViewModel_.getRoot().setVisibility(privacyPolicyVisibility);
        }
        // The account-help model goes to the included binding when it was replaced (0x1) or after
        // invalidateAll (0x2000).
        if ((dirtyFlags & 0x2001L) != 0) {
            this.signInViewModel_.setViewModel(signInViewModel);
        }
        if ((dirtyFlags & 0x2018L) != 0) {
            this.spacerView.setVisibility(spacerVisibility);
        }
        if ((dirtyFlags & 0x2028L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, status);
        }
        // Runs the included binding's pending work now, after its model and root visibility have
        // been set above.
        executeBindingsOn(signInViewModel_);
    }

    /**
     * onClick calls the held model without a null check. executeBindings attaches this instance
     * only when setValue got a non-null model, because setValue returns null otherwise.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        private CheckableItemViewModel value;

        public ViewModelClickListener setValue(CheckableItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }

    /**
     * Guarded by this object's lock. It starts with every bit set, and the constructor's
     * invalidateAll then replaces it with 0x2000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
