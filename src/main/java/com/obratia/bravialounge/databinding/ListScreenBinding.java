/*
 * Binds a TitleDetailsViewModel to the text and visibility of a list screen's header, footer,
 * subtitle, empty-list message and status views, on top of the view references held by
 * RecyclerScreenBinding. setViewModel registers the model as the one observed object, and
 * onFieldChange turns each reported property change into a bit in mDirtyFlags. executeBindings
 * later takes and clears those bits and refreshes only the views whose masks they hit. Bit 0x1 (a
 * new view model or fieldId 0) and bit 0x200 (invalidateAll) are part of every mask, so either one
 * refreshes every bound view. After construction, mDirtyFlags is only changed inside
 * synchronized(this) blocks.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;

public class ListScreenBinding extends RecyclerScreenBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id rather than by binding tag, each with the slot it fills in
        // the 12-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screenContent, 8);
        sViewsWithIds.put(R.id.actionList, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.list, 11);
    }

    public ListScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the slot array, and the private
        // constructor casts each slot to the view type the superclass expects, so slot numbers and
        // casts must stay in step with the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; only the view model uses local slot 0, which is
        // why onFieldChange ignores any other local field id.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[10]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the tags mapBindings used to find these eight views, so none of them keeps a tag
        // once bound.
        this.emptyListMessage.setTag(null);
        this.footer.setTag(null);
        this.header.setTag(null);
        this.subtitle.setTag(null);
        this.screen.setTag(null);
        this.status.setTag(null);
        this.statusContainer.setTag(null);
        this.statusMessage.setTag(null);
        setRootTag(root);
        // The field starts with all bits set, but this call replaces it with 0x200 so the first
        // pass refreshes every view even with no view model: texts become null, header and status
        // message stay visible and the footer is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x200 alone matches every mask in
                // executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local flags decide, as this binding has no child bindings whose pending
            // state would need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 859 is the id under which this binding accepts its view model; any other id returns
        // false so the caller knows the variable was not taken, and an object of another type
        // under 859 fails the cast.
        if (859 == variableId) {
            setViewModel((TitleDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TitleDetailsViewModel ViewModel) {
        // Moves the change listener from the old view model to the new one (null just drops it),
        // so later changes arrive in onFieldChange with local field id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model refreshes all views in the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its view model property changed.
        notifyPropertyChanged(859);
        // Schedules executeBindings instead of running it at once, so several changes can share
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((TitleDetailsViewModel) object, fieldId);
    }

    // fieldId is a generated property id; 0 stands for all properties
    private boolean onChangeViewModel(TitleDetailsViewModel viewModel, int fieldId) {
        // Each known id sets one bit and returns true to ask for a rebind; an unknown id returns
        // false and nothing is redrawn. For example, id 682 sets 0x8, which only mask 0x209
        // contains, so just the footer text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 644) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == 629) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == 682) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        if (fieldId == 614) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        if (fieldId == 613) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        if (fieldId == 695) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change reported while views are being
            // updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when viewModel is null: null texts, visibility 0 (View.VISIBLE) and
        // showList false.
        int viewModelHeaderVisibility = 0;
        String viewModelFooterText = null;
        String viewModelTitleText = null;
        int viewModelFooterVisibility = 0;
        TitleDetailsViewModel viewModel = this.viewModel;
        String viewModelStatusMessage = null;
        String viewModelMessage = null;
        String viewModelSubtitleText = null;
        String viewModelEmptyText = null;
        String viewModelAccessibilityDescription = null;
        boolean viewModelShowList = false;
        int viewModelStatusMessageVisibility = 0;
        int viewModelStatusVisibility = 0;

        // 0x3ff covers bits 0x1 through 0x200, every bit that onChangeViewModel or invalidateAll
        // can set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block calls its getter only when its mask matches; dirty 0x8 matches 0x209 and
            // no other mask, so only getFooterText runs.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (viewModel != null) {
                        viewModelFooterText = viewModel.getFooterText();
                    }
            }
            // No property id sets a bit in 0x201 other than 0x1, so header, footer and
            // status-message visibility change only on fieldId 0, a new view model or
            // invalidateAll.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (viewModel != null) {
                        viewModelShowList = viewModel.isShowList();
                        viewModelStatusMessageVisibility = viewModel.getStatusMessageVisibility();
                    }
                    if ((dirtyFlags & 0x201L) != 0) {
                        if(viewModelShowList) {
                                dirtyFlags |= 0x2800L;
                        }
                        else {
                                dirtyFlags |= 0x1400L;
                        }
                    }

                    // Header and footer take turns: showList true makes the footer VISIBLE and the
                    // header GONE, false does the reverse.
                    viewModelFooterVisibility = (viewModelShowList) ? View.VISIBLE : View.GONE;
                    viewModelHeaderVisibility = ((viewModelShowList) ? View.GONE : View.VISIBLE);
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        viewModelMessage = viewModel.getMessage();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        viewModelStatusMessage = viewModel.getStatusMessage();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (viewModel != null) {
                        viewModelTitleText = viewModel.getTitleText();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModel != null) {
                        viewModelStatusVisibility = viewModel.getStatusVisibility();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        viewModelAccessibilityDescription = viewModel.getAccessibilityDescription();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    if (viewModel != null) {
                        viewModelEmptyText = viewModel.getEmptyText();
                    }
            }
        }
        // Views are written in a second phase under the same masks as the reads above, so a view
        // is touched only when its value was just read.
        if ((dirtyFlags & 0x201L) != 0) {
            this.header.setVisibility(viewModelHeaderVisibility);
            this.footer.setVisibility(viewModelFooterVisibility);
            this.statusMessage.setVisibility(viewModelStatusMessageVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.statusContainer.setVisibility(viewModelStatusVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            AccessibilityDescriptions.bindAccessibilityDescription(this.statusContainer, viewModelAccessibilityDescription, false);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the new text has the same content
            // as the current one.
            TextViewBindingAdapter.setText(this.emptyListMessage, viewModelEmptyText);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleText);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.footer, viewModelFooterText);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.header, viewModelTitleText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.status, viewModelMessage);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.statusMessage, viewModelStatusMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
