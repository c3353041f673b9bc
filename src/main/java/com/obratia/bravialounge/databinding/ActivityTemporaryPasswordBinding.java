/*
 * Binds a ValidatedInputViewModel to a text-entry panel inherited from DetailPanelBinding2. View
 * model values go out to the views, and text typed into searchInput comes back through setEmail.
 * setViewModel and onViewModelFieldChanged record what changed as bits in dirtyFlags.
 * executeBindings later reads and clears those bits, calls only the getters whose masks overlap
 * them and updates only the matching views. Bit 0x1 stands for the view model itself and 0x400 for
 * a full rebind, and every mask except the text-watcher one carries both. One focus listener and
 * one click listener are created lazily and retargeted at the current view model on each rebind.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;

public class ActivityTemporaryPasswordBinding extends DetailPanelBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views located by id take slots 7 to 15 of the 16-slot array that mapBindings fills.
        // Slots 0 to 6 hold the root and the six bound views that the constructor untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badgeLayout, 7);
        sViewsWithIds.put(R.id.countText, 8);
        sViewsWithIds.put(R.id.statusText, 9);
        sViewsWithIds.put(R.id.descriptionText, 10);
        sViewsWithIds.put(R.id.headerLayout, 11);
        sViewsWithIds.put(R.id.hintText, 12);
        sViewsWithIds.put(R.id.iconImage, 13);
        sViewsWithIds.put(R.id.searchInput, 14);
        sViewsWithIds.put(R.id.temporaryPasswordText, 15);
    }
    // listeners
    private EditFieldFocusListener focusListener;
    /**
     * Like focusListener, this is built on the first pass with a non-null view model and then
     * reused. Later passes only swap the view model it forwards to.
     */
    private EditFieldClickListener clickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener inverseTextListener = new InverseBindingListener() {
        // Runs on text changes in searchInput once a full rebind has attached it through
        // setTextWatcher. When viewModel is null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Writes the edited text back to the view model
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            com.obratia.bravialounge.viewmodels.ValidatedInputViewModel viewModel = ActivityTemporaryPasswordBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setEmail(callbackArg_0);
            }
        }
    };

    // dirty flags
    private long dirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * mapBindings walks root and fills the 16-slot view array, which the private constructor hands
     * to DetailPanelBinding2 in its fixed argument order.
     */
    public ActivityTemporaryPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityTemporaryPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observable slot that setViewModel registers as
        // slot 0. A null argument leaves that superclass view field unset for this layout.
        super(bindingComponent, root, 1
            , null
            , null
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (EditText) bindings[4]
            , (ImageView) bindings[3]
            , null
            , null
            , null
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[1]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags mapBindings matched on the root and the bound views, so they carry no
        // binding tag afterwards.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.searchInput.setTag(null);
        this.iconImage.setTag(null);
        this.statusText.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones starting value with the full-rebind bit alone and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x400 alone already overlaps every view-model mask in
        // executeBindings, so any other pending bit adds nothing.
        synchronized(this) {
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment any change is recorded until executeBindings zeroes the flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is handled. Any other id leaves the binding unchanged and returns
        // false.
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
        // Observes the new view model in local slot 0, which is the slot onFieldChange receives,
        // and drops the observer on the previous one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so the next pass refreshes all
            // view-model-driven views. With a null view model, that pass clears their texts and
            // turns their flags off.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        // Schedules executeBindings instead of running it now, so several changes made before the
        // pass are applied together.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other localFieldId is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((com.obratia.bravialounge.viewmodels.ValidatedInputViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed view model property id to its dirty flag bit
    private boolean onViewModelFieldChanged(com.obratia.bravialounge.viewmodels.ValidatedInputViewModel ViewModel, int fieldId) {
        // Returning true marks the binding dirty and leads to a rebind, while an unlisted id
        // returns false and touches no view. Id 0 shares bit 0x1 with a view model swap and so
        // refreshes everything.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Id 304 sets 0x2, which only mask 0x403 contains, so only statusText and its
            // accessibility description are rebound.
            case 304: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            // Id 724 sets 0x4, which reaches only mask 0x405: the error message in hintText.
            case 724: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            // Ids 234 and 236 (bits 0x8 and 0x10) both fall in masks 0x719 and 0x419. A change to
            // either re-reads isFocused, getValue and isValid and updates the content
            // accessibility text and iconImage, but not descriptionText, because 0x501 & 0x18 is
            // zero.
            case 234: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 236: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            // Id 242 sets 0x20, which only mask 0x421 contains: the hint on searchInput.
            case 242: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            // Id 233 sets 0x40, which only mask 0x441 contains, so the email text in searchInput
            // is rewritten.
            case 233: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            // Id 753 sets 0x80, which reaches only mask 0x481, the one that enables or disables
            // contentLayout.
            case 753: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            // Id 754 sets 0x100, matched by masks 0x719 and 0x501. getValue is read once and goes
            // both to descriptionText and to the content accessibility description, while
            // iconImage (0x419) is left alone.
            case 754: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            // Example: id 76 sets 0x200. 0x200 & 0x719 is nonzero, so the content accessibility
            // text is rebound. 0x200 & 0x501 is zero, so descriptionText keeps its text.
            case 76: {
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
        // Copies and then zeroes the flags under the lock. A change recorded while the views are
        // being updated therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads viewModel once so every getter in this pass works on the same object.
        com.obratia.bravialounge.viewmodels.ValidatedInputViewModel viewModel = this.viewModel;
        String viewModelEmail;
        EditFieldFocusListener viewModelFocusListener;
        EditFieldClickListener viewModelClickListener;
        String viewModelHint;
        boolean viewModelValueAnnounced;
        String viewModelValue;
        boolean viewModelEditable;
        String viewModelStatus;
        boolean viewModelIconActive;
        boolean viewModelIconEnabled;
        String viewModelMessage;

        // 0x7ff covers all eleven bits. With none of them set, every value keeps its default and
        // no view below is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each value is fetched only when its mask overlaps the dirty bits and a view model
            // exists; otherwise it falls back to null or false. Whenever that mask fires, the
            // setters below write the fallback into the views.
            viewModelEmail = (dirtyFlags & 0x441L) != 0 && viewModel != null ? viewModel.getEmail() : null;
            // isFocused is read under two masks. Here it decides whether the value is announced in
            // the content accessibility description; under 0x419 it drives the icon.
            if ((dirtyFlags & 0x719L) != 0 && viewModel != null) {
                viewModelValueAnnounced = viewModel.isFocused();
                viewModelValue = viewModel.getValue();
            } else {
                viewModelValueAnnounced = false;
                viewModelValue = null;
            }
            if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
                viewModelEditable = viewModel.isEditable();
            } else {
                viewModelEditable = false;
            }
            if ((dirtyFlags & 0x403L) != 0 && viewModel != null) {
                viewModelStatus = viewModel.getLabel();
            } else {
                viewModelStatus = null;
            }
            if ((dirtyFlags & 0x419L) != 0 && viewModel != null) {
                viewModelIconActive = viewModel.isFocused();
                viewModelIconEnabled = viewModel.isValid();
            } else {
                viewModelIconActive = false;
                viewModelIconEnabled = false;
            }
            if ((dirtyFlags & 0x405L) != 0 && viewModel != null) {
                viewModelMessage = viewModel.getErrorMessage();
            } else {
                viewModelMessage = null;
            }
            // Listeners are rebuilt only when the view model itself changed or on a full rebind.
            // The cached instances are reused and only their target is replaced.
            if ((dirtyFlags & 0x401L) != 0 && viewModel != null) {
                EditFieldFocusListener focusListenerInstance = focusListener;
                if (focusListenerInstance == null) {
                    focusListenerInstance = new EditFieldFocusListener();
                    focusListener = focusListenerInstance;
                }
                // setValue returns the listener itself for a non-null view model, and viewModel is
                // non-null in this branch, so the views get a working listener.
                viewModelFocusListener = focusListenerInstance.setValue(viewModel);
                EditFieldClickListener clickListenerInstance = clickListener;
                if (clickListenerInstance == null) {
                    clickListenerInstance = new EditFieldClickListener();
                    clickListener = clickListenerInstance;
                }
                viewModelClickListener = clickListenerInstance.setValue(viewModel);
            } else {
                // Without a view model, null listeners are applied, and setOnClickListener(null)
                // removes the click handler from contentLayout.
                viewModelFocusListener = null;
                viewModelClickListener = null;
            }
            if ((dirtyFlags & 0x421L) != 0 && viewModel != null) {
                viewModelHint = viewModel.getHint();
            } else {
                viewModelHint = null;
            }
        } else {
            viewModelHint = null;
            viewModelEmail = null;
            viewModelValueAnnounced = false;
            viewModelFocusListener = null;
            viewModelClickListener = null;
            viewModelEditable = false;
            viewModelStatus = null;
            viewModelValue = null;
            viewModelIconActive = false;
            viewModelIconEnabled = false;
            viewModelMessage = null;
        }
        if ((dirtyFlags & 0x481L) != 0) {
            com.obratia.bravialounge.viewmodels.SignInViewModel.setEnabled(this.contentLayout, viewModelEditable);
        }
        // The same focus listener goes to both contentLayout and searchInput, so focus on either
        // reaches the view model's onFocusChange. Only contentLayout gets the click listener.
        if ((dirtyFlags & 0x401L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.contentLayout, viewModelFocusListener);
            this.contentLayout.setOnClickListener(viewModelClickListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.searchInput, viewModelFocusListener);
        }
        if ((dirtyFlags & 0x719L) != 0) {
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.contentLayout, viewModelValue, viewModelValueAnnounced);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelValue);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.searchInput.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelEmail);
        }
        // Only a full rebind attaches the text watcher. It does not depend on the view model, so
        // swapping view models keeps the watcher already in place.
        if ((dirtyFlags & 0x400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
        }
        if ((dirtyFlags & 0x419L) != 0) {
            com.obratia.bravialounge.viewmodels.ValidatedInputViewModel.applyFocusIcon(this.iconImage, viewModelIconActive, viewModelIconEnabled);
        }
        // The text and the accessibility description come from the same label value in the same
        // pass, so they stay in step.
        if ((dirtyFlags & 0x403L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatus);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.statusText, viewModelStatus, false);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelMessage);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.hintText, viewModelMessage, false);
        }
    }
    // Listener Stub Implementations
    public static class EditFieldFocusListener implements android.view.View.OnFocusChangeListener{
        private com.obratia.bravialounge.viewmodels.ValidatedInputViewModel value;
        /**
         * Retargets this shared instance and returns it, or returns null for a null view model, so
         * the result can go straight to a view.
         */
        public EditFieldFocusListener setValue(com.obratia.bravialounge.viewmodels.ValidatedInputViewModel value) {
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
     * Follows the same pattern as EditFieldFocusListener, for clicks: one cached instance whose
     * target view model is swapped by setValue.
     */
    public static class EditFieldClickListener implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.ValidatedInputViewModel value;
        public EditFieldClickListener setValue(com.obratia.bravialounge.viewmodels.ValidatedInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
