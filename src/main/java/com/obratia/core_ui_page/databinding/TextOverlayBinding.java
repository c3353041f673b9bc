/*
 * Binds a voucher item's label to a title container and title text inside a ConstraintLayout root,
 * supplying those views to TitleCardBinding with null for contentContainer and subtitleText.
 * setViewModel registers the VoucherItemViewModel in observer slot 0, so changes to its
 * viewModelChanged or description properties set dirty bits through onFieldChange. executeBindings
 * copies and clears the bits, then reads the label, preferred width and preferred spacing. It
 * applies them as content descriptions and, through bindButtonText, to the title text.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel;

public class TextOverlayBinding extends TitleCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // With no id map, the three slots (0 the root, 1 the title container, 2 the title text)
        // are filled from the views' binding tags, which the constructor then clears.
        includedLayouts = null;
        viewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // control flags
    private long dirtyFlags = -1;

    public TextOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private TextOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow TitleCardBinding: title container, title text, content container,
        // subtitle text. The last two are absent from this layout and passed as null.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , null
                , null
        );
        // The super call has already assigned titleContainer and titleText, so their tags can be
        // cleared through the inherited fields.
        this.titleContainer.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Three bits are used: 0x1 means the view model was set or changed, 0x2 that the
            // description changed, and 0x4 a full rebind. invalidateAll replaces any pending bits
            // with 0x4.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((VoucherItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(VoucherItemViewModel ViewModel, int fieldId) {
        // viewModelChanged sets 0x1 and description sets 0x2. Any other property, BR._all
        // included, returns false and causes no rebind.
        if (fieldId == BR.viewModelChanged) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VoucherItemViewModel ViewModel) {
        // Moves observer slot 0 to the new view model, or clears it for null, before storing the
        // reference.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // ORing keeps any pending 0x2 or 0x4 bits.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int contributionModuleViewModelPreferredSpacing = 0;
        int titleContributionModuleViewModelPreferredWidth = 0;
        String contributionModuleViewModelGetTitle = null;
        // The bits are copied and zeroed under the lock, so a change that arrives during binding
        // schedules a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VoucherItemViewModel viewModel = this.viewModel;

        // Mask 0x7 matches any of the three bits, so every kind of change re-reads all three
        // values. For example, flags of 0x2 from a description change still re-read the label.
        // With a null view model the label stays null, and width and spacing stay 0.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                contributionModuleViewModelPreferredSpacing = viewModel.getPreferredSpacing();
                titleContributionModuleViewModelPreferredWidth = viewModel.getPreferredWidth();
                contributionModuleViewModelGetTitle = viewModel.getLabel();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Content descriptions are set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.titleContainer.setContentDescription(contributionModuleViewModelGetTitle);
                this.titleText.setContentDescription(contributionModuleViewModelGetTitle);
                this.rootLayout.setContentDescription(contributionModuleViewModelGetTitle);
            }
            // bindButtonText receives the label, then the preferred width, then the spacing, on
            // every pass that found a dirty bit.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindButtonText(this.titleText, contributionModuleViewModelGetTitle, titleContributionModuleViewModelPreferredWidth, contributionModuleViewModelPreferredSpacing);
        }
    }
}
