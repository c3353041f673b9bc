/*
 * Keeps the views of a settings screen in step with an observable SettingsViewModel. The view
 * model is registered as the binding's only observed source. Each of its property changes sets one
 * bit in a 64-bit dirty mask and asks for a rebind. executeBindings then takes and clears that
 * mask. For each view whose mask overlaps the taken bits, it reads the matching getter and applies
 * the value. Click handling goes through one reused ClickListenerImpl that forwards clicks to the
 * view model. Every touch of the dirty mask holds the lock on this binding, so the snapshot in
 * executeBindings cannot lose a bit that is set at the same time.
 */
package com.obratia.bravialounge.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.layout.ContainerContent;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

// Data binding implementation that connects the layout's views with the observable
// properties of SettingsViewModel.
public class SettingsBindingImpl extends MainSettingsBinding  {

    /**
     * Null because the layout brings in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array for views found by id rather than by a
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids take slots 47 to 58, the top of the 59-slot array that the public constructor
        // asks mapBindings to fill.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.options_layout, 47);
        sViewsWithIds.put(R.id.pin_icon, 48);
        sViewsWithIds.put(R.id.option_value_text, 49);
        sViewsWithIds.put(R.id.privacy_panel, 50);
        sViewsWithIds.put(R.id.main_scroll, 51);
        sViewsWithIds.put(R.id.scroll_container, 52);
        sViewsWithIds.put(R.id.detail_layout, 53);
        sViewsWithIds.put(R.id.name_input, 54);
        sViewsWithIds.put(R.id.separator_view, 55);
        sViewsWithIds.put(R.id.settings_binding_impl_id_0887, 56);
        sViewsWithIds.put(R.id.bottom_divider, 57);
        sViewsWithIds.put(R.id.device_list, 58);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private ClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    // Bit set of view model properties whose views still need to be refreshed.
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root and returns a 59-entry array indexed by slot. The
     * private constructor then casts and hands those entries out.
     */
    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 58 is the highest index used, so 59 is the smallest array size that holds every
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each mapped slot to its widget type and passes it to the superclass fields in their
     * declared order. A view missing from the layout would arrive as null, and a view of the wrong
     * type would fail the cast here.
     */
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the superclass's local field count: the view model is the single observed
        // source, registered as slot 0 in setViewModel and dispatched as case 0 in onFieldChange.
        // Null entries leave the matching superclass view fields empty.
        super(bindingComponent, root, 1
            , null
            , null
            , null
            , null
            , null
            , (ImageView) bindings[31]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (View) bindings[55]
            , (RecyclerView) bindings[56]
            , null
            , null
            , (RelativeLayout) bindings[13]
            , (NestedScrollView) bindings[52]
            , (ConstraintLayout) bindings[53]
            , (RelativeLayout) bindings[22]
            , (TextView) bindings[23]
            , (LinearLayout) bindings[47]
            , (TextView) bindings[3]
            , (TextView) bindings[49]
            , (RelativeLayout) bindings[43]
            , (TextView) bindings[44]
            , (RelativeLayout) bindings[45]
            , (TextView) bindings[46]
            , (RelativeLayout) bindings[39]
            , (TextView) bindings[42]
            , (TextView) bindings[41]
            , (TextView) bindings[35]
            , (View) bindings[33]
            , null
            , (TextView) bindings[34]
            , (ImageView) bindings[48]
            , (TextView) bindings[7]
            , (Switch) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (RelativeLayout) bindings[17]
            , (EditText) bindings[54]
            , null
            , (TextView) bindings[18]
            , (EditText) bindings[30]
            , (LinearLayout) bindings[29]
            , (TextView) bindings[32]
            , (RelativeLayout) bindings[36]
            , (TextView) bindings[38]
            , (RelativeLayout) bindings[26]
            , (TextView) bindings[28]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (RelativeLayout) bindings[50]
            , (TextView) bindings[40]
            , (TextView) bindings[37]
            , (TextView) bindings[27]
            , (TextView) bindings[10]
            , (View) bindings[57]
            , (RecyclerView) bindings[58]
            , (RelativeLayout) bindings[24]
            , (TextView) bindings[25]
            , (RecyclerView) bindings[16]
            , (RelativeLayout) bindings[9]
            , (NestedScrollView) bindings[51]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[1]
            );
        // Slot 4 is held only in this class, not in the superclass. Its visibility follows the
        // toggle-row state in executeBindings.
        this.mboundView0 = (ConstraintLayout) bindings[4];
        // Each view that mapBindings found through a layout tag has that tag reset to null once it
        // is stored in a field.
        this.mboundView0.setTag(null);
        this.inputActionIcon.setTag(null);
        this.messageTextView.setTag(null);
        this.rootLayout.setTag(null);
        this.headerButtonLayout.setTag(null);
        this.itemsLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.infoTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.primaryActionLayout.setTag(null);
        this.primaryActionTextView.setTag(null);
        this.secondaryActionLayout.setTag(null);
        this.secondaryActionTextView.setTag(null);
        this.statusLayout.setTag(null);
        this.statusDetailTextView.setTag(null);
        this.statusValueTextView.setTag(null);
        this.sectionSubtitleTextView.setTag(null);
        this.dividerView.setTag(null);
        this.sectionTitleTextView.setTag(null);
        this.toggleDescriptionTextView.setTag(null);
        this.toggleSwitch.setTag(null);
        this.toggleHintTextView.setTag(null);
        this.toggleLabelTextView.setTag(null);
        this.detailsContentLayout.setTag(null);
        this.detailsSubtitleTextView.setTag(null);
        this.detailsFooterTextView.setTag(null);
        this.detailsLayout.setTag(null);
        this.detailsTitleTextView.setTag(null);
        this.inputField.setTag(null);
        this.inputContentLayout.setTag(null);
        this.inputHintTextView.setTag(null);
        this.summaryLayout.setTag(null);
        this.summaryTextView.setTag(null);
        this.inputLayout.setTag(null);
        this.inputLabelTextView.setTag(null);
        this.itemsSubtitleTextView.setTag(null);
        this.itemsTitleTextView.setTag(null);
        this.statusTitleTextView.setTag(null);
        this.summaryTitleTextView.setTag(null);
        this.inputTitleTextView.setTag(null);
        this.optionsTitleTextView.setTag(null);
        this.noteLayout.setTag(null);
        this.noteTextView.setTag(null);
        this.itemsList.setTag(null);
        this.optionsLayout.setTag(null);
        this.optionsList.setTag(null);
        this.titleTextView.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the invalidate-all bit and
        // schedules the first executeBindings, so every view gets its initial value.
        invalidateAll();
    }

    // Marks every binding as dirty so all views are refreshed on the next rebind.
    @Override
    public void invalidateAll() {
        // The assignment overwrites any pending bits rather than ORing into them. Nothing is lost,
        // because bit 0x100000000000 is part of every mask tested in executeBindings. For example,
        // the title mask 0x100000000003 matches it.
        synchronized(this) {
                mDirtyFlags = 0x100000000000L;
        }
        // Schedules executeBindings instead of running it now. Several invalidations before the
        // next frame therefore collapse into one pass.
        requestRebind();
    }

    // Returns true when any view still needs updating.
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings uses to clear them. A bit set
        // at the same moment is either seen here or still waiting for the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 859, the same id that setViewModel reports through
     * notifyPropertyChanged. Any other id leaves the binding unchanged and returns false. A
     * non-null value of another type for id 859 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (859 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Registers the new model as observed slot 0, so its property changes come back through
        // onFieldChange. This step comes before the field is stored, so the old model's
        // registration is dropped first.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every mask in executeBindings. A new model, or null, therefore
            // refreshes all views, and null blanks the text and resets visibilities to 0, which is
            // View.VISIBLE.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view model variable changed, using the id that
        // setVariable matches.
        notifyPropertyChanged(859);
        // Asks the superclass to schedule executeBindings, so the set bits are applied on a later
        // pass rather than inside this call.
        super.requestRebind();
    }

    // Handles observable property changes and decides whether the layout needs to refresh.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the superclass the change matters and a rebind should be scheduled.
        // Only local field 0, the view model, is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SettingsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id of the view model into one dirty bit, from bit 0 up to bit 43, and
     * returns true so a rebind follows. Any id not listed returns false and changes nothing. Each
     * bit is tested by one or more masks in executeBindings. For example, id 845 sets 0x2, which
     * only the title mask 0x100000000003 contains, so only titleTextView is refreshed.
     */
    private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            // Field id 0 sets the same bit that setViewModel sets, which every mask contains, so
            // every view is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 845) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 473) {
            // Bit 0x4 is matched only by the subtitle mask 0x100000000005.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 456) {
            // Bit 0x8 drives the toggle-row state, which the outer container at slot 4 uses for
            // its visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 457) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 617) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 619) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 620) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 825) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 826) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 455) {
            // Id 455 controls only the visibility of messageTextView, through mask 0x100000000401.
            // Id 454 below controls its text.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 454) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 640) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 745) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 639) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 635) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 637) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 638) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 726) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 755) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 749) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 654) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 746) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 653) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 519) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 649) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 527) {
            // Bits 0x40000000 and 0x80000000 together form the input-action mask 0x1000c0000001.
            // Only this first bit, with bits 0 and 44, also reaches inputField through mask
            // 0x100040000001.
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 533) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 650) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 548) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 550) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 547) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 651) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 652) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 403) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == 730) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == 414) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == 413) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        else if (fieldId == 412) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        else if (fieldId == 411) {
            // Bit 0x80000000000 is the highest bit set here. It updates only
            // secondaryActionTextView, through mask 0x180000000001.
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        // Unknown property ids need no view update, so no rebind is requested.
        return false;
    }

    // Forwards clicks to the view model; setValue returns null when there is no view model.
    public static class ClickListenerImpl implements View.OnClickListener{
        /**
         * The model that receives clicks. The single instance is reused across rebinds and
         * retargeted by setValue.
         */
        private SettingsViewModel value;
        public ClickListenerImpl setValue(SettingsViewModel value) {
            // The field is overwritten even with null. The caller then receives null from setValue
            // and installs no listener on the views.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes through the view that was clicked. In executeBindings that is one of the four
            // views this listener is attached to.
            this.value.onClick(arg0); 
        }
    }

    // Updates the views from the current view model values for every dirty property.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a copy of the flags and clears them under the lock. Work after this runs without
        // the lock, and any bit set during the pass is kept in mDirtyFlags for the next
        // executeBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so one pass uses one model even if setViewModel runs on another
        // thread in the meantime.
        SettingsViewModel viewModel = this.viewModel;
        // Starts at View.VISIBLE because the input-content branch below only ever changes it to
        // GONE.
        int inputContentVisibility = View.VISIBLE;
        String title;
        ClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener;
        String itemsTitle;
        String inputHint;
        String toggleDescription;
        ContainerContent detailsContent;
        String statusDetail;
        int messageVisibility;
        String statusValue;
        int itemsVisibility;
        String toggleHint;
        String detailsFooter;
        String primaryActionText;
        int summaryVisibility;
        String statusTitle;
        boolean inputEnabled;
        boolean inputHighlighted;
        int dividerVisibility;
        int toggleRowVisibility;
        SpannableString summary;
        int detailsVisibility;
        int noteVisibility;
        String itemsSubtitle;
        String subtitle;
        String sectionTitle;
        int statusVisibility;
        String detailsTitle;
        String message;
        int infoVisibility;
        int inputVisibility;
        String toggleLabel;
        int detailsContentVisibility;
        ContainerContent inputContent;
        String optionsTitle;
        String note;
        String detailsSubtitle;
        String inputLabel;
        String secondaryActionText;
        boolean toggleChecked;
        String sectionSubtitle;
        String info;
        String inputTitle;
        int optionsVisibility;

        // 0x1fffffffffff covers bits 0 to 44, every bit that onChangeViewModel, setViewModel and
        // invalidateAll can set. When none of them is set, the else branch only gives the locals
        // values. None of the view updates below can match in that case.
        if ((0x1fffffffffffL & dirtyFlags) != 0L) {
            // Each value is read only when one of its own masks matches: its property bit, bit 0
            // or bit 44. With a null model, strings become null, booleans become false and
            // visibilities become 0, which is View.VISIBLE.
            title = (dirtyFlags & 0x100000000003L) != 0L && viewModel != null ? viewModel.getTitle() : null;
            toggleDescription = (dirtyFlags & 0x100000000041L) != 0L && viewModel != null ? viewModel.getToggleDescription() : null;
            detailsContent = (dirtyFlags & 0x100000040001L) != 0L && viewModel != null ? viewModel.getDetailsContent() : null;
            statusDetail = (dirtyFlags & 0x120000000001L) != 0L && viewModel != null ? viewModel.getStatusDetail() : null;
            messageVisibility = (dirtyFlags & 0x100000000401L) != 0L && viewModel != null ? viewModel.getMessageVisibility() : 0;
            statusValue = (dirtyFlags & 0x110000000001L) != 0L && viewModel != null ? viewModel.getStatusValue() : null;
            itemsVisibility = (dirtyFlags & 0x100000001001L) != 0L && viewModel != null ? viewModel.getItemsVisibility() : 0;
            toggleHint = (dirtyFlags & 0x100000000081L) != 0L && viewModel != null ? viewModel.getToggleHint() : null;
            inputTitle = (dirtyFlags & 0x100004000001L) != 0L && viewModel != null ? viewModel.getInputTitle() : null;
            detailsFooter = (dirtyFlags & 0x100000100001L) != 0L && viewModel != null ? viewModel.getDetailsFooter() : null;
            primaryActionText = (dirtyFlags & 0x140000000001L) != 0L && viewModel != null ? viewModel.getPrimaryActionText() : null;
            summaryVisibility = (dirtyFlags & 0x101000000001L) != 0L && viewModel != null ? viewModel.getSummaryVisibility() : 0;
            statusTitle = (dirtyFlags & 0x108000000001L) != 0L && viewModel != null ? viewModel.getStatusTitle() : null;
            // Both input-action values are read together whenever either of their two property
            // bits is set, since setInputActionState below takes them as a pair.
            if ((dirtyFlags & 0x1000c0000001L) != 0L && viewModel != null) {
                inputEnabled = viewModel.isInputEnabled();
                inputHighlighted = viewModel.isInputHighlighted();
            } else {
                inputEnabled = false;
                inputHighlighted = false;
            }
            dividerVisibility = (dirtyFlags & 0x100200000001L) != 0L && viewModel != null ? viewModel.getDividerVisibility() : 0;
            // Toggle-row visibility comes from a boolean, not a visibility value, and is turned
            // into VISIBLE or GONE below.
            long toggleRowFlags = dirtyFlags & 0x100000000009L;
            if (toggleRowFlags != 0L) {
                boolean toggleRowVisible;
                if (viewModel != null) {
                    toggleRowVisible = viewModel.isToggleRowVisible();
                } else {
                    toggleRowVisible = false;
                }
                if (toggleRowFlags != 0L) {
                    dirtyFlags |= toggleRowVisible ? 70368744177664L : 35184372088832L;
                }
                // A null view model counts as not visible, so the row is removed from the layout.
                if (!toggleRowVisible) {
                    toggleRowVisibility = View.GONE;
                } else {
                    toggleRowVisibility = View.VISIBLE;
                }
            } else {
                // Left at 0 when the toggle-row bits are clear. The update at the end uses the
                // same mask, so this value is never applied.
                toggleRowVisibility = 0;
            }
            detailsVisibility = (dirtyFlags & 0x100000008001L) != 0L && viewModel != null ? viewModel.getDetailsVisibility() : 0;
            noteVisibility = (dirtyFlags & 0x100000800001L) != 0L && viewModel != null ? viewModel.getNoteVisibility() : 0;
            itemsSubtitle = (dirtyFlags & 0x100000004001L) != 0L && viewModel != null ? viewModel.getItemsSubtitle() : null;
            subtitle = (dirtyFlags & 0x100000000005L) != 0L && viewModel != null ? viewModel.getSubtitle() : null;
            sectionTitle = (dirtyFlags & 0x100400000001L) != 0L && viewModel != null ? viewModel.getSectionTitle() : null;
            statusVisibility = (dirtyFlags & 0x104000000001L) != 0L && viewModel != null ? viewModel.getStatusVisibility() : 0;
            detailsTitle = (dirtyFlags & 0x100000010001L) != 0L && viewModel != null ? viewModel.getDetailsTitle() : null;
            optionsVisibility = (dirtyFlags & 0x100000000101L) != 0L && viewModel != null ? viewModel.getOptionsVisibility() : 0;
            message = (dirtyFlags & 0x100000000801L) != 0L && viewModel != null ? viewModel.getMessage() : null;
            infoVisibility = (dirtyFlags & 0x100000200001L) != 0L && viewModel != null ? viewModel.getInfoVisibility() : 0;
            inputVisibility = (dirtyFlags & 0x100002000001L) != 0L && viewModel != null ? viewModel.getInputVisibility() : 0;
            toggleLabel = (dirtyFlags & 0x100000000011L) != 0L && viewModel != null ? viewModel.getToggleLabel() : null;
            // The details content works like the toggle row: a boolean becomes VISIBLE or GONE,
            // and a null model counts as not visible.
            long detailsContentFlags = dirtyFlags & 0x100000080001L;
            if (detailsContentFlags != 0L) {
                boolean detailsContentVisible;
                if (viewModel != null) {
                    detailsContentVisible = viewModel.isDetailsContentVisible();
                } else {
                    detailsContentVisible = false;
                }
                if (detailsContentFlags != 0L) {
                    dirtyFlags |= detailsContentVisible ? 281474976710656L : 140737488355328L;
                }
                if (!detailsContentVisible) {
                    detailsContentVisibility = View.GONE;
                } else {
                    detailsContentVisibility = View.VISIBLE;
                }
            } else {
                // Not applied, because the visibility update for detailsContentLayout checks the
                // same mask.
                detailsContentVisibility = 0;
            }
            inputContent = (dirtyFlags & 0x100010000001L) != 0L && viewModel != null ? viewModel.getInputContent() : null;
            optionsTitle = (dirtyFlags & 0x100000000201L) != 0L && viewModel != null ? viewModel.getOptionsTitle() : null;
            note = (dirtyFlags & 0x100001000001L) != 0L && viewModel != null ? viewModel.getNote() : null;
            detailsSubtitle = (dirtyFlags & 0x100000020001L) != 0L && viewModel != null ? viewModel.getDetailsSubtitle() : null;
            inputLabel = (dirtyFlags & 0x100008000001L) != 0L && viewModel != null ? viewModel.getInputLabel() : null;
            // The listener depends only on the model itself, so only bit 0 or bit 44 triggers it,
            // not any single property bit.
            if ((dirtyFlags & 0x100000000001L) != 0L && viewModel != null) {
                // read viewModel::onClick
                ClickListenerImpl listener = mViewModelOnClickAndroidViewViewOnClickListener;
                if (listener == null) {
                    // Created on the first pass that has a model and kept for later passes, so
                    // rebinding does not allocate a new listener each time.
                    listener = new ClickListenerImpl();
                    mViewModelOnClickAndroidViewViewOnClickListener = listener;
                }
                viewModelOnClickAndroidViewViewOnClickListener = listener.setValue(viewModel);
            } else {
                // A null listener here, applied below, removes click handling from all four
                // clickable views.
                viewModelOnClickAndroidViewViewOnClickListener = null;
            }
            itemsTitle = (dirtyFlags & 0x100000002001L) != 0L && viewModel != null ? viewModel.getItemsTitle() : null;
            secondaryActionText = (dirtyFlags & 0x180000000001L) != 0L && viewModel != null ? viewModel.getSecondaryActionText() : null;
            toggleChecked = (dirtyFlags & 0x100000000021L) != 0L && viewModel != null ? viewModel.isToggleChecked() : false;
            sectionSubtitle = (dirtyFlags & 0x100800000001L) != 0L && viewModel != null ? viewModel.getSectionSubtitle() : null;
            info = (dirtyFlags & 0x100000400001L) != 0L && viewModel != null ? viewModel.getInfo() : null;
            // Unlike the other two boolean-driven visibilities, this one relies on its VISIBLE
            // starting value instead of an explicit visible branch.
            long inputContentFlags = dirtyFlags & 0x100020000001L;
            if (inputContentFlags != 0L) {
                boolean inputContentVisible;
                if (viewModel != null) {
                    inputContentVisible = viewModel.isInputContentVisible();
                } else {
                    inputContentVisible = false;
                }
                if (inputContentFlags != 0L) {
                    dirtyFlags |= inputContentVisible ? 1125899906842624L : 562949953421312L;
                }
                // There is no visible branch, because inputContentVisibility starts at View.VISIBLE
                // and is only lowered to GONE here.
                if (!inputContentVisible) {
                    inputContentVisibility = View.GONE;
                }
            }
            summary = (dirtyFlags & 0x102000000001L) != 0L && viewModel != null ? viewModel.getSummary() : null;
            inputHint = (dirtyFlags & 0x100100000001L) != 0L && viewModel != null ? viewModel.getInputHint() : null;
        } else {
            // Any values are fine here because no view update below can match an empty set of
            // flags. They only satisfy Java's rule that a local is assigned before use.
            toggleRowVisibility = 0;
            inputEnabled = false;
            inputHighlighted = false;
            messageVisibility = 0;
            itemsVisibility = 0;
            infoVisibility = 0;
            dividerVisibility = 0;
            statusVisibility = 0;
            toggleChecked = false;
            detailsContentVisibility = 0;
            detailsVisibility = 0;
            inputContentVisibility = 0;
            summaryVisibility = 0;
            inputVisibility = 0;
            noteVisibility = 0;
            optionsVisibility = 0;
            info = null;
            message = null;
            viewModelOnClickAndroidViewViewOnClickListener = null;
            subtitle = null;
            primaryActionText = null;
            secondaryActionText = null;
            statusDetail = null;
            statusValue = null;
            sectionSubtitle = null;
            sectionTitle = null;
            toggleDescription = null;
            toggleHint = null;
            toggleLabel = null;
            detailsContent = null;
            detailsSubtitle = null;
            detailsFooter = null;
            detailsTitle = null;
            inputContent = null;
            inputHint = null;
            summary = null;
            inputLabel = null;
            itemsSubtitle = null;
            itemsTitle = null;
            statusTitle = null;
            inputTitle = null;
            optionsTitle = null;
            note = null;
            title = null;
        }
        if ((0x100000000009L & dirtyFlags) != 0L) {
            // Hides or shows the whole container at slot 4 based on the toggle-row state. A null
            // model hides it.
            this.mboundView0.setVisibility(toggleRowVisibility);
        }
        if ((0x100000000001L & dirtyFlags) != 0L) {
            // All four clickable views share the one listener, so they are attached or detached
            // together.
            this.inputActionIcon.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.headerButtonLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.primaryActionLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.secondaryActionLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((0x1000c0000001L & dirtyFlags) != 0L) {
            // Receives both input-action states in one call, so the icon is always updated with a
            // matching pair.
            BindingAdapters.setInputActionState(this.inputActionIcon, inputEnabled, inputHighlighted);
        }
        if ((dirtyFlags & 0x100000000401L) != 0L) {
            this.messageTextView.setVisibility(messageVisibility);
        }
        if ((0x100000000801L & dirtyFlags) != 0L) {
            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // text, which avoids needless relayout.
            TextViewBindingAdapter.setText(this.messageTextView, message);
        }
        if ((dirtyFlags & 0x100000001001L) != 0L) {
            // The items container and its list share one visibility value and always change
            // together.
            this.itemsLayout.setVisibility(itemsVisibility);
            this.itemsList.setVisibility(itemsVisibility);
        }
        if ((0x100000200001L & dirtyFlags) != 0L) {
            this.infoLayout.setVisibility(infoVisibility);
        }
        if ((0x100000400001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.infoTextView, info);
        }
        if ((0x100000000005L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleTextView, subtitle);
        }
        if ((dirtyFlags & 0x140000000001L) != 0L) {
            TextViewBindingAdapter.setText(this.primaryActionTextView, primaryActionText);
        }
        if ((0x180000000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryActionTextView, secondaryActionText);
        }
        if ((0x104000000001L & dirtyFlags) != 0L) {
            this.statusLayout.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x120000000001L) != 0L) {
            TextViewBindingAdapter.setText(this.statusDetailTextView, statusDetail);
        }
        if ((dirtyFlags & 0x110000000001L) != 0L) {
            TextViewBindingAdapter.setText(this.statusValueTextView, statusValue);
        }
        if ((0x100800000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.sectionSubtitleTextView, sectionSubtitle);
        }
        if ((0x100200000001L & dirtyFlags) != 0L) {
            this.dividerView.setVisibility(dividerVisibility);
        }
        if ((0x100400000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.sectionTitleTextView, sectionTitle);
        }
        if ((dirtyFlags & 0x100000000041L) != 0L) {
            TextViewBindingAdapter.setText(this.toggleDescriptionTextView, toggleDescription);
        }
        if ((0x100000000021L & dirtyFlags) != 0L) {
            // CompoundButtonBindingAdapter.setChecked only changes the switch when its state
            // differs, so a rebind does not fire a check-changed event for an unchanged value.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, toggleChecked);
        }
        if ((dirtyFlags & 0x100000000081L) != 0L) {
            TextViewBindingAdapter.setText(this.toggleHintTextView, toggleHint);
        }
        if ((0x100000000011L & dirtyFlags) != 0L) {
            // Unlike the other text views, this one is set directly, so the text is applied even
            // when it has not changed.
            this.toggleLabelTextView.setText(toggleLabel);
        }
        if ((dirtyFlags & 0x100000040001L) != 0L) {
            // The content object is handed to a static SettingsViewModel method that fills
            // detailsContentLayout. A null content is passed through as it is.
            SettingsViewModel.setContainerContent(this.detailsContentLayout, detailsContent);
        }
        if ((0x100000080001L & dirtyFlags) != 0L) {
            this.detailsContentLayout.setVisibility(detailsContentVisibility);
        }
        if ((0x100000020001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.detailsSubtitleTextView, detailsSubtitle);
        }
        if ((dirtyFlags & 0x100000100001L) != 0L) {
            TextViewBindingAdapter.setText(this.detailsFooterTextView, detailsFooter);
        }
        if ((0x100000008001L & dirtyFlags) != 0L) {
            this.detailsLayout.setVisibility(detailsVisibility);
        }
        if ((0x100000010001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.detailsTitleTextView, detailsTitle);
        }
        if ((0x100040000001L & dirtyFlags) != 0L) {
            // Only the inputEnabled half of the input-action pair reaches the input field, and
            // only its own bit 0x40000000 triggers this update.
            BindingAdapters.setInputFieldState(this.inputField, inputEnabled);
        }
        if ((0x100010000001L & dirtyFlags) != 0L) {
            // Same static method as the details content, used here for the input content
            // container.
            SettingsViewModel.setContainerContent(this.inputContentLayout, inputContent);
        }
        if ((0x100020000001L & dirtyFlags) != 0L) {
            // Shows VISIBLE unless isInputContentVisible returned false or the model is null, in
            // which case it is GONE.
            this.inputContentLayout.setVisibility(inputContentVisibility);
        }
        if ((0x100100000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.inputHintTextView, inputHint);
        }
        if ((dirtyFlags & 0x101000000001L) != 0L) {
            this.summaryLayout.setVisibility(summaryVisibility);
        }
        if ((0x102000000001L & dirtyFlags) != 0L) {
            // The summary is a SpannableString, so any styling spans it carries are kept when it
            // is set.
            TextViewBindingAdapter.setText(this.summaryTextView, summary);
        }
        if ((0x100002000001L & dirtyFlags) != 0L) {
            this.inputLayout.setVisibility(inputVisibility);
        }
        if ((0x100008000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.inputLabelTextView, inputLabel);
        }
        if ((0x100000004001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.itemsSubtitleTextView, itemsSubtitle);
        }
        if ((0x100000002001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.itemsTitleTextView, itemsTitle);
        }
        if ((dirtyFlags & 0x108000000001L) != 0L) {
            TextViewBindingAdapter.setText(this.statusTitleTextView, statusTitle);
        }
        if ((dirtyFlags & 0x100004000001L) != 0L) {
            // Both title views show the same inputTitle value and are refreshed by the same bit.
            TextViewBindingAdapter.setText(this.summaryTitleTextView, inputTitle);
            TextViewBindingAdapter.setText(this.inputTitleTextView, inputTitle);
        }
        if ((0x100000000201L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.optionsTitleTextView, optionsTitle);
        }
        if ((0x100000800001L & dirtyFlags) != 0L) {
            this.noteLayout.setVisibility(noteVisibility);
        }
        if ((0x100001000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.noteTextView, note);
        }
        if ((0x100000000101L & dirtyFlags) != 0L) {
            // The options container and its list share one visibility value, like the items pair
            // above.
            this.optionsLayout.setVisibility(optionsVisibility);
            this.optionsList.setVisibility(optionsVisibility);
        }
        if ((dirtyFlags & 0x100000000003L) != 0L) {
            // Reached by bit 0x2 from property id 845, by bit 0, or by the invalidate-all bit 44.
            TextViewBindingAdapter.setText(this.titleTextView, title);
        }
    }
}
