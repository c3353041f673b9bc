/*
 * Binds a content panel layout to two view models. A ToolbarViewModel's getters drive the texts,
 * the image URL, the scrolling flag, the root background colour and the visibility of most views.
 * A DynamicMenuViewModel is handed to the included dynamic_menu_icon binding. Setters and change
 * handlers only OR bits into dirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits in one step and touches only the views whose
 * mask overlaps them. The included binding shares this binding's lifecycle owner, invalidation and
 * pending state, and runs at the end of each pass.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;
import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public class ContentPanelBinding extends TopMenuLayoutBinding {

    /**
     * Maps views that carry an id but no binding expression to their slots in the bindings array:
     * the guideline goes to 14 and content_layout to 15, both past the included layout's slot 13.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Bit set of pending work: 0x1 to 0x8 for local fields 0 to 3, 0x10 for a new menu view model,
     * 0x20 to 0x100000 for single ToolbarViewModel property notices, and 0x200000 for a full
     * refresh. It starts at -1 until the constructor's invalidateAll replaces it with 0x200000.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ShapeableImageView imageView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout containerLayout;
    static {
        viewsWithIds.put(R.id.guideline, 14);
        viewsWithIds.put(R.id.content_layout, 15);
    }

    private static final IncludedLayouts includes;
    static
    {
        // Sixteen slots in total; the view at slot 11 hosts one dynamic_menu_icon include, whose
        // binding goes to slot 13. The three arrays are parallel: layout name, target slot and
        // layout resource.
        includes = new IncludedLayouts(16);
        includes.setIncludes(11, new String[]{"dynamic_menu_icon"}, new int[]{13}, new int[]{R.layout.dynamic_menu_icon});
    }

    /**
     * Public entry point: mapBindings walks the view tree under root once and fills the 16-slot
     * array, which the private constructor then unpacks by index.
     */
    public ContentPanelBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 16, includes, viewsWithIds));
    }

    private ContentPanelBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Five local fields, ids 0 to 4, matching the cases in onFieldChange; the null arguments
        // pass no view for those superclass fields.
        super(bindingComponent, root, 5
                , (ConstraintLayout) bindings[8]
                , (ImageView) bindings[10]
                , (EditText) bindings[9]
                , (ImageView) bindings[6]
                , null
                , (DynamicMenuIconBinding) bindings[13]
                , (Guideline) bindings[14]
                , (View) bindings[1]
                , (View) bindings[2]
                , null
                , (TextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (ConstraintLayout) bindings[15]
                , (ShimmerView) bindings[3]
                , (ConstraintLayout) bindings[11]
                , null
        );
        // Slots 0, 12 and 7 are views kept only by this class; setTag(null) on each view removes
        // the marker tag that mapBindings used to find it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ShapeableImageView) bindings[12];
        this.imageView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[7];
        this.containerLayout.setTag(null);
        this.menuContainer.setTag(null);
        this.menuIcon.setTag(null);
        this.searchInput.setTag(null);
        this.menuDivider.setTag(null);
        // Links the included binding to this one as its parent, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.extraBinding);
        this.topSpacer.setTag(null);
        this.bottomSpacer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.shimmerView.setTag(null);
        this.loadingContainer.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills every view and also refreshes the
        // included binding.
        invalidateAll();
    }

    @Override
    public void setUtilViewModel(@Nullable DynamicMenuViewModel UtilViewModel) {
        // Observes the new util view model under local id 1, so its notices reach
        // onChangeListViewModel. Bit 0x2 makes the next pass touch only the included binding's
        // view model.
        updateRegistration(1, UtilViewModel);
        this.mUtilViewModel = UtilViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.utilViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuViewModel(@Nullable ToolbarViewModel MenuViewModel) {
        // Observes the menu view model under local id 4. Bit 0x10 is in every ToolbarViewModel
        // mask in executeBindings, so a new model, or null, refreshes all views it drives.
        updateRegistration(4, MenuViewModel);
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.utilViewModel == variableId) {
            setUtilViewModel((DynamicMenuViewModel) variable);
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setMenuViewModel((ToolbarViewModel) variable);
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so LiveData in both layouts is observed under
        // one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        extraBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the full-refresh bit 0x200000 is in every mask in
            // executeBindings, so any other pending bit would add nothing.
            dirtyFlags = 0x200000L;
        }
        // The included binding is invalidated as well, so it also refreshes fully on the next
        // pass.
        extraBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any own bit is set or the included binding has its own. The
        // flags are read under the same lock the setters use.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (extraBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notice by the local id it was registered under: ids 0, 2 and 3 lead to
        // included-binding handlers, 1 to the util view model handler and 4 to the menu view model
        // handler. An unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((com.obratia.core_ui.databinding.TopMenuUtilButtonsBinding) object, fieldId);
            case 1:
                return onChangeListViewModel((DynamicMenuViewModel) object, fieldId);
            case 2:
                return onChangeIconBinding((DynamicMenuIconBinding) object, fieldId);
            case 3:
                return onChangeButtonBinding((SearchShimmerBinding) object, fieldId);
            case 4:
                return onChangeItemViewModel((ToolbarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListViewModel(DynamicMenuViewModel ListViewModel
            , int fieldId) {
        // Only the whole-object notice BR._all marks bit 0x2; any single-property id returns false
        // and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonBinding(SearchShimmerBinding ButtonBinding
            , int fieldId) {
        // Like the handlers for ids 0 and 2, this one reacts only to BR._all and marks just its
        // own bit, here 0x8.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconBinding(DynamicMenuIconBinding IconBinding
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding(com.obratia.core_ui.databinding.TopMenuUtilButtonsBinding HeaderBinding
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModel(ToolbarViewModel ItemViewModel
            , int fieldId) {
        // Each listed ToolbarViewModel property id sets its own bit, from 0x20 up to 0x100000, so
        // the next pass re-reads only the getters paired with that bit; BR._all sets 0x10 and
        // refreshes them all. For example, a BR.getTitle notice sets 0x80000, which only the
        // 0x280010 mask contains, so only getText is re-read and the image URL is bound again.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.showExtra) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.showsPlaceholder) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.showsSearch) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.isFrameFocused) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.showSearch) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.getSubtitle) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.hasSubtitle) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.hasFooter) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.isDimmed) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.hasHeader) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == BR.hasText) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == BR.getText) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == BR.isFrameVisible) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == BR.isFrameAnimated) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == BR.getTitle) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == BR.getCaption) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step: a notice that arrives during this pass
        // sets fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when the menu view model is null: texts are null, the width is 0,
        // flags are false, and so every visibility is GONE.
        int mvmShowsSecondaryVISIBLEGONE = 0;
        java.lang.String mvmText = null;
        // Both models are read once into locals, so every step of this pass uses the same
        // instances.
        DynamicMenuViewModel lvm = mUtilViewModel;
        int mvmIsFrameFocusedVISIBLEGONE = 0;
        java.lang.String mvmSubtitle = null;
        int mvmFrameWidth = 0;
        boolean mvmIsEnabled = false;
        com.obratia.core_ui.viewmodels.ToolbarViewModel Mvm = mMenuViewModel;
        int mvmIsFrameHiddenVISIBLEGONE = 0;
        java.lang.String mvmTitle = null;
        java.lang.String mvmCaption = null;
        int mvmIsFrameAnimatedVISIBLEGONE = 0;
        int mvmHasSubtitleVISIBLEGONE = 0;
        int mvmShowsPlaceholderVISIBLEGONE = 0;
        int mvmHasTextVISIBLEGONE = 0;
        int mvmIsDimmedVISIBLEGONE = 0;
        int mvmIsFrameOpenVISIBLEGONE = 0;
        int mvmIsFrameEnabledVISIBLEGONE = 0;

        // 0x3ffff0 covers bits 0x10 through 0x200000, every bit that involves the menu view model;
        // a pass with only 0x2 set skips all getter reads.
        if ((dirtyFlags & 0x3ffff0L) != 0) {

                // Each mask here is 0x200000, 0x10 and one property bit. Here the property bit is
                // 0x800, the hasSubtitle notice, and the value read is showsSecondary, which sets
                // subtitleText's visibility.
                if ((dirtyFlags & 0x200810L) != 0) {
                    boolean mvmShowsSecondary1 = false;
                    if (Mvm != null) {
                        // read mvm.showsSecondary
                        mvmShowsSecondary1 = Mvm.showsSecondary();
                    }
                    if ((dirtyFlags & 0x200810L) != 0) {
                        if (mvmShowsSecondary1 == true) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }

                    // true gives VISIBLE, and false or a null model gives GONE; INVISIBLE is never
                    // used.
                    mvmShowsSecondaryVISIBLEGONE = ((mvmShowsSecondary1) ? (View.VISIBLE) : (View.GONE));
                }

                // Bit 0x80000, the getTitle notice: the value of getText is bound as the image
                // URL.
                if ((dirtyFlags & 0x280010L) != 0) {
                    if (Mvm != null) {
                        // read mvm.text
                        mvmText = Mvm.getText();
                    }
                }
                // Bit 0x20000, the isFrameVisible notice: getCaption fills the search input.
                if ((dirtyFlags & 0x220010L) != 0) {
                    if (Mvm != null) {
                        // read mvm.caption
                        mvmCaption = Mvm.getCaption();
                    }
                }

                // Bit 0x1000, the hasFooter notice: getSubtitle fills titleText.
                if ((dirtyFlags & 0x201010L) != 0) {
                    if (Mvm != null) {
                        // read mvm.subtitle
                        mvmSubtitle = Mvm.getSubtitle();
                    }
                }
                // Bit 0x4000, the hasHeader notice: isFrameFocused sets menuDivider's visibility.
                if ((dirtyFlags & 0x204010L) != 0) {
                    boolean mvmIsFrameFocused1 = false;
                    if (Mvm != null) {
                        // read mvm.isFrameFocused
                        mvmIsFrameFocused1 = Mvm.isFrameFocused();
                    }
                    if ((dirtyFlags & 0x204010L) != 0) {
                        if (mvmIsFrameFocused1 == true) {
                            dirtyFlags |= 0x200000000L;
                        } else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }

                    mvmIsFrameFocusedVISIBLEGONE = ((mvmIsFrameFocused1) ? (View.VISIBLE) : (View.GONE));
                }

                // Bit 0x2000, the isDimmed notice: hasSubtitle sets titleText's visibility.
                if ((dirtyFlags & 0x202010L) != 0) {
                    boolean mvmHasSubtitle1 = false;
                    if (Mvm != null) {
                        // read mvm.hasSubtitle
                        mvmHasSubtitle1 = Mvm.hasSubtitle();
                    }
                    if ((dirtyFlags & 0x202010L) != 0) {
                        if (mvmHasSubtitle1 == true) {
                            dirtyFlags |= 0x20000000000L;
                        } else {
                            dirtyFlags |= 0x10000000000L;
                        }
                    }

                    mvmHasSubtitleVISIBLEGONE = ((mvmHasSubtitle1) ? (View.VISIBLE) : (View.GONE));
                }
                // Bit 0x40000, the isFrameAnimated notice: isDimmed sets menuIcon's visibility.
                if ((dirtyFlags & 0x240010L) != 0) {
                    boolean mvmIsDimmed1 = false;
                    if (Mvm != null) {
                        // read mvm.isDimmed
                        mvmIsDimmed1 = Mvm.isDimmed();
                    }
                    if ((dirtyFlags & 0x240010L) != 0) {
                        if (mvmIsDimmed1 == true) {
                            dirtyFlags |= 0x800000L;
                        } else {
                            dirtyFlags |= 0x400000L;
                        }
                    }

                    mvmIsDimmedVISIBLEGONE = ((mvmIsDimmed1) ? (View.VISIBLE) : (View.GONE));
                }
                // Bit 0x10000, the getText notice: isFrameOpen sets menuContainer's visibility.
                if ((dirtyFlags & 0x210010L) != 0) {
                    boolean mvmIsFrameOpen1 = false;
                    if (Mvm != null) {
                        // read mvm.isFrameOpen
                        mvmIsFrameOpen1 = Mvm.isFrameOpen();
                    }
                    if ((dirtyFlags & 0x210010L) != 0) {
                        if (mvmIsFrameOpen1 == true) {
                            dirtyFlags |= 0x8000000000L;
                        } else {
                            dirtyFlags |= 0x4000000000L;
                        }
                    }

                    mvmIsFrameOpenVISIBLEGONE = ((mvmIsFrameOpen1) ? (View.VISIBLE) : (View.GONE));
                }
                // Bit 0x40, the showsPlaceholder notice: isFrameEnabled sets topSpacer's
                // visibility.
                if ((dirtyFlags & 0x200050L) != 0) {
                    boolean mvmIsFrameEnabled1 = false;
                    if (Mvm != null) {
                        // read mvm.isFrameEnabled
                        mvmIsFrameEnabled1 = Mvm.isFrameEnabled();
                    }
                    if ((dirtyFlags & 0x200050L) != 0) {
                        if (mvmIsFrameEnabled1 == true) {
                            dirtyFlags |= 0x2000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000L;
                        }
                    }

                    mvmIsFrameEnabledVISIBLEGONE = ((mvmIsFrameEnabled1) ? (View.VISIBLE) : (View.GONE));
                }
                // Bit 0x100, the isFrameFocused notice: showsPlaceholder sets shimmerView's
                // visibility.
                if ((dirtyFlags & 0x200110L) != 0) {
                    boolean mvmShowsPlaceholder1 = false;
                    if (Mvm != null) {
                        // read mvm.showsPlaceholder
                        mvmShowsPlaceholder1 = Mvm.showsPlaceholder();
                    }
                    if ((dirtyFlags & 0x200110L) != 0) {
                        if (mvmShowsPlaceholder1 == true) {
                            dirtyFlags |= 0x800000000L;
                        } else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }

                    mvmShowsPlaceholderVISIBLEGONE = ((mvmShowsPlaceholder1) ? (View.VISIBLE) : (View.GONE));
                }
                // Bit 0x100000, the getCaption notice: hasText sets imageView's visibility.
                if ((dirtyFlags & 0x300010L) != 0) {
                    boolean mvmHasText1 = false;
                    if (Mvm != null) {
                        // read mvm.hasText
                        mvmHasText1 = Mvm.hasText();
                    }
                    if ((dirtyFlags & 0x300010L) != 0) {
                        if (mvmHasText1 == true) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }

                    mvmHasTextVISIBLEGONE = ((mvmHasText1) ? (View.VISIBLE) : (View.GONE));
                }
                // Bit 0x400, the getSubtitle notice: getTitle fills subtitleText.
                if ((dirtyFlags & 0x200410L) != 0) {
                    if (Mvm != null) {
                        // read mvm.title
                        mvmTitle = Mvm.getTitle();
                    }
                }

                // Bit 0x20, the showExtra notice: the value of getFrameWidth is passed to the
                // root's setBackgroundColor as a colour int, and a null model passes 0.
                if ((dirtyFlags & 0x200030L) != 0) {
                    if (Mvm != null) {
                        // read mvm.frameWidth
                        mvmFrameWidth = Mvm.getFrameWidth();
                    }
                }
                // Bit 0x80, the showsSearch notice: isFrameHidden sets bottomSpacer's visibility.
                if ((dirtyFlags & 0x200090L) != 0) {
                    boolean mvmIsFrameHidden1 = false;
                    if (Mvm != null) {
                        // read mvm.isFrameHidden
                        mvmIsFrameHidden1 = Mvm.isFrameHidden();
                    }
                    if ((dirtyFlags & 0x200090L) != 0) {
                        if (mvmIsFrameHidden1 == true) {
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }

                    mvmIsFrameHiddenVISIBLEGONE = ((mvmIsFrameHidden1) ? (View.VISIBLE) : (View.GONE));
                }
                // Bit 0x200, the showSearch notice: isEnabled switches subtitleText's scrolling
                // through bindScrollingTextEnabled.
                if ((dirtyFlags & 0x200210L) != 0) {
                    if (Mvm != null) {
                        // read mvm.isEnabled
                        mvmIsEnabled = Mvm.isEnabled();
                    }
                }
                // Bit 0x8000, the hasText notice: isFrameAnimated sets containerLayout's
                // visibility.
                if ((dirtyFlags & 0x208010L) != 0) {
                    boolean mvmIsFrameAnimated1 = false;
                    if (Mvm != null) {
                        // read mvm.isFrameAnimated
                        mvmIsFrameAnimated1 = Mvm.isFrameAnimated();
                    }
                    if ((dirtyFlags & 0x208010L) != 0) {
                        if (mvmIsFrameAnimated1 == true) {
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                    mvmIsFrameAnimatedVISIBLEGONE = ((mvmIsFrameAnimated1) ? (View.VISIBLE) : (View.GONE));
                }

        }
        // Each write reuses the exact mask of its read above, so a view is touched only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x200030L) != 0) {
            this.rootLayout.setBackgroundColor(mvmFrameWidth);
        }
        if ((dirtyFlags & 0x280010L) != 0) {
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.imageView, mvmText);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            this.imageView.setVisibility(mvmHasTextVISIBLEGONE);
        }
        if ((dirtyFlags & 0x208010L) != 0) {
            this.containerLayout.setVisibility(mvmIsFrameAnimatedVISIBLEGONE);
        }
        if ((dirtyFlags & 0x210010L) != 0) {
            this.menuContainer.setVisibility(mvmIsFrameOpenVISIBLEGONE);
        }
        if ((dirtyFlags & 0x240010L) != 0) {
            this.menuIcon.setVisibility(mvmIsDimmedVISIBLEGONE);
        }
        if ((dirtyFlags & 0x220010L) != 0) {
            // The data binding setText adapter skips the write when the new text has the same
            // contents as the text already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, mvmCaption);
        }
        if ((dirtyFlags & 0x204010L) != 0) {
            this.menuDivider.setVisibility(mvmIsFrameFocusedVISIBLEGONE);
        }
        // Only the full-refresh bit or a new util view model passes the model down to the included
        // binding.
        if ((dirtyFlags & 0x200002L) != 0) {
            extraBinding.setViewModel(lvm);
        }
        if ((dirtyFlags & 0x200050L) != 0) {
            ((LinearLayout) this.topSpacer).setVisibility(mvmIsFrameEnabledVISIBLEGONE);
        }
        if ((dirtyFlags & 0x200090L) != 0) {
            ((LinearLayout) this.bottomSpacer).setVisibility(mvmIsFrameHiddenVISIBLEGONE);
        }
        if ((dirtyFlags & 0x201010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mvmSubtitle);
        }
        if ((dirtyFlags & 0x202010L) != 0) {
            this.titleText.setVisibility(mvmHasSubtitleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x200210L) != 0) {
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindScrollingTextEnabled(this.subtitleText, mvmIsEnabled);
        }
        if ((dirtyFlags & 0x200410L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, mvmTitle);
        }
        if ((dirtyFlags & 0x200810L) != 0) {
            this.subtitleText.setVisibility(mvmShowsSecondaryVISIBLEGONE);
        }
        if ((dirtyFlags & 0x200110L) != 0) {
            this.shimmerView.setVisibility(mvmShowsPlaceholderVISIBLEGONE);
        }

        // Runs the included binding after its view model was set above, so it binds the current
        // model in this same pass.
        executeBindingsOn(extraBinding);
    }
}
