/*
 * Fills a layout's two text views and a button from one view model and passes a second view model
 * to an included details layout. Setters and property callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits and sets only the texts whose bits
 * are set. Bit 0x40 from invalidateAll, or bit 0x2 from a replaced fragment view model, refreshes
 * all three texts, while bits 0x8, 0x10 and 0x20 each refresh one. The included binding receives
 * its view model, lifecycle owner and invalidation from here and is executed at the end of each
 * pass.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class FragmentSuperPeopleBindingImpl extends FragmentSuperPeopleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The root in slot 0 includes top_details_layout, whose binding goes in slot 5.
        sIncludes.setIncludes(0, new String[] {"top_details_layout"}, new int[] {5}, new int[] {R.layout.top_details_layout});
        // These two views have ids but no bound expressions, so mapping finds them by id and puts
        // them in slots 4 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.super_carousel, 4);
        sViewsWithIds.put(R.id.super_people_background_image, 6);
    }
    /**
     * Bits: 0x1 included binding, 0x2 fragment view model, 0x4 details view model, 0x8 title, 0x10
     * description, 0x20 button text, 0x40 full invalidation; guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentSuperPeopleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSuperPeopleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[4]
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Slots 0 to 2 are the root and the two text views; their mapping tags are cleared after
        // capture.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.superButton.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 matches every mask in executeBindings.
                mDirtyFlags = 0x40L;
        }
        superDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it.
        if (superDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The literals 170 and 295 are the same ids the setters pass to notifyPropertyChanged; any
        // other id returns false.
        if (170 == variableId) {
            setFragmentViewModel((com.obratia.bravialounge.viewmodels.SuperPeopleFragmentViewModel) variable);
        }
        else if (295 == variableId) {
            setDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentViewModel(@Nullable com.obratia.bravialounge.viewmodels.SuperPeopleFragmentViewModel FragmentViewModel) {
        // Local field 1 routes this object's change callbacks to onChangeFragmentViewModel.
        updateRegistration(1, FragmentViewModel);
        this.mFragmentViewModel = FragmentViewModel;
        synchronized(this) {
            // 0x2 is in every text mask, so a new model rereads title, description and button
            // text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    @Override
    public void setDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel) {
        // Registered as local field 2. Bit 0x4 only matches the 0x44 mask, which hands the model
        // to the included binding.
        updateRegistration(2, DetailsViewModel);
        this.mDetailsViewModel = DetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(295);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        superDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Indices match updateRegistration: 0 included binding, 1 fragment view model, 2 details
        // view model. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSuperDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
            case 1 :
                return onChangeFragmentViewModel((com.obratia.bravialounge.viewmodels.SuperPeopleFragmentViewModel) object, fieldId);
            case 2 :
                return onChangeDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSuperDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding SuperDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewModel(com.obratia.bravialounge.viewmodels.SuperPeopleFragmentViewModel FragmentViewModel, int fieldId) {
        // Field id 0 is a whole-object change, treated like replacing the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // title
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // description
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // buttonText
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other property id is ignored.
        return false;
    }
    private boolean onChangeDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes during this pass set new
            // bits and schedule another pass.
            mDirtyFlags = 0;
        }
        // The strings stay null when fragmentViewModel is null, and that null is passed to
        // setText.
        java.lang.String fragmentViewModelDescription = null;
        com.obratia.bravialounge.viewmodels.SuperPeopleFragmentViewModel fragmentViewModel = mFragmentViewModel;
        java.lang.String fragmentViewModelTitle = null;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel detailsViewModel = mDetailsViewModel;
        java.lang.String fragmentViewModelButtonText = null;

        // 0x7a covers 0x40, 0x20, 0x10, 0x8 and 0x2; a details-only change (0x4) skips every
        // getter call.
        if ((dirtyFlags & 0x7aL) != 0) {


            // Mask 0x52 = 0x40 | 0x10 | 0x2. After a description change alone the flags are 0x10,
            // so only this read and the description update run, because 0x10 & 0x4a and 0x10 &
            // 0x62 are both 0.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (fragmentViewModel != null) {
                        // read fragmentViewModel.description
                        fragmentViewModelDescription = fragmentViewModel.getDescription();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (fragmentViewModel != null) {
                        // read fragmentViewModel.title
                        fragmentViewModelTitle = fragmentViewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (fragmentViewModel != null) {
                        // read fragmentViewModel.buttonText
                        fragmentViewModelButtonText = fragmentViewModel.getButtonText();
                    }
            }
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // Each setText uses the same mask as its read, so it only applies a value read in this
            // pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fragmentViewModelTitle);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fragmentViewModelDescription);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.superButton, fragmentViewModelButtonText);
        }
        // Only invalidation or a replaced details view model passes it on; title or text changes
        // leave the included binding alone.
        if ((dirtyFlags & 0x44L) != 0) {
            this.superDetails.setViewModel(detailsViewModel);
        }
        // Runs the included binding's pending updates before this pass ends.
        executeBindingsOn(superDetails);
    }
}
