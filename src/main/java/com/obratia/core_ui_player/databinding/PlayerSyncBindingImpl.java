/*
 * Keeps a player layout's views in step with two observed variables and one included overlay
 * binding. The variables are a PlayerOverlayViewModel (playerState) and a PlaybackInfo (item); the
 * overlay is a SyncOverlayBinding. Setters and property-change callbacks OR bits into mDirtyFlags
 * under the object's lock and then request a rebind. executeBindings takes a snapshot of the mask,
 * rereads only the getters whose bits are set, applies the resulting visibilities, passes item to
 * the overlay and runs the overlay's own pass. invalidateAll sets 0x80, which every mask in
 * executeBindings includes, so a full pass rewrites all bound views.
 */
package com.obratia.core_ui_player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui_player.BindingIds;

public class PlayerSyncBindingImpl extends PlayerControlsBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        // Sized 15 to match the bindings array. The root, slot 0, includes
        // activity_player_sync_overlay, and its binding object is placed in slot 8. That is the
        // slot later cast to SyncOverlayBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"activity_player_sync_overlay"},
            new int[] {8},
            new int[] {com.obratia.core_ui_player.R.layout.activity_player_sync_overlay});
        // Views with no binding expression are found by id and given slots 9 to 14. Slots 1 to 7
        // are views that carry expressions, and they are located by their tags.
        sViewIds = new android.util.SparseIntArray();
                sViewIds.put(com.obratia.core_ui_player.R.id.guideline_top, 9);
                sViewIds.put(com.obratia.core_ui_player.R.id.guideline_end, 10);
                sViewIds.put(com.obratia.core_ui_player.R.id.player_view, 11);
                sViewIds.put(com.obratia.core_ui_player.R.id.frameContainer, 12);
                sViewIds.put(com.obratia.core_ui_player.R.id.frame_overlay, 13);
                sViewIds.put(com.obratia.core_ui_player.R.id.separator_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;

    /**
     * mapBindings walks root once and fills a 15-element array using sIncludes and sViewIds. The
     * private constructor then casts each slot to its view type.
     */
    public PlayerSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewIds));
    }
    private PlayerSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 matches the local field ids used by updateRegistration and onFieldChange:
        // 0 is syncOverlay, 1 is playerState, 2 is item.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (android.widget.SeekBar) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[7]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.obratia.core_ui_player.databinding.SyncOverlayBinding) bindings[8]
            , (androidx.media3.ui.PlayerView) bindings[11]
            );
        // Views located by tag have that tag cleared. Views found through sViewIds keep theirs.
        this.thumbnailView.setTag(null);
        this.seekBar.setTag(null);
        this.pager.setTag(null);
        this.coverView.setTag(null);
        this.controlsLayout.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included overlay as local field 0, so a change it reports reaches
        // onChangeSyncOverlay.
        setContainedBinding(this.syncOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any bits set earlier are replaced by the single
                // full-refresh bit.
                mDirtyFlags = 0x80L;
        }
        syncOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The overlay is asked as well, because it can still hold changes after this binding's
        // mask is clear.
        if (syncOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids other than playerState and item, so callers can tell the variable
        // was not taken. A value of the wrong type fails at the cast with ClassCastException.
        if (BindingIds.playerState == variableId) {
            setPlayerState((com.obratia.core_ui_player.PlayerOverlayViewModel) variable);
        }
        else if (BindingIds.item == variableId) {
            setItem((com.obratia.core_ui_player.PlaybackInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerState(@Nullable com.obratia.core_ui_player.PlayerOverlayViewModel PlayerState) {
        // Moves the observer from the previous view model to the new one before storing it.
        // Setting 0x2 makes the next pass reread every playerState getter; null is accepted.
        updateRegistration(1, PlayerState);
        this.mPlayerState = PlayerState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.playerState);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.obratia.core_ui_player.PlaybackInfo Item) {
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on, so the included overlay observes lifecycle-aware data under
        // the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        syncOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks a rebind as needed. Any unknown local field id returns false and is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSyncOverlay((com.obratia.core_ui_player.databinding.SyncOverlayBinding) object, fieldId);
            case 1 :
                return onChangePlayerState((com.obratia.core_ui_player.PlayerOverlayViewModel) object, fieldId);
            case 2 :
                return onChangeItem((com.obratia.core_ui_player.PlaybackInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSyncOverlay(com.obratia.core_ui_player.databinding.SyncOverlayBinding SyncOverlay, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    // 0x1 is tested by none of the masks in executeBindings. It only keeps
                    // hasPendingBindings true until the next pass clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handled property sets its own bit. pillVisibility has no branch: a notification for it
     * alone returns false, and it is reread only when bit 0x2 or 0x80 is set.
     */
    private boolean onChangePlayerState(com.obratia.core_ui_player.PlayerOverlayViewModel PlayerState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingIds.loadingVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingIds.overlayVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.backVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(com.obratia.core_ui_player.PlaybackInfo Item, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingIds.isPlaying) {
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
        // Reading and zeroing under one lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui_player.PlayerOverlayViewModel playerState = mPlayerState;
        int playerStateLoadingVisibility = 0;
        int playerStateOverlayVisibility = 0;
        int playerStatePillVisibility = 0;
        int playerStateBackVisibility = 0;
        com.obratia.core_ui_player.PlaybackInfo item = mItem;
        boolean itemIsPlaying = false;
        int itemIsPlayingViewVISIBLEViewINVISIBLE = 0;

        // Worked case: a loadingVisibility notification sets only 0x8. 0x8 & 0xba is nonzero, so
        // this block runs. Of the inner masks only 0x8a matches, so only getLoadingVisibility is
        // read and only coverView is updated below. With a null playerState every visibility stays
        // 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xbaL) != 0) {



                    // read playerState != null
                    if (playerState != null) {
                        // read playerState.loadingVisibility
                        if ((dirtyFlags & 0x8aL) != 0) {
                            playerStateLoadingVisibility = playerState.getLoadingVisibility();
                        }
                        // read playerState.overlayVisibility
                        if ((dirtyFlags & 0x92L) != 0) {
                            playerStateOverlayVisibility = playerState.getOverlayVisibility();
                        }
                        // read playerState.pillVisibility
                        if ((dirtyFlags & 0x82L) != 0) {
                            playerStatePillVisibility = playerState.getPillVisibility();
                        }
                        // read playerState.backVisibility
                        if ((dirtyFlags & 0xa2L) != 0) {
                            playerStateBackVisibility = playerState.getBackVisibility();
                        }
                    }
        }
        if ((dirtyFlags & 0xc4L) != 0) {



                    // read item != null
                    boolean itemJavaLangObjectNull = false;
                    // read item.isPlaying
                    itemIsPlaying = false;


                    // A null item leaves itemIsPlaying false, so the overlay root becomes
                    // INVISIBLE rather than GONE and still occupies its space.
                    itemJavaLangObjectNull = (item) != (null);
                    if (itemJavaLangObjectNull) {


                        itemIsPlaying = item.isPlaying();
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(itemIsPlaying) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read item.isPlaying ? View.VISIBLE : View.INVISIBLE
                    itemIsPlayingViewVISIBLEViewINVISIBLE = ((itemIsPlaying) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // pillVisibility drives the thumbnail and the seek bar together.
            this.thumbnailView.setVisibility(playerStatePillVisibility);
            this.seekBar.setVisibility(playerStatePillVisibility);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            this.pager.setVisibility(playerStateOverlayVisibility);
            this.controlsLayout.setVisibility(playerStateOverlayVisibility);
            // The pager, the controls layout and the root's scroll view always share the overlay
            // visibility.
            this.mboundView1.setVisibility(playerStateOverlayVisibility);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            this.coverView.setVisibility(playerStateLoadingVisibility);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.progressBar.setVisibility(playerStateBackVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.syncOverlay.getRoot().setVisibility(itemIsPlayingViewVISIBLEViewINVISIBLE);
        }
        // 0x84 excludes 0x40, so an isPlaying-only change toggles the overlay's visibility without
        // passing item to it again.
        if ((dirtyFlags & 0x84L) != 0) {

            this.syncOverlay.setItem(item);
        }
        // Runs after setItem so the included overlay applies the new item during this same pass.
        executeBindingsOn(syncOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): syncOverlay
        flag 1 (0x2L): playerState
        flag 2 (0x4L): item
        flag 3 (0x8L): playerState.loadingVisibility
        flag 4 (0x10L): playerState.overlayVisibility
        flag 5 (0x20L): playerState.backVisibility
        flag 6 (0x40L): item.isPlaying
        flag 7 (0x80L): null
    flag mapping end*/
}
