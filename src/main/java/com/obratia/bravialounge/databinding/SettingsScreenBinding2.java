/*
 * Binds a settings screen layout to a SettingsViewModel by keeping a 64-bit dirty mask and pushing
 * only the values whose bits are set. The constructor maps the layout's views and three included
 * layouts into slots, clears their binding tags and marks everything dirty. Property-change
 * callbacks arrive through onFieldChange, which sets one bit per view-model property.
 * executeBindings then takes and clears the mask, asks the view model for each value whose bit is
 * set, writes texts, visibilities and click listeners to the views, and finally rebinds the
 * included bindings. setViewModel or setVariable must supply the view model before the values can
 * be filled.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

public class SettingsScreenBinding2 extends HomeScreenBinding3 {

    /**
     * Describes the three included layouts: each entry names the parent slot (55, 56 or 57) that
     * holds the include and the slot (58, 59 or 60) its child binding is stored in, so mapBindings
     * can create those child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slots (61 to 63), so
     * mapBindings can find them without a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily on the first view-model bind and reused after that, so rebinding does not
     * allocate a new listener each time.
     */
    private ViewModelClickListener mViewModelClickListener;

    // One bit per observed binding or view-model property that needs rebinding
    private long mDirtyFlags = -1L;

    static {
        // 64 is the total slot count and must match the count passed to mapBindings in the public
        // constructor, or slots 58 to 63 would fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(64);
        // The include inside slot 55 is bound as a child binding into slot 58 using the
        // settings_help_about_options layout; the next two lines do the same for slots 56 to 59
        // and 57 to 60.
        sIncludes.setIncludes(55, new String[]{"settings_help_about_options"}, new int[]{58}, new int[]{R.layout.settings_help_about_options});
        sIncludes.setIncludes(56, new String[]{"settings_account_options"}, new int[]{59}, new int[]{R.layout.settings_account_options});
        sIncludes.setIncludes(57, new String[]{"settings_legal_options"}, new int[]{60}, new int[]{R.layout.settings_legal_options});
        // Slots 61 to 63 are exactly the slots the private constructor reads for the badge
        // container, badge image and privacy label.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsBadgeContainer, 61);
        sViewsWithIds.put(R.id.settingsBadge, 62);
        sViewsWithIds.put(R.id.privacyPolicyLabel, 63);
    }

    /**
     * Walks the inflated view tree once, collecting tagged views, id-mapped views and the included
     * bindings into a 64-element array, then hands that array to the private constructor.
     */
    public SettingsScreenBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 64, sIncludes, sViewsWithIds));
    }

    /**
     * Unpacks the slot array into the typed view fields declared by the superclass; a slot index
     * here must agree with the index mapBindings used for that view.
     */
    private SettingsScreenBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable local fields, matching localFieldId cases 0 to 7 in
        // onFieldChange; nulls fill superclass fields that this layout does not contain.
        super(dataBindingComponent, root, 8, null, null, (RelativeLayout) bindings[56], null, (MainSettingsBinding) bindings[59], null, null, null, null,
                null, (RecyclerView) bindings[39], null, null, null, null, (LinearLayout) bindings[63], (LinearLayout) bindings[61], null,
                (RelativeLayout) bindings[55], null, (DetailsBinding) bindings[58], null, (RelativeLayout) bindings[57], null, (PlaybackInfoBinding) bindings[60], null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, (RelativeLayout) bindings[52], (RelativeLayout) bindings[50], (LinearLayout) bindings[5],
                (RelativeLayout) bindings[0], (LinearLayout) bindings[26], (LinearLayout) bindings[42], (RelativeLayout) bindings[3],
                (TextView) bindings[4], (RelativeLayout) bindings[37], (TextView) bindings[38], (RelativeLayout) bindings[24],
                (TextView) bindings[25], (RelativeLayout) bindings[40], (TextView) bindings[41], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[33], (TextView) bindings[34], (RelativeLayout) bindings[14], (TextView) bindings[15],
                (RelativeLayout) bindings[47], (TextView) bindings[48], (RelativeLayout) bindings[27], (TextView) bindings[28],
                (RelativeLayout) bindings[43], (TextView) bindings[44], (RelativeLayout) bindings[22], (TextView) bindings[23],
                (RelativeLayout) bindings[31], (TextView) bindings[32], (RelativeLayout) bindings[45], (TextView) bindings[46],
                (RelativeLayout) bindings[16], (TextView) bindings[17], (RelativeLayout) bindings[20], (TextView) bindings[21],
                (RelativeLayout) bindings[12], (TextView) bindings[13], (RelativeLayout) bindings[29], (TextView) bindings[30],
                (RelativeLayout) bindings[54], (ImageView) bindings[62], null, null, null, (RelativeLayout) bindings[10],
                (TextView) bindings[11], null, null, null, null, null, null, null, null, null, (RelativeLayout) bindings[6],
                (TextView) bindings[7], null, null, null, null, null, (TextView) bindings[53], (RelativeLayout) bindings[18],
                (TextView) bindings[19], null, null, (TextView) bindings[51], null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, (RelativeLayout) bindings[8], (TextView) bindings[9],
                (RelativeLayout) bindings[35], (TextView) bindings[36], null, null, null, (TextView) bindings[2], (ImageView) bindings[49]);

        // Clearing the binding tag on each bound view stops a later mapBindings pass from treating
        // the view as unbound; this must happen before setRootTag.
        headerContainer.setTag(null);
        // Registers an included binding as a child so that it shares this binding's lifecycle
        // owner and rebind scheduling.
        setContainedBinding(leftPanel);
        channelList.setTag(null);
        filterContainer.setTag(null);
        setContainedBinding(playerControls);
        infoContainer.setTag(null);
        setContainedBinding(progressFirst);
        optionButton52.setTag(null);
        optionButton50.setTag(null);
        section5.setTag(null);
        settingsRoot.setTag(null);
        section26.setTag(null);
        section42.setTag(null);
        optionRow3.setTag(null);
        optionValue3.setTag(null);
        optionRow37.setTag(null);
        optionValue37.setTag(null);
        optionRow24.setTag(null);
        optionValue24.setTag(null);
        optionRow40.setTag(null);
        optionValue40.setTag(null);
        panel1.setTag(null);
        optionRow33.setTag(null);
        optionValue33.setTag(null);
        optionRow14.setTag(null);
        optionValue14.setTag(null);
        optionRow47.setTag(null);
        optionValue47.setTag(null);
        optionRow27.setTag(null);
        optionValue27.setTag(null);
        optionRow43.setTag(null);
        optionValue43.setTag(null);
        optionRow22.setTag(null);
        optionValue22.setTag(null);
        optionRow31.setTag(null);
        optionValue31.setTag(null);
        optionRow45.setTag(null);
        optionValue45.setTag(null);
        optionRow16.setTag(null);
        optionValue16.setTag(null);
        optionRow20.setTag(null);
        optionValue20.setTag(null);
        optionRow12.setTag(null);
        optionValue12.setTag(null);
        optionRow29.setTag(null);
        optionValue29.setTag(null);
        panel54.setTag(null);
        optionRow10.setTag(null);
        optionValue10.setTag(null);
        optionRow6.setTag(null);
        optionValue6.setTag(null);
        label53.setTag(null);
        optionRow18.setTag(null);
        optionValue18.setTag(null);
        label51.setTag(null);
        optionRow8.setTag(null);
        optionValue8.setTag(null);
        troubleshootingRow.setTag(null);
        troubleshootingLabel.setTag(null);
        label2.setTag(null);
        icon49.setTag(null);
        // Tags the root so that the binding can later be found again from this view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings pass writes every value,
        // including the troubleshooting label, which has no other trigger.
        invalidateAll();
    }

    /**
     * Runs for localFieldId 1 and reacts only to field id 0 by setting bit 2; any other field id
     * returns false. Bits 0 to 5 and 7, set by this and the neighbouring handlers, lie outside the
     * mask that executeBindings tests before recomputing values, so on their own they make
     * hasPendingBindings report true without changing any view value.
     */
    private boolean onChangeAccountOptions(MainSettingsBinding AccountOptions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId 2; field id 0 marks bit 4.
     */
    private boolean onChangeSettingsItem(ContentListBinding SettingsItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId 4; field id 0 marks bit 0x10.
     */
    private boolean onChangeSwitch(SwitchItemBinding4 Switch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId 3; field id 0 marks bit 8.
     */
    private boolean onChangeHelpAboutOptions(DetailsBinding HelpAboutOptions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId 5; field id 0 marks bit 0x20.
     */
    private boolean onChangeLegalOptions(PlaybackInfoBinding LegalOptions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId 0; field id 0 marks bit 1, the lowest bit in the mask.
     */
    private boolean onChangeHeader(RecyclerContentBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId 7; field id 0 marks bit 0x80.
     */
    private boolean onChangeRow(ItemBadgeBinding Row, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each observed view-model field id to its own dirty bit, from 0x100 up to 0x20000000000,
     * so one property change refreshes only the views whose mask contains that bit. For example,
     * field id 648 sets 0x200000, and because the optionRow20 mask 0x40000200040 contains that
     * bit, only optionRow20's visibility is recomputed and applied. An unknown field id returns
     * false, and the caller then requests no rebind.
     */
    private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit that setViewModel sets, so a whole-object change
            // refreshes every view-model value, the child view models and the click listeners,
            // just as a replacement does.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // Bit 0x100 is part of the panel1 visibility mask only.
            case 564: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // Bit 0x200 drives label2's text.
            case 845: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 473: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // Bit 0x800 drives the visibility shared by headerContainer and section5.
            case 9: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // Bit 0x1000 drives optionRow6's visibility, which is derived from a boolean rather
            // than read as an int.
            case 618: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 457: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 826: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 143: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 749: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 726: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 745: {
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 696: {
                synchronized (this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 737: {
                synchronized (this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
            case 648: {
                synchronized (this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
            case 746: {
                synchronized (this) {
                    mDirtyFlags |= 0x400000L;
                }
                return true;
            }
            // Bit 0x800000 drives optionValue22's text.
            case 730: {
                synchronized (this) {
                    mDirtyFlags |= 0x800000L;
                }
                return true;
            }
            case 480: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
            // Bit 0x2000000 drives the visibility shared by filterContainer and section26.
            case 319: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
            case 728: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
            case 752: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000000L;
                }
                return true;
            }
            case 732: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000000L;
                }
                return true;
            }
            case 725: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000000L;
                }
                return true;
            }
            case 475: {
                synchronized (this) {
                    mDirtyFlags |= 0x40000000L;
                }
                return true;
            }
            case 20: {
                synchronized (this) {
                    mDirtyFlags |= 0x80000000L;
                }
                return true;
            }
            case 483: {
                synchronized (this) {
                    mDirtyFlags |= 0x100000000L;
                }
                return true;
            }
            // Bit 0x200000000 drives the visibility shared by infoContainer and section42.
            case 382: {
                synchronized (this) {
                    mDirtyFlags |= 0x200000000L;
                }
                return true;
            }
            case 729: {
                synchronized (this) {
                    mDirtyFlags |= 0x400000000L;
                }
                return true;
            }
            case 762: {
                synchronized (this) {
                    mDirtyFlags |= 0x800000000L;
                }
                return true;
            }
            case 733: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000000000L;
                }
                return true;
            }
            case 727: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000000000L;
                }
                return true;
            }
            // Bit 0x4000000000 drives icon49's visibility, derived from a boolean.
            case 841: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000000000L;
                }
                return true;
            }
            case 742: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000000000L;
                }
                return true;
            }
            case 736: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000000000L;
                }
                return true;
            }
            // The highest property bit; the next bit up, 0x40000000000, is reserved for
            // invalidateAll.
            case 569: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000000000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the mask together under the lock means that a change arriving while
        // views are being written sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local so that every getter below, and the child bindings, see the same
        // instance even if setViewModel runs during this pass.
        SettingsViewModel viewModel = mViewModel;
        String label2Text;
        ViewModelClickListener clickListener;
        String optionValue20Text;
        int icon49Visibility;
        String label51Text;
        int channelListVisibility;
        String optionValue14Text;
        int optionRow20Visibility;
        int optionRow18Visibility;
        int panel54Visibility;
        String optionValue40Text;
        int panel1Visibility;
        String optionValue31Text;
        int optionRow47Visibility;
        String optionValue27Text;
        String optionValue18Text;
        String optionValue22Text;
        String optionValue29Text;
        String optionValue45Text;
        String optionValue47Text;
        String optionValue3Text;
        String optionValue33Text;
        String optionValue16Text;
        String optionValue24Text;
        int headerContainerVisibility;
        String optionValue6Text;
        String label53Text;
        String optionValue8Text;
        String optionValue10Text;
        String optionValue37Text;
        String optionValue43Text;
        int optionRow45Visibility;
        int optionRow6Visibility;
        String optionValue12Text;
        int infoContainerVisibility;
        int filterContainerVisibility;
        // 0x7ffffffff40 covers bit 6 (view model replaced), bits 8 to 41 (single properties) and
        // bit 42 (invalidate all). Every setter mask further down lies inside it, so when it
        // misses, no view is touched.
        if ((dirtyFlags & 0x7ffffffff40L) != 0L) {
            // Each value mask combines 0x40000000000 (invalidate all), 0x40 (view model replaced)
            // and one property bit, here 0x200; with a null view model the text becomes null and
            // the view is cleared.
            label2Text = (dirtyFlags & 0x40000000240L) != 0L && viewModel != null ? viewModel.getLabel2Text() : null;
            long optionRow20Flags = dirtyFlags & 0x40000200040L;
            // Preset to GONE because the optionRow18 branch below only ever changes it to VISIBLE.
            optionRow18Visibility = View.GONE;
            if (optionRow20Flags != 0L) {
                boolean optionRow20Shown = viewModel != null && viewModel.isOptionRow20Visible();
                if (optionRow20Flags != 0L) {
                    dirtyFlags |= optionRow20Shown ? 1125899906842624L : 562949953421312L;
                }
                // A null view model counts as hidden, so the row becomes GONE.
                optionRow20Visibility = optionRow20Shown ? View.VISIBLE : View.GONE;
            } else {
                optionRow20Visibility = 0;
            }
            // The 0 fallback is only a placeholder: the panel54 setter uses the same mask, so it
            // never applies this default.
            panel54Visibility = (dirtyFlags & 0x60000000040L) != 0L && viewModel != null ? viewModel.getPanel54Visibility() : 0;
            optionValue40Text = (dirtyFlags & 0x40100000040L) != 0L && viewModel != null ? viewModel.getOptionValue40Text() : null;
            panel1Visibility = (dirtyFlags & 0x40000000140L) != 0L && viewModel != null ? viewModel.getPanel1Visibility() : 0;
            optionValue31Text = (dirtyFlags & 0x40010000040L) != 0L && viewModel != null ? viewModel.getOptionValue31Text() : null;
            // Click listeners and optionRow47's visibility have no property bit of their own; they
            // refresh only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x40000000040L) != 0L && viewModel != null) {
                optionRow47Visibility = viewModel.getOptionRow47Visibility();
                // the listener is created once and re-pointed at the current view model
                ViewModelClickListener listener = mViewModelClickListener;
                if (listener == null) {
                    listener = new ViewModelClickListener();
                    mViewModelClickListener = listener;
                }
                // setValue returns null for a null view model; that null is then applied to every
                // clickable row below.
                clickListener = listener.setValue(viewModel);
            } else {
                optionRow47Visibility = 0;
                clickListener = null;
            }
            optionValue20Text = (dirtyFlags & 0x40000400040L) != 0L && viewModel != null ? viewModel.getOptionValue20Text() : null;
            optionValue27Text = (dirtyFlags & 0x40004000040L) != 0L && viewModel != null ? viewModel.getOptionValue27Text() : null;
            optionValue18Text = (dirtyFlags & 0x40000100040L) != 0L && viewModel != null ? viewModel.getOptionValue18Text() : null;
            optionValue22Text = (dirtyFlags & 0x40000800040L) != 0L && viewModel != null ? viewModel.getOptionValue22Text() : null;
            optionValue29Text = (dirtyFlags & 0x40008000040L) != 0L && viewModel != null ? viewModel.getOptionValue29Text() : null;
            optionValue45Text = (dirtyFlags & 0x41000000040L) != 0L && viewModel != null ? viewModel.getOptionValue45Text() : null;
            optionValue47Text = (dirtyFlags & 0x42000000040L) != 0L && viewModel != null ? viewModel.getOptionValue47Text() : null;
            long icon49Flags = dirtyFlags & 0x44000000040L;
            if (icon49Flags != 0L) {
                // As with the other boolean-driven rows, true maps to VISIBLE and false or a null
                // view model maps to GONE.
                boolean icon49Shown = viewModel != null && viewModel.isIcon49Visible();
                if (icon49Flags != 0L) {
                    dirtyFlags |= icon49Shown ? 281474976710656L : 140737488355328L;
                }
                icon49Visibility = icon49Shown ? View.VISIBLE : View.GONE;
            } else {
                icon49Visibility = 0;
            }
            label51Text = (dirtyFlags & 0x48000000040L) != 0L && viewModel != null ? viewModel.getLabel51Text() : null;
            optionValue3Text = (dirtyFlags & 0x40000000440L) != 0L && viewModel != null ? viewModel.getOptionValue3Text() : null;
            optionValue33Text = (dirtyFlags & 0x40020000040L) != 0L && viewModel != null ? viewModel.getOptionValue33Text() : null;
            optionValue16Text = (dirtyFlags & 0x40000040040L) != 0L && viewModel != null ? viewModel.getOptionValue16Text() : null;
            optionValue24Text = (dirtyFlags & 0x40001000040L) != 0L && viewModel != null ? viewModel.getOptionValue24Text() : null;
            headerContainerVisibility = (dirtyFlags & 0x40000000840L) != 0L && viewModel != null ? viewModel.getHeaderContainerVisibility() : 0;
            optionValue6Text = (dirtyFlags & 0x40000002040L) != 0L && viewModel != null ? viewModel.getOptionValue6Text() : null;
            label53Text = (dirtyFlags & 0x50000000040L) != 0L && viewModel != null ? viewModel.getLabel53Text() : null;
            optionValue8Text = (dirtyFlags & 0x40000004040L) != 0L && viewModel != null ? viewModel.getOptionValue8Text() : null;
            optionValue10Text = (dirtyFlags & 0x40000008040L) != 0L && viewModel != null ? viewModel.getOptionValue10Text() : null;
            optionValue37Text = (dirtyFlags & 0x40040000040L) != 0L && viewModel != null ? viewModel.getOptionValue37Text() : null;
            optionValue43Text = (dirtyFlags & 0x40400000040L) != 0L && viewModel != null ? viewModel.getOptionValue43Text() : null;
            optionRow45Visibility = (dirtyFlags & 0x40800000040L) != 0L && viewModel != null ? viewModel.getOptionRow45Visibility() : 0;
            // Mask 0x40000001040 adds property bit 0x1000 (field id 618) to the two common bits.
            long optionRow6Flags = dirtyFlags & 0x40000001040L;
            if (optionRow6Flags != 0L) {
                boolean optionRow6Shown = viewModel != null && viewModel.isOptionRow6Visible();
                if (optionRow6Flags != 0L) {
                    dirtyFlags |= optionRow6Shown ? 17592186044416L : 8796093022208L;
                }
                optionRow6Visibility = optionRow6Shown ? View.VISIBLE : View.GONE;
            } else {
                optionRow6Visibility = 0;
            }
            optionValue12Text = (dirtyFlags & 0x40000010040L) != 0L && viewModel != null ? viewModel.getOptionValue12Text() : null;
            infoContainerVisibility = (dirtyFlags & 0x40200000040L) != 0L && viewModel != null ? viewModel.getInfoContainerVisibility() : 0;
            filterContainerVisibility = (dirtyFlags & 0x40002000040L) != 0L && viewModel != null ? viewModel.getFilterContainerVisibility() : 0;
            // Unlike the other boolean rows there is no explicit GONE branch: a false result keeps
            // the GONE preset above.
            long optionRow18Flags = dirtyFlags & 0x40000080040L;
            if (optionRow18Flags != 0L) {
                boolean optionRow18Shown = viewModel != null && viewModel.isOptionRow18Visible();
                if (optionRow18Flags != 0L) {
                    dirtyFlags |= optionRow18Shown ? 70368744177664L : 35184372088832L;
                }
                if (optionRow18Shown) {
                    optionRow18Visibility = View.VISIBLE;
                }
            } else {
                optionRow18Visibility = 0;
            }
            optionValue14Text = (dirtyFlags & 0x40000020040L) != 0L && viewModel != null ? viewModel.getOptionValue14Text() : null;
            channelListVisibility = (dirtyFlags & 0x40080000040L) != 0L && viewModel != null ? viewModel.getChannelListVisibility() : 0;
        } else {
            headerContainerVisibility = 0;
            optionRow47Visibility = 0;
            channelListVisibility = 0;
            panel1Visibility = 0;
            optionRow45Visibility = 0;
            filterContainerVisibility = 0;
            infoContainerVisibility = 0;
            optionRow20Visibility = 0;
            panel54Visibility = 0;
            optionRow6Visibility = 0;
            optionRow18Visibility = 0;
            icon49Visibility = 0;
            optionValue3Text = null;
            optionValue37Text = null;
            clickListener = null;
            optionValue24Text = null;
            optionValue40Text = null;
            optionValue33Text = null;
            optionValue14Text = null;
            optionValue47Text = null;
            optionValue27Text = null;
            optionValue43Text = null;
            optionValue22Text = null;
            optionValue31Text = null;
            optionValue45Text = null;
            optionValue16Text = null;
            optionValue20Text = null;
            optionValue12Text = null;
            optionValue29Text = null;
            optionValue10Text = null;
            optionValue6Text = null;
            label53Text = null;
            optionValue18Text = null;
            label51Text = null;
            optionValue8Text = null;
            label2Text = null;
        }
        // headerContainer and section5 always receive the same value, so they show and hide
        // together.
        if ((dirtyFlags & 0x40000000840L) != 0L) {
            headerContainer.setVisibility(headerContainerVisibility);
            section5.setVisibility(headerContainerVisibility);
        }
        // Replacing the view model hands it to the three included bindings and re-attaches the
        // shared click listener to every clickable row.
        if ((dirtyFlags & 0x40000000040L) != 0L) {
            leftPanel.setViewModel(viewModel);
            playerControls.setViewModel(viewModel);
            progressFirst.setViewModel(viewModel);
            optionButton52.setOnClickListener(clickListener);
            optionButton50.setOnClickListener(clickListener);
            optionRow3.setOnClickListener(clickListener);
            optionRow37.setOnClickListener(clickListener);
            optionRow24.setOnClickListener(clickListener);
            optionRow40.setOnClickListener(clickListener);
            optionRow33.setOnClickListener(clickListener);
            optionRow14.setOnClickListener(clickListener);
            optionRow47.setOnClickListener(clickListener);
            // optionRow47's visibility is written here because its value was computed under this
            // same mask.
            optionRow47.setVisibility(optionRow47Visibility);
            optionRow27.setOnClickListener(clickListener);
            optionRow43.setOnClickListener(clickListener);
            optionRow22.setOnClickListener(clickListener);
            optionRow31.setOnClickListener(clickListener);
            optionRow45.setOnClickListener(clickListener);
            optionRow16.setOnClickListener(clickListener);
            optionRow20.setOnClickListener(clickListener);
            optionRow12.setOnClickListener(clickListener);
            optionRow29.setOnClickListener(clickListener);
            optionRow10.setOnClickListener(clickListener);
            optionRow6.setOnClickListener(clickListener);
            optionRow18.setOnClickListener(clickListener);
            optionRow8.setOnClickListener(clickListener);
            troubleshootingRow.setOnClickListener(clickListener);
        }
        // Mask 0x40080000040 includes property bit 0x80000000 (field id 20).
        if ((dirtyFlags & 0x40080000040L) != 0L) {
            channelList.setVisibility(channelListVisibility);
        }
        // Both containers share one computed visibility.
        if ((dirtyFlags & 0x40002000040L) != 0L) {
            filterContainer.setVisibility(filterContainerVisibility);
            section26.setVisibility(filterContainerVisibility);
        }
        // Both containers share one computed visibility, refreshed by field id 382.
        if ((dirtyFlags & 0x40200000040L) != 0L) {
            infoContainer.setVisibility(infoContainerVisibility);
            section42.setVisibility(infoContainerVisibility);
        }
        // TextViewBindingAdapter.setText skips the write when the text has not changed, which
        // avoids needless layout passes.
        if ((dirtyFlags & 0x40000000440L) != 0L) {
            TextViewBindingAdapter.setText(optionValue3, optionValue3Text);
        }
        if ((dirtyFlags & 0x40040000040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue37, optionValue37Text);
        }
        if ((dirtyFlags & 0x40001000040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue24, optionValue24Text);
        }
        if ((dirtyFlags & 0x40100000040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue40, optionValue40Text);
        }
        if ((dirtyFlags & 0x40000000140L) != 0L) {
            panel1.setVisibility(panel1Visibility);
        }
        if ((dirtyFlags & 0x40020000040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue33, optionValue33Text);
        }
        if ((dirtyFlags & 0x40000020040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue14, optionValue14Text);
        }
        if ((dirtyFlags & 0x42000000040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue47, optionValue47Text);
        }
        if ((dirtyFlags & 0x40004000040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue27, optionValue27Text);
        }
        if ((dirtyFlags & 0x40400000040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue43, optionValue43Text);
        }
        if ((dirtyFlags & 0x40000800040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue22, optionValue22Text);
        }
        if ((dirtyFlags & 0x40010000040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue31, optionValue31Text);
        }
        if ((dirtyFlags & 0x40800000040L) != 0L) {
            optionRow45.setVisibility(optionRow45Visibility);
        }
        if ((dirtyFlags & 0x41000000040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue45, optionValue45Text);
        }
        if ((dirtyFlags & 0x40000040040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue16, optionValue16Text);
        }
        if ((dirtyFlags & 0x40000200040L) != 0L) {
            optionRow20.setVisibility(optionRow20Visibility);
        }
        if ((dirtyFlags & 0x40000400040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue20, optionValue20Text);
        }
        if ((dirtyFlags & 0x40000010040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue12, optionValue12Text);
        }
        if ((dirtyFlags & 0x40008000040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue29, optionValue29Text);
        }
        // panel54 uses property bit 0x20000000000 (field id 569).
        if ((dirtyFlags & 0x60000000040L) != 0L) {
            panel54.setVisibility(panel54Visibility);
        }
        if ((dirtyFlags & 0x40000008040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue10, optionValue10Text);
        }
        if ((dirtyFlags & 0x40000001040L) != 0L) {
            optionRow6.setVisibility(optionRow6Visibility);
        }
        if ((dirtyFlags & 0x40000002040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue6, optionValue6Text);
        }
        // label53 uses property bit 0x10000000000 (field id 736).
        if ((dirtyFlags & 0x50000000040L) != 0L) {
            TextViewBindingAdapter.setText(label53, label53Text);
        }
        // Applies either VISIBLE or the GONE preset.
        if ((dirtyFlags & 0x40000080040L) != 0L) {
            optionRow18.setVisibility(optionRow18Visibility);
        }
        if ((dirtyFlags & 0x40000100040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue18, optionValue18Text);
        }
        if ((dirtyFlags & 0x48000000040L) != 0L) {
            TextViewBindingAdapter.setText(label51, label51Text);
        }
        if ((dirtyFlags & 0x40000004040L) != 0L) {
            TextViewBindingAdapter.setText(optionValue8, optionValue8Text);
        }
        // The troubleshooting text comes from StringManager, not from the view model, so it is
        // written only on a full invalidation, such as the first pass after construction.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            TextViewBindingAdapter.setText(troubleshootingLabel,
                    StringManager.getText(StringManager.StringKey.troubleshooting));
        }
        if ((dirtyFlags & 0x40000000240L) != 0L) {
            TextViewBindingAdapter.setText(label2, label2Text);
        }
        if ((dirtyFlags & 0x44000000040L) != 0L) {
            icon49.setVisibility(icon49Visibility);
        }
        // Runs after the view model has been pushed into the children, so their own pending
        // bindings are evaluated against the current instance.
        executeBindingsOn(playerControls);
        executeBindingsOn(leftPanel);
        executeBindingsOn(progressFirst);
    }

    /**
     * Reports pending work if this binding's mask is non-zero, including bits that change no view
     * value, or if any of the three included bindings has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playerControls.hasPendingBindings()) {
            return true;
        }
        if (leftPanel.hasPendingBindings()) {
            return true;
        }
        if (progressFirst.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs, replacing every older bit with the single invalidate-all bit; since
     * that bit appears in every setter mask, the next pass rewrites all views. The included
     * bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40000000000L;
        }
        playerControls.invalidateAll();
        leftPanel.invalidateAll();
        progressFirst.invalidateAll();
        requestRebind();
    }

    /**
     * Accepts null, in which case texts are cleared, boolean-driven rows become GONE and click
     * listeners are removed on the next pass.
     */
    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Registers the view model as observable local field 6, so its property changes are routed
        // through onFieldChange case 6 to onChangeViewModel; the previous instance is
        // unregistered.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // 859 is the same variable id that setVariable accepts.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    /**
     * Dispatches a change on observable slot localFieldId to the handler for that slot; the cast
     * must match the type registered for the slot, or a ClassCastException follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((RecyclerContentBinding) object, fieldId);
            case 1 :
                return onChangeAccountOptions((MainSettingsBinding) object, fieldId);
            case 2 :
                return onChangeSettingsItem((ContentListBinding) object, fieldId);
            case 3 :
                return onChangeHelpAboutOptions((DetailsBinding) object, fieldId);
            case 4 :
                return onChangeSwitch((SwitchItemBinding4) object, fieldId);
            case 5 :
                return onChangeLegalOptions((PlaybackInfoBinding) object, fieldId);
            case 6 :
                return onChangeViewModel((SettingsViewModel) object, fieldId);
            case 7 :
                return onChangeRow((ItemBadgeBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the owner on to the included bindings so that their LiveData observers follow the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        playerControls.setLifecycleOwner(lifecycleOwner);
        leftPanel.setLifecycleOwner(lifecycleOwner);
        progressFirst.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable id 859 and routes it to setViewModel; any other id leaves the binding
     * unchanged and returns false so the caller knows the variable is not declared in this layout.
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

    // Forwards clicks to the bound view model
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * In this class it is set only from executeBindings, and only with a non-null view model.
         */
        private SettingsViewModel value;
        /**
         * Returning null for a null view model lets the caller clear click handlers in the same
         * call that updates the target.
         */
        public ViewModelClickListener setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to the view model that was current when the listener was last bound,
            // passing along the clicked view so that the view model can tell which row was
            // pressed.
            this.value.onClick(view);
        }
    }
}
