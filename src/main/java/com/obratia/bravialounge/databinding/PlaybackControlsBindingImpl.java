/*
 * Binds a SideMenuViewModel to the views of an inflated playback-controls layout. It finds the
 * views once, then copies view-model values into texts, icon alphas, visibilities, a drawable, a
 * start margin and click listeners. Each view-model property change sets its own bit in
 * mDirtyFlags. setViewModel sets a bit that every view's write mask contains, and invalidateAll
 * sets bit 34, which every write mask also contains. executeBindings takes and clears the flags
 * under the object lock, reads only the properties whose bits are set and writes only the views
 * those bits guard. All clickable rows and icons share one OnClickListenerImpl that passes clicks
 * to the current view model.
 */
package com.obratia.bravialounge.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SideMenuViewModel;
import com.obratia.bravialounge.views.CustomScrollingTextView;
import com.obratia.core_ui.utility.ViewHelpers;

/**
 * Adds three privately held views to those the superclass constructor receives: the root layout, a
 * text view and a progress bar. It also keeps the dirty-bit bookkeeping that decides which of
 * these views each binding pass rewrites.
 */
public class PlaybackControlsBindingImpl extends PlaybackSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;
        // Views reached only by id are placed in slots 40 to 49 of the 50-slot array that
        // mapBindings fills. The constructor reads slots 0 to 39 for the views mapBindings finds
        // by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obratia.bravialounge.R.id.divider, 40);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.darkUnderlay, 41);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.seek_bar_view, 42);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.time_progress_view, 43);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.time_title, 44);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.time_icon, 45);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.time_progress, 46);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.time_summary, 47);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.time_spinner, 48);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.back, 49);
    }
    // variables
    private OnClickListenerImpl mListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with bit 34 alone
     * before any pass runs. Bit 0 marks the holder, bit 1 a new view model, bits 2 to 33 single
     * property changes and bit 34 a full refresh. Every read and write of this field happens
     * inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Text view from slot 10; executeBindings writes countDisplay into it.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Progress bar from slot 39; it is visible only while isProgressVisible() returns true, and
     * GONE otherwise or with no view model.
     */
    @NonNull
    private final ProgressBar mbyLinePlayer1;

    /**
     * mapBindings walks the root's view tree into a 50-slot array, placing the views listed in
     * sViewsWithIds at slots 40 to 49. The private constructor below unpacks that array.
     */
    public PlaybackControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private PlaybackControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the ids onFieldChange handles:
        // 0 for the holder and 1 for the view model. Each cast takes the view from the slot
        // mapBindings placed it in, in the order the superclass constructor expects.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[49]
            , (View) bindings[38]
            , (FrameLayout) bindings[41]
            , (View) bindings[40]
            , null
            , (LinearLayout) bindings[32]
            , (ImageView) bindings[33]
            , (TextView) bindings[34]
            , (LinearLayout) bindings[26]
            , (ImageView) bindings[27]
            , (TextView) bindings[28]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[29]
            , (ImageView) bindings[30]
            , (TextView) bindings[31]
            , (LinearLayout) bindings[17]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (CustomScrollingTextView) bindings[3]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[45]
            , (LinearLayout) bindings[48]
            , (TextView) bindings[46]
            , (ImageView) bindings[44]
            , (LinearLayout) bindings[23]
            , (ImageView) bindings[24]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[35]
            , (ImageView) bindings[36]
            , (TextView) bindings[37]
            , (LinearLayout) bindings[20]
            , (ImageView) bindings[21]
            , (TextView) bindings[22]
            , (LinearLayout) bindings[42]
            , (ImageView) bindings[47]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[43]
            , (RelativeLayout) bindings[1]
            , null
            );
        // Clears the binding tags that mapBindings used to locate these views, so that the tags no
        // longer hold those markers once mapping is done.
        this.divider.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mbyLinePlayer1 = (ProgressBar) bindings[39];
        this.mbyLinePlayer1.setTag(null);
        this.volumeRow.setTag(null);
        this.volumeIcon.setTag(null);
        this.volumeLabel.setTag(null);
        this.brightnessRow.setTag(null);
        this.brightnessIcon.setTag(null);
        this.brightnessLabel.setTag(null);
        this.inputRow.setTag(null);
        this.inputIcon.setTag(null);
        this.inputLabel.setTag(null);
        this.timeRow.setTag(null);
        this.timeIcon.setTag(null);
        this.timeLabel.setTag(null);
        this.sourceRow.setTag(null);
        this.sourceIcon.setTag(null);
        this.sourceLabel.setTag(null);
        this.sourceContainer.setTag(null);
        this.marqueeIconOne.setTag(null);
        this.marqueeIconTwo.setTag(null);
        this.marqueeIconThree.setTag(null);
        this.scrollingTitle.setTag(null);
        this.infoLayout.setTag(null);
        this.playbackRow.setTag(null);
        this.playbackIcon.setTag(null);
        this.playbackLabel.setTag(null);
        this.subtitleRow.setTag(null);
        this.subtitleIcon.setTag(null);
        this.subtitleLabel.setTag(null);
        this.audioRow.setTag(null);
        this.audioIcon.setTag(null);
        this.audioLabel.setTag(null);
        this.networkRow.setTag(null);
        this.networkIcon.setTag(null);
        this.networkLabel.setTag(null);
        this.pictureLabel.setTag(null);
        this.soundRow.setTag(null);
        this.leftPanel.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come after all fields are set. It marks everything dirty, so the first
        // executeBindings writes every view even before a view model is set: texts become null,
        // alphas 0, and visibilities take their null-case values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 17179869184 is 1L << 34, a bit every write mask in executeBindings includes, so
                // one pass refreshes every view. Assigning instead of OR-ing drops any other
                // pending bits, which loses nothing because this bit already covers them.
                mDirtyFlags = 17179869184L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the holder bit 0 on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 859 is the only variable id this binding accepts, and it sets the view model. For any
        // other id nothing is changed and false is returned so the caller knows the variable was
        // not set.
        if (859 == variableId) {
            setViewModel((SideMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SideMenuViewModel ViewModel) {
        // Registers this binding as the observer of the new view model under local field 1, so
        // that property notifications reach onChangeViewModel through onFieldChange.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is part of every write mask, so a new view model refreshes every bound view on
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that its view-model variable changed, using the same id
        // that setVariable accepts.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change callbacks by local field id, 0 for the holder and 1 for the view model.
        // The return value says whether the change made anything dirty; false means no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeHolder((SettingsItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((SideMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolder(SettingsItemBinding Holder, int fieldId) {
        // Only fieldId 0 marks the holder dirty, by setting bit 0. Every other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(SideMenuViewModel ViewModel, int fieldId) {
        // fieldId 0 means all properties changed, so it sets bit 1 and every view refreshes. Each
        // known property id sets one bit from 2 to 33, and only the views reading that property
        // are rewritten. For example, id 563 sets 0x10; caption and scrollingTitle are tested
        // against 0x400000012, so only the title text updates. Unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Bit 2 drives only leftPanel's visibility (mask 0x400000006).
            case 427: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Bit 3 drives marqueeIconThree's visibility and enabled state together (mask
            // 0x40000000a).
            case 421: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 563: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Bit 5 re-reads the dynamic icon passed to SideMenuViewModel.setDynamicIcon for
            // marqueeIconOne.
            case 231: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // Bit 6 updates marqueeIconOne's visibility and, through it, the icon's enabled state.
            case 674: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // Bit 7 chooses marqueeIconTwo's drawable. Its visibility comes from property 420 (bit
            // 8), so each of the two updates on its own.
            case 422: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 420: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 466: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 147: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 146: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 558: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 462: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 481: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 468: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 487: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 464: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 484: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 471: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 493: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
            case 467: {
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
            case 486: {
                synchronized(this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
            }
            case 461: {
                synchronized(this) {
                        mDirtyFlags |= 0x800000L;
                }
                return true;
            }
            case 479: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
            // Bit 25 refreshes only timeRow's visibility.
            case 339: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
            case 463: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
            case 482: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000000L;
                }
                return true;
            }
            case 460: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000000L;
                }
                return true;
            }
            case 477: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000000L;
                }
                return true;
            }
            case 469: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000000L;
                }
                return true;
            }
            case 489: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000000L;
                }
                return true;
            }
            // From here on the bits lie above 31, so the flag word must stay a long: property 202
            // maps to bit 32 and drives the divider's visibility.
            case 202: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000000L;
                }
                return true;
            }
            // Bit 33 drives the progress bar's visibility (mask 0x600000002).
            case 594: {
                synchronized(this) {
                        mDirtyFlags |= 0x200000000L;
                }
                return true;
            }
        }
        // Property ids without a case report no change, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a change that arrives
            // during the pass sets its bit again and is handled by the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Copied once so the whole pass works against a single view model, even if setViewModel
        // replaces the field meanwhile.
        SideMenuViewModel viewModel = this.viewModel;
        // These two start with defaults because the branches below assign them only when their
        // bits are set, with no else.
        float subtitleIconAlpha = 0.0F;
        Drawable dynamicIcon = null;
        float titleMarginStart;
        boolean selectionEnabled;
        int marqueeIconOneVisibility;
        Drawable marqueeIconTwoDrawable;
        String subtitle;
        int countVisibility;
        OnClickListenerImpl clickListener;
        String inputText;
        int selectionVisibility;
        boolean marqueeIconOneEnabled;
        String badge;
        int leftPanelVisibility;
        String audioText;
        float unlimitedIconAlpha;
        String count;
        float volumeIconAlpha;
        String caption;
        String hint;
        int subMenuVisibility;
        int panelVisibility;
        String countDisplay;
        float contentToRedeemIconAlpha;
        int dividerVisibility;
        int playbackRowVisibility;
        int networkRowVisibility;
        String playbackText;
        String volumeText;
        float homeIconAlpha;
        String timeText;
        String label;
        float audioIconAlpha;
        int timeRowVisibility;
        int progressVisibility;
        float discoverTVIconAlpha;
        float imaxIconAlpha;
        float myLibraryIconAlpha;

        // 0x7fffffffe covers bits 1 to 34, which is every bit except the holder's bit 0. When none
        // of these is set, the else branch supplies defaults without calling the view model.
        if ((0x7fffffffeL & dirtyFlags) != 0L) {
            // 0x400000042 combines bit 34 (full refresh), bit 1 (new view model) and bit 6
            // (property 674). Nearly every value below uses this pattern: the two shared bits plus
            // its own.
            if ((dirtyFlags & 0x400000042L) != 0L) {
                if (viewModel != null) {
                    marqueeIconOneVisibility = viewModel.getMarqueeIconOneVisibility();
                } else {
                    // With no view model the value is 0, which is View.VISIBLE, so the icon is
                    // shown and enabled.
                    marqueeIconOneVisibility = 0;
                }
                // the icon is only enabled while it is visible
                marqueeIconOneEnabled = marqueeIconOneVisibility == 0;
            } else {
                marqueeIconOneVisibility = 0;
                marqueeIconOneEnabled = false;
            }
            // Each one-line read like this falls back to null for text and 0 for numbers when its
            // bit is clear or there is no view model. For a visibility read from a getter, that 0
            // means View.VISIBLE.
            badge = (dirtyFlags & 0x400040002L) != 0L && viewModel != null ? viewModel.getBadge() : null;
            leftPanelVisibility = (dirtyFlags & 0x400000006L) != 0L && viewModel != null ? viewModel.getLeftPanelVisibility() : 0;
            audioText = (dirtyFlags & 0x480000002L) != 0L && viewModel != null ? viewModel.getAudioText() : null;
            unlimitedIconAlpha = (dirtyFlags & 0x400080002L) != 0L && viewModel != null ? viewModel.getUnlimitedIconAlpha() : 0.0F;
            count = (dirtyFlags & 0x400000802L) != 0L && viewModel != null ? viewModel.getCount() : null;
            volumeIconAlpha = (dirtyFlags & 0x410000002L) != 0L && viewModel != null ? viewModel.getVolumeIconAlpha() : 0.0F;
            caption = (dirtyFlags & 0x400000012L) != 0L && viewModel != null ? viewModel.getCaption() : null;
            hint = (dirtyFlags & 0x400010002L) != 0L && viewModel != null ? viewModel.getHint() : null;
            subMenuVisibility = (dirtyFlags & 0x400000102L) != 0L && viewModel != null ? viewModel.getSubMenuVisibility() : 0;
            panelVisibility = (dirtyFlags & 0x400000202L) != 0L && viewModel != null ? viewModel.getPanelVisibility() : 0;
            countDisplay = (dirtyFlags & 0x400001002L) != 0L && viewModel != null ? viewModel.getCountDisplay() : null;
            contentToRedeemIconAlpha = (dirtyFlags & 0x400200002L) != 0L && viewModel != null ? viewModel.getContentToRedeemIconAlpha() : 0.0F;
            // 0x500000002 adds 0x100000000, the bit for property 202. A hidden divider uses 8
            // (View.GONE), so it takes no space; a visible one uses View.VISIBLE.
            long dividerFlags = dirtyFlags & 0x500000002L;
            if (dividerFlags != 0L) {
                boolean dividerVisible;
                // A missing view model counts as hidden, so the divider ends up GONE.
                if (viewModel != null) {
                    dividerVisible = viewModel.isDividerVisible();
                } else {
                    dividerVisible = false;
                }
                if (dividerFlags != 0L) {
                    dirtyFlags |= dividerVisible ? 281474976710656L : 140737488355328L;
                }
                if (!dividerVisible) {
                    dividerVisibility = View.GONE;
                } else {
                    dividerVisibility = View.VISIBLE;
                }
            } else {
                dividerVisibility = 0;
            }
            // Only bits 34 and 1 gate this block. No property id maps to these values, so the
            // click listener, the two row visibilities and the title margin change only on a new
            // view model or a full refresh, not on property notifications.
            long viewModelFlags = dirtyFlags & 0x400000002L;
            if (viewModelFlags != 0L) {
                boolean playbackRowVisible;
                boolean networkRowVisible;
                boolean titleMarginLarge;
                if (viewModel != null) {
                    playbackRowVisible = viewModel.isPlaybackRowVisible();
                    networkRowVisible = viewModel.isNetworkRowVisible();
                    // Created once and then reused. setValue points it at the current view model
                    // and returns it, so every rebind gives the views the same instance.
                    OnClickListenerImpl listener = mListener;
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                        mListener = listener;
                    }
                    clickListener = listener.setValue(viewModel);
                    titleMarginLarge = viewModel.isTitleMarginLarge();
                } else {
                    // With no view model the views receive a null listener, and both rows become
                    // GONE.
                    clickListener = null;
                    titleMarginLarge = false;
                    playbackRowVisible = false;
                    networkRowVisible = false;
                }
                if (viewModelFlags != 0L) {
                    dirtyFlags |= playbackRowVisible ? 70368744177664L : 35184372088832L;
                }
                if ((dirtyFlags & 0x400000002L) != 0L) {
                    dirtyFlags |= networkRowVisible ? 274877906944L : 137438953472L;
                }
                if ((dirtyFlags & 0x400000002L) != 0L) {
                    dirtyFlags |= titleMarginLarge ? 4398046511104L : 2199023255552L;
                }
                // These come from booleans rather than getters, so false maps to View.GONE rather
                // than to 0.
                playbackRowVisibility = playbackRowVisible ? View.VISIBLE : View.GONE;
                networkRowVisibility = networkRowVisible ? View.VISIBLE : View.GONE;
                // getDimension returns the chosen dimension resource in pixels as a float, picked
                // by isTitleMarginLarge(). The write block passes it to
                // ViewHelpers.setLayoutMarginStart for scrollingTitle.
                titleMarginStart = this.scrollingTitle.getResources().getDimension(titleMarginLarge ? R.dimen.title_margin_start_title_margin_large : R.dimen.title_margin_start);
            } else {
                titleMarginStart = 0.0F;
                clickListener = null;
                playbackRowVisibility = 0;
                networkRowVisibility = 0;
            }
            if ((dirtyFlags & 0x400000402L) != 0L && viewModel != null) {
                countVisibility = viewModel.getCountVisibility();
            } else {
                countVisibility = 0;
            }
            if ((dirtyFlags & 0x400004002L) != 0L && viewModel != null) {
                inputText = viewModel.getInputText();
            } else {
                inputText = null;
            }
            long marqueeTwoFlags = dirtyFlags & 0x400000082L;
            // Property 422 picks one of two drawables for marqueeIconTwo, loaded through
            // AppCompatResources with that icon's own context.
            if (marqueeTwoFlags != 0L) {
                boolean navBarVisibility;
                if (viewModel != null) {
                    navBarVisibility = viewModel.isNavBarVisibility();
                } else {
                    // With no view model the non-nav-bar drawable is used.
                    navBarVisibility = false;
                }
                if (marqueeTwoFlags != 0L) {
                    dirtyFlags |= navBarVisibility ? 68719476736L : 34359738368L;
                }
                marqueeIconTwoDrawable = AppCompatResources.getDrawable(this.marqueeIconTwo.getContext(), navBarVisibility ? R.drawable.marquee_icon_two_drawable_nav_bar_visibility : R.drawable.marquee_icon_two_drawable);
            } else {
                marqueeIconTwoDrawable = null;
            }
            if ((dirtyFlags & 0x400100002L) != 0L && viewModel != null) {
                subtitle = viewModel.getSubtitle();
            } else {
                subtitle = null;
            }
            playbackText = (dirtyFlags & 0x400400002L) != 0L && viewModel != null ? viewModel.getPlaybackText() : null;
            volumeText = (dirtyFlags & 0x420000002L) != 0L && viewModel != null ? viewModel.getVolumeText() : null;
            homeIconAlpha = (dirtyFlags & 0x400002002L) != 0L && viewModel != null ? viewModel.getHomeIconAlpha() : 0.0F;
            timeText = (dirtyFlags & 0x408000002L) != 0L && viewModel != null ? viewModel.getTimeText() : null;
            label = (dirtyFlags & 0x401000002L) != 0L && viewModel != null ? viewModel.getLabel() : null;
            // When this bit is clear, dynamicIcon keeps its null initial value, but that null is
            // not written because the write uses the same mask.
            if ((dirtyFlags & 0x400000022L) != 0L && viewModel != null) {
                dynamicIcon = viewModel.getDynamicIcon();
            }
            audioIconAlpha = (dirtyFlags & 0x440000002L) != 0L && viewModel != null ? viewModel.getAudioIconAlpha() : 0.0F;
            timeRowVisibility = (dirtyFlags & 0x402000002L) != 0L && viewModel != null ? viewModel.getTimeRowVisibility() : 0;
            // 0x600000002 adds bit 33 (property 594) to the shared bits.
            long progressFlags = dirtyFlags & 0x600000002L;
            if (progressFlags != 0L) {
                boolean progressVisible;
                if (viewModel != null) {
                    progressVisible = viewModel.isProgressVisible();
                } else {
                    progressVisible = false;
                }
                if (progressFlags != 0L) {
                    dirtyFlags |= progressVisible ? 1099511627776L : 549755813888L;
                }
                if (!progressVisible) {
                    progressVisibility = View.GONE;
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                progressVisibility = 0;
            }
            discoverTVIconAlpha = (dirtyFlags & 0x400800002L) != 0L && viewModel != null ? viewModel.getDiscoverTVIconAlpha() : 0.0F;
            imaxIconAlpha = (dirtyFlags & 0x404000002L) != 0L && viewModel != null ? viewModel.getIMAXIconAlpha() : 0.0F;
            myLibraryIconAlpha = (dirtyFlags & 0x400020002L) != 0L && viewModel != null ? viewModel.getMyLibraryIconAlpha() : 0.0F;
            if ((dirtyFlags & 0x400008002L) != 0L && viewModel != null) {
                subtitleIconAlpha = viewModel.getSubtitleIconAlpha();
            }
            // 0x40000000a adds bit 3 (property 421). One boolean sets both the visibility and the
            // enabled state of marqueeIconThree, so a disabled icon is also GONE.
            long selectionFlags = dirtyFlags & 0x40000000aL;
            if (selectionFlags != 0L) {
                if (viewModel != null) {
                    selectionEnabled = viewModel.isSelectionEnabled();
                } else {
                    selectionEnabled = false;
                }
                if (selectionFlags != 0L) {
                    dirtyFlags |= selectionEnabled ? 17592186044416L : 8796093022208L;
                }
                selectionVisibility = !selectionEnabled ? View.GONE : View.VISIBLE;
            } else {
                selectionVisibility = 0;
                selectionEnabled = false;
            }
        } else {
            // Reached when no bit from 1 to 34 is set, for example when only the holder bit is
            // set. Each write below is guarded by a mask that needs one of those bits, so these
            // defaults only give every local a value.
            volumeIconAlpha = 0.0F;
            discoverTVIconAlpha = 0.0F;
            homeIconAlpha = 0.0F;
            titleMarginStart = 0.0F;
            contentToRedeemIconAlpha = 0.0F;
            myLibraryIconAlpha = 0.0F;
            imaxIconAlpha = 0.0F;
            subtitleIconAlpha = 0.0F;
            audioIconAlpha = 0.0F;
            unlimitedIconAlpha = 0.0F;
            clickListener = null;
            countDisplay = null;
            volumeText = null;
            label = null;
            inputText = null;
            timeText = null;
            badge = null;
            dynamicIcon = null;
            marqueeIconTwoDrawable = null;
            caption = null;
            playbackText = null;
            hint = null;
            audioText = null;
            subtitle = null;
            count = null;
            timeRowVisibility = 0;
            playbackRowVisibility = 0;
            networkRowVisibility = 0;
            progressVisibility = 0;
            dividerVisibility = 0;
            marqueeIconOneEnabled = false;
            marqueeIconOneVisibility = 0;
            subMenuVisibility = 0;
            selectionVisibility = 0;
            selectionEnabled = false;
            countVisibility = 0;
            panelVisibility = 0;
            leftPanelVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x400000002L) != 0L) {
            // The same listener goes on every clickable row and icon, as well as on the divider.
            // The view model's onClick receives the clicked view as its argument.
            this.divider.setOnClickListener(clickListener);
            this.volumeRow.setOnClickListener(clickListener);
            this.brightnessRow.setOnClickListener(clickListener);
            this.inputRow.setOnClickListener(clickListener);
            this.timeRow.setOnClickListener(clickListener);
            this.sourceRow.setOnClickListener(clickListener);
            this.sourceContainer.setOnClickListener(clickListener);
            this.marqueeIconOne.setOnClickListener(clickListener);
            this.marqueeIconTwo.setOnClickListener(clickListener);
            this.marqueeIconThree.setOnClickListener(clickListener);
            // Applied only on a new view model or a full refresh, like the row visibilities in
            // this block.
            ViewHelpers.setLayoutMarginStart(this.scrollingTitle, titleMarginStart);
            this.playbackRow.setOnClickListener(clickListener);
            this.playbackRow.setVisibility(playbackRowVisibility);
            this.subtitleRow.setOnClickListener(clickListener);
            this.audioRow.setOnClickListener(clickListener);
            this.networkRow.setOnClickListener(clickListener);
            this.networkRow.setVisibility(networkRowVisibility);
        }
        if ((0x500000002L & dirtyFlags) != 0L) {
            // Set to GONE when hidden, so the divider takes no space in the layout.
            this.divider.setVisibility(dividerVisibility);
        }
        if ((0x400001002L & dirtyFlags) != 0L) {
            // mboundView10 shows countDisplay (property 558), while pictureLabel further down
            // shows count (property 146).
            TextViewBindingAdapter.setText(this.mboundView10, countDisplay);
        }
        if ((0x600000002L & dirtyFlags) != 0L) {
            this.mbyLinePlayer1.setVisibility(progressVisibility);
        }
        // View.setAlpha exists only from API 11, which is why each icon-alpha write here also
        // checks the build SDK level.
        if ((dirtyFlags & 0x410000002L) != 0L && getBuildSdkInt() >= 11) {
            this.volumeIcon.setAlpha(volumeIconAlpha);
        }
        if ((0x420000002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.volumeLabel, volumeText);
        }
        if ((0x400800002L & dirtyFlags) != 0L && getBuildSdkInt() >= 11) {
            // The pairings follow the code, not the names: brightnessIcon takes
            // discoverTVIconAlpha and brightnessLabel takes label.
            this.brightnessIcon.setAlpha(discoverTVIconAlpha);
        }
        if ((0x401000002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.brightnessLabel, label);
        }
        if ((0x400002002L & dirtyFlags) != 0L && getBuildSdkInt() >= 11) {
            this.inputIcon.setAlpha(homeIconAlpha);
        }
        if ((0x400004002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.inputLabel, inputText);
        }
        if ((0x402000002L & dirtyFlags) != 0L) {
            this.timeRow.setVisibility(timeRowVisibility);
        }
        if ((0x404000002L & dirtyFlags) != 0L && getBuildSdkInt() >= 11) {
            this.timeIcon.setAlpha(imaxIconAlpha);
        }
        if ((0x408000002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.timeLabel, timeText);
        }
        if ((0x400020002L & dirtyFlags) != 0L && getBuildSdkInt() >= 11) {
            this.sourceIcon.setAlpha(myLibraryIconAlpha);
        }
        if ((dirtyFlags & 0x400040002L) != 0L) {
            TextViewBindingAdapter.setText(this.sourceLabel, badge);
        }
        if ((0x400000022L & dirtyFlags) != 0L) {
            // Passes the drawable, which may be null, to the static
            // SideMenuViewModel.setDynamicIcon for marqueeIconOne.
            SideMenuViewModel.setDynamicIcon(this.marqueeIconOne, dynamicIcon);
        }
        if ((dirtyFlags & 0x400000042L) != 0L) {
            // Enabled state and visibility come from the same value and are written together, so
            // the icon is enabled exactly when it is VISIBLE.
            this.marqueeIconOne.setEnabled(marqueeIconOneEnabled);
            this.marqueeIconOne.setVisibility(marqueeIconOneVisibility);
        }
        if ((0x400000082L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.marqueeIconTwo, marqueeIconTwoDrawable);
        }
        if ((dirtyFlags & 0x400000102L) != 0L) {
            // subMenuVisibility, not the drawable property, sets marqueeIconTwo's visibility.
            this.marqueeIconTwo.setVisibility(subMenuVisibility);
        }
        if ((0x40000000aL & dirtyFlags) != 0L) {
            // A false selectionEnabled hides the icon and disables it in the same write.
            this.marqueeIconThree.setVisibility(selectionVisibility);
            this.marqueeIconThree.setEnabled(selectionEnabled);
        }
        if ((dirtyFlags & 0x400000012L) != 0L) {
            TextViewBindingAdapter.setText(this.scrollingTitle, caption);
        }
        if ((0x400000402L & dirtyFlags) != 0L) {
            // infoLayout's visibility comes from countVisibility (property 147, bit 10), which is
            // separate from the count texts.
            this.infoLayout.setVisibility(countVisibility);
        }
        if ((0x400200002L & dirtyFlags) != 0L && getBuildSdkInt() >= 11) {
            this.playbackIcon.setAlpha(contentToRedeemIconAlpha);
        }
        if ((0x400400002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.playbackLabel, playbackText);
        }
        if ((0x400008002L & dirtyFlags) != 0L && getBuildSdkInt() >= 11) {
            this.subtitleIcon.setAlpha(subtitleIconAlpha);
        }
        if ((dirtyFlags & 0x400010002L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleLabel, hint);
        }
        if ((0x440000002L & dirtyFlags) != 0L && getBuildSdkInt() >= 11) {
            this.audioIcon.setAlpha(audioIconAlpha);
        }
        if ((dirtyFlags & 0x480000002L) != 0L) {
            TextViewBindingAdapter.setText(this.audioLabel, audioText);
        }
        if ((dirtyFlags & 0x400080002L) != 0L && getBuildSdkInt() >= 11) {
            this.networkIcon.setAlpha(unlimitedIconAlpha);
        }
        if ((0x400100002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.networkLabel, subtitle);
        }
        if ((dirtyFlags & 0x400000802L) != 0L) {
            TextViewBindingAdapter.setText(this.pictureLabel, count);
        }
        if ((0x400000202L & dirtyFlags) != 0L) {
            // soundRow is shown or hidden by panelVisibility (property 466, bit 9).
            this.soundRow.setVisibility(panelVisibility);
        }
        if ((dirtyFlags & 0x400000006L) != 0L) {
            // leftPanel responds to property 427 (bit 2), besides the two shared bits.
            this.leftPanel.setVisibility(leftPanelVisibility);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The view model that clicks are passed to. It is replaced on each rebind that has a view
         * model.
         */
        private SideMenuViewModel value;
        /**
         * Returning null for a null view model lets a single call both update the target and yield
         * the listener to install. A null result clears the views' listeners.
         */
        public OnClickListenerImpl setValue(SideMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Views receive this listener only after setValue was given a non-null view model, so
            // a click here goes to that view model's onClick with the clicked view.
            this.value.onClick(arg0); 
        }
    }
}
