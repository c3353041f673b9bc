/*
 * Fills a popup layout with eleven strings read from a SynopsisPopupViewModel and passes clicks on
 * its root to the model's onDismissClick. One observable slot holds the model. setViewModel swaps
 * the registration, and each property change sets its own bit in mDirtyFlags. executeBindings
 * reads and clears those bits and calls only the matching getters and TextView updates.
 * mapBindings locates views partly from layout tags and partly from the id table built in the
 * static block. The click listener is created once in the constructor and attached on a full
 * rebind.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.R;
import com.obratia.core_ui.generated.callback.ViewClickListener;
import com.obratia.core_ui.viewmodels.SynopsisPopupViewModel;

public class TopMenuLayoutBindingImpl2 extends TopMenuLayoutBinding2 implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without a binding tag are found by id and placed at indexes 12 to 18. Indexes 0 to
        // 11 come from tags in the layout, giving the 19 slots requested from mapBindings in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_end, 12);
        sViewsWithIds.put(R.id.guideline_start, 13);
        sViewsWithIds.put(R.id.layout_content, 14);
        sViewsWithIds.put(R.id.layout_value, 15);
        sViewsWithIds.put(R.id.layout_action, 16);
        sViewsWithIds.put(R.id.layout_title, 17);
        sViewsWithIds.put(R.id.layout_subtitle, 18);
    }

    /**
     * Pending-work bits: 0x1 is a new or fully changed model, 0x2 to 0x800 are the eleven single
     * properties, and 0x1000 is a full rebind set by invalidateAll. The constructor's
     * invalidateAll replaces the all-ones start value with 0x1000.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView textFirst;

    @NonNull
    private final TextView textSecond;

    @NonNull
    private final TextView textThird;

    @NonNull
    private final TextView textFourth;

    @NonNull
    private final TextView textFifth;

    @Nullable
    private final View.OnClickListener mCallback;

    public TopMenuLayoutBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private TopMenuLayoutBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for the view model. The casts pair each array
        // index with a parent parameter, so an index change in the layout or id table must be
        // matched here.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[17], (TextView) bindings[7],
                (ConstraintLayout) bindings[18], (TextView) bindings[9], (ConstraintLayout) bindings[15], (TextView) bindings[3],
                (ConstraintLayout) bindings[16], (TextView) bindings[5], (Guideline) bindings[13], (Guideline) bindings[12],
                (TextView) bindings[2], (TextView) bindings[1], (ConstraintLayout) bindings[14]);
        // Mapping tags are cleared once the views are found, so the live views carry none.
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        this.textValue.setTag(null);
        this.textAction.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textFirst = (TextView) bindings[10];
        this.textFirst.setTag(null);
        this.textSecond = (TextView) bindings[11];
        this.textSecond.setTag(null);
        this.textThird = (TextView) bindings[4];
        this.textThird.setTag(null);
        this.textFourth = (TextView) bindings[6];
        this.textFourth.setTag(null);
        this.textFifth = (TextView) bindings[8];
        this.textFifth.setTag(null);
        this.textLabelA.setTag(null);
        this.textLabelB.setTag(null);
        this.setRootTag(root);
        // Built once with this binding as its callback and id 1; onViewClick does not read the id.
        mCallback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x1000 is set. Every text mask contains it, so a full rebind refreshes all
            // eleven texts and also re-attaches the click listener, which depends on that bit
            // alone.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked; this layout has no includes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((SynopsisPopupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SynopsisPopupViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each property id maps to one bit, so a later pass updates only the view that shows it. _all
     * sets 0x1, which every text mask contains. An id not listed returns false and causes no
     * rebind.
     */
    private boolean onChangeViewModel(SynopsisPopupViewModel object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.labelBText) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingIds.labelAText) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingIds.valueText) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingIds.thirdText) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.actionText) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingIds.fourthText) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingIds.titleText) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BindingIds.fifthText) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BindingIds.subtitleText) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BindingIds.firstText) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BindingIds.secondText) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SynopsisPopupViewModel viewModel) {
        // updateRegistration moves the slot-0 listener from the old model to the new one; without
        // it, changes on the new model would not reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Cleared under the lock, so changes that arrive during this pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitleText = null;
        String labelAText = null;
        String firstText = null;
        String labelBText = null;
        // A null model leaves every string null, so each TextView whose mask matches gets null
        // text.
        SynopsisPopupViewModel viewModel = this.viewModel;
        String titleText = null;
        String secondText = null;
        String fifthText = null;
        String thirdText = null;
        String valueText = null;
        String fourthText = null;
        String actionText = null;

        // Each inner mask is 0x1000 | 0x1 | one property bit. Example: a labelAText change sets
        // 0x4, and only 0x1005 matches, so only getSubtitle2 is called and only textLabelA is
        // updated. A new model (0x1) refreshes all eleven.
        if ((dirtyFlags & 0x1fffL) != 0) {

            if ((dirtyFlags & 0x1201L) != 0) {
                if (viewModel != null) {
                    subtitleText = viewModel.getWriter();
                }
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                if (viewModel != null) {
                    labelAText = viewModel.getSubtitle2();
                }
            }

            if ((dirtyFlags & 0x1401L) != 0) {
                if (viewModel != null) {
                    firstText = viewModel.getPlot();
                }
            }
            // The local names follow the target views, not the getters: labelBText holds
            // getTitle() and is written to textLabelB below.
            if ((dirtyFlags & 0x1003L) != 0) {
                if (viewModel != null) {
                    labelBText = viewModel.getTitle();
                }
            }

            if ((dirtyFlags & 0x1081L) != 0) {
                if (viewModel != null) {
                    titleText = viewModel.getCast();
                }
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    secondText = viewModel.getTagline();
                }
            }

            if ((dirtyFlags & 0x1101L) != 0) {
                if (viewModel != null) {
                    fifthText = viewModel.getDirector();
                }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                if (viewModel != null) {
                    thirdText = viewModel.getReleaseYear();
                }
            }

            if ((dirtyFlags & 0x1009L) != 0) {
                if (viewModel != null) {
                    valueText = viewModel.getGenre();
                }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                if (viewModel != null) {
                    fourthText = viewModel.getRating();
                }
            }

            if ((dirtyFlags & 0x1021L) != 0) {
                if (viewModel != null) {
                    actionText = viewModel.getRuntime();
                }
            }
        }


        if ((dirtyFlags & 0x1081L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, titleText);
        }

        if ((dirtyFlags & 0x1201L) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, subtitleText);
        }

        if ((dirtyFlags & 0x1009L) != 0) {
            TextViewBindingAdapter.setText(this.textValue, valueText);
        }

        if ((dirtyFlags & 0x1021L) != 0) {
            TextViewBindingAdapter.setText(this.textAction, actionText);
        }

        // Tied only to the full-rebind bit, so a model swap does not re-attach the listener; the
        // callback reads the current model when the click happens.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }

        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(this.textFirst, firstText);
        }

        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.textSecond, secondText);
        }

        if ((dirtyFlags & 0x1011L) != 0) {
            TextViewBindingAdapter.setText(this.textThird, thirdText);
        }

        if ((dirtyFlags & 0x1041L) != 0) {
            TextViewBindingAdapter.setText(this.textFourth, fourthText);
        }

        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(this.textFifth, fifthText);
        }

        if ((dirtyFlags & 0x1005L) != 0) {
            TextViewBindingAdapter.setText(this.textLabelA, labelAText);
        }

        if ((dirtyFlags & 0x1003L) != 0) {
            TextViewBindingAdapter.setText(this.textLabelB, labelBText);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClick(int viewId, View view) {
        // The field is read at click time, so the model bound now, not the one bound when the
        // listener was attached, gets the dismiss; with no model the click does nothing.
        SynopsisPopupViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onDismissClick();
        }
    }

}
