/*
 * Implements ContentPanelBinding2 by wiring the content_panel root, the two side panels and two
 * included child bindings, and pushing its models down into those children. Setters and the four
 * observer callbacks only record bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots the bits, sets the panels' visibility and the root background from ToolbarViewModel
 * properties, hands the models to the children, then runs the children's own bindings in the same
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into both children,
 * keeping the three bindings in step.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;

public class ContentPanelBindingImpl extends ContentPanelBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five binding slots. The root at index 0 includes top_menu_body into slot 3 and
        // top_menu_util_buttons into slot 4, which mapBindings fills with child bindings rather
        // than plain views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"top_menu_body", "top_menu_util_buttons"},
                new int[]{3, 4},
                new int[]{R.layout.top_menu_body, R.layout.top_menu_util_buttons});
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 topMenuBody, 0x2 topMenuUtilButtons, 0x4 item model instance, 0x8 page model, 0x10
     * frameWidth, 0x20 frameEnabled, 0x40 frameHidden, 0x80 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ContentPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContentPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observer slots: 0 topMenuBody, 1 topMenuUtilButtons, 2 the item model, 3 the page
        // model.
        super(bindingComponent, root, 4
                , (com.obratia.core_ui.databinding.SearchShimmerBinding) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.obratia.core_ui.databinding.TopMenuUtilButtonsBinding) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child of this one, so rebinds it requests are routed
        // through this binding.
        setContainedBinding(this.topMenuBody);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        setContainedBinding(this.topMenuUtilButtons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask of executeBindings; the children are invalidated as well
            // because their dirty flags are kept separately.
            mDirtyFlags = 0x80L;
        }
        topMenuBody.invalidateAll();
        topMenuUtilButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either child counts as pending here, since the children are bound
        // from inside this binding's executeBindings.
        if (topMenuBody.hasPendingBindings()) {
            return true;
        }
        if (topMenuUtilButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel selects the ToolbarViewModel and BR.pageViewModel the DynamicMenuViewModel;
        // other ids return false.
        if (BR.viewModel == variableId) {
            setItemViewModel((com.obratia.core_ui.viewmodels.ToolbarViewModel) variable);
        } else if (BR.pageViewModel == variableId) {
            setPageViewModel((com.obratia.core_ui.viewmodels.DynamicMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPageViewModel(@Nullable com.obratia.core_ui.viewmodels.DynamicMenuViewModel PageViewModel) {
        // Moves observer slot 3 to the new page model. 0x8 reaches only the 0x88 test, so the
        // model goes to topMenuUtilButtons without recomputing the panels.
        updateRegistration(3, PageViewModel);
        this.pageViewModel = PageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pageViewModel);
        super.requestRebind();
    }

    @Override
    public void setItemViewModel(@Nullable com.obratia.core_ui.viewmodels.ToolbarViewModel ItemViewModel) {
        updateRegistration(2, ItemViewModel);
        this.itemViewModel = ItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies under BR.viewModel, the same id that setVariable maps to this setter.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so LiveData they bind is observed with this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topMenuBody.setLifecycleOwner(lifecycleOwner);
        topMenuUtilButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopMenuBody((com.obratia.core_ui.databinding.SearchShimmerBinding) object, fieldId);
            case 1:
                return onChangeTopMenuUtilButtons((com.obratia.core_ui.databinding.TopMenuUtilButtonsBinding) object, fieldId);
            case 2:
                return onChangeItemViewModel((com.obratia.core_ui.viewmodels.ToolbarViewModel) object, fieldId);
            case 3:
                return onChangePageViewModel((com.obratia.core_ui.viewmodels.DynamicMenuViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopMenuBody(com.obratia.core_ui.databinding.SearchShimmerBinding TopMenuBody, int fieldId) {
        // A change reported by the child marks 0x1; no mask below tests it, but returning true
        // still schedules a pass that ends by running the child's bindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopMenuUtilButtons(com.obratia.core_ui.databinding.TopMenuUtilButtonsBinding TopMenuUtilButtons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModel(com.obratia.core_ui.viewmodels.ToolbarViewModel ItemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.frameWidth) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.frameEnabled) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.frameHidden) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePageViewModel(com.obratia.core_ui.viewmodels.DynamicMenuViewModel PageViewModel, int fieldId) {
        // Page model changes other than BR._all are ignored, because no view here reads the page
        // model's properties.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so changes made during this pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui.viewmodels.ToolbarViewModel itemViewModel = this.itemViewModel;
        com.obratia.core_ui.viewmodels.DynamicMenuViewModel pageViewModel = this.pageViewModel;
        int itemViewModelGetFrameWidth = 0;
        boolean itemViewModelIsFrameHidden = false;
        int itemViewModelIsFrameHiddenViewVISIBLEViewGONE = 0;
        boolean itemViewModelIsFrameEnabled = false;
        int itemViewModelIsFrameEnabledViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xf4L) != 0) {


            if ((dirtyFlags & 0x94L) != 0) {


                // With a null item model the width stays 0 and both frame flags stay false, which
                // leaves both panels GONE.
                if (itemViewModel != null) {
                    // read itemViewModel.frameWidth
                    itemViewModelGetFrameWidth = itemViewModel.getFrameWidth();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.frameHidden
                    itemViewModelIsFrameHidden = itemViewModel.isFrameHidden();
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (itemViewModelIsFrameHidden) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read itemViewModel.frameHidden ? View.VISIBLE : View.GONE
                itemViewModelIsFrameHiddenViewVISIBLEViewGONE = ((itemViewModelIsFrameHidden) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.frameEnabled
                    itemViewModelIsFrameEnabled = itemViewModel.isFrameEnabled();
                }
                if ((dirtyFlags & 0xa4L) != 0) {
                    if (itemViewModelIsFrameEnabled) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read itemViewModel.frameEnabled ? View.VISIBLE : View.GONE
                itemViewModelIsFrameEnabledViewVISIBLEViewGONE = ((itemViewModelIsFrameEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }


        if ((dirtyFlags & 0x94L) != 0) {
            this.rootLayout.setBackgroundColor(itemViewModelGetFrameWidth);
        }
        // 0x84 excludes the single-property bits, so the children get the model again only when
        // the instance changes or on a full refresh.
        if ((dirtyFlags & 0x84L) != 0) {
            this.topMenuBody.setViewModel(itemViewModel);
            this.topMenuUtilButtons.setItemViewModel(itemViewModel);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.leftPanel.setVisibility(itemViewModelIsFrameEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.rightPanel.setVisibility(itemViewModelIsFrameHiddenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // read pageViewModel
            this.topMenuUtilButtons.setPageViewModel(pageViewModel);
        }
        // Running the children after their variables are set lets them bind the new models in this
        // same pass, instead of waiting for their own scheduled rebind.
        executeBindingsOn(topMenuBody);
        executeBindingsOn(topMenuUtilButtons);
    }
}
