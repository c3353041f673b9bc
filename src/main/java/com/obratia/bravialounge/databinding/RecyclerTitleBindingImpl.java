/*
 * Binds a layout made of a title TextView and a RecyclerView to a SearchBarViewModel and shows the
 * model's error text in the title. Setting the model, or a change to its property 677, records a
 * dirty bit under the object's lock and requests a rebind. executeBindings then takes and clears
 * the bits; every bit leads to the same update, which rereads getErrorText and sets the title. The
 * title and viewModel fields it uses are declared by ListScreenBinding2.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SearchBarViewModel;

/**
 * Binding implementation of {@link ListScreenBinding2}.
 */
public class RecyclerTitleBindingImpl extends ListScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The RecyclerView has the id list_title and no binding tag, so it is mapped by id to slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_title, 2);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RecyclerTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the title from slot 1 and the list from slot 2; its second and
        // fourth views are passed as null for this layout.
        super(bindingComponent, root, 1, (TextView) bindings[1], null, (RecyclerView) bindings[2], null);
        this.title.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root RelativeLayout from slot 0 is kept only here; the list keeps its tag because it
        // was found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full refresh, while 0x1 is a new model and 0x2 is property 677.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 859 is handled; any other id returns false.
        if (859 == variableId) {
            setViewModel((SearchBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchBarViewModel viewModel) {
        // Observes the new model in slot 0 and drops the old registration, so its property changes
        // reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty((SearchBarViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed property id of the view model to its dirty bit.
    private boolean markDirty(SearchBarViewModel object, int fieldId) {
        // Id 0 sets the same bit as a new model and 677 sets 0x2; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 677) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelErrorTextString = null;

        SearchBarViewModel viewModel = this.viewModel;

        // Mask 0x7 covers all three bits, so any change rereads the error text; with a null model
        // the title is given null.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorText
                    viewModelErrorTextString = viewModel.getErrorText();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelErrorTextString);
        }
    }

}
