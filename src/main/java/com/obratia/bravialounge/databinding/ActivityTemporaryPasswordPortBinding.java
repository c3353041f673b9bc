/*
 * Binds a ValidatedInputViewModel to a panel of ten views inherited from DetailPanelBinding2.
 * Title, subtitle, placeholder, label, value, focus state, editability and error visibility flow
 * out, and text typed into searchInput flows back through setEmail. setViewModel and
 * onViewModelFieldChanged set bits in dirtyFlags, where 0x1 is the view model itself and 0x400 a
 * full rebind. executeBindings reads and clears those bits, calls only the getters whose masks
 * overlap and updates the matching views. Cached focus and click listeners forward view events to
 * the view model.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityTemporaryPasswordPortBinding extends DetailPanelBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is located by id. The ten slots mapBindings fills are the root and the nine
        // views the constructor untags.
        sViewsWithIds = null;
    }
    // listeners
    private CardFocusListener focusListener;
    /**
     * Built on the first pass with a non-null view model, like focusListener, and then reused with
     * only its target swapped.
     */
    private CardClickListener clickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener inverseTextListener = new InverseBindingListener() {
        // Runs on text changes in searchInput once a full rebind has attached it through
        // setTextWatcher. With no view model, the typed text is not stored.
        @Override
        public void onChange() {
            // Writes the edited text back to the view model
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            com.obratia.bravialounge.viewmodels.ValidatedInputViewModel viewModel = ActivityTemporaryPasswordPortBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setEmail(callbackArg_0);
            }
        }
    };

    // dirty flags
    private long dirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityTemporaryPasswordPortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot view array that the private constructor passes to
        // DetailPanelBinding2 in its fixed argument order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTemporaryPasswordPortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the one observable slot that setViewModel registers. A
        // null argument leaves that superclass view field unset for this layout.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , null
            , null
            , (EditText) bindings[6]
            , null
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , null
            , null
            , (TextView) bindings[3]
            , null
            , null
            , null
            , null
            , null
            , null
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.searchInput.setTag(null);
        this.badgeLayout.setTag(null);
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone overlaps every view-model mask below, so assigning it makes any
                // other pending bit redundant.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a change being recorded and executeBindings zeroing the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is handled. Other ids return false and change nothing.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.ValidatedInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ValidatedInputViewModel viewModel) {
        // Moves the observer to the new view model in slot 0 and drops it from the previous one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so the next pass refreshes all views, writing
            // null, false or 0 when the view model is null.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((com.obratia.bravialounge.viewmodels.ValidatedInputViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed view model property id to its dirty flag bit
    private boolean onViewModelFieldChanged(com.obratia.bravialounge.viewmodels.ValidatedInputViewModel ViewModel, int fieldId) {
        // Bit positions here are local to this class. For example, id 304 sets 0x4 here. Returning
        // true schedules a rebind, while an unlisted id returns false and leaves the views as they
        // are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Id 83 sets 0x2, which only mask 0x403 contains, so only titleText is rewritten.
            case 83: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 304: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            // Id 241 sets 0x8, which reaches only mask 0x409, the subtitle text.
            case 241: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            // Id 237 sets 0x10, which reaches only mask 0x411: the border state of badgeLayout.
            case 237: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            // Id 233 sets 0x20, which reaches only mask 0x421, the email text in searchInput.
            case 233: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            // Id 238 sets 0x40 and id 239 sets 0x80. These split countText into separate text
            // (0x441) and visibility (0x481) updates, so a placeholder change leaves the
            // visibility alone.
            case 238: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 239: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            // Id 753 sets 0x100, which reaches only mask 0x501, the one that enables or disables
            // contentLayout.
            case 753: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            // Id 754 sets 0x200, which reaches only mask 0x601, the descriptionText value.
            case 754: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the lock, so changes arriving during this pass set
        // fresh bits and cause another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.ValidatedInputViewModel viewModel = this.viewModel;
        // Starts at 0, the value of View.VISIBLE, and has no fallback branch below. With no view
        // model, countText is therefore made visible whenever mask 0x481 fires.
        int viewModelCountVisibility = 0;
        String viewModelEmail;
        boolean viewModelEditable;
        CardFocusListener viewModelFocusListener;
        CardClickListener viewModelClickListener;
        com.obratia.bravialounge.LoungeUtils.FocusState viewModelFocusState;
        String viewModelSubtitle;
        String viewModelCountText;
        String viewModelStatus;
        String viewModelValue;
        String viewModelHeaderTitle;

        // 0x7ff covers all eleven bits. If none is set, the defaults stay and no view is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // A value is fetched only when its mask overlaps the dirty bits and a view model
            // exists; otherwise the setters below write null or false.
            viewModelEmail = (dirtyFlags & 0x421L) != 0 && viewModel != null ? viewModel.getEmail() : null;
            viewModelEditable = (dirtyFlags & 0x501L) != 0 && viewModel != null ? viewModel.isEditable() : false;
            if ((dirtyFlags & 0x409L) != 0 && viewModel != null) {
                viewModelSubtitle = viewModel.getHelperText();
            } else {
                viewModelSubtitle = null;
            }
            if ((dirtyFlags & 0x441L) != 0 && viewModel != null) {
                viewModelCountText = viewModel.getPlaceholder();
            } else {
                viewModelCountText = null;
            }
            if ((dirtyFlags & 0x405L) != 0 && viewModel != null) {
                viewModelStatus = viewModel.getLabel();
            } else {
                viewModelStatus = null;
            }
            if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
                viewModelCountVisibility = viewModel.getErrorVisibility();
            }
            if ((dirtyFlags & 0x601L) != 0 && viewModel != null) {
                viewModelValue = viewModel.getValue();
            } else {
                viewModelValue = null;
            }
            if ((dirtyFlags & 0x403L) != 0 && viewModel != null) {
                viewModelHeaderTitle = viewModel.getTitle();
            } else {
                viewModelHeaderTitle = null;
            }
            // Listeners are rebuilt only on a view model change or a full rebind. The cached
            // instances are reused with their target replaced.
            if ((dirtyFlags & 0x401L) != 0 && viewModel != null) {
                CardFocusListener focusListenerInstance = focusListener;
                if (focusListenerInstance == null) {
                    focusListenerInstance = new CardFocusListener();
                    focusListener = focusListenerInstance;
                }
                viewModelFocusListener = focusListenerInstance.setValue(viewModel);
                CardClickListener clickListenerInstance = clickListener;
                if (clickListenerInstance == null) {
                    clickListenerInstance = new CardClickListener();
                    clickListener = clickListenerInstance;
                }
                viewModelClickListener = clickListenerInstance.setValue(viewModel);
            } else {
                // With no view model, null listeners are applied, so the click handlers are
                // removed from headerLayout and contentLayout.
                viewModelClickListener = null;
                viewModelFocusListener = null;
            }
            if ((dirtyFlags & 0x411L) != 0 && viewModel != null) {
                viewModelFocusState = viewModel.getFocusState();
            } else {
                viewModelFocusState = null;
            }
        } else {
            viewModelEditable = false;
            viewModelCountVisibility = 0;
            viewModelFocusState = null;
            viewModelEmail = null;
            viewModelClickListener = null;
            viewModelHeaderTitle = null;
            viewModelFocusListener = null;
            viewModelSubtitle = null;
            viewModelCountText = null;
            viewModelStatus = null;
            viewModelValue = null;
        }
        // headerLayout gets only the click listener, contentLayout gets both listeners and
        // searchInput gets only the focus listener. All of them forward to the same view model.
        if ((dirtyFlags & 0x401L) != 0) {
            this.headerLayout.setOnClickListener(viewModelClickListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.contentLayout, viewModelFocusListener);
            this.contentLayout.setOnClickListener(viewModelClickListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.searchInput, viewModelFocusListener);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelHeaderTitle);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            com.obratia.bravialounge.viewmodels.SignInViewModel.setEnabled(this.contentLayout, viewModelEditable);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelValue);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelEmail);
        }
        // Only a full rebind attaches the text watcher, since it does not depend on the view model
        // and survives view model swaps.
        if ((dirtyFlags & 0x400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // The border follows getFocusState, or null when there is no view model.
            com.obratia.bravialounge.viewmodels.SignInViewModel.setBorderState(this.badgeLayout, viewModelFocusState);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelCountText);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // Uses getErrorVisibility, or 0 (VISIBLE) without a view model.
            this.countText.setVisibility(viewModelCountVisibility);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatus);
        }
    }
    // Listener Stub Implementations
    public static class CardFocusListener implements android.view.View.OnFocusChangeListener{
        private com.obratia.bravialounge.viewmodels.ValidatedInputViewModel value;
        /**
         * Retargets this shared instance and returns it, or returns null for a null view model, so
         * the result can go straight to a view.
         */
        public CardFocusListener setValue(com.obratia.bravialounge.viewmodels.ValidatedInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            // Forwards to the view model stored by the last setValue.
            this.value.onFocusChange(arg0, arg1);
        }
    }
    /**
     * Follows the same pattern as CardFocusListener, for clicks: one cached instance whose target
     * view model is swapped by setValue.
     */
    public static class CardClickListener implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.ValidatedInputViewModel value;
        public CardClickListener setValue(com.obratia.bravialounge.viewmodels.ValidatedInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
