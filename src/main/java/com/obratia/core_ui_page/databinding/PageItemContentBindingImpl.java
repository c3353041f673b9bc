/*
 * Binds a HeroPanelViewModel onto a content layout with a title, a subtitle, an arrow image and an
 * action layout whose font follows the model. The constructor maps the views into the inherited
 * PageItemContentBinding fields, passes null for views this layout lacks, and schedules a full
 * bind. setViewModel and model property notifications set bits in mDirtyFlags and request a
 * rebind: 0x1 for a model swap or all properties, 0x2 for fontFamily and 0x4 for a full
 * invalidation. executeBindings then snapshots and clears the bits and updates only the views
 * those bits reach.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel;

public class PageItemContentBindingImpl extends PageItemContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with an id but no binding expression, with their slots in the bindings array:
     * iconImage at 5 and the outer and inner layouts at 6 and 7. That makes eight slots in all,
     * with the tagged views at 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImage, 5);
        sViewsWithIds.put(R.id.outer_layout, 6);
        sViewsWithIds.put(R.id.inner_layout, 7);
    }

    public PageItemContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight-slot array in one pass over the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PageItemContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the view model. Parent fields whose views this
        // layout lacks receive null, so those fields stay null for this variant.
        super(bindingComponent, root, 1
            , null
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[5]
            , null
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[0]
            , (ImageView) bindings[1]
            , null
            , null
            );
        // Only the tagged, bound views have their tags cleared. iconImage and the outer and inner
        // layouts are located by id and are left alone.
        this.actionLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.overlayView.setTag(null);
        this.arrowImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x7 and 0x5 masks, so the next pass refreshes every bound
                // view.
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

    /**
     * Only viewModel is accepted. Any other id returns false and leaves the binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (PageResourceIds.viewModel == variableId) {
            setViewModel((HeroPanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeroPanelViewModel viewModel) {
        // Re-targets observer slot 0 to the new model so that its notifications arrive in
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 passes both masks, so the font family and every other view are recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((HeroPanelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChange(HeroPanelViewModel ViewModel, int fieldId) {
        // _all and a model swap share bit 0x1.
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.fontFamily) {
            // fontFamily has its own bit, so a font change alone reapplies only the action
            // layout's font.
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
        // Snapshot and clear under the lock; notifications that arrive during the update set new
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLine1Label = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelLine2 = null;
        HeroPanelViewModel viewModel = mViewModel;
        java.lang.String viewModelFontFamily = null;
        java.lang.String viewModelLine2Label = null;
        java.lang.String viewModelLine1 = null;

        int viewModelHasImageViewVISIBLEViewINVISIBLE = 0;
        int viewModelHasTextViewVISIBLEViewGONE = 0;
        int viewModelLine2UtilityIsBlankOrNullViewModelLine21View = 0;
        int viewModelLine1UtilityIsBlankOrNullViewModelLine1View = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                // fontFamily is read for any dirty bit, because bindFontFamily runs under the 0x7
                // mask.
                if (viewModel != null) {
                    // read viewModel.fontFamily
                    viewModelFontFamily = viewModel.getFontFamily();
                }


                // Every other property is read only for a model swap, an all-properties
                // notification or a full invalidation, so a fontFamily-only change skips these
                // reads.
                if ((dirtyFlags & 0x5L) != 0) {
                        boolean viewModelHasImage = false;
                        boolean viewModelHasText = false;


                        // A null model leaves the strings null and the booleans false. The arrow
                        // becomes INVISIBLE and the action layout GONE, and the title and subtitle
                        // follow whatever Utility.isBlankOrNull reports for null.
                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.getImageUrl();
                            // read viewModel.hasImage
                            viewModelHasImage = viewModel.hasImage();
                            // read viewModel.line1Label
                            viewModelLine1Label = viewModel.getLine1Label();
                            // read viewModel.hasText
                            viewModelHasText = viewModel.hasText();
                            // read viewModel.line2
                            viewModelLine2 = viewModel.getLine2();
                            // read viewModel.line2Label
                            viewModelLine2Label = viewModel.getLine2Label();
                            // read viewModel.line1
                            viewModelLine1 = viewModel.getLine1();
                        }
                    // These higher bits only mark, in the local copy, which branch was taken. None
                    // of them meets the 0x7 or 0x5 masks tested afterwards.
                    if((dirtyFlags & 0x5L) != 0) {
                        if(viewModelHasImage) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    if((dirtyFlags & 0x5L) != 0) {
                        if(viewModelHasText) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.hasImage ? View.VISIBLE : View.INVISIBLE
                        viewModelHasImageViewVISIBLEViewINVISIBLE = ((viewModelHasImage) ? (View.VISIBLE) : (View.INVISIBLE));
                        // read viewModel.hasText ? View.VISIBLE : View.GONE
                        viewModelHasTextViewVISIBLEViewGONE = ((viewModelHasText) ? (View.VISIBLE) : (View.GONE));
                        // read Utility.isBlankOrNull(viewModel.line2)
                        boolean viewModelLine2UtilityIsBlankOrNullViewModelLine21 = Utility.isBlankOrNull(viewModelLine2);
                        // read Utility.isBlankOrNull(viewModel.line1)
                        boolean viewModelLine1UtilityIsBlankOrNullViewModelLine11 = Utility.isBlankOrNull(viewModelLine1);
                    if((dirtyFlags & 0x5L) != 0) {
                        if(viewModelLine2UtilityIsBlankOrNullViewModelLine21) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x5L) != 0) {
                        if(viewModelLine1UtilityIsBlankOrNullViewModelLine11) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                        // read Utility.isBlankOrNull(viewModel.line1) ? View.GONE : View.VISIBLE
                        viewModelLine1UtilityIsBlankOrNullViewModelLine1View = ((viewModelLine1UtilityIsBlankOrNullViewModelLine11) ? (View.GONE) : (View.VISIBLE));
                        // read Utility.isBlankOrNull(viewModel.line2) ? View.GONE : View.VISIBLE
                        viewModelLine2UtilityIsBlankOrNullViewModelLine21View = ((viewModelLine2UtilityIsBlankOrNullViewModelLine21) ? (View.GONE) : (View.VISIBLE));

            }
        }
        // Example: a fontFamily notification sets only 0x2. That passes 0x7 but not 0x5, so only
        // this call runs and the text, visibility and image bindings are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                ViewBindingAdapters.bindFontFamily(this.actionLayout, viewModelFontFamily);
        }
        if ((dirtyFlags & 0x5L) != 0) {



                this.actionLayout.setVisibility(viewModelHasTextViewVISIBLEViewGONE);
                ViewBindingAdapters.bindTextColor(this.titleText, viewModelLine1Label);
                TextViewBindingAdapter.setText(this.titleText, viewModelLine1);
                // Title and subtitle are hidden independently, each based on its own line. Each
                // one's text colour is set from its label field through bindTextColor.
                this.titleText.setVisibility(viewModelLine1UtilityIsBlankOrNullViewModelLine1View);
                ViewBindingAdapters.bindTextColor(this.subtitleText, viewModelLine2Label);
                TextViewBindingAdapter.setText(this.subtitleText, viewModelLine2);
                this.subtitleText.setVisibility(viewModelLine2UtilityIsBlankOrNullViewModelLine21View);
                ViewBindingAdapters.bindImageUrl(this.arrowImage, viewModelImageUrl);
                // A model without an image hides the arrow with INVISIBLE, so it keeps its space
                // in the layout. The text views and the action layout use GONE instead.
                this.arrowImage.setVisibility(viewModelHasImageViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
