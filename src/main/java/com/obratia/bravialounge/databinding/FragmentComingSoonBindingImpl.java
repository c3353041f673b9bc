/*
 * Binds the coming-soon screen's layout to two view models: a ComingSoonFragmentViewModel, whose
 * string properties fill the title, movie title, release, description, director, story-by and
 * starring texts and the play, reminder and autoplay labels, and a TopDetailsViewModel, which is
 * passed on to the included details layout. The fragment view model also goes to the included
 * carousel. Setters and change callbacks record what changed as bits in mDirtyFlags under a lock
 * and request a rebind. executeBindings later takes and clears those bits and updates just the
 * views whose bits are set. The two included bindings are invalidated, given the lifecycle owner
 * and executed together with this one, so they refresh in the same pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/**
 * Takes the views out of the array that mapBindings fills. The ones the superclass holds go to its
 * constructor, and the private mboundView fields keep the rest that this class writes to.
 */
public class FragmentComingSoonBindingImpl extends FragmentComingSoonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 18 slots, the same count passed to mapBindings. Both included layouts sit
        // inside the view at slot 1, and their bindings land in slots 12 and 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"top_details_layout", "coming_carousel"},
            new int[] {12, 13},
            new int[] {R.layout.top_details_layout,
                R.layout.coming_carousel});
        // Views found by id rather than by binding tag take slots 14 to 17. No expression in
        // executeBindings writes to them; they are only captured for the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coming_soon_background_image, 14);
        sViewsWithIds.put(R.id.coming_scrollview, 15);
        sViewsWithIds.put(R.id.coming_image, 16);
        sViewsWithIds.put(R.id.trailer_recycler_view, 17);
    }
    /**
     * The number in each name is the slot in the bindings array the view came from. mboundView0 is
     * the root, and mboundView1 holds the two included layouts.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * A Switch is a TextView subclass, so executeBindings sets its label through the TextView
     * adapter.
     */
    @NonNull
    private final android.widget.Switch mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the root view and returns an 18-slot array, which the private constructor
     * then unpacks.
     */
    public FragmentComingSoonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentComingSoonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots and matches local field ids 0 to 3 in
        // onFieldChange. Each array entry is cast to the type the superclass expects, so a layout
        // change that moves views between slots fails here with a ClassCastException.
        super(bindingComponent, root, 4
            , (com.obratia.bravialounge.databinding.ComingCarouselBinding) bindings[13]
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            );
        // Each captured view's tag is cleared after the view has been read from the array.
        this.comingDirector.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Switch) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.playButton.setTag(null);
        this.reminderButton.setTag(null);
        // The root is tagged with this binding, and then a full invalidate makes the first
        // executeBindings fill every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x4000 is set. Every mask in executeBindings includes it, so this one bit makes
        // all views and both included bindings refresh; overwriting instead of OR-ing loses
        // nothing.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // The included bindings keep their own dirty state, so they are invalidated explicitly
        // before the rebind is requested.
        comingDetails.invalidateAll();
        comingCarousel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use. The included bindings are
        // checked afterwards, so pending work in any of the three counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (comingDetails.hasPendingBindings()) {
            return true;
        }
        if (comingCarousel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for the two handled variable ids only, so a caller can tell whether the
        // value was accepted.
        boolean variableSet = true;
        if (170 == variableId) {
            setFragmentViewModel((com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel) variable);
        }
        else if (295 == variableId) {
            setDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentViewModel(@Nullable com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel FragmentViewModel) {
        // updateRegistration moves the observer in slot 0 to the new model, so its later property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, FragmentViewModel);
        this.mFragmentViewModel = FragmentViewModel;
        synchronized(this) {
            // Bit 0x1 marks the whole fragment view model as replaced. Every fragment-view-model
            // read and the carousel handoff in executeBindings test it, so all those texts
            // refresh.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told the variable changed, then requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    @Override
    public void setDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel) {
        updateRegistration(2, DetailsViewModel);
        this.mDetailsViewModel = DetailsViewModel;
        synchronized(this) {
            // Bit 0x4 is tested only by the 0x4004 mask, so replacing the details model re-hands
            // it to comingDetails and rebinds no text view here.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(295);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same owner, so they observe with the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        comingDetails.setLifecycleOwner(lifecycleOwner);
        comingCarousel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change from an observed slot to that slot's handler. Returning true asks for a
        // rebind; returning false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentViewModel((com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel) object, fieldId);
            case 1 :
                return onChangeComingCarousel((com.obratia.bravialounge.databinding.ComingCarouselBinding) object, fieldId);
            case 2 :
                return onChangeDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 3 :
                return onChangeComingDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewModel(com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel FragmentViewModel, int fieldId) {
        // Field id 0 means the whole model changed and sets the same bit as the setter. Each other
        // id sets the single bit that the flag mapping names; for example, id 123 sets 0x10
        // (title), so only the title is reread and rewritten. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 210) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 255) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 307) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 188) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComingCarousel(com.obratia.bravialounge.databinding.ComingCarouselBinding ComingCarousel, int fieldId) {
        // A whole-object change of the carousel sets bit 0x2. No update step tests that bit; it
        // keeps hasPendingBindings true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel, int fieldId) {
        // Sets the same bit as setDetailsViewModel, so comingDetails is handed the model again on
        // the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComingDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding ComingDetails, int fieldId) {
        // Bit 0x8 is not tested by any update step. It keeps hasPendingBindings true until the
        // next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep null unless read. With a null fragment view model, any view whose bit is set
        // gets null text.
        java.lang.String fragmentViewModelReminderButtonText = null;
        java.lang.String fragmentViewModelStarring = null;
        java.lang.String fragmentViewModelMovieTitle = null;
        com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel fragmentViewModel = mFragmentViewModel;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel detailsViewModel = mDetailsViewModel;
        java.lang.String fragmentViewModelDirector = null;
        java.lang.String fragmentViewModelTitle = null;
        java.lang.String fragmentViewModelDescription = null;
        java.lang.String fragmentViewModelStoryBy = null;
        java.lang.String fragmentViewModelAutoplayText = null;
        java.lang.String fragmentViewModelRelease = null;
        java.lang.String fragmentViewModelPlayButtonText = null;

        // 0x7ff1 is bit 0, bits 4 to 13 and bit 14, which are all the bits that can need a
        // fragment-view-model read. Each read below also accepts 0x1 and 0x4000; for example,
        // 0x6001 is reminderButtonText (0x2000) plus the model (0x1) plus full invalidate
        // (0x4000).
        if ((dirtyFlags & 0x7ff1L) != 0) {
            if (((dirtyFlags & 0x6001L) != 0) && (fragmentViewModel != null)) {
                // read fragmentViewModel.reminderButtonText
                fragmentViewModelReminderButtonText = fragmentViewModel.getReminderButtonText();
            }
            if (((dirtyFlags & 0x4401L) != 0) && (fragmentViewModel != null)) {
                // read fragmentViewModel.starring
                fragmentViewModelStarring = fragmentViewModel.getStarring();
            }
            if (((dirtyFlags & 0x4021L) != 0) && (fragmentViewModel != null)) {
                // read fragmentViewModel.movieTitle
                fragmentViewModelMovieTitle = fragmentViewModel.getMovieTitle();
            }
            if (((dirtyFlags & 0x4101L) != 0) && (fragmentViewModel != null)) {
                // read fragmentViewModel.director
                fragmentViewModelDirector = fragmentViewModel.getDirector();
            }
            if (((dirtyFlags & 0x4011L) != 0) && (fragmentViewModel != null)) {
                // read fragmentViewModel.title
                fragmentViewModelTitle = fragmentViewModel.getTitle();
            }
            if (((dirtyFlags & 0x4081L) != 0) && (fragmentViewModel != null)) {
                // read fragmentViewModel.description
                fragmentViewModelDescription = fragmentViewModel.getDescription();
            }
            if (((dirtyFlags & 0x4201L) != 0) && (fragmentViewModel != null)) {
                // read fragmentViewModel.storyBy
                fragmentViewModelStoryBy = fragmentViewModel.getStoryBy();
            }
            if (((dirtyFlags & 0x5001L) != 0) && (fragmentViewModel != null)) {
                // read fragmentViewModel.autoplayText
                fragmentViewModelAutoplayText = fragmentViewModel.getAutoplayText();
            }
            if (((dirtyFlags & 0x4041L) != 0) && (fragmentViewModel != null)) {
                // read fragmentViewModel.release
                fragmentViewModelRelease = fragmentViewModel.getRelease();
            }
            if (((dirtyFlags & 0x4801L) != 0) && (fragmentViewModel != null)) {
                // read fragmentViewModel.playButtonText
                fragmentViewModelPlayButtonText = fragmentViewModel.getPlayButtonText();
            }
        }
        // The carousel gets the fragment view model only when the model is replaced or all is
        // invalidated, not on single property changes.
        if ((dirtyFlags & 0x4001L) != 0) {
            this.comingCarousel.setViewModel(fragmentViewModel);
        }
        if ((dirtyFlags & 0x4004L) != 0) {
            this.comingDetails.setViewModel(detailsViewModel);
        }
        // Each view update uses the same mask as its read above, so a view is written only when
        // its local holds a fresh value. For example, a starring change sets 0x400: only the
        // 0x4401 tests pass, so getStarring is read and only mboundView8 changes.
        if ((dirtyFlags & 0x4101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comingDirector, fragmentViewModelDirector);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, fragmentViewModelAutoplayText);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fragmentViewModelTitle);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fragmentViewModelMovieTitle);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, fragmentViewModelRelease);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fragmentViewModelDescription);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, fragmentViewModelStoryBy);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, fragmentViewModelStarring);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playButton, fragmentViewModelPlayButtonText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reminderButton, fragmentViewModelReminderButtonText);
        }
        // The included bindings run after they have received their view models, so the new models
        // take effect in this same pass.
        executeBindingsOn(comingDetails);
        executeBindingsOn(comingCarousel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentViewModel
        flag 1 (0x2L): comingCarousel
        flag 2 (0x4L): detailsViewModel
        flag 3 (0x8L): comingDetails
        flag 4 (0x10L): fragmentViewModel.title
        flag 5 (0x20L): fragmentViewModel.movieTitle
        flag 6 (0x40L): fragmentViewModel.release
        flag 7 (0x80L): fragmentViewModel.description
        flag 8 (0x100L): fragmentViewModel.director
        flag 9 (0x200L): fragmentViewModel.storyBy
        flag 10 (0x400L): fragmentViewModel.starring
        flag 11 (0x800L): fragmentViewModel.playButtonText
        flag 12 (0x1000L): fragmentViewModel.autoplayText
        flag 13 (0x2000L): fragmentViewModel.reminderButtonText
        flag 14 (0x4000L): null
    flag mapping end*/
}
