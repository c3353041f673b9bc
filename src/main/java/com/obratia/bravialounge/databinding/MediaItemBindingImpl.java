/*
 * Pushes a ScreenInfoViewModel into a header row. This covers the caption text, the enabled state
 * and accessibility description, the click and focus listeners, four more text views, a bitmap,
 * and the opposite visibilities of two images. setViewModel and the property-change callbacks
 * record what changed as bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings takes and clears those bits, calls only the getters the bits cover and writes
 * only the affected views. Bit 0x1 is a new model, 0x2 to 0x200 each stand for one property id,
 * and 0x400 is the full refresh from invalidateAll.
 */
package com.obratia.bravialounge.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.ScreenInfoViewModel;
import com.obratia.bravialounge.viewmodels.SignInViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

/**
 * Binding implementation of {@link MediaItemBinding}.
 */
public class MediaItemBindingImpl extends MediaItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are located by resource id rather than binding tag: content_layout goes to slot
     * 10 and media_info_icon to slot 11 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.media_info_icon, 11);
    }

    /**
     * The root ConstraintLayout from slot 0 is kept here because the parent class has no field for
     * it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x400.
     */
    private long mDirtyFlags = -1L;

    public MediaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses twelve slots: ten tagged views at indexes 0 to 9 plus the two id-based views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the parent constructor's parameters; for example, slot 8 becomes
        // headerLayout and slot 11 becomes arrowImage.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[8], (TextView) bindings[9],
                (RelativeLayout) bindings[10], (ImageView) bindings[2], (ImageView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4],
                (ImageView) bindings[1], (ImageView) bindings[11], (TextView) bindings[3]);
        // Tags are cleared only on views that carried a binding tag; contentLayout and arrowImage
        // were found by id and keep theirs.
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.posterImage.setTag(null);
        this.logoImage.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.ratingText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 alone forces a full refresh because every mask in executeBindings includes it.
            mDirtyFlags = 1024L;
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
            setViewModel((ScreenInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScreenInfoViewModel viewModel) {
        // Observes the new model in slot 0 and drops the old registration, so later property
        // changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // A new model sets 0x1, which every read mask contains, so all values are reread. A
            // null model yields null strings, listeners and bitmap, and false flags.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a true result tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return markDirty((ScreenInfoViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed property id of the view model to its dirty bit.
    private boolean markDirty(ScreenInfoViewModel object, int fieldId) {
        // Ids map as 0→0x1 (the same bit as a new model), 632→0x2, 82→0x4, 800→0x8, 756→0x10,
        // 624→0x20, 623→0x40, 35→0x80, 76→0x100 and 458→0x200. Any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 632) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 82) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 800) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 756) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 624) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 623) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 458) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the bits under the lock, so a change that arrives during the
            // update sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnFocusChangeListener viewModelFocusChangeListener = null;
        String viewModelTitleString = null;
        String viewModelDetailString = null;
        String viewModelLabelString = null;
        View.OnClickListener viewModelClickListener = null;
        String viewModelSubtitleString = null;
        boolean viewModelEnabledBoolean = false;
        int viewModelVisibleGONEViewGONEVi = 0;
        int viewModelVisibleGONEViewVISIBL = 0;
        Bitmap viewModelImageValue = null;
        String viewModelCaptionString = null;
        boolean viewModelRebrandEnabled2Boolean = false;

        ScreenInfoViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x581 is 0x400 | 0x100 | 0x80 | 0x1. Enabled is derived from a non-empty caption, so
            // getCaption must not return null while a model is set, and an empty caption gives
            // false.
            if ((dirtyFlags & 0x581L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabledBoolean = !viewModel.getCaption().isEmpty();
                    // read viewModel.caption
                    viewModelCaptionString = viewModel.getCaption();
                }
            }
            // 0x601 is 0x400 | 0x200 | 0x1, so property 458 rereads only the focus listener.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.focusChangeListener
                    viewModelFocusChangeListener = viewModel.getFocusChangeListener();
                }
            }
            // 0x403 is 0x400 | 0x2 | 0x1: property 632 rereads isRebrandEnabled2. True makes the
            // poster VISIBLE and the badge GONE, while false or a null model does the opposite.
            if ((dirtyFlags & 0x403L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rebrandEnabled2
                    viewModelRebrandEnabled2Boolean = viewModel.isRebrandEnabled2();
                }
                if ((dirtyFlags & 0x403L) != 0) {
                    if (viewModelRebrandEnabled2Boolean) {
                        dirtyFlags |= 0x5000L;
                    } else {
                        dirtyFlags |= 0x2800L;
                    }
                }


                // read viewModel.rebrandEnabled2 ? View.GONE : View.VISIBLE
                viewModelVisibleGONEViewGONEVi = viewModelRebrandEnabled2Boolean ? View.GONE : View.VISIBLE;
                // read viewModel.rebrandEnabled2 ? View.VISIBLE : View.GONE
                viewModelVisibleGONEViewVISIBL = viewModelRebrandEnabled2Boolean ? View.VISIBLE : View.GONE;
            }
            // 0x401 has no property bit of its own, so the click listener is reread only on a new
            // model or a full refresh.
            if ((dirtyFlags & 0x401L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                }
            }
            // Each remaining mask pairs one property bit with 0x400 | 0x1: property 82 rereads the
            // title, 624 the image, 800 the subtitle, 623 the label and 756 the detail.
            if ((dirtyFlags & 0x405L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleString = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImageValue = viewModel.getImage();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitleString = viewModel.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabelString = viewModel.getLabel();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                if (viewModel != null) {
                    // read viewModel.detail
                    viewModelDetailString = viewModel.getDetail();
                }
            }
        }
        // 0x501 omits 0x80, so property 35 refreshes the caption text but not the enabled state,
        // while property 76 refreshes the enabled state but not the caption text.
        if ((dirtyFlags & 0x501L) != 0) {

            SignInViewModel.setEnabled(this.headerLayout, viewModelEnabledBoolean);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            BindingAdapters.applyFocusListener(this.headerLayout, viewModelFocusChangeListener);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            this.headerLayout.setOnClickListener(viewModelClickListener);
        }
        // Runs when either property 35 or 76 changed, passing the caption together with the
        // enabled flag so the description follows both.
        if ((dirtyFlags & 0x581L) != 0) {

            AccessibilityDescriptions.bindAccessibilityDescription(this.headerLayout, viewModelCaptionString, viewModelEnabledBoolean);
        }
        // The caption goes to titleText; the label, detail, subtitle and title go to subtitleText,
        // durationText, ratingText and infoText.
        if ((dirtyFlags & 0x481L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelCaptionString);
        }
        // Both visibilities come from the same flag, so exactly one of the two images is shown.
        if ((dirtyFlags & 0x403L) != 0) {

            this.posterImage.setVisibility(viewModelVisibleGONEViewVISIBL);
            this.badgeImage.setVisibility(viewModelVisibleGONEViewGONEVi);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // bindBitmap receives null when there is no model.
            ViewBindingAdapters.bindBitmap(this.logoImage, viewModelImageValue);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelLabelString);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            TextViewBindingAdapter.setText(this.durationText, viewModelDetailString);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            TextViewBindingAdapter.setText(this.ratingText, viewModelSubtitleString);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            TextViewBindingAdapter.setText(this.infoText, viewModelTitleString);
        }
    }

}
