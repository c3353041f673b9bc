/*
 * Binds a ProfileViewModel to a screen's texts, visibilities, alpha, colour and click handlers,
 * and to an included data-management section, tracking pending work in the bit set mDirtyFlags.
 * Setting the model, or a property notification from it, ORs one bit into mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later snapshots and clears those bits, calls
 * only the getters whose mask matched, and writes only the views under the same masks. The 0x4000
 * bit from invalidateAll and the 0x8 bit from setViewModel sit inside every write mask, so either
 * one refreshes all views. The included section is invalidated, given the lifecycle owner and the
 * model, and executed at the end of each pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.Adapters;
import com.obratia.bravialounge.viewmodels.ProfileViewModel;

public class FragmentProfileBinding extends ScreenBinding2  {

    /**
     * Declares one included layout: data_management_section sits under the view at slot 1 and its
     * binding goes into slot 12 of the 15-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views that have ids but no binding expressions, pinned to slots 13 and 14 so mapBindings can
     * still place them in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(1, 
            new String[] {"data_management_section"},
            new int[] {12},
            new int[] {R.layout.data_management_section});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainScrollView, 13);
        sViewsWithIds.put(R.id.advertisementRecyclerView, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The text view at slot 7, held only by this class; executeBindings writes both the status
     * text and its colour into it.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Created on the first pass that has a non-null model and kept for later passes, which only
     * retarget it.
     */
    private ViewModelClickListener mViewModelClickListener;

    /**
     * mapBindings walks root and fills a 15-slot array (indices 0 to 14) from the layout tags,
     * INCLUDES and sViewsWithIds; the private constructor then unpacks it.
     */
    public FragmentProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, sViewsWithIds));
    }
    /**
     * Passes 4 as the local field count, matching the observed slots 0 to 3 handled in
     * onFieldChange; each null argument leaves that superclass view unset.
     */
    private FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , null
            , null
            , null
            , null
            , null
            , null
            , (TextView) bindings[2]
            , null
            , null
            , (RecyclerView) bindings[14]
            , (ProgressBar) bindings[11]
            , (ImageView) bindings[4]
            , (ListBinding2) bindings[12]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , null
            , null
            , (TextView) bindings[10]
            , null
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[9]
            , (View) bindings[13]
            , (View) bindings[1]
            , null
            , (ImageView) bindings[3]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.titleText.setTag(null);
        this.progress.setTag(null);
        this.iconImage.setTag(null);
        // Links the included section to this binding as its container.
        setContainedBinding(this.dataManagementSection);
        this.actionLayout.setTag(null);
        this.cardLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.footerLayout.setTag(null);
        this.actionImage.setTag(null);
        this.headerLayout.setTag(null);
        // Slot 0 holds the root layout of the inflated tree.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.alternateIconImage.setTag(null);
        // Tags root with this binding so it can later be found from the view; the invalidateAll
        // that follows schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4000 alone is inside every write mask, so the next
                // pass rewrites every view. This also replaces the all-ones value from the field
                // initializer, which runs before this constructor body.
                mDirtyFlags = 0x4000L;
        }
        // The included section is forced to rebind fully as well.
        dataManagementSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads its own bits under the same lock that writers use; pending work in the included
        // section also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dataManagementSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (588 == variableId) {
                setSignInViewModel((SignInViewModel) variable);
            }
            else if (859 == variableId) {
                setViewModel((ProfileViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSignInViewModel(@Nullable SignInViewModel SignInViewModel) {
        this.signInViewModel = SignInViewModel;
    }
    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        // Observes the new model as local field 3, so its property notifications reach
        // onFieldChange through case 3.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every write mask, so any new model, including null, rewrites all views
            // on the next pass.
            mDirtyFlags |= 0x8L;
        }
        // Notifies this binding's own listeners that property 859 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the included section the same owner so it observes under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        dataManagementSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to its handler: 0 the SignInViewModel, 1 a PrivacyPolicyBinding,
        // 2 the included section, 3 the view model. A true return means a bit was set and a rebind
        // is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInViewModel((SignInViewModel) object, fieldId);
            case 1 :
                return onChangeToolbar((PrivacyPolicyBinding) object, fieldId);
            case 2 :
                return onChangeDataManagementSection((ListBinding2) object, fieldId);
            case 3 :
                return onChangeViewModel((ProfileViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1, 0x2 and 0x4 from this handler and the next two lie outside 0x7ff8 and every write
     * mask. They make hasPendingBindings true but change no view in executeBindings. Only field id
     * 0, a change of the whole object, sets a bit.
     */
    private boolean onChangeSignInViewModel(SignInViewModel SignInViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(PrivacyPolicyBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataManagementSection(ListBinding2 DataManagementSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each notified property id gets its own bit so that only its views refresh. For example, id
     * 448 sets 0x400, which only the 0x4408 mask contains, so just getStatusText is called and
     * written to mboundView7. Ids 445 and 446 share the 0x4188 group. Unlisted ids return false
     * and cause no rebind.
     */
    private boolean onChangeViewModel(ProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 836) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 416) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 445) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 446) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 447) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 448) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 589) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 587) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive while views are being written
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one model even if the field is reassigned
        // meanwhile.
        ProfileViewModel viewModel = this.viewModel;
        ViewModelClickListener viewModelClickListener = null;
        int iconVisibility = 0;
        String title;
        int statusTextColor;
        int alternateIconVisibility;
        float cardAlpha;
        int dataManagementVisibility;
        String statusText;
        int headerVisibility;
        int progressVisibility;
        boolean active;
        String actionDescription;
        int footerVisibility;
        String description;
        boolean available;

        // 0x7ff8 is the union of the bits from 0x8 to 0x4000. If none is set, the else branch
        // fills in defaults, but no write mask below matches either, so those defaults are never
        // written.
        if ((dirtyFlags & 0x7ff8L) != 0) {

                // A null model or an unmatched mask gives null, which clears the description text
                // and the action image's content description below.
                description = ((dirtyFlags & 0x5008L) != 0 && viewModel != null) ? viewModel.getDescription() : null;
                // Visibility of the included section's root: true gives VISIBLE; false or a null
                // model gives GONE.
                long dataManagementFlags = dirtyFlags & 0x4048L;
                if (dataManagementFlags != 0) {
                        boolean dataManagementShown = (viewModel != null) ? viewModel.isDataManagementVisible() : false;
                    if (dataManagementFlags != 0) {
                        if (dataManagementShown) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                        dataManagementVisibility = ((dataManagementShown) ? (View.VISIBLE) : (View.GONE));
                }
                else {
                        dataManagementVisibility = 0;
                }
                statusText = ((dirtyFlags & 0x4408L) != 0 && viewModel != null) ? viewModel.getStatusText() : null;
                // Taken directly from the getter as an int; with a null model the fallback 0 is
                // the value of View.VISIBLE.
                headerVisibility = ((dirtyFlags & 0x4018L) != 0 && viewModel != null) ? viewModel.getHeaderVisibility() : 0;
                // active, available and actionDescription share mask 0x4188, so a change to either
                // bit 0x80 or bit 0x100 re-reads all three together.
                long activeFlags = dirtyFlags & 0x4188L;
                active = (activeFlags != 0 && viewModel != null) ? viewModel.isActive() : false;
                if ((dirtyFlags & 0x4188L) != 0) {
                        if (viewModel != null) {
                                available = viewModel.isAvailable();
                                actionDescription = viewModel.getActionDescription();
                        }
                        else {
                                actionDescription = null;
                                available = false;
                        }
                    if (activeFlags != 0) {
                        if (available) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                        // Picks between two color resources by available. The 0 fallback is never
                        // applied, because the color is written under the same 0x4188 mask.
                        statusTextColor = ((dirtyFlags & 0x4188L) != 0) ? getColorFromResource(mboundView7, available ? R.color.status_text_color_available : R.color.status_text_color) : 0;
                }
                else {
                        actionDescription = null;
                        statusTextColor = 0;
                        available = false;
                }
                title = ((dirtyFlags & 0x4028L) != 0 && viewModel != null) ? viewModel.getTitle() : null;
                // Bit 0x2000, from property 152, a new model or invalidateAll, refreshes the
                // progress bar.
                progressVisibility = ((dirtyFlags & 0x6008L) != 0 && viewModel != null) ? viewModel.getProgressVisibility() : 0;
                // Footer visibility: true gives VISIBLE; false or a null model gives GONE.
                long footerFlags = dirtyFlags & 0x4808L;
                if (footerFlags != 0) {
                        boolean footerShown = (viewModel != null) ? viewModel.isFooterVisible() : false;
                    if (footerFlags != 0) {
                        if (footerShown) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        footerVisibility = ((footerShown) ? (View.VISIBLE) : (View.GONE));
                }
                else {
                        footerVisibility = 0;
                }
                // 0x4008 has no per-property bit, so this block runs only for a new model or
                // invalidateAll. Icon and alternate icon are driven oppositely: shown gives
                // VISIBLE and GONE, and not shown gives GONE and VISIBLE, so exactly one of the
                // two is visible.
                long iconFlags = dirtyFlags & 0x4008L;
                if (iconFlags != 0) {
                        boolean iconShown;
                        if (viewModel != null) {
                                iconShown = viewModel.isIconVisible();
                                // reuse one click listener for all bindings
                                ViewModelClickListener listener = mViewModelClickListener;
                                if (listener == null) {
                                        listener = new ViewModelClickListener();
                                        mViewModelClickListener = listener;
                                }
                                // Retargets the cached listener at the current model; because the
                                // model is non-null here, setValue returns the listener itself.
                                viewModelClickListener = listener.setValue(viewModel);
                        }
                        else {
                                // With no model, both click handlers are removed below.
                                viewModelClickListener = null;
                                iconShown = false;
                        }
                    if (iconFlags != 0) {
                        if (iconShown) {
                                dirtyFlags |= 0x1400000L;
                        }
                        else {
                                dirtyFlags |= 0xa00000L;
                        }
                    }
                        iconVisibility = ((iconShown) ? (View.VISIBLE) : (View.GONE));
                        alternateIconVisibility = ((iconShown) ? (View.GONE) : (View.VISIBLE));
                }
                else {
                        alternateIconVisibility = 0;
                }
                // A null model yields 0.0F, so the card is written as fully transparent.
                cardAlpha = ((dirtyFlags & 0x4208L) != 0 && viewModel != null) ? viewModel.getCardAlpha() : 0.0F;
        }
        else {
                viewModelClickListener = null;
                actionDescription = null;
                title = null;
                description = null;
                statusText = null;
                progressVisibility = 0;
                iconVisibility = 0;
                alternateIconVisibility = 0;
                dataManagementVisibility = 0;
                available = false;
                active = false;
                statusTextColor = 0;
                footerVisibility = 0;
                headerVisibility = 0;
                cardAlpha = 0.0F;
        }
        // batch finished
        if ((dirtyFlags & 0x4028L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            this.progress.setVisibility(progressVisibility);
        }
        // Also hands the model to the included section before that section is executed at the end
        // of the pass.
        if ((dirtyFlags & 0x4008L) != 0) {

            this.iconImage.setVisibility(iconVisibility);
            this.dataManagementSection.setViewModel(viewModel);
            this.actionLayout.setOnClickListener(viewModelClickListener);
            this.actionImage.setOnClickListener(viewModelClickListener);
            this.alternateIconImage.setVisibility(alternateIconVisibility);
        }
        if ((dirtyFlags & 0x4048L) != 0) {

            this.dataManagementSection.getRoot().setVisibility(dataManagementVisibility);
        }
        if ((dirtyFlags & 0x4188L) != 0) {

            AccessibilityDescriptions.bindAccessibilityDescription(this.actionLayout, actionDescription, available);
        }
        // View.setAlpha needs API 11, hence the build check.
        if ((dirtyFlags & 0x4208L) != 0 && getBuildSdkInt() >= 11) {

            this.cardLayout.setAlpha(cardAlpha);
        }
        if ((dirtyFlags & 0x4188L) != 0) {

            // Gets both active and available; the same mask also applies the status colour chosen
            // earlier.
            Adapters.visibleInvisible(this.cardLayout, active, available);
            this.mboundView7.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0x5008L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, description);
            // setContentDescription needs API 4; the description text doubles as the action
            // image's spoken label.
            if (getBuildSdkInt() >= 4) {
                this.actionImage.setContentDescription(description);
            }
        }
        if ((dirtyFlags & 0x4808L) != 0) {

            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x4018L) != 0) {

            ((ConstraintLayout) this.headerLayout).setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x4408L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, statusText);
        }
        // Runs the included section's pending bindings on every pass, after its model and root
        // visibility were set above.
        executeBindingsOn(dataManagementSection);
    }
    /**
     * Forwards clicks to the ProfileViewModel held in value. setValue returns null for a null
     * model, so a caller can assign or clear a click handler with the same expression.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private ProfileViewModel value;
        public ViewModelClickListener setValue(ProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In this class setValue is called only with a non-null model, so value is set before
            // the listener is attached to any view.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
