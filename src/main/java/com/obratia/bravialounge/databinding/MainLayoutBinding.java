/*
 * Keeps a detail layout in step with a VideoDetailViewModel, spreading its 19 observed properties
 * over 33 views: texts, visibilities, a max-line count, an image URL handed to
 * BindingAdapters.loadImage and a root background color chosen by the highlighted flag.
 * setViewModel registers the model in observer slot 0, and onMainViewModelChanged turns each
 * property notice into one bit of mDirtyFlags. executeBindings takes and clears those bits under
 * the lock, calls only the getters whose bits are set and writes the results to views. Bits 0x1
 * (new model) and 0x100000 (full refresh) are in every mask, so either one refreshes the whole
 * layout.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class MainLayoutBinding extends ListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three views are looked up by id into slots 30 to 32 of the 33-slot bindings array;
        // the remaining slots hold the other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_tile_header, 30);
        sViewsWithIds.put(R.id.t_card_title, 31);
        sViewsWithIds.put(R.id.v_tile_footer, 32);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.view.View dividerTop;
    @NonNull
    private final android.view.View dividerBottom;

    public MainLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private MainLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Thirty views go to the superclass, whose fields are used below; slots 0, 3 and 17 are
        // kept here instead as rootLayout, dividerBottom and dividerTop. The 1 is the count of
        // observed local fields, matching slot 0 in updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            );
        this.captionText.setTag(null);
        this.hintText.setTag(null);
        this.logoImage.setTag(null);
        this.valueText.setTag(null);
        this.badgeImage.setTag(null);
        this.labelText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.headerLayout.setTag(null);
        this.overlayLayout.setTag(null);
        this.topText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.arrowImage.setTag(null);
        this.middleText.setTag(null);
        this.bottomText.setTag(null);
        this.footerLayout.setTag(null);
        this.extraText.setTag(null);
        this.separatorView.setTag(null);
        this.thumbnailImage.setTag(null);
        this.summaryText.setTag(null);
        this.footerText.setTag(null);
        this.playImage.setTag(null);
        // rootLayout is also the view whose background is set from the highlighted flag in
        // executeBindings.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerTop = (android.view.View) bindings[17];
        this.dividerTop.setTag(null);
        this.dividerBottom = (android.view.View) bindings[3];
        this.dividerBottom.setTag(null);
        this.clickTarget.setTag(null);
        this.dividerView.setTag(null);
        // Marking everything dirty last means the first executeBindings writes every view,
        // including those whose model property never changes.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 20 (0x100000) is set; every mask in executeBindings includes it, so no
                // other bit is needed for a full refresh.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unhandled property or full-refresh bit keeps this true until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 859 is the only one accepted; other ids return false, and an object that is
        // not a VideoDetailViewModel fails the cast.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.VideoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.VideoDetailViewModel ViewModel) {
        // With a null model every getter is skipped, so texts become null, visibilities and
        // maxLines 0, and the background takes the non-highlighted color.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        // requestRebind asks the library to schedule a later executeBindings pass instead of
        // running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed, so notices for any other slot return false.
                return onMainViewModelChanged((com.obratia.bravialounge.viewmodels.VideoDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onMainViewModelChanged(com.obratia.bravialounge.viewmodels.VideoDetailViewModel MainViewModel, int fieldId) {
        // Field id 0 marks the whole model dirty; each of the 19 other accepted ids sets one bit
        // from 0x2 to 0x80000, matching the flag mapping, and unknown ids return false without
        // dirtying anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 710) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 431) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 815) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 821) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 722) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 304) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 800) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 342) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 331) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 295) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 850) {
            // Worked example: field 850 sets 0x2000, and the only mask holding that bit is
            // 0x102001, so executeBindings re-reads extraVisibility and updates extraText alone.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 849) {
            // Field 849 sets 0x4000, which reaches mask 0x104001 and changes the visibility of
            // three views at once: dividerTop, topText and footerLayout.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 848) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 847) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 496) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock keeps notices that arrive during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the field keeps every getter below on the same model even if setViewModel
        // runs meanwhile.
        com.obratia.bravialounge.viewmodels.VideoDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelSummary = null;
        java.lang.String viewModelCaption = null;
        java.lang.String viewModelSecondaryText = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelImageUrl = null;
        int viewModelDescriptionMaxLines = 0;
        boolean viewModelHighlighted = false;
        int androidBackgroundColor = 0;
        int viewModelRightIconVisibility = 0;
        int viewModelExtraVisibility = 0;
        int viewModelHeaderVisibility = 0;
        int viewModelDetailsVisibility = 0;
        int viewModelDetailIconVisibility = 0;
        java.lang.String viewModelTitle = null;
        int viewModelStatusVisibility = 0;
        int viewModelDividerTopVisibility = 0;
        java.lang.String viewModelValue = null;
        int viewModelDividerBottomVisibility = 0;

        // 0x1fffff spans bits 0 to 20, the bits that invalidateAll, setViewModel and the change
        // handler set; when none is set no getter runs.
        if ((dirtyFlags & 0x1fffffL) != 0) {

            // Each mask here is 0x100001 (full refresh plus new model) with one property bit
            // added, in this case 0x400 for label.
            if ((dirtyFlags & 0x100401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
            }
            if ((dirtyFlags & 0x100041L) != 0) {
                if (viewModel != null) {
                    // read viewModel.summary
                    viewModelSummary = viewModel.getSummary();
                }
            }
            if ((dirtyFlags & 0x120001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.caption
                    viewModelCaption = viewModel.getCaption();
                }
            }
            if ((dirtyFlags & 0x100081L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondaryText
                    viewModelSecondaryText = viewModel.getSecondaryText();
                }
            }
            if ((dirtyFlags & 0x100801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
            }
            if ((dirtyFlags & 0x110001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x100009L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x180001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.descriptionMaxLines
                    viewModelDescriptionMaxLines = viewModel.getDescriptionMaxLines();
                }
            }
            // highlighted is read when its bit 0x2, a new model or a full refresh is dirty; with
            // no model it stays false and the normal color resource is chosen.
            if ((dirtyFlags & 0x100003L) != 0) {
                if (viewModel != null) {
                    // read viewModel.highlighted
                    viewModelHighlighted = viewModel.isHighlighted();
                }
                // The 0x400000 and 0x200000 bits record which color branch was taken; they are set
                // on the local copy only, so they never reach mDirtyFlags.
                if((dirtyFlags & 0x100003L) != 0) {
                    if(viewModelHighlighted) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // background color resource picked by viewModel.highlighted
                androidBackgroundColor = getColorFromResource(rootLayout, ((viewModelHighlighted) ? (R.color.android_background_color_highlighted) : (R.color.android_background_color)));
            }
            if ((dirtyFlags & 0x100201L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rightIconVisibility
                    viewModelRightIconVisibility = viewModel.getRightIconVisibility();
                }
            }
            if ((dirtyFlags & 0x102001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.extraVisibility
                    viewModelExtraVisibility = viewModel.getExtraVisibility();
                }
            }
            if ((dirtyFlags & 0x140001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.headerVisibility
                    viewModelHeaderVisibility = viewModel.getHeaderVisibility();
                }
            }
            if ((dirtyFlags & 0x100021L) != 0) {
                if (viewModel != null) {
                    // read viewModel.detailsVisibility
                    viewModelDetailsVisibility = viewModel.getDetailsVisibility();
                }
            }
            if ((dirtyFlags & 0x108001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.detailIconVisibility
                    viewModelDetailIconVisibility = viewModel.getDetailIconVisibility();
                }
            }
            if ((dirtyFlags & 0x100101L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            // statusVisibility is driven by bit 0x4, which field 431 sets.
            if ((dirtyFlags & 0x100005L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusVisibility
                    viewModelStatusVisibility = viewModel.getStatusVisibility();
                }
            }
            if ((dirtyFlags & 0x104001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dividerTopVisibility
                    viewModelDividerTopVisibility = viewModel.getDividerTopVisibility();
                }
            }
            if ((dirtyFlags & 0x101001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                }
            }
            if ((dirtyFlags & 0x100011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dividerBottomVisibility
                    viewModelDividerBottomVisibility = viewModel.getDividerBottomVisibility();
                }
            }
        }

        // The color resolved from the highlighted flag is turned into a drawable and set as the
        // root background; this runs only when highlighted, the model or a full refresh is dirty.
        if ((dirtyFlags & 0x100003L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidBackgroundColor));
        }
        // One visibility value drives several views, so dividerTop, topText and footerLayout
        // always show or hide together.
        if ((dirtyFlags & 0x104001L) != 0) {
            this.dividerTop.setVisibility(viewModelDividerTopVisibility);
            this.topText.setVisibility(viewModelDividerTopVisibility);
            this.footerLayout.setVisibility(viewModelDividerTopVisibility);
        }
        // dividerBottomVisibility is shared in the same way by three views.
        if ((dirtyFlags & 0x100011L) != 0) {
            this.dividerBottom.setVisibility(viewModelDividerBottomVisibility);
            this.hintText.setVisibility(viewModelDividerBottomVisibility);
            this.logoImage.setVisibility(viewModelDividerBottomVisibility);
        }
        // detailsVisibility is shared by six views, three of which also receive the summary text
        // further down.
        if ((dirtyFlags & 0x100021L) != 0) {
            this.captionText.setVisibility(viewModelDetailsVisibility);
            this.middleText.setVisibility(viewModelDetailsVisibility);
            this.bottomText.setVisibility(viewModelDetailsVisibility);
            this.summaryText.setVisibility(viewModelDetailsVisibility);
            this.clickTarget.setVisibility(viewModelDetailsVisibility);
            this.dividerView.setVisibility(viewModelDetailsVisibility);
        }
        if ((dirtyFlags & 0x101001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelValue);
        }
        // The description text goes to three views, and footerText also takes its line limit from
        // descriptionMaxLines at the end of this method.
        if ((dirtyFlags & 0x100801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeImage, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thumbnailImage, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelDescription);
        }
        if ((dirtyFlags & 0x100401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelLabel);
        }
        // imageUrl is passed unchanged to BindingAdapters.loadImage for two views; with no model,
        // null is passed.
        if ((dirtyFlags & 0x100009L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.loadImage(this.leftIcon, viewModelImageUrl);
            com.obratia.bravialounge.viewmodels.BindingAdapters.loadImage(this.footerLayout, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x100201L) != 0) {
            this.rightIcon.setVisibility(viewModelRightIconVisibility);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x100005L) != 0) {
            this.statusText.setVisibility(viewModelStatusVisibility);
        }
        if ((dirtyFlags & 0x140001L) != 0) {
            this.headerLayout.setVisibility(viewModelHeaderVisibility);
        }
        // secondaryText fills three views from a single read.
        if ((dirtyFlags & 0x100081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overlayLayout, viewModelSecondaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separatorView, viewModelSecondaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playImage, viewModelSecondaryText);
        }
        if ((dirtyFlags & 0x110001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x108001L) != 0) {
            this.detailText.setVisibility(viewModelDetailIconVisibility);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrowImage, viewModelCaption);
        }
        if ((dirtyFlags & 0x100041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.middleText, viewModelSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clickTarget, viewModelSummary);
        }
        if ((dirtyFlags & 0x102001L) != 0) {
            this.extraText.setVisibility(viewModelExtraVisibility);
        }
        // descriptionMaxLines is 0 when no model is set.
        if ((dirtyFlags & 0x180001L) != 0) {
            this.footerText.setMaxLines(viewModelDescriptionMaxLines);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.highlighted
        flag 2 (0x4L): viewModel.statusVisibility
        flag 3 (0x8L): viewModel.imageUrl
        flag 4 (0x10L): viewModel.dividerBottomVisibility
        flag 5 (0x20L): viewModel.detailsVisibility
        flag 6 (0x40L): viewModel.summary
        flag 7 (0x80L): viewModel.secondaryText
        flag 8 (0x100L): viewModel.title
        flag 9 (0x200L): viewModel.rightIconVisibility
        flag 10 (0x400L): viewModel.label
        flag 11 (0x800L): viewModel.description
        flag 12 (0x1000L): viewModel.value
        flag 13 (0x2000L): viewModel.extraVisibility
        flag 14 (0x4000L): viewModel.dividerTopVisibility
        flag 15 (0x8000L): viewModel.detailIconVisibility
        flag 16 (0x10000L): viewModel.subtitle
        flag 17 (0x20000L): viewModel.caption
        flag 18 (0x40000L): viewModel.headerVisibility
        flag 19 (0x80000L): viewModel.descriptionMaxLines
        flag 20 (0x100000L): null
        flag 21 (0x200000L): viewModel.highlighted ? first color : second color
        flag 22 (0x400000L): viewModel.highlighted ? first color : second color
    flag mapping end*/
}
