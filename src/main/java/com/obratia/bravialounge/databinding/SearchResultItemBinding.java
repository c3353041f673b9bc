/*
 * Binds a search-result details row to a SettingsViewModel. All sixteen slots come straight from
 * the layout tree, with no included layouts or id-only views, and only one observable, local id 0,
 * is ever registered. Each property change becomes a bit in mDirtyFlags. executeBindings then
 * re-reads only the getters whose bit or the full-rebind bit is set and writes those values to
 * text views, layout visibilities, the cover image and accessibility descriptions. A new view
 * model sets 0x1, which every mask contains, so it refreshes every view.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchResultItemBinding extends DetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null tables tell mapBindings that every slot is filled from views carrying binding tags,
        // with no includes and no id-only views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // one bit per observed property; 0x80000 forces a full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    public SearchResultItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, indexed by the binding tags in the layout; slot 0 is the root
        // RelativeLayout kept as mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SearchResultItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable registrations this binding can hold; each null is a
        // superclass field this layout lacks.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , null
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , null
            , (android.widget.TextView) bindings[13]
            , null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , null
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , null
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing tags after mapping leaves no binding markers on the bound views.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionLayout.setTag(null);
        this.actionText.setTag(null);
        this.labelText.setTag(null);
        this.durationText.setTag(null);
        this.descriptionText.setTag(null);
        this.footerLayout.setTag(null);
        this.coverImage.setTag(null);
        this.castText.setTag(null);
        this.watchLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.studioText.setTag(null);
        this.countryText.setTag(null);
        this.runtimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There are no included bindings here, so invalidation and hasPendingBindings
                // concern only mDirtyFlags.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable BR.detailsViewModel is accepted, and it must be a SettingsViewModel or the cast
            // throws. Any other id returns false.
            if (com.obratia.bravialounge.BR.detailsViewModel == variableId) {
                setDetailsViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.SettingsViewModel DetailsViewModel) {
        // Registers under local id 0 and replaces any earlier view model, so the new one's
        // property changes reach onChangeDetailsViewModel.
        updateRegistration(0, DetailsViewModel);
        this.mDetailsViewModel = DetailsViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new view model re-reads and
            // rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.detailsViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsViewModel(com.obratia.bravialounge.viewmodels.SettingsViewModel DetailsViewModel, int fieldId) {
        // fieldId 0 means the whole object changed and shares bit 0x1 with setDetailsViewModel;
        // each listed property id gets one bit from 0x2 to 0x40000, and an unknown id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 279) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 313) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 312) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 314) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 311) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 321) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 855) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 323) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 322) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 320) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 307) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 309) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 308) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 310) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 316) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 470) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 317) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags atomically, so a change during this pass sets new bits and
        // causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        int watchLayoutVisibility = 0;
        // Read once so all getters see one view model; when it is null, the locals keep their
        // defaults, so texts and the bitmap become null and visibilities 0, View.VISIBLE.
        com.obratia.bravialounge.viewmodels.SettingsViewModel detailsViewModel = mDetailsViewModel;
        java.lang.String description = null;
        java.lang.String inCancel = null;
        int actionLayoutVisibility = 0;
        int infoLayoutVisibility = 0;
        java.lang.String watch = null;
        android.text.SpannableString castText2 = null;
        java.lang.String actionTitle = null;
        java.lang.String info = null;
        java.lang.String duration = null;
        android.graphics.Bitmap cover = null;
        java.lang.String actionDescription = null;
        java.lang.String inContentInfo = null;
        java.lang.String subtitle = null;
        java.lang.String subheading = null;
        java.lang.String studio = null;
        int footerLayoutVisibility = 0;

        // Each mask is 0x80000 for a full rebind, 0x1 for a new view model and one property bit.
        // Example: property 313 sets 0x4, and 0x4 & 0x80005 is non-zero, so only the title is
        // re-read and written to titleText.
        if ((dirtyFlags & 0x80005L) != 0) {
                title = detailsViewModel != null ? detailsViewModel.getTitle() : null;
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
                watchLayoutVisibility = detailsViewModel != null ? detailsViewModel.getWatchLayoutVisibility() : 0;
        }
        if ((dirtyFlags & 0x80009L) != 0) {
                description = detailsViewModel != null ? detailsViewModel.getDescription() : null;
        }
        if ((dirtyFlags & 0x80801L) != 0) {
                inCancel = detailsViewModel != null ? detailsViewModel.getINCancel() : null;
        }
        if ((dirtyFlags & 0x81001L) != 0) {
                actionLayoutVisibility = detailsViewModel != null ? detailsViewModel.getActionLayoutVisibility() : 0;
        }
        if ((dirtyFlags & 0x80081L) != 0) {
                infoLayoutVisibility = detailsViewModel != null ? detailsViewModel.getInfoLayoutVisibility() : 0;
        }
        if ((dirtyFlags & 0x90001L) != 0) {
                watch = detailsViewModel != null ? detailsViewModel.getWatch() : null;
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
                castText2 = detailsViewModel != null ? detailsViewModel.getCastText() : null;
        }
        if ((dirtyFlags & 0x82001L) != 0) {
                actionTitle = detailsViewModel != null ? detailsViewModel.getActionTitle() : null;
        }
        if ((dirtyFlags & 0x88001L) != 0) {
                info = detailsViewModel != null ? detailsViewModel.getInfo() : null;
        }
        if ((dirtyFlags & 0x80021L) != 0) {
                duration = detailsViewModel != null ? detailsViewModel.getDuration() : null;
        }
        if ((dirtyFlags & 0x80011L) != 0) {
                cover = detailsViewModel != null ? detailsViewModel.getCover() : null;
        }
        if ((dirtyFlags & 0x80041L) != 0) {
                actionDescription = detailsViewModel != null ? detailsViewModel.getActionDescription() : null;
        }
        if ((dirtyFlags & 0x80401L) != 0) {
                inContentInfo = detailsViewModel != null ? detailsViewModel.getINContentInfo() : null;
        }
        if ((dirtyFlags & 0x80101L) != 0) {
                subtitle = detailsViewModel != null ? detailsViewModel.getSubtitle() : null;
        }
        if ((dirtyFlags & 0x84001L) != 0) {
                subheading = detailsViewModel != null ? detailsViewModel.getSubheading() : null;
        }
        if ((dirtyFlags & 0x80201L) != 0) {
                studio = detailsViewModel != null ? detailsViewModel.getStudio() : null;
        }
        if ((dirtyFlags & 0x80003L) != 0) {
                // Property 279 sets 0x2, and 0x80003 is the only mask containing that bit, so it
                // refreshes just the footer visibility.
                footerLayoutVisibility = detailsViewModel != null ? detailsViewModel.getFooterLayoutVisibility() : 0;
        }
        // Writes reuse the getters' masks, so each view is touched only when its value was
        // recomputed above.
        if ((dirtyFlags & 0x80005L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Getter and view names do not line up here: subheading goes to subtitleText, info to
        // labelText, inContentInfo to countryText and subtitle to runtimeText, so follow the
        // getter, not the view name, when changing one.
        if ((dirtyFlags & 0x84001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subheading);
        }
        if ((dirtyFlags & 0x81001L) != 0) {
            this.actionLayout.setVisibility(actionLayoutVisibility);
        }
        // actionLayout gets a visibility on bit 0x1000 and an accessibility description on bit
        // 0x800, and each is refreshed on its own.
        if ((dirtyFlags & 0x80801L) != 0) {
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.actionLayout, inCancel, false);
        }
        if ((dirtyFlags & 0x82001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, actionTitle);
        }
        if ((dirtyFlags & 0x88001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, info);
        }
        if ((dirtyFlags & 0x80021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, duration);
        }
        if ((dirtyFlags & 0x80009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0x80003L) != 0) {
            this.footerLayout.setVisibility(footerLayoutVisibility);
        }
        if ((dirtyFlags & 0x80011L) != 0) {
            // cover is a Bitmap handed to bindBitmap as it is, including null when no view model
            // is set.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindBitmap(this.coverImage, cover);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // castText2 is a SpannableString, passed as a CharSequence, so any spans it carries
            // reach the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castText, castText2);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
            this.watchLayout.setVisibility(watchLayoutVisibility);
        }
        if ((dirtyFlags & 0x90001L) != 0) {
            // watchLayout's visibility follows bit 0x20000 and its description bit 0x10000, each
            // independently.
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.watchLayout, watch, false);
        }
        if ((dirtyFlags & 0x80081L) != 0) {
            this.infoLayout.setVisibility(infoLayoutVisibility);
        }
        if ((dirtyFlags & 0x80041L) != 0) {
            // infoLayout's visibility follows bit 0x80 while its description follows bit 0x40.
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.infoLayout, actionDescription, false);
        }
        if ((dirtyFlags & 0x80201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studioText, studio);
        }
        if ((dirtyFlags & 0x80401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, inContentInfo);
        }
        if ((dirtyFlags & 0x80101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runtimeText, subtitle);
        }
    }
}
