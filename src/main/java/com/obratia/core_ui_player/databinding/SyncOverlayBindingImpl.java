/*
 * Fills the overlay's eight bound text views from one observed PlaybackInfo. setItem registers the
 * item in observable slot 0 and sets bit 0x1. Each property notification from the item then sets
 * one bit of its own through onChangeItem. executeBindings snapshots and clears the bits, calls
 * only the getters whose masks match, and writes each result into one TextView, so a single
 * property change costs one getter call and one setText. A null item makes every bound text null.
 */
package com.obratia.core_ui_player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui_player.BindingIds;

public class SyncOverlayBindingImpl extends SyncOverlayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id and nothing is included, so mapBindings resolves all nine slots
        // from their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public SyncOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: slot 0 is the root ConstraintLayout and slots 1 to 8 are the text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SyncOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item. subtitleView is slot 1 and titleView is slot 3,
        // so the public fields do not follow slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 sits in every read and write mask, so a full invalidation rereads all
                // eight properties even when no item is set.
                mDirtyFlags = 0x200L;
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
        // Any other id returns false, so callers can tell the variable is not part of this layout.
        if (BindingIds.item == variableId) {
            setItem((com.obratia.core_ui_player.PlaybackInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.obratia.core_ui_player.PlaybackInfo Item) {
        // Moves the slot 0 listener to the new item, or drops it for null, before storing it.
        // Notifications from the previous item then stop reaching onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in all eight masks, so replacing the item rereads every text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.obratia.core_ui_player.PlaybackInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.obratia.core_ui_player.PlaybackInfo Item, int fieldId) {
        // Each known property id maps to exactly one bit; unknown ids return false and do not
        // schedule a rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.latencyText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingIds.latencyHistoryText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingIds.leaderText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingIds.targetPositionText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.currentPositionText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingIds.playSpeedText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingIds.playSessionIdText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BindingIds.devicesText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a notification arriving mid-pass sets
            // a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDevicesText = null;
        java.lang.String itemLeaderText = null;
        java.lang.String itemLatencyHistoryText = null;
        java.lang.String itemCurrentPositionText = null;
        com.obratia.core_ui_player.PlaybackInfo item = mItem;
        java.lang.String itemPlaySpeedText = null;
        java.lang.String itemTargetPositionText = null;
        java.lang.String itemPlaySessionIdText = null;
        java.lang.String itemLatencyText = null;

        // 0x3ff covers every bit, and each inner mask is 0x200 | 0x1 | one property bit. For
        // example, a playSpeedText notification sets 0x40, which matches only 0x241, so only
        // getPlaySpeedText is called and only mboundView6 is rewritten.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if ((dirtyFlags & 0x301L) != 0) {
                    // With a null item the getter is skipped and the local stays null, which is
                    // then written as the view's text.
                    if (item != null) {
                        // read item.devicesText
                        itemDevicesText = item.getDevicesText();
                    }
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    if (item != null) {
                        // read item.leaderText
                        itemLeaderText = item.getLeaderText();
                    }
                }
                if ((dirtyFlags & 0x205L) != 0) {
                    if (item != null) {
                        // read item.latencyHistoryText
                        itemLatencyHistoryText = item.getLatencyHistoryText();
                    }
                }
                if ((dirtyFlags & 0x221L) != 0) {
                    if (item != null) {
                        // read item.currentPositionText
                        itemCurrentPositionText = item.getCurrentPositionText();
                    }
                }
                if ((dirtyFlags & 0x241L) != 0) {
                    if (item != null) {
                        // read item.playSpeedText
                        itemPlaySpeedText = item.getPlaySpeedText();
                    }
                }
                if ((dirtyFlags & 0x211L) != 0) {
                    if (item != null) {
                        // read item.targetPositionText
                        itemTargetPositionText = item.getTargetPositionText();
                    }
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (item != null) {
                        // read item.playSessionIdText
                        itemPlaySessionIdText = item.getPlaySessionIdText();
                    }
                }
                if ((dirtyFlags & 0x203L) != 0) {
                    if (item != null) {
                        // read item.latencyText
                        itemLatencyText = item.getLatencyText();
                    }
                }
        }
        // Each write tests the same mask as the read that produced its value, so a view is only
        // set from a local that was actually read in this pass.
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemLatencyHistoryText);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // leaderText goes to the public titleView, and latencyText goes to subtitleView
            // further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemLeaderText);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemTargetPositionText);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemCurrentPositionText);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemPlaySpeedText);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemPlaySessionIdText);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, itemDevicesText);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemLatencyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.latencyText
        flag 2 (0x4L): item.latencyHistoryText
        flag 3 (0x8L): item.leaderText
        flag 4 (0x10L): item.targetPositionText
        flag 5 (0x20L): item.currentPositionText
        flag 6 (0x40L): item.playSpeedText
        flag 7 (0x80L): item.playSessionIdText
        flag 8 (0x100L): item.devicesText
        flag 9 (0x200L): null
    flag mapping end*/
}
