/*
 * Binds a SettingsViewModel to the settings detail layout, setting texts, visibilities,
 * focusability, edit-field tint and cursor, and accessibility descriptions. Construction maps the
 * layout's views into a 35-slot array, hands most of them to the superclass and keeps two itself,
 * then requests a full first bind. setViewModel registers for the view model's change
 * notifications, and onChangeViewModel turns each changed property id into one bit of mDirtyFlags.
 * executeBindings takes and clears those bits, calls only the getters whose bits are set, and
 * writes only the views that depend on them. mDirtyFlags is the only state the methods share, and
 * every access to it is guarded by synchronized(this).
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obratia.bravialounge.R;

/**
 * Adds the view model's change handling and the bind pass to the view fields of
 * MainSettingsBinding, and owns two views the superclass is not given.
 */
public class SettingsDetailBindingImpl extends MainSettingsBinding {

    /**
     * Stays null, which tells mapBindings that this layout has no included layouts to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array so that mapBindings can find these views by id;
     * the other slots are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The nine ids take slots 26 to 34, directly after the tagged slots 0 to 25, so all 35
        // slots are accounted for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obratia.bravialounge.R.id.apps_list, 26);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.category_selection, 27);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.detail_area, 28);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.detail_panel, 29);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.divider, 30);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.input_selection, 31);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.input_selection_list, 32);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.editSelection, 33);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.edit_list, 34);
    }
    /**
     * Slot 0, the layout root; it is held here because no superclass field receives it.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 6, which shows the subtitle in the light theme; darkSubtitleText shows the same text in
     * the dark theme.
     */
    @NonNull
    private final android.widget.TextView subtitleText;

    /**
     * Public entry point; it builds the bindings array from the inflated root and passes it to the
     * private constructor.
     */
    public SettingsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size and must cover the highest slot used, which is 34 (edit_list); a
        // smaller size would leave that view unmapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Works on the array that mapBindings filled; each cast below must match the view type at that
     * slot, or construction fails with a ClassCastException.
     */
    private SettingsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, matching the single local
        // field id 0 used by updateRegistration and onFieldChange. Each null leaves that
        // superclass field unset, because this layout supplies no view for it.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[30]
            , null
            , (android.widget.TextView) bindings[3]
            , null
            , null
            , (android.view.View) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[15]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[13]
            , null
            , (android.widget.EditText) bindings[19]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.view.View) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.RelativeLayout) bindings[16]
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , null
            );
        // Clears the tag that each bound view carried, so the binding marker is not left on the
        // view once mapping is done.
        this.darkHeaderText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.darkSubtitleText.setTag(null);
        this.headerText.setTag(null);
        this.headerIcon.setTag(null);
        this.messageText.setTag(null);
        this.darkHeaderPanel.setTag(null);
        this.listContainer.setTag(null);
        this.fieldsSection.setTag(null);
        this.infoBottomText.setTag(null);
        this.infoSeparator.setTag(null);
        this.infoMiddleText.setTag(null);
        this.infoTopText.setTag(null);
        this.primaryFieldRow.setTag(null);
        this.primaryFieldEdit.setTag(null);
        this.primaryFieldText.setTag(null);
        this.secondaryFieldEdit.setTag(null);
        this.spannedTextRow.setTag(null);
        this.spannedText.setTag(null);
        this.secondaryFieldRow.setTag(null);
        this.secondaryFieldText.setTag(null);
        this.optionRow.setTag(null);
        this.itemList.setTag(null);
        this.mainListContainer.setTag(null);
        this.mainList.setTag(null);
        // Ties this binding object to the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Must run last, after every view field is assigned, because it schedules a bind pass that
        // touches all of them. It also overwrites the all-ones initial value of mDirtyFlags with
        // the single full-rebind bit.
        invalidateAll();
    }

    /**
     * Marks every binding as stale by setting only 0x800000, because every mask tested in
     * executeBindings includes that bit.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings, which reads and clears
        // the flags under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, which means a bind pass has been requested but has
     * not yet consumed the flags.
     */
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
     * Lets generic code set a layout variable by id. It returns false for any id other than 859,
     * so a caller can tell that the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Installs the view model and forces its dependent views to refresh. Passing null unregisters
     * the previous listener and leaves executeBindings using default values.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SettingsViewModel ViewModel) {
        // Registers the view model as observable field 0, replacing any earlier registration. Its
        // property changes then arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is included in every mask in executeBindings, so a new view model re-reads
            // every getter and rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 859, the same id setVariable accepts, has
        // changed.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. It returns true only when the change
     * should trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is ever registered, so every other id falls through
        // to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are generated binding property ids
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SettingsViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole object changed, so it sets the same 0x1 bit as setViewModel
        // and refreshes everything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 825) {
            synchronized(this) {
                    // Each property id below sets exactly one bit, from 0x2 up to 0x400000. For
                    // example, 825 sets 0x2, which is tested only by the mask 0x800003, so only
                    // the main list's visibility is re-read and re-applied.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 455) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 454) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 823) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 640) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 639) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 637) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 755) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 654) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 653) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 649) {
            synchronized(this) {
                    // Bit 0x10000 drives both secondary edit field checks (mask 0x810001): whether
                    // it is editable, and therefore its visibility.
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 651) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 652) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 548) {
            synchronized(this) {
                    // Bits 0x80000 through 0x400000 belong to the info block: the separator, then
                    // the top, middle and bottom texts.
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 550) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 549) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 547) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        // Unknown property ids leave the flags untouched and return false, so no rebind is
        // scheduled.
        return false;
    }

    /**
     * Runs the pending bind. It snapshots the dirty bits, reads the needed getters into locals,
     * then writes the views in a second phase. As an example, fieldId 653 sets 0x8000. That
     * matches masks 0x808501, 0x808401 and 0x808001, so isEditing and getSecondaryFieldValue are
     * read, and only the lines at 648 and 662 run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared atomically, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null or its bit is clear. Texts become null,
        // booleans false, and visibilities 0, which is View.VISIBLE, so a null view model shows
        // every row.
        java.lang.String ViewModelInfoBottomText = null;
        boolean ViewModelDarkTheme = false;
        int ViewModelTintColor = 0;
        boolean ViewModelEditing = false;
        int ViewModelOptionRowVisibility = 0;
        java.lang.String ViewModelPrimaryFieldValue = null;
        int ViewModelMessageVisibility = 0;
        int ViewModelItemListVisibility = 0;
        int ViewModelInfoSeparatorVisibility = 0;
        int ViewModelDarkThemeVisibility = 0;
        int ViewModelLightThemeVisibility = 0;
        int ViewModelPrimaryFieldRowVisibility = 0;
        java.lang.String ViewModelInfoTopText = null;
        android.text.SpannableString ViewModelSpannedText = null;
        android.graphics.drawable.Drawable ViewModelPrimaryFieldCursor = null;
        android.graphics.drawable.Drawable ViewModelSecondaryFieldCursor = null;
        int ViewModelSecondaryFieldEditVisibility = 0;
        java.lang.String ViewModelInfoMiddleText = null;
        int ViewModelSpannedRowVisibility = 0;
        java.lang.String ViewModelSubtitleText = null;
        int ViewModelSecondaryFieldRowVisibility = 0;
        int ViewModelFieldsSectionVisibility = 0;
        int ViewModelMainListVisibility = 0;
        int ViewModelPrimaryFieldEditVisibility = 0;
        // Read once into a local so that the whole pass uses one consistent reference, even if
        // setViewModel runs on another thread.
        com.obratia.bravialounge.viewmodels.SettingsViewModel ViewModel = this.viewModel;
        java.lang.String ViewModelMessageText = null;
        boolean ViewModelValuesFocusable = false;
        boolean ViewModelPrimaryFieldEditable = false;
        boolean ViewModelSecondaryFieldEditable = false;
        java.lang.String ViewModelSecondaryFieldValue = null;
        java.lang.String ViewModelHeaderText = null;

        // 0xffffff covers all 24 bits that onChangeViewModel and invalidateAll can set; if none
        // are set, every read is skipped.
        if ((dirtyFlags & 0xffffffL) != 0) {

                // Each mask combines the full-rebind bit 0x800000, the whole-object bit 0x1 and
                // the property's own bit. Here 0x4 is the message visibility.
                if ((dirtyFlags & 0x800005L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getMessageVisibility()
                            ViewModelMessageVisibility = ViewModel.getMessageVisibility();
                        }
                }
                if ((dirtyFlags & 0x800011L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getItemListVisibility()
                            ViewModelItemListVisibility = ViewModel.getItemListVisibility();
                        }
                }
                // A combined mask such as 0xa00001 is 0x800000 + 0x200000 + 0x1, so the middle
                // info text is re-read on its own change, on invalidateAll, or on a whole-object
                // change.
                if ((dirtyFlags & 0xa00001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getInfoMiddleText()
                            ViewModelInfoMiddleText = ViewModel.getInfoMiddleText();
                        }
                }
                if ((dirtyFlags & 0x800021L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getSubtitleText()
                            ViewModelSubtitleText = ViewModel.getSubtitleText();
                        }
                }
                // Theme and tint have no property bit of their own. They refresh only on a
                // whole-object change or invalidateAll, so changing the theme alone without
                // notifying fieldId 0 leaves the views stale.
                if ((dirtyFlags & 0x800001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.isDarkTheme()
                            ViewModelDarkTheme = ViewModel.isDarkTheme();
                            // read ViewModel.getTintColor()
                            ViewModelTintColor = ViewModel.getTintColor();
                        }
                    if((dirtyFlags & 0x800001L) != 0) {
                        if(ViewModelDarkTheme) {
                                dirtyFlags |= 0x88a000000L;
                        }
                        else {
                                dirtyFlags |= 0x445000000L;
                        }
                    }


                        // cursor drawable only in the dark theme
                        ViewModelPrimaryFieldCursor = ViewModelDarkTheme ? androidx.appcompat.content.res.AppCompatResources.getDrawable(primaryFieldEdit.getContext(), R.drawable.settings_detail) : null;
                        // The dark and light visibilities are exact opposites, so with the dark
                        // theme on, the dark header text and panel show while the light header,
                        // icon and subtitle are GONE.
                        ViewModelSecondaryFieldCursor = ViewModelDarkTheme ? androidx.appcompat.content.res.AppCompatResources.getDrawable(secondaryFieldEdit.getContext(), R.drawable.settings_detail) : null;
                        // read ViewModelDarkTheme ? View.VISIBLE : View.GONE
                        ViewModelDarkThemeVisibility = ViewModelDarkTheme ? android.view.View.VISIBLE : android.view.View.GONE;
                        // read ViewModelDarkTheme ? View.GONE : View.VISIBLE
                        ViewModelLightThemeVisibility = ViewModelDarkTheme ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                if ((dirtyFlags & 0x820001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getSpannedRowVisibility()
                            ViewModelSpannedRowVisibility = ViewModel.getSpannedRowVisibility();
                        }
                }
                if ((dirtyFlags & 0x880001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getInfoSeparatorVisibility()
                            ViewModelInfoSeparatorVisibility = ViewModel.getInfoSeparatorVisibility();
                        }
                }
                if ((dirtyFlags & 0x800081L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getPrimaryFieldRowVisibility()
                            ViewModelPrimaryFieldRowVisibility = ViewModel.getPrimaryFieldRowVisibility();
                        }
                }
                if ((dirtyFlags & 0x802001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getOptionRowVisibility()
                            ViewModelOptionRowVisibility = ViewModel.getOptionRowVisibility();
                        }
                }
                // isEditing is read whenever either edit field's description needs it: on the
                // editing bit 0x400, or on the primary (0x100) or secondary (0x8000) value bits.
                if ((dirtyFlags & 0x808501L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.isEditing()
                            ViewModelEditing = ViewModel.isEditing();
                        }
                }
                if ((dirtyFlags & 0x900001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getInfoTopText()
                            ViewModelInfoTopText = ViewModel.getInfoTopText();
                        }
                }
                // Bit 0x2 is the main list visibility, shared by the list and its container in the
                // write phase.
                if ((dirtyFlags & 0x800003L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getMainListVisibility()
                            ViewModelMainListVisibility = ViewModel.getMainListVisibility();
                        }
                }
                if ((dirtyFlags & 0x800009L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getMessageText()
                            ViewModelMessageText = ViewModel.getMessageText();
                        }
                }
                if ((dirtyFlags & 0x801001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getFieldsSectionVisibility()
                            ViewModelFieldsSectionVisibility = ViewModel.getFieldsSectionVisibility();
                        }
                }
                if ((dirtyFlags & 0x804001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getSecondaryFieldRowVisibility()
                            ViewModelSecondaryFieldRowVisibility = ViewModel.getSecondaryFieldRowVisibility();
                        }
                }
                // Editability also sets the primary edit field's visibility: true gives VISIBLE
                // and false gives GONE.
                if ((dirtyFlags & 0x800801L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.isPrimaryFieldEditable()
                            ViewModelPrimaryFieldEditable = ViewModel.isPrimaryFieldEditable();
                        }
                    if((dirtyFlags & 0x800801L) != 0) {
                        if(ViewModelPrimaryFieldEditable) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }


                        // read ViewModelPrimaryFieldEditable ? View.VISIBLE : View.GONE
                        ViewModelPrimaryFieldEditVisibility = ViewModelPrimaryFieldEditable ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // Bit 0x200 controls whether the five value and info text views can take focus.
                if ((dirtyFlags & 0x800201L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.areValuesFocusable()
                            ViewModelValuesFocusable = ViewModel.areValuesFocusable();
                        }
                }
                // The primary value is also read on the editing bit 0x400, because the edit
                // field's description at 635 combines the value with the editing flag.
                if ((dirtyFlags & 0x800501L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getPrimaryFieldValue()
                            ViewModelPrimaryFieldValue = ViewModel.getPrimaryFieldValue();
                        }
                }
                // The secondary value is read on its own bit 0x8000 and on the editing bit 0x400.
                // The editing case serves the edit field at 648, while the text view at 662 only
                // needs 0x8000.
                if ((dirtyFlags & 0x808401L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getSecondaryFieldValue()
                            ViewModelSecondaryFieldValue = ViewModel.getSecondaryFieldValue();
                        }
                }
                if ((dirtyFlags & 0x800041L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getHeaderText()
                            ViewModelHeaderText = ViewModel.getHeaderText();
                        }
                }
                // Bit 0x400000 is the bottom info text, the last of the 22 property bits.
                if ((dirtyFlags & 0xc00001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getInfoBottomText()
                            ViewModelInfoBottomText = ViewModel.getInfoBottomText();
                        }
                }
                // Same pattern as the primary field: bit 0x10000 reads isSecondaryFieldEditable
                // and derives the edit field's visibility from it.
                if ((dirtyFlags & 0x810001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.isSecondaryFieldEditable()
                            ViewModelSecondaryFieldEditable = ViewModel.isSecondaryFieldEditable();
                        }
                    if((dirtyFlags & 0x810001L) != 0) {
                        if(ViewModelSecondaryFieldEditable) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }


                        // read ViewModelSecondaryFieldEditable ? View.VISIBLE : View.GONE
                        ViewModelSecondaryFieldEditVisibility = ViewModelSecondaryFieldEditable ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if ((dirtyFlags & 0x840001L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModel.getSpannedText()
                            ViewModelSpannedText = ViewModel.getSpannedText();
                        }
                }
        }
        // Write phase. Each block repeats the mask of the read that feeds it, so a view is written
        // only when its source value was just read.
        if ((dirtyFlags & 0x800041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.darkHeaderText, ViewModelHeaderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, ViewModelHeaderText);
        }
        // The theme block drives both header variants, the cursor handling for both edit fields,
        // and the background tint.
        if ((dirtyFlags & 0x800001L) != 0) {

            this.darkHeaderText.setVisibility(ViewModelDarkThemeVisibility);
            this.subtitleText.setVisibility(ViewModelLightThemeVisibility);
            this.headerText.setVisibility(ViewModelLightThemeVisibility);
            this.headerIcon.setVisibility(ViewModelLightThemeVisibility);
            this.darkHeaderPanel.setVisibility(ViewModelDarkThemeVisibility);
            com.obratia.bravialounge.viewmodels.SettingsViewModel.applyCursorDrawable(this.primaryFieldEdit, ViewModelDarkTheme);
            com.obratia.bravialounge.viewmodels.SettingsViewModel.applyCursorDrawable(this.secondaryFieldEdit, ViewModelDarkTheme);
            // setBackgroundTintList exists only from API 21, so older devices keep the default
            // tint.
            if(getBuildSdkInt() >= 21) {
                this.primaryFieldEdit.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ViewModelTintColor));
                this.secondaryFieldEdit.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ViewModelTintColor));
            }
            // setTextCursorDrawable exists only from API 29. On older devices only
            // applyCursorDrawable, called above with the dark-theme flag, affects the cursor.
            if(getBuildSdkInt() >= 29) {
                this.primaryFieldEdit.setTextCursorDrawable(ViewModelPrimaryFieldCursor);
                this.secondaryFieldEdit.setTextCursorDrawable(ViewModelSecondaryFieldCursor);
            }
        }
        if ((dirtyFlags & 0x800021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ViewModelSubtitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.darkSubtitleText, ViewModelSubtitleText);
        }
        // The message's visibility (0x4) and its text (0x8) have separate bits, so one can change
        // without rewriting the other.
        if ((dirtyFlags & 0x800005L) != 0) {

            this.messageText.setVisibility(ViewModelMessageVisibility);
        }
        if ((dirtyFlags & 0x800009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, ViewModelMessageText);
        }
        if ((dirtyFlags & 0x800011L) != 0) {

            this.listContainer.setVisibility(ViewModelItemListVisibility);
            this.itemList.setVisibility(ViewModelItemListVisibility);
        }
        if ((dirtyFlags & 0x801001L) != 0) {

            this.fieldsSection.setVisibility(ViewModelFieldsSectionVisibility);
        }
        if ((dirtyFlags & 0x800201L) != 0) {

            this.infoBottomText.setFocusable(ViewModelValuesFocusable);
            this.infoMiddleText.setFocusable(ViewModelValuesFocusable);
            this.infoTopText.setFocusable(ViewModelValuesFocusable);
            this.primaryFieldText.setFocusable(ViewModelValuesFocusable);
            this.secondaryFieldText.setFocusable(ViewModelValuesFocusable);
        }
        // The info texts and the read-only value texts pass false as the editing flag to
        // bindAccessibilityDescription, along with the same string they display.
        if ((dirtyFlags & 0xc00001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoBottomText, ViewModelInfoBottomText);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.infoBottomText, ViewModelInfoBottomText, false);
        }
        // The separator's visibility is refreshed on bit 0x80000 or a full or whole-object change.
        if ((dirtyFlags & 0x880001L) != 0) {

            ((android.widget.LinearLayout) this.infoSeparator).setVisibility(ViewModelInfoSeparatorVisibility);
        }
        if ((dirtyFlags & 0xa00001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoMiddleText, ViewModelInfoMiddleText);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.infoMiddleText, ViewModelInfoMiddleText, false);
        }
        if ((dirtyFlags & 0x900001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoTopText, ViewModelInfoTopText);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.infoTopText, ViewModelInfoTopText, false);
        }
        if ((dirtyFlags & 0x800081L) != 0) {

            this.primaryFieldRow.setVisibility(ViewModelPrimaryFieldRowVisibility);
        }
        // Bit 0x800 shows or hides the primary edit field according to whether it is editable.
        if ((dirtyFlags & 0x800801L) != 0) {

            this.primaryFieldEdit.setVisibility(ViewModelPrimaryFieldEditVisibility);
        }
        // Only the accessibility description is bound on the primary edit field; no setText call
        // targets it in this pass.
        if ((dirtyFlags & 0x800501L) != 0) {

            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.primaryFieldEdit, ViewModelPrimaryFieldValue, ViewModelEditing);
        }
        // The primary text view uses mask 0x800101 without the editing bit, so toggling editing
        // alone does not rewrite its text.
        if ((dirtyFlags & 0x800101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryFieldText, ViewModelPrimaryFieldValue);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.primaryFieldText, ViewModelPrimaryFieldValue, false);
        }
        if ((dirtyFlags & 0x810001L) != 0) {

            this.secondaryFieldEdit.setVisibility(ViewModelSecondaryFieldEditVisibility);
        }
        // As with the primary field, the secondary edit field gets the value and the editing flag
        // only as an accessibility description.
        if ((dirtyFlags & 0x808401L) != 0) {

            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.secondaryFieldEdit, ViewModelSecondaryFieldValue, ViewModelEditing);
        }
        if ((dirtyFlags & 0x820001L) != 0) {

            this.spannedTextRow.setVisibility(ViewModelSpannedRowVisibility);
        }
        if ((dirtyFlags & 0x840001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spannedText, ViewModelSpannedText);
        }
        if ((dirtyFlags & 0x804001L) != 0) {

            this.secondaryFieldRow.setVisibility(ViewModelSecondaryFieldRowVisibility);
        }
        // Mask 0x808001 omits the editing bit 0x400, so the secondary text view is rewritten only
        // when its value or the whole object changes.
        if ((dirtyFlags & 0x808001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryFieldText, ViewModelSecondaryFieldValue);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.secondaryFieldText, ViewModelSecondaryFieldValue, false);
        }
        if ((dirtyFlags & 0x802001L) != 0) {

            this.optionRow.setVisibility(ViewModelOptionRowVisibility);
        }
        // Bit 0x2 drives the container and the list together, so the two always share one
        // visibility.
        if ((dirtyFlags & 0x800003L) != 0) {

            this.mainListContainer.setVisibility(ViewModelMainListVisibility);
            this.mainList.setVisibility(ViewModelMainListVisibility);
        }
    }
    // dirty flag; bit 0x800000L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
