/*
 * Binds a PageItemViewModel to the my-library header: the title text, the visibility of an inner
 * RelativeLayout, and the text and visibility of the empty-library description. Each observed
 * change sets one bit in mDirtyFlags: 0x1 for the whole view model, 0x2, 0x4, 0x8 and 0x10 for
 * field ids 260, 123, 166 and 121, and 0x20 for a full invalidation. executeBindings takes the
 * bits and updates only the outputs whose masks overlap them. Tracing the masks links field 260 to
 * visible, 123 to title, 166 to descriptionVisible and 121 to description.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class MyLibraryTopItemBindingImpl extends MyLibraryTopItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the underline is found by id, at index 4; the other slots are found through the
        // tags the constructor clears later.
        sViewsWithIds.put(R.id.my_library_underline, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public MyLibraryTopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, inner RelativeLayout, title, description and underline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyLibraryTopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (description, title, underline), so bindings[3] is
        // the description and bindings[2] the title.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.myLibraryEmptyLibraryDescription.setTag(null);
        this.myLibraryTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests (0x23, 0x25, 0x29, 0x31, 0x3f), so
                // this single bit refreshes all four outputs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the id of the viewModel variable
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.PageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PageItemViewModel ViewModel) {
        // Moves the change listener to the new view model, so its property changes arrive as local
        // field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.PageItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PageItemViewModel ViewModel, int fieldId) {
        // Example: a change with field id 123 sets 0x4; of the output masks only 0x25 contains
        // 0x4, so only the title is read and set again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so changes made during the
        // pass start a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        int visible = 0;
        com.obratia.bravialounge.viewmodels.PageItemViewModel viewModel = mViewModel;
        int descriptionVisible = 0;
        java.lang.String description = null;

        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {
                // Each getter runs only when its own bit, the view-model bit or the invalidation
                // bit is set; a null view model leaves the text null and the visibility 0, which
                // is View.VISIBLE.
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getTitle();
                }
                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    // read viewModel.description
                    description = viewModel.getDescription();
                }
                if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                    // read viewModel.visible
                    visible = viewModel.getVisible();
                }
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // read viewModel.descriptionVisible
                    descriptionVisible = viewModel.getDescriptionVisibility();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The int from getVisible is applied unchanged to the inner RelativeLayout.
            this.mboundView1.setVisibility(visible);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // descriptionVisible comes from getDescriptionVisibility, although the code labels it
            // descriptionVisible.
            this.myLibraryEmptyLibraryDescription.setVisibility(descriptionVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // TextViewBindingAdapter.setText returns without setting when the new text equals the
            // current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myLibraryEmptyLibraryDescription, description);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myLibraryTitle, title);
        }
    }
    /**
     * All ones makes hasPendingBindings true before the constructor's invalidateAll sets 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
