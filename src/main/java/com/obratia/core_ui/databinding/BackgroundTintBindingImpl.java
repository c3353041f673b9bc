/*
 * Drives one view's background tint from a single boolean: true tints it with the white color
 * resource, false with color_23_medium. setFlag stores the value and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings later takes and clears
 * the bits under the instance lock and reapplies the tint whenever either bit is set. Nothing is
 * observed for change, so the tint moves only through setFlag, setVariable or invalidateAll.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;

public class BackgroundTintBindingImpl extends FlagBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final View backgroundView;

    public BackgroundTintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot with no includes and no id map: the root view itself is the only bound
        // view and lands at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BackgroundTintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.backgroundView = (android.view.View) bindings[0];
        this.backgroundView.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the tint is applied even if setFlag is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending 0x1 bit, which is harmless because
                // 0x2 alone already selects every block in executeBindings.
                mDirtyFlags = 0x2L;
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
        if (BR.enabled == variableId) {
            // The cast unboxes a Boolean, so passing null under BR.enabled throws
            // NullPointerException.
            setFlag((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlag(boolean Flag) {
        this.flag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorColor23MediumAndroidColorWhite = 0;
        boolean flag = this.flag;

        // Example: setFlag(false) leaves dirtyFlags at 0x1, 0x1 & 0x3 is non-zero, so
        // color_23_medium is resolved against backgroundView's context and applied.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                        if (flag) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }

                if (flag) {
                        androidColorColor23MediumAndroidColorWhite = ViewDataBinding.getColorFromResource(backgroundView, R.color.white);
                }
                else {
                        androidColorColor23MediumAndroidColorWhite = ViewDataBinding.getColorFromResource(backgroundView, R.color.color_23_medium);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // setBackgroundTintList exists only from API 21; on older devices the color is
                // resolved but never applied.
                if (ViewDataBinding.getBuildSdkInt() >= 21) {

                    this.backgroundView.setBackgroundTintList(Converters.convertColorToColorStateList(androidColorColor23MediumAndroidColorWhite));
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
