/*
 * Binds one SettingItemViewModel to seven views: a root ConstraintLayout, a switch, three text
 * views, an icon and the container found by the extra_layout id. The view model is the only
 * observable this binding registers. Its property changes arrive in onFieldChange and become bits
 * of mDirtyFlags, one bit per group of views that depend on that property. requestRebind later
 * runs executeBindings, which takes and clears the bits under the lock, calls only the getters
 * that the set bits need, and writes the results into the views. Bit 0x1 (view model replaced or
 * all properties changed) and bit 0x400 (invalidateAll) are part of every mask, so either one
 * refreshes every view.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;

public class SwitchItemBinding2 extends SwitchPanelBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only extra_layout, the container, is found by id and lands at index 6. The other indexes
        // come from the view tags that mapBindings reads.
        sViewsWithIds.put(R.id.extra_layout, 6);
    }

    public SwitchItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 7 views, placed by their binding tags or,
        // for extra_layout, by the index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SwitchItemBinding2(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 1 is the local field count for the single observable slot, index 0, that
        // setViewModel uses. Array indexes map as root layout 0, switch 1, text views 2, 3 and 5,
        // icon 4 and extra_layout container 6; the three null slots are superclass fields this
        // binding leaves empty.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[4]
                , null
                , null
                , (Switch) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , null
        );
        // Clears the marker tags that mapBindings used to locate these views, so the views no
        // longer carry them.
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.toggleSwitch.setTag(null);
        this.detailText.setTag(null);
        this.subtitleText.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // mDirtyFlags starts at -1, with every bit set, and invalidateAll replaces it with 0x400.
        // Because 0x400 lies in every update mask, the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x400 is in every mask in executeBindings and
                // already covers any bits that were pending.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet written to the views; executeBindings clears all
            // of them at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 859 is the variable id for the view model, the same id setViewModel notifies. Any other
        // id returns false, which tells the caller that this layout has no such variable.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SettingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SettingItemViewModel ViewModel) {
        // Moves listener slot 0 from the previous view model to the new one, so the new one's
        // property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so setting a new view model, or null, refreshes all views
            // on the next rebind.
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding that its view-model variable changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only one registered, so every other localFieldId falls through and
            // returns false.
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SettingItemViewModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bits of the bindings that depend on the changed property id
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SettingItemViewModel viewModel, int fieldId) {
        // Field id 0 means all properties changed, so it takes bit 0x1, which every mask in
        // executeBindings contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 731) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 245) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 478) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 800) {
            // Two bits are set because this property feeds two view groups: 0x10 falls in mask
            // 0x431, the switch content description, and 0x100 falls in mask 0x501, the icon
            // description and the detail text.
            synchronized(this) {
                    mDirtyFlags |= 0x110L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 764) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 766) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 353) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unknown ids leave the flags untouched and return false, so the library requests no
        // rebind for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a change that arrives while the views
        // are being written sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.SettingItemViewModel viewModel = this.mViewModel;
        java.lang.String viewModelDescription = null;
        boolean viewModelCheckedDefault = false;
        float viewModelToggleSwitchAlpha = 0f;
        java.lang.String viewModelSubtitle;
        int subtitleTextVisibility;
        int titleTextVisibility;
        boolean viewModelToggleSwitchEnabled;
        int detailTextColor;
        boolean viewModelChecked;
        int viewModelVisibilityToggleSwitch;
        int viewModelVisibility;
        java.lang.String viewModelTitle;
        java.lang.String toggleSwitchContentDescription;

        // 0x7ff covers bits 0x1 through 0x400. When none of them is set, the else branch gives
        // every value a default and no view is written, since every write below checks a mask
        // inside this range.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // With a null view model the texts become null and both visibilities become 0, which
            // is View.VISIBLE.
            if ((dirtyFlags & 0x401L) != 0 && viewModel != null) {
                viewModelSubtitle = viewModel.getSubtitle();
                viewModelVisibilityToggleSwitch = viewModel.getVisibilityToggleSwitch();
                viewModelVisibility = viewModel.getVisibility();
                viewModelTitle = viewModel.getTitle();
            } else {
                viewModelSubtitle = null;
                viewModelTitle = null;
                viewModelVisibilityToggleSwitch = 0;
                viewModelVisibility = 0;
            }
            if ((dirtyFlags & 0x431L) != 0) {
                java.lang.String description;
                java.lang.String checkedStateText;
                if (viewModel != null) {
                    description = viewModel.getDescription();
                    checkedStateText = viewModel.getCheckedStateText();
                } else {
                    description = null;
                    checkedStateText = null;
                }
                // The switch content description is the description, a space, then the
                // checked-state text, so "Wi-Fi" and "On" give "Wi-Fi On". Java string
                // concatenation turns a null part into the text null.
                java.lang.String descriptionWithSpace = description + " ";
                toggleSwitchContentDescription = descriptionWithSpace + checkedStateText;
            } else {
                toggleSwitchContentDescription = null;
            }
            long showSubtitleFlags = dirtyFlags & 0x481L;
            // The title stays gone unless getVisibilityTitleSubtitleText returns true.
            titleTextVisibility = View.GONE;
            if (showSubtitleFlags != 0) {
                boolean viewModelShowSubtitle;
                if (viewModel != null) {
                    viewModelShowSubtitle = viewModel.isShowSubtitle();
                } else {
                    viewModelShowSubtitle = false;
                }
                if (showSubtitleFlags != 0) {
                    dirtyFlags |= viewModelShowSubtitle ? 0x10000L : 0x8000L;
                }
                // The subtitle shows only when isShowSubtitle returns true; a null view model
                // hides it.
                if (!viewModelShowSubtitle) {
                    subtitleTextVisibility = View.GONE;
                } else {
                    subtitleTextVisibility = View.VISIBLE;
                }
            } else {
                subtitleTextVisibility = 0;
            }
            if ((dirtyFlags & 0x403L) != 0 && viewModel != null) {
                viewModelToggleSwitchAlpha = viewModel.getToggleSwitchAlpha();
            }
            long titleVisibilityFlags = dirtyFlags & 0x441L;
            if (titleVisibilityFlags != 0) {
                boolean viewModelVisibilityTitleSubtitleText;
                if (viewModel != null) {
                    viewModelVisibilityTitleSubtitleText = viewModel.getVisibilityTitleSubtitleText();
                } else {
                    viewModelVisibilityTitleSubtitleText = false;
                }
                if (titleVisibilityFlags != 0) {
                    dirtyFlags |= viewModelVisibilityTitleSubtitleText ? 0x1000L : 0x800L;
                }
                if (viewModelVisibilityTitleSubtitleText) {
                    titleTextVisibility = View.VISIBLE;
                }
            } else {
                titleTextVisibility = 0;
            }
            // Reads isToggleSwitchEnabled only under mask 0x409 with a view model present; a null
            // view model yields false, which makes the switch unclickable below.
            viewModelToggleSwitchEnabled = (dirtyFlags & 0x409L) != 0 && viewModel != null ? viewModel.isToggleSwitchEnabled() : false;
            if ((dirtyFlags & 0x501L) != 0 && viewModel != null) {
                viewModelDescription = viewModel.getDescription();
            }
            long isOnFlags = dirtyFlags & 0x601L;
            if (isOnFlags != 0) {
                boolean viewModelOn;
                if (viewModel != null) {
                    viewModelOn = viewModel.isOn();
                } else {
                    viewModelOn = false;
                }
                if (isOnFlags != 0) {
                    dirtyFlags |= viewModelOn ? 0x4000L : 0x2000L;
                }
                // When isOn is true the detail text gets the highlighted note color, otherwise the
                // normal note color; both colors are resolved through the detail text view's
                // context.
                detailTextColor = viewModelOn ? getColorFromResource(this.detailText, R.color.note_color_highlighted)
                        : getColorFromResource(this.detailText, R.color.note_color);
            } else {
                detailTextColor = 0;
            }
            // A null view model, or a pass without mask 0x405, yields false; the check state is
            // written only when that mask is set.
            viewModelChecked = (dirtyFlags & 0x405L) != 0 && viewModel != null ? viewModel.isChecked() : viewModelCheckedDefault;
        } else {
            viewModelTitle = null;
            viewModelSubtitle = null;
            viewModelDescription = null;
            toggleSwitchContentDescription = null;
            viewModelVisibility = 0;
            viewModelVisibilityToggleSwitch = 0;
            viewModelChecked = false;
            viewModelToggleSwitchEnabled = false;
            titleTextVisibility = 0;
            subtitleTextVisibility = 0;
            detailTextColor = 0;
            viewModelToggleSwitchAlpha = 0f;
        }
        // Each write below is gated by the same mask used to compute its value, so views whose
        // inputs did not change are left untouched.
        if ((dirtyFlags & 0x401L) != 0) {
            this.rootLayout.setVisibility(viewModelVisibility);
            this.toggleSwitch.setVisibility(viewModelVisibilityToggleSwitch);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // setContentDescription is skipped below platform level 4 and setAlpha below level 11,
            // the levels where those View methods were added.
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(viewModelDescription);
            }
            TextViewBindingAdapter.setText(this.detailText, viewModelDescription);
        }
        if ((dirtyFlags & 0x403L) != 0 && getBuildSdkInt() >= 11) {
            this.toggleSwitch.setAlpha(viewModelToggleSwitchAlpha);
        }
        if ((0x405L & dirtyFlags) != 0) {
            // The library adapter calls setChecked only when the value differs from the switch's
            // current state.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelChecked);
        }
        if ((0x409L & dirtyFlags) != 0) {
            this.toggleSwitch.setClickable(viewModelToggleSwitchEnabled);
        }
        if ((dirtyFlags & 0x431L) != 0 && getBuildSdkInt() >= 4) {
            this.toggleSwitch.setContentDescription(toggleSwitchContentDescription);
        }
        if ((0x441L & dirtyFlags) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.subtitleText.setVisibility(subtitleTextVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The color stays 0 only when mask 0x601 is clear, and in that case this write is
            // skipped.
            this.detailText.setTextColor(detailTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
