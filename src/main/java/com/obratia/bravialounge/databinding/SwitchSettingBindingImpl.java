/*
 * Binds one settings row to a SettingsViewModel and carries the switch state back to it. Property
 * notifications arrive through onFieldChange and become bits of dirtyFlags. executeBindings takes
 * and clears those bits, re-reads only the affected getters, and updates texts, text colours,
 * visibilities and the switch. Bit 0x2000, set by invalidateAll, is in every mask; on its own it
 * also attaches checkedListener to toggleSwitch, so a user toggle flows back through
 * viewModel.setChecked. A row with no model shows empty texts, hidden value and detail, default
 * colours and an unchecked switch.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class SwitchSettingBindingImpl extends SwitchItemBinding4 {

    /**
     * Null means no included sub-layouts are bound.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;

    /**
     * Holds the views found by id rather than by tag, together with their array slots.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        viewIdToIndex = (new SparseIntArray());
        // toggleLayout and infoLayout land in slots 9 and 10, the last two of the 11 slots, and
        // reach the superclass as LinearLayouts.
        viewIdToIndex.put(R.id.toggleLayout, 9);
        viewIdToIndex.put(R.id.infoLayout, 10);
    }

    /**
     * Bit 0x1 stands for the model as a whole, bits 0x2 to 0x1000 for twelve single properties
     * (see markFieldDirty), and 0x2000 for full invalidation. Starting at -1 keeps
     * hasPendingBindings true until the first pass. The field is only read or written under
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    public SwitchSettingBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                    @NonNull final View root) {
        // mapBindings fills an array of 11 views from the root, by tag or through viewIdToIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                includedLayouts, viewIdToIndex));
    }

    private SwitchSettingBindingImpl(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] objects) {
        // The 1 declares a single observed local field, the view model at id 0. Every slot,
        // including the root in slot 0, is handed to the superclass.
        super(bindingComponent, root, 1,
                (android.widget.TextView) objects[6],
                (android.widget.TextView) objects[7],
                (android.widget.Switch) objects[3],
                (android.widget.TextView) objects[8],
                (android.widget.TextView) objects[4],
                (android.widget.TextView) objects[5],
                (android.widget.LinearLayout) objects[10],
                (androidx.constraintlayout.widget.ConstraintLayout) objects[0],
                (android.widget.TextView) objects[2],
                (android.widget.TextView) objects[1],
                (android.widget.LinearLayout) objects[9]);
        // The tags only served mapBindings to locate each view, so they are cleared once the
        // references are held.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.toggleSwitch.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        this.itemLayout.setTag(null);
        this.summaryText.setTag(null);
        this.hintText.setTag(null);
        // By this point checkedListener already exists, because instance field initializers run as
        // soon as super(...) returns. invalidateAll then schedules the first pass, which attaches
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is 0x2000, a bit contained in every mask of executeBindings.
            dirtyFlags = 8192L;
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
        // Only variable id 859 is accepted, and it goes to setViewModel through a cast. Any other
        // id returns false.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final com.obratia.bravialounge.viewmodels.SettingsViewModel ViewModel) {
        // Re-registers observation at local field id 0 for the new model. Bit 0x1 is in every
        // mask, so every model-derived view is re-read, and a null model resets the row to
        // defaults.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 is registered. Returning true makes the framework request a rebind.
        switch (localFieldId) {
            case 0:
                return markFieldDirty((com.obratia.bravialounge.viewmodels.SettingsViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each model property id to one dirty bit, and id 0 sets the shared 0x1. For example, id
     * 25 sets 0x8, which appears only in mask 0x2009, so a highlight change recolours the five
     * texts and touches nothing else. Ids without a branch return false and cause no rebind.
     */
    private boolean markFieldDirty(final com.obratia.bravialounge.viewmodels.SettingsViewModel Object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 476) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 768) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 763) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 769) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 765) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step, so a change made during the view
        // updates sets fresh bits for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // itemVisibility starts at 0, which equals View.VISIBLE, so a null model keeps the row
        // itself visible.
        java.lang.String viewModelSummaryText = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelHintText = null;
        int viewModelTitleTextColor = 0;
        com.obratia.bravialounge.viewmodels.SettingsViewModel viewModel = this.viewModel;
        int viewModelHintTextColor = 0;
        int viewModelSummaryTextColor = 0;
        java.lang.String viewModelDetail = null;
        boolean viewModelIsToggleOn = false;
        int viewModelSubtitleTextColor = 0;
        java.lang.String viewModelLabelText = null;
        int viewModelLabelTextColor = 0;
        boolean viewModelIsHighlighted = false;
        int viewModelIsValueVisibility = 0;
        int viewModelIsDetailVisibility = 0;
        boolean viewModelIsValueVisible = false;
        java.lang.String viewModelValue = null;
        boolean viewModelIsDetailVisible = false;
        java.lang.String viewModelTitleText = null;
        int viewModelItemVisibility = 0;

        // 0x3fff covers bits 0x1 through 0x2000. When none of them is set, no getter runs.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // 0x3001 is 0x2000 | 0x1000 | 0x1: full invalidation, property id 28, or a model swap.
            if ((dirtyFlags & 0x3001L) != 0) {

                    // read viewModel.labelText
                    viewModelLabelText = null;
                if (viewModel != null) {
                    // read viewModel.labelText
                    viewModelLabelText = viewModel.getLabelText();
                }


            }
            // 0x2401 adds 0x400 (property id 29).
            if ((dirtyFlags & 0x2401L) != 0) {

                    // read viewModel.title
                    viewModelTitleText = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleText = viewModel.getTitle();
                }


            }
            // 0x2005 adds 0x4 (property id 476).
            if ((dirtyFlags & 0x2005L) != 0) {

                    // read viewModel.hintText
                    viewModelHintText = null;
                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelHintText = viewModel.getHintText();
                }


            }
            // 0x2011 adds 0x10 (property id 23).
            if ((dirtyFlags & 0x2011L) != 0) {

                    // read viewModel.summaryText
                    viewModelSummaryText = null;
                if (viewModel != null) {
                    // read viewModel.summaryText
                    viewModelSummaryText = viewModel.getSummaryText();
                }


            }
            // 0x2801 adds 0x800 (property id 27).
            if ((dirtyFlags & 0x2801L) != 0) {

                    // read viewModel.subtitle
                    viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }


            }
            // 0x2081 adds 0x80 (property id 763). The visibility of valueText has its own bit,
            // separate from its text (id 768), so a change to one does not re-read the other. True
            // gives View.VISIBLE and false gives View.GONE.
            if ((dirtyFlags & 0x2081L) != 0) {

                    // read viewModel.valueVisible
                    viewModelIsValueVisible = false;
                if (viewModel != null) {
                    // read viewModel.valueVisible
                    viewModelIsValueVisible = viewModel.isValueVisible();
                }
                // The bits set here stay in the local copy of the flags only.
                if((dirtyFlags & 0x2081L) != 0) {
                    if(viewModelIsValueVisible) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModel.valueVisible ? View.VISIBLE : View.GONE
                    viewModelIsValueVisibility = (viewModelIsValueVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // 0x2041 adds 0x40 (property id 768).
            if ((dirtyFlags & 0x2041L) != 0) {

                    // read viewModel.value
                    viewModelValue = null;
                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                }


            }
            // 0x2101 adds 0x100 (property id 769).
            if ((dirtyFlags & 0x2101L) != 0) {

                    // read viewModel.detail
                    viewModelDetail = null;
                if (viewModel != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.getDetail();
                }


            }
            // 0x2201 adds 0x200 (property id 765). The result decides whether detailText is
            // VISIBLE or GONE.
            if ((dirtyFlags & 0x2201L) != 0) {

                    // read viewModel.detailVisible
                    viewModelIsDetailVisible = false;
                if (viewModel != null) {
                    // read viewModel.detailVisible
                    viewModelIsDetailVisible = viewModel.isDetailVisible();
                }
                if((dirtyFlags & 0x2201L) != 0) {
                    if(viewModelIsDetailVisible) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.detailVisible ? View.VISIBLE : View.GONE
                    viewModelIsDetailVisibility = (viewModelIsDetailVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // 0x2003 adds 0x2 (property id 24). The getter returns a visibility value that is
            // passed straight to itemLayout.
            if ((dirtyFlags & 0x2003L) != 0) {

                    // read viewModel.itemVisibility
                    viewModelItemVisibility = 0;
                if (viewModel != null) {
                    // read viewModel.itemVisibility
                    viewModelItemVisibility = viewModel.getItemVisibility();
                }


            }
            // 0x2009 adds 0x8 (property id 25). All five colours choose between the same two
            // colour resources, each resolved through its own view. highlighted true picks
            // title_text_color_is_highlighted.
            if ((dirtyFlags & 0x2009L) != 0) {

                    // read viewModel.highlighted
                    viewModelIsHighlighted = false;
                if (viewModel != null) {
                    // read viewModel.highlighted
                    viewModelIsHighlighted = viewModel.isHighlighted();
                }
                if((dirtyFlags & 0x2009L) != 0) {
                    if(viewModelIsHighlighted) {
                            dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x4000000L;
                    }
                }


                    // read viewModel.highlighted ? first text color : second text color
                    viewModelTitleTextColor = ViewDataBinding.getColorFromResource(this.titleText, (viewModelIsHighlighted) ? (R.color.title_text_color_is_highlighted) : (R.color.title_text_color));


                    viewModelHintTextColor = ViewDataBinding.getColorFromResource(this.hintText, (viewModelIsHighlighted) ? (R.color.title_text_color_is_highlighted) : (R.color.title_text_color));


                    viewModelSummaryTextColor = ViewDataBinding.getColorFromResource(this.summaryText, (viewModelIsHighlighted) ? (R.color.title_text_color_is_highlighted) : (R.color.title_text_color));


                    viewModelLabelTextColor = ViewDataBinding.getColorFromResource(this.labelText, (viewModelIsHighlighted) ? (R.color.title_text_color_is_highlighted) : (R.color.title_text_color));


                    viewModelSubtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitleText, (viewModelIsHighlighted) ? (R.color.title_text_color_is_highlighted) : (R.color.title_text_color));
            }
            // 0x2021 adds 0x20 (property id 26). A toggle written back through checkedListener
            // reaches the switch again by this path once the model reports the change.
            if ((dirtyFlags & 0x2021L) != 0) {

                    // read viewModel.toggleOn
                    viewModelIsToggleOn = false;
                if (viewModel != null) {
                    // read viewModel.toggleOn
                    viewModelIsToggleOn = viewModel.isToggleOn();
                }


            }
        }
        // Each view update repeats the mask of the read that produced its value, so views are
        // touched only when their source was re-read.
        if ((dirtyFlags & 0x2401L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

                // All five text colours change together, because they come from the one
                // highlighted read.
                this.titleText.setTextColor(viewModelTitleTextColor);
            this.subtitleText.setTextColor(viewModelSubtitleTextColor);
            this.labelText.setTextColor(viewModelLabelTextColor);
            this.summaryText.setTextColor(viewModelSummaryTextColor);
            this.hintText.setTextColor(viewModelHintTextColor);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelIsToggleOn);
        }
        // Only full invalidation matches this mask, so the switch listener is attached on the
        // first pass and after each invalidateAll, not on every model change. The null argument
        // forwards no separate checked-change listener; only checkedListener is notified.
        if ((dirtyFlags & 0x2000L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelLabelText);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelValue);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

                this.valueText.setVisibility(viewModelIsValueVisibility);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelDetail);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

                this.detailText.setVisibility(viewModelIsDetailVisibility);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

            this.itemLayout.setVisibility(viewModelItemVisibility);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelSummaryText);
                // The summary string serves both as the text and as the view's accessibility
                // description.
                com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.summaryText, viewModelSummaryText, false);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelHintText);
                // The hint string serves both as the text and as the view's accessibility
                // description.
                com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.hintText, viewModelHintText, false);
        }
    }

    /**
     * Runs the reverse direction of the toggleOn binding: when the switch changes, it reads the
     * switch's checked state and writes it to the model. The model is fetched at call time, so it
     * follows whatever setViewModel last stored.
     */
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.toggleOn is viewModel.setChecked(boolean)
            boolean callbackArg_0 = toggleSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            com.obratia.bravialounge.viewmodels.SettingsViewModel viewModel = SwitchSettingBindingImpl.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no model the user's toggle is not recorded anywhere, and the switch keeps its
            // new state on screen.
            if (viewModelJavaLangObjectNull) {




                viewModel.setChecked(((boolean) (callbackArg_0)));
            }
        }
    };

}
