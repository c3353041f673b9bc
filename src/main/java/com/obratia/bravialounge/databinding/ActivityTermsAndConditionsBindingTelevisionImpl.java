/*
 * Binds the television layout of the web panel screen to a FlagViewModel. The model's flag
 * switches which of two web views is shown. setViewModel subscribes to the model as local field 0,
 * so property changes arrive in onViewModelChanged, which sets dirty bits and requests a rebind.
 * executeBindings then reads and clears the bits under the lock, reads the flag, and sets the two
 * views' visibility to opposite values. The comment block at the end lists what each bit means.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.obratia.bravialounge.R;

public class ActivityTermsAndConditionsBindingTelevisionImpl extends WebPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 3 because slots 1 and 2, the two web views, and slot 0, the root, are
        // found by their tags.
        sViewsWithIds.put(R.id.overlay_view, 3);
        sViewsWithIds.put(R.id.web_page_binding_impl_id_0a62, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.divider_view, 6);
        sViewsWithIds.put(R.id.caption_text, 7);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityTermsAndConditionsBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTermsAndConditionsBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes webView and bindings[2] becomes secondaryWebView. executeBindings
        // drives only these two views, so their order here must not change.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[1]
            , null
            , null
            , (android.view.View) bindings[6]
            , null
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            , null
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[2]
            , null
            , (android.widget.RelativeLayout) bindings[5]
            , null
            , null
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The two web views are cleared of their binding tags, just like the root, once mapping is
        // done.
        this.webView.setTag(null);
        this.secondaryWebView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It falls inside the 0x7 mask, so the next pass
                // recomputes both visibilities.
                mDirtyFlags = 0x4L;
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
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.FlagViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.FlagViewModel ViewModel) {
        // updateRegistration on field 0 moves the change listener from any previous model to this
        // one. A null model only removes the listener. Bit 0x1 plus requestRebind schedules a
        // refresh, and notifyPropertyChanged(859) tells the binding's own observers.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.bravialounge.viewmodels.FlagViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.obratia.bravialounge.viewmodels.FlagViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a whole-model change and sets 0x1. Id 632 is the flag property and sets
            // 0x2. Either one returns true, which schedules a rebind. Other ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // flag
            case 632: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step. A change that arrives after this sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.FlagViewModel viewModel = this.viewModel;
        boolean viewModelFlag = false;
        int viewModelFlagViewInvisibleViewVisible = 0;
        int viewModelFlagViewVisibleViewInvisible = 0;

        // 0x7 covers the model, flag and invalidate bits, so any one of them leads to a full
        // recompute.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                    // With a null model the flag stays false. webView is then VISIBLE and
                    // secondaryWebView INVISIBLE.
                    if (viewModel != null) {
                        // read viewModel.flag
                        viewModelFlag = viewModel.isFlag();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelFlag) {
                            // ORs in the branch bits from the mapping: 0x10 and 0x40 when the flag
                            // is true, 0x8 and 0x20 when it is false. They change only the local
                            // copy.
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }

                    // read viewModel.flag ? View.INVISIBLE : View.VISIBLE
                    viewModelFlagViewInvisibleViewVisible = ((viewModelFlag) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.flag ? View.VISIBLE : View.INVISIBLE
                    viewModelFlagViewVisibleViewInvisible = ((viewModelFlag) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The two views always get opposite values. For example, flag true makes webView
            // INVISIBLE and secondaryWebView VISIBLE. INVISIBLE keeps the view's layout space,
            // unlike GONE.
            this.webView.setVisibility(viewModelFlagViewInvisibleViewVisible);
            this.secondaryWebView.setVisibility(viewModelFlagViewVisibleViewInvisible);
        }
    }
    /**
     * The all-ones start value is replaced by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.flag
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L), flag 5 (0x20L): !viewModel.flag
        flag 4 (0x10L), flag 6 (0x40L): viewModel.flag
    flag mapping end*/
}
