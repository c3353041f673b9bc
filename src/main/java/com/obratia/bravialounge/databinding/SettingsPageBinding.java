/*
 * Binds a details page layout to a SettingsViewModel. Fifteen getters plus a click listener each
 * feed exactly one view: a text, a visibility or the header's click handler. setDetailsViewModel
 * and onChangeDetailsViewModel record changes as bits in mDirtyFlags under the object lock.
 * executeBindings then takes those bits, calls only the getters whose bits are set and writes each
 * result to its view. Header clicks go through one reused OnClickListenerImpl that forwards to the
 * current view model.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

/**
 * Extends DetailsBinding, which declares mDetailsViewModel and the view fields such as
 * headerLayout and subtitleText written below.
 */
public class SettingsPageBinding extends com.obratia.bravialounge.databinding.DetailsBinding  {

    /**
     * Null because mapBindings has no included layouts to resolve here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id: frameContainer, mediaImage, nextImage and backImage land in slots 17 to
     * 20, so with slots 0 to 16 the array needs 21 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frameContainer, 17);
        sViewsWithIds.put(R.id.mediaImage, 18);
        sViewsWithIds.put(R.id.nextImage, 19);
        sViewsWithIds.put(R.id.backImage, 20);
    }
    /**
     * Created on the first pass that has a non-null view model and reused afterwards; later passes
     * only swap the view model it points at.
     */
    @Nullable
    private com.obratia.bravialounge.databinding.SettingsPageBinding.OnClickListenerImpl mOnClickListener;

    public SettingsPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once through mapBindings and passes the 21-slot array on for casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SettingsPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, slot 0, used for the view model; the five null
        // arguments fill superclass view parameters.
        super(bindingComponent, root, 1
            , null
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , null, null, null, null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag on each view with a binding expression after mapBindings has used it; the
        // id-only slots 17 to 20 are left alone.
        this.headerLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.playLayout.setTag(null);
        this.actionLabelText.setTag(null);
        this.yearText.setTag(null);
        this.castText.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.watchLayout.setTag(null);
        this.valueText.setTag(null);
        this.directorText.setTag(null);
        this.infoLayout.setTag(null);
        this.studioText.setTag(null);
        this.countryText.setTag(null);
        this.languageText.setTag(null);
        this.runtimeText.setTag(null);
        setRootTag(root);
        // Sets only 0x10000 and requests a rebind, so the first pass reads and writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10000 is in every mask executeBindings tests
                // and already forces a full pass.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters; true until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Other ids return false; a non-null object of another type makes the cast throw.
        boolean variableSet = true;
        // BR.detailsViewModel is the binding id of the view model variable
        if (com.obratia.bravialounge.BR.detailsViewModel == variableId) {
            setDetailsViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.SettingsViewModel DetailsViewModel) {
        // Moves the slot-0 observer to the new view model so its property changes reach
        // onFieldChange; null just drops the old one.
        updateRegistration(0, DetailsViewModel);
        this.mDetailsViewModel = DetailsViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read and write mask, so a new view model refreshes all sixteen
            // views and the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.detailsViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; anything else returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property's binding id to its dirty flag
    private boolean onChangeDetailsViewModel(com.obratia.bravialounge.viewmodels.SettingsViewModel DetailsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 845) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 480) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 855) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 752) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 323) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 322) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 320) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 725) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 309) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 308) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 310) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 470) {
            // For example, id 470 sets 0x2000, which only the 0x12001 masks hold, so the pass
            // re-reads the watch visibility and sets it on watchLayout alone.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 732) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 317) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock, so bits set during the pass schedule
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all reads in this pass come from the same view model.
        com.obratia.bravialounge.viewmodels.SettingsViewModel detailsViewModel = mDetailsViewModel;
        // These defaults stay when the view model is null: texts are cleared, and the three
        // visibility ints stay 0, which is View.VISIBLE, so playLayout, watchLayout and infoLayout
        // are shown.
        java.lang.String detailsViewModelDirector = null;
        java.lang.String detailsViewModelStudio = null;
        java.lang.String detailsViewModelSubtitle = null;
        java.lang.String detailsViewModelRuntime = null;
        java.lang.String detailsViewModelYear = null;
        java.lang.String detailsViewModelCountry = null;
        int detailsViewModelWatchVisibility = 0;
        com.obratia.bravialounge.databinding.SettingsPageBinding.OnClickListenerImpl detailsViewModelOnClickListener = null;
        java.lang.String detailsViewModelLabel = null;
        int detailsViewModelPlayVisibility = 0;
        int detailsViewModelInfoVisibility = 0;
        java.lang.String detailsViewModelCast = null;
        java.lang.String detailsViewModelValue = null;
        java.lang.String detailsViewModelActionText = null;
        android.text.SpannableString detailsViewModelDescription = null;
        java.lang.String detailsViewModelLanguage = null;

        // 0x1ffff covers all seventeen bits, 0x1 through 0x10000.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            if ((dirtyFlags & 0x10003L) != 0 && detailsViewModel != null) {
                detailsViewModelDirector = detailsViewModel.getDirector();
            }
            if ((dirtyFlags & 0x10041L) != 0 && detailsViewModel != null) {
                detailsViewModelStudio = detailsViewModel.getStudio();
            }
            if ((dirtyFlags & 0x10801L) != 0 && detailsViewModel != null) {
                detailsViewModelSubtitle = detailsViewModel.getSubtitle();
            }
            if ((dirtyFlags & 0x10021L) != 0 && detailsViewModel != null) {
                detailsViewModelRuntime = detailsViewModel.getRuntime();
            }
            if ((dirtyFlags & 0x10201L) != 0 && detailsViewModel != null) {
                detailsViewModelYear = detailsViewModel.getYear();
            }
            if ((dirtyFlags & 0x10081L) != 0 && detailsViewModel != null) {
                detailsViewModelCountry = detailsViewModel.getCountry();
            }
            // Visibilities arrive from the view model as ready int values and go straight to
            // setVisibility.
            if ((dirtyFlags & 0x12001L) != 0 && detailsViewModel != null) {
                detailsViewModelWatchVisibility = detailsViewModel.getWatchVisibility();
            }
            // The listener has no property bit; it is refreshed only on a new view model, id 0 or
            // a full invalidate.
            if ((dirtyFlags & 0x10001L) != 0 && detailsViewModel != null) {
                if (this.mOnClickListener == null) {
                    this.mOnClickListener = new com.obratia.bravialounge.databinding.SettingsPageBinding.OnClickListenerImpl();
                }
                // This branch runs only with a non-null view model, and setViewModel then returns
                // the listener itself, so the header gets the shared instance.
                detailsViewModelOnClickListener = this.mOnClickListener.setViewModel(detailsViewModel);
            }
            if ((dirtyFlags & 0x10005L) != 0 && detailsViewModel != null) {
                detailsViewModelLabel = detailsViewModel.getLabel();
            }
            if ((dirtyFlags & 0x10101L) != 0 && detailsViewModel != null) {
                detailsViewModelPlayVisibility = detailsViewModel.getPlayVisibility();
            }
            if ((dirtyFlags & 0x10009L) != 0 && detailsViewModel != null) {
                detailsViewModelInfoVisibility = detailsViewModel.getInfoVisibility();
            }
            if ((dirtyFlags & 0x11001L) != 0 && detailsViewModel != null) {
                detailsViewModelCast = detailsViewModel.getCast();
            }
            if ((dirtyFlags & 0x14001L) != 0 && detailsViewModel != null) {
                detailsViewModelValue = detailsViewModel.getValue();
            }
            if ((dirtyFlags & 0x10401L) != 0 && detailsViewModel != null) {
                detailsViewModelActionText = detailsViewModel.getActionText();
            }
            // The description is a SpannableString, so any spans it carries reach descriptionText
            // through setText.
            if ((dirtyFlags & 0x18001L) != 0 && detailsViewModel != null) {
                detailsViewModelDescription = detailsViewModel.getDescription();
            }
            if ((dirtyFlags & 0x10011L) != 0 && detailsViewModel != null) {
                detailsViewModelLanguage = detailsViewModel.getLanguage();
            }
        }
        // Each write mask equals the read mask of its value, so a view is written exactly when its
        // value was re-read. With a null view model the local stays null and the header's listener
        // is removed.
        if ((dirtyFlags & 0x10001L) != 0) {
            this.headerLayout.setOnClickListener(detailsViewModelOnClickListener);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, detailsViewModelSubtitle);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            this.playLayout.setVisibility(detailsViewModelPlayVisibility);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionLabelText, detailsViewModelActionText);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearText, detailsViewModelYear);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castText, detailsViewModelCast);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, detailsViewModelLabel);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, detailsViewModelDescription);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            this.watchLayout.setVisibility(detailsViewModelWatchVisibility);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, detailsViewModelValue);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directorText, detailsViewModelDirector);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            this.infoLayout.setVisibility(detailsViewModelInfoVisibility);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studioText, detailsViewModelStudio);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, detailsViewModelCountry);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageText, detailsViewModelLanguage);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runtimeText, detailsViewModelRuntime);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model clicks are forwarded to; replaced on each pass with bit 0x1 or 0x10000
         * set.
         */
        private com.obratia.bravialounge.viewmodels.SettingsViewModel value;
        /**
         * Returns null for a null view model and this otherwise, so the result can go straight to
         * setOnClickListener and a missing model clears the handler.
         */
        public OnClickListenerImpl setViewModel(com.obratia.bravialounge.viewmodels.SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In this file setViewModel is only called with a non-null view model, so value is the
            // model current at the last such pass.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
