/*
 * Binds the player screen layout to a PlayerOverlayViewModel (viewState) and a PlaybackInfo
 * (viewModel), and nests a second binding, statsAdapter, whose root it shows or hides. Setters and
 * observable property callbacks only OR bits into mDirtyFlags under a lock, then request a rebind.
 * executeBindings later snapshots and clears those bits, calls only the getters whose bits are
 * set, and pushes the values into the matching views. It then runs statsAdapter's pending bindings
 * in the same pass. onFieldChange routes notifications by slot: slot 0 is treated as the
 * SyncOverlayBinding, 1 as the view state and 2 as the playback item.
 */
package com.obratia.core_ui_player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui_player.BindingIds;

public class PlayerScreenBindingImpl extends PlayerControlsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array that mapBindings fills has 24 slots; the root in slot 0 includes
        // activity_player_sync_overlay, whose binding lands in slot 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"activity_player_sync_overlay"},
            new int[] {10},
            new int[] {com.obratia.core_ui_player.R.layout.activity_player_sync_overlay});
        // Views found by id go into slots 11 to 23. Slots 1 to 9 are not listed here, so
        // mapBindings resolves them from their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.divider, 11);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.guideline, 12);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.end_guideline, 13);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.player_view, 14);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.buffering_frame, 15);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.overlay_frame, 16);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.infoLayout, 17);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.loading_indicator, 18);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.info_text, 19);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.top_bar, 20);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.bottom_bar, 21);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.bottom_icon, 22);
        sViewsWithIds.put(com.obratia.core_ui_player.R.id.scrim, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Private handles for slots 1 and 8, which executeBindings updates directly: mboundView1
     * follows overlay visibility and mboundView8 shows the resume text. Slot 0 is the root and
     * only has its tag cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the inflated tree once and returns the 24-slot array, which the private
     * constructor then casts into typed fields.
     */
    public PlayerScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PlayerScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots handled by onFieldChange. Each cast assumes the
        // layout puts that view type in the slot shown, so a layout change that moves a view makes
        // construction throw.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.SeekBar) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[7]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.obratia.core_ui_player.databinding.SyncOverlayBinding) bindings[10]
            , (androidx.media3.ui.PlayerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[9]
            );
        // mapBindings has already read these binding tags, so they are cleared before the views
        // are used.
        this.topBar.setTag(null);
        this.nextButton.setTag(null);
        this.seekBar.setTag(null);
        this.pager.setTag(null);
        this.thumbnail.setTag(null);
        this.bufferingIndicator.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Registers statsAdapter as a contained binding, so its rebind requests are driven through
        // this binding.
        setContainedBinding(this.statsAdapter);
        this.subtitle.setTag(null);
        // Tags the root with this binding, so a later bind on the same root returns this instance.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes values even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings. This one bit therefore
                // refreshes every bound view and statsAdapter's item.
                mDirtyFlags = 0x80L;
        }
        // The contained binding keeps its own flags, so it must be invalidated separately.
        statsAdapter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // statsAdapter's flags are separate from this binding's, so pending work there also counts
        // as pending here.
        if (statsAdapter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so a caller can tell the variable does not belong to this
        // layout. A value of the wrong type makes the cast throw.
        if (BindingIds.playerState == variableId) {
            setViewState((com.obratia.core_ui_player.PlayerOverlayViewModel) variable);
        }
        else if (BindingIds.item == variableId) {
            setViewModel((com.obratia.core_ui_player.PlaybackInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable com.obratia.core_ui_player.PlayerOverlayViewModel ViewState) {
        // Moves slot 1's listener from the previous state object to this one, or drops it for
        // null, so later property notifications arrive through onChangeViewState.
        updateRegistration(1, ViewState);
        this.viewState = ViewState;
        synchronized(this) {
            // Bit 0x2 is in all four viewState masks (0x92, 0xa2, 0x82, 0x8a), so a new state
            // object rereads every property used.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding itself that its playerState variable changed.
        notifyPropertyChanged(BindingIds.playerState);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_player.PlaybackInfo ViewModel) {
        // Same pattern on slot 2. Bit 0x4 selects both the isPlaying read (mask 0xc4) and the
        // statsAdapter item (mask 0x84).
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the contained binding observes with the same lifecycle owner as this one.
        statsAdapter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells ViewDataBinding that the notification dirtied something and a
        // rebind is needed; false drops it.
        switch (localFieldId) {
            case 0 :
                return onChangeSyncOverlay((com.obratia.core_ui_player.databinding.SyncOverlayBinding) object, fieldId);
            case 1 :
                return onChangeViewState((com.obratia.core_ui_player.PlayerOverlayViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((com.obratia.core_ui_player.PlaybackInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSyncOverlay(com.obratia.core_ui_player.databinding.SyncOverlayBinding SyncOverlay, int fieldId) {
        // Only the whole-object id is handled here; any other property id from slot 0 returns
        // false and schedules nothing.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewState(com.obratia.core_ui_player.PlayerOverlayViewModel ViewState, int fieldId) {
        // Each listed property id sets its own bit, so executeBindings rereads just that property.
        // Ids not listed here return false and schedule no rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingIds.overlayVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingIds.backVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.loadingVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui_player.PlaybackInfo ViewModel, int fieldId) {
        // isPlaying gets bit 0x40, which falls inside mask 0xc4 but not 0x84. A play-state change
        // therefore toggles statsAdapter's visibility without handing it the item again.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingIds.playing) {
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
        // Copying and zeroing the flags in one locked step means a setter that runs while views
        // are being updated leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playerStateResumeText = null;
        java.lang.String playerStatePillPrefixText = null;
        int viewModelIsPlaying = 0;
        com.obratia.core_ui_player.PlayerOverlayViewModel viewState = this.viewState;
        // These locals start at 0, which equals View.VISIBLE. With a null viewState, the
        // visibility-driven views end up visible, and the two texts receive null.
        int playerStateBackVisibility = 0;
        int playerStateLoadingVisibility = 0;
        int playerStatePillVisibility = 0;
        int playerStateOverlayVisibility = 0;
        com.obratia.core_ui_player.PlaybackInfo viewModel = this.viewModel;
        boolean viewModelIsPlaying1 = false;

        // 0xba is the union of the four viewState masks below. For example, a backVisibility
        // notification (0x10) passes this test and matches only 0x92, so only nextButton is
        // touched.
        if ((dirtyFlags & 0xbaL) != 0) {

                if ((dirtyFlags & 0x92L) != 0) {
                    if (viewState != null) {
                        // read viewState.backVisibility
                        playerStateBackVisibility = viewState.getBackVisibility();
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewState != null) {
                        // read viewState.loadingVisibility
                        playerStateLoadingVisibility = viewState.getLoadingVisibility();
                    }
                }
                // 0x82 carries no property bit, so pill visibility and both texts are refreshed
                // only for a new state object or a full invalidation.
                if ((dirtyFlags & 0x82L) != 0) {
                    if (viewState != null) {
                        // read viewState.pillVisibility
                        playerStatePillVisibility = viewState.getPillVisibility();
                        // read viewState.resumeText
                        playerStateResumeText = viewState.getResumeText();
                        // read viewState.pillPrefixText
                        playerStatePillPrefixText = viewState.getPillPrefixText();
                    }
                }
                if ((dirtyFlags & 0x8aL) != 0) {
                    if (viewState != null) {
                        // read viewState.overlayVisibility
                        playerStateOverlayVisibility = viewState.getOverlayVisibility();
                    }
                }
        }
        // A null viewModel leaves viewModelIsPlaying1 false, so statsAdapter's root becomes
        // INVISIBLE rather than GONE and keeps its space in the layout.
        if ((dirtyFlags & 0xc4L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isPlaying
                    viewModelIsPlaying1 = viewModel.isPlaying();
                }


                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelIsPlaying1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                viewModelIsPlaying = ((viewModelIsPlaying1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The visibility is applied to the contained binding's root view, not to a view field
            // of this class.
            this.statsAdapter.getRoot().setVisibility(viewModelIsPlaying);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.thumbnail.setVisibility(playerStatePillVisibility);
            this.seekBar.setVisibility(playerStatePillVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, playerStatePillPrefixText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, playerStateResumeText);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Passes the playback item on to the contained binding, whose own setter and flags
            // decide what it redraws.
            this.statsAdapter.setItem(viewModel);
        }
        // An overlayVisibility notification sets only 0x8, which reaches this block and no other,
        // so pager, topBar and mboundView1 change together.
        if ((dirtyFlags & 0x8aL) != 0) {

            this.pager.setVisibility(playerStateOverlayVisibility);
            this.topBar.setVisibility(playerStateOverlayVisibility);
            this.mboundView1.setVisibility(playerStateOverlayVisibility);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            this.nextButton.setVisibility(playerStateBackVisibility);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.bufferingIndicator.setVisibility(playerStateLoadingVisibility);
        }
        // Runs statsAdapter's pending bindings now, so its views update in the same pass as this
        // binding's.
        executeBindingsOn(statsAdapter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): syncOverlay
        flag 1 (0x2L): viewState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewState.overlayVisibility
        flag 4 (0x10L): viewState.backVisibility
        flag 5 (0x20L): viewState.loadingVisibility
        flag 6 (0x40L): viewModel.isPlaying
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isPlaying ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.isPlaying ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
