/*
 * Binds a login screen layout whose only content is an included child layout, and hands the
 * screen's view model down to that child's binding. Setting the view model, or a change reported
 * by it, sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits
 * under the instance lock, and passes the model to the child only when the view-model bit or the
 * full-rebind bit is set. Invalidation, pending-binding checks and the lifecycle owner are all
 * forwarded to the child, so the two bindings stay in step.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class LoginScreenBinding extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // Slot 0 (the root) includes one layout, and its binding lands in bindings[1]; the size of
        // 2 matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"login_ui_main"},
                new int[] {1}, new int[] {R.layout.login_ui_main});
        sViewsWithIds = null;
    }

    public LoginScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoginScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.obratia.bravialounge.databinding.PageLayoutBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        setContainedBinding(this.header);
        // Clearing the tag removes the binding marker that mapBindings placed on the view.
        this.container.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x4 and replaces the all-ones initial value, so the first
        // executeBindings pass hands the view model to the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, because it only rebinds through executeBindingsOn here
        // and needs its own dirty bits set.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding drives when the
        // child executes.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SignInViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SignInViewModel2 ViewModel) {
        // Registration slot 1 makes later change events from this model arrive in onFieldChange
        // with localFieldId 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for the child binding and 1 for the view model.
        // An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.obratia.bravialounge.databinding.LoginUiMainBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SignInViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.obratia.bravialounge.databinding.LoginUiMainBinding Header, int fieldId) {
        // Only fieldId 0 sets the header bit 0x1; every other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SignInViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change that arrives while
        // bindings run sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.SignInViewModel2 viewModel = this.viewModel;
        // Mask 0x6 is the view-model bit 0x2 plus the full-rebind bit 0x4. For example, after
        // setViewModel the flags hold 0x2 and the child receives the new model, while a
        // header-only change (0x1) skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setViewModel(viewModel);
        }
        // Runs the child's pending bindings right after it is given the model, so its views show
        // the new value in this same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
