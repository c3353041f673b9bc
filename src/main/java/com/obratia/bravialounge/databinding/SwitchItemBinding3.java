/*
 * Concrete binding that keeps a switch-style row in step with a SettingItemViewModel. It maps the
 * layout's views once in its constructor, watches the view model through listener slot 0, and on
 * each pass copies only the properties whose change bits are set. onFieldChange receives property
 * notifications, and onViewModelChanged turns each property id into one bit of mDirtyFlags.
 * requestRebind then leads to executeBindings, which takes and clears those bits under the
 * object's lock. It then writes texts, visibilities, alpha, checked state and the check-state
 * image. Bit 0x80 stands for a full refresh and 0x1 for a new view model, and every mask tested in
 * executeBindings includes both.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.obratia.bravialounge.R;

public class SwitchItemBinding3 extends SwitchPanelBinding {

    /**
     * No included layouts, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag: footer_layout lands in slot 6 of the array,
     * just after the six tagged views in slots 0 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.footer_layout, 6);
    }

    public SwitchItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array: six tagged views plus footer_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SwitchItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single slot 0 used by
        // setViewModel and onFieldChange. The nulls fill parent-constructor positions for which
        // this class passes no view.
        super(bindingComponent, root, 1
            , null
            , null
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , null
            , (android.widget.RelativeLayout) bindings[6]
            );
        // The tags that mapBindings used to find these views are cleared. setRootTag then links
        // this binding to the root view.
        this.statusImage.setTag(null);
        this.headerLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass even before any view model is set, so the views start in
        // the null-model state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x80 is contained in every
                // mask that executeBindings tests, so any pending bits are covered.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass runs, and again whenever a setter or property
            // notification sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is recognised. Any other id returns false and changes nothing, and
        // a non-null value of another class fails at the cast.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SettingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SettingItemViewModel ViewModel) {
        // Registers the new view model in observed slot 0, whose notifications arrive in
        // onFieldChange's case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask below, so a new view model rereads every property.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that its view-model variable changed before the rebind is
        // requested.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId falls through to false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.bravialounge.viewmodels.SettingItemViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed view-model property id to the dirty bit of the bindings that depend on it.
    private boolean onViewModelChanged(com.obratia.bravialounge.viewmodels.SettingItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1, the same bit as assigning a new view model, so every property
            // is reread.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 491: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Example: a change to 731 sets 0x4. In executeBindings, 0x4 & 0x85 is nonzero, so
            // only alpha is reread and applied to toggleSwitch.
            case 731: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 245: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 764: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 766: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 800: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        // Unlisted ids return false and mark nothing. onText, offText, switchVisibility and
        // checkVisibility have no bit of their own, so they update only on a full refresh or a new
        // view model.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and zeroed under the lock. A notification that arrives during the writes
        // below sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when viewModel is null: texts null, visibilities 0 (View.VISIBLE),
        // alpha 0, unchecked, and both switch flags false, which later become GONE.
        com.obratia.bravialounge.LoungeUtils.CheckState viewModelState = null;
        java.lang.String viewModelOnText = null;
        boolean viewModelOnSwitch = false;
        int viewModelSwitchVisibility = 0;
        int viewModelCheckVisibility = 0;
        com.obratia.bravialounge.viewmodels.SettingItemViewModel viewModel = this.mViewModel;
        float viewModelAlpha = 0f;
        java.lang.String viewModelOffText = null;
        boolean viewModelOffSwitch = false;
        boolean viewModelIsChecked = false;
        java.lang.String viewModelDescription = null;
        int viewModelOnSwitchVisibility = 0;
        int viewModelOffSwitchVisibility = 0;

        // 0xff covers all eight bits that onViewModelChanged and invalidateAll can set.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x81L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onText
                        viewModelOnText = viewModel.getOnText();
                        // read viewModel.switchVisibility
                        viewModelSwitchVisibility = viewModel.getSwitchVisibility();
                        // read viewModel.checkVisibility
                        viewModelCheckVisibility = viewModel.getCheckVisibility();
                        // read viewModel.offText
                        viewModelOffText = viewModel.getOffText();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onSwitch
                        viewModelOnSwitch = viewModel.isOnSwitch();
                    }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelOnSwitch) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }



                        // read viewModel.onSwitch ? VISIBLE : GONE
                        viewModelOnSwitchVisibility = ((viewModelOnSwitch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alpha
                        viewModelAlpha = viewModel.getAlpha();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.offSwitch
                        viewModelOffSwitch = viewModel.isOffSwitch();
                    }
                if((dirtyFlags & 0x91L) != 0) {
                    if(viewModelOffSwitch) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }



                        // read viewModel.offSwitch ? VISIBLE : GONE
                        viewModelOffSwitchVisibility = ((viewModelOffSwitch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isChecked
                        viewModelIsChecked = viewModel.isChecked();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
            }
        }
        // Example: property 491 sets 0x2. 0x2 & 0x83 is nonzero, so applyCheckState redraws
        // statusImage, while 0x2 & 0x81 is zero, so the texts are left alone.
        if ((dirtyFlags & 0x83L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyCheckState(this.statusImage, viewModelState);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.statusImage.setVisibility(viewModelCheckVisibility);
            this.toggleSwitch.setVisibility(viewModelSwitchVisibility);
            // titleText shows offText and subtitleText shows onText. Their visibilities come
            // separately, from offSwitch and onSwitch below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelOffText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelOnText);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // View.setAlpha exists only from API level 11, so older builds keep the switch's
            // current alpha.
            if (getBuildSdkInt() >= 11) {
                this.toggleSwitch.setAlpha(viewModelAlpha);
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The adapter calls setChecked only when the switch's state differs, so an unchanged
            // value does not fire its change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelIsChecked);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.titleText.setVisibility(viewModelOffSwitchVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.subtitleText.setVisibility(viewModelOnSwitchVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Refreshed when 800 sets 0x40 (0x40 & 0xc1 nonzero), or on any full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
