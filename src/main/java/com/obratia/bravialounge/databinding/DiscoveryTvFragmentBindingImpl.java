/*
 * Binds the discovery_tv_fragment layout: a root LinearLayout containing a RelativeLayout with two
 * included top-detail layouts and a second LinearLayout with two included carousel items. It keeps
 * one bit per observed object in mDirtyFlags. On each rebind it pushes each of its three view
 * models into the included binding that shows it, then lets every child bind its own views.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are fanned out to all four children, so
 * the whole tree behaves as one binding.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DiscoveryTvFragmentBindingImpl extends DiscoveryTvFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots: 0 to 2 are the three containers and 3 to 6 are the
        // included layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Includes inside the view at slot 1 go to slots 3 and 4, which the constructor casts to
        // the two top-details bindings.
        sIncludes.setIncludes(1, 
            new String[] {"discovery_default_top_details", "discovery_top_details"},
            new int[] {3, 4},
            new int[] {com.obratia.bravialounge.R.layout.discovery_default_top_details,
                com.obratia.bravialounge.R.layout.discovery_top_details});
        // Includes inside slot 2 go to slots 5 and 6, the two carousel item bindings.
        sIncludes.setIncludes(2, 
            new String[] {"special_image_carousel_item", "special_image_sony_carousel_item"},
            new int[] {5, 6},
            new int[] {com.obratia.bravialounge.R.layout.special_image_carousel_item,
                com.obratia.bravialounge.R.layout.special_image_sony_carousel_item});
        // No views are looked up by id; everything comes from tags or includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public DiscoveryTvFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DiscoveryTvFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven observable local slots match cases 0 to 6 in onFieldChange. Slots 0, 2, 3 and
        // 5 are the child bindings, and slots 1, 4 and 6 are the view models registered by the
        // setters.
        super(bindingComponent, root, 7
            , (com.obratia.bravialounge.databinding.DiscoveryDefaultTopDetailsBinding) bindings[3]
            , (com.obratia.bravialounge.databinding.DiscoveryTopDetailsBinding) bindings[4]
            , (com.obratia.bravialounge.databinding.SpecialImageCarouselItemBinding) bindings[5]
            , (com.obratia.bravialounge.databinding.SpecialImageSonyCarouselItemBinding) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x80 and invalidates every child, so the
        // first pass binds the whole tree.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, because this class only pushes view models into them
        // and each child fills its own views.
        defaultDetails.invalidateAll();
        movieDetails.invalidateAll();
        netflix.invalidateAll();
        sony.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes the whole tree pending; the children are checked in
        // the order they are declared.
        if (defaultDetails.hasPendingBindings()) {
            return true;
        }
        if (movieDetails.hasPendingBindings()) {
            return true;
        }
        if (netflix.hasPendingBindings()) {
            return true;
        }
        if (sony.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // sonyViewModel is matched by its BR constant, and the other two by the literal ids 295
        // and 138. Those literals must stay equal to the ids their setters pass to
        // notifyPropertyChanged.
        if (com.obratia.bravialounge.BR.sonyViewModel == variableId) {
            setSonyViewModel((com.obratia.bravialounge.viewmodels.DiscoverTVSonyViewModel) variable);
        }
        else if (295 == variableId) {
            setDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else if (138 == variableId) {
            setNetflixViewModel((com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel) variable);
        }
        else {
            // Unknown ids return false. A value of the wrong type for a known id throws
            // ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSonyViewModel(@Nullable com.obratia.bravialounge.viewmodels.DiscoverTVSonyViewModel SonyViewModel) {
        // Slots 1, 4 and 6 in these setters are the localFieldIds that onFieldChange routes to the
        // matching onChange method. The bits 0x2, 0x10 and 0x40 are the ones executeBindings tests
        // for each view model.
        updateRegistration(1, SonyViewModel);
        this.mSonyViewModel = SonyViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.sonyViewModel);
        super.requestRebind();
    }
    @Override
    public void setDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel) {
        updateRegistration(4, DetailsViewModel);
        this.mDetailsViewModel = DetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(295);
        super.requestRebind();
    }
    @Override
    public void setNetflixViewModel(@Nullable com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel NetflixViewModel) {
        updateRegistration(6, NetflixViewModel);
        this.mNetflixViewModel = NetflixViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to every child so that their observed data follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        defaultDetails.setLifecycleOwner(lifecycleOwner);
        movieDetails.setLifecycleOwner(lifecycleOwner);
        netflix.setLifecycleOwner(lifecycleOwner);
        sony.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local slot; a slot with no case returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSony((com.obratia.bravialounge.databinding.SpecialImageSonyCarouselItemBinding) object, fieldId);
            case 1 :
                return onChangeSonyViewModel((com.obratia.bravialounge.viewmodels.DiscoverTVSonyViewModel) object, fieldId);
            case 2 :
                return onChangeNetflix((com.obratia.bravialounge.databinding.SpecialImageCarouselItemBinding) object, fieldId);
            case 3 :
                return onChangeDefaultDetails((com.obratia.bravialounge.databinding.DiscoveryDefaultTopDetailsBinding) object, fieldId);
            case 4 :
                return onChangeDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 5 :
                return onChangeMovieDetails((com.obratia.bravialounge.databinding.DiscoveryTopDetailsBinding) object, fieldId);
            case 6 :
                return onChangeNetflixViewModel((com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * In each onChange method only fieldId 0 marks its slot dirty; any other fieldId returns false
     * and sets no bit.
     */
    private boolean onChangeSony(com.obratia.bravialounge.databinding.SpecialImageSonyCarouselItemBinding Sony, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSonyViewModel(com.obratia.bravialounge.viewmodels.DiscoverTVSonyViewModel SonyViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetflix(com.obratia.bravialounge.databinding.SpecialImageCarouselItemBinding Netflix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDefaultDetails(com.obratia.bravialounge.databinding.DiscoveryDefaultTopDetailsBinding DefaultDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMovieDetails(com.obratia.bravialounge.databinding.DiscoveryTopDetailsBinding MovieDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetflixViewModel(com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel NetflixViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock so that changes arriving
            // mid-pass set bits for the next rebind.
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.DiscoverTVSonyViewModel sonyViewModel = mSonyViewModel;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel detailsViewModel = mDetailsViewModel;
        com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel netflixViewModel = mNetflixViewModel;
        // 0x90 is 0x80 | 0x10, so the details view model is pushed into movieDetails after
        // invalidateAll or when detailsViewModel is set or reports a change. 0xc0 and 0x82 do the
        // same for the other two view models.
        if ((dirtyFlags & 0x90L) != 0) {

            this.movieDetails.setViewModel(detailsViewModel);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.netflix.setViewModel(netflixViewModel);
        }
        // For example, dirty bits 0x2 alone pass only the 0x82 test, so only sony receives its
        // view model. The child-slot bits 0x1, 0x4, 0x8 and 0x20 pass none of these three tests.
        if ((dirtyFlags & 0x82L) != 0) {

            this.sony.setViewModel(sonyViewModel);
        }
        // The children run after the view models are pushed above, so each child binds against the
        // model it was just given in this same pass. defaultDetails gets no view model from this
        // class and only binds its own state.
        executeBindingsOn(defaultDetails);
        executeBindingsOn(movieDetails);
        executeBindingsOn(netflix);
        executeBindingsOn(sony);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sony
        flag 1 (0x2L): sonyViewModel
        flag 2 (0x4L): netflix
        flag 3 (0x8L): defaultDetails
        flag 4 (0x10L): detailsViewModel
        flag 5 (0x20L): movieDetails
        flag 6 (0x40L): netflixViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
