/*
 * Binds a layout's views to a SideMenuViewModel, turning its texts, visibilities, icon alphas and
 * one focus flag into view updates. setSettingsViewModel registers the model as observed field 0
 * and marks it dirty. Later property notices arrive through onFieldChange and
 * onChangeSettingsViewModel, which turn each known property id into one bit of mDirtyFlags.
 * executeBindings takes and clears those bits under the binding's lock, calls only the getters
 * whose bits are set, and writes the results to views guarded by the same masks. invalidateAll
 * sets bit 31, which every mask includes, to force a full pass.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class ContentTileBinding extends SettingsItemBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include entries to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views located by their resource id a fixed slot in the bindings array; slots 45 to 53
     * of the 54-slot array are filled this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the constructor reads. For example, slot 47
        // is cast to LinearLayout and slot 48 to ImageView, so renumbering one side alone hands
        // the superclass the wrong view or throws ClassCastException.
        sViewsWithIds.put(R.id.open_settings_healing_device, 45);
        sViewsWithIds.put(R.id.image_healing_device, 46);
        sViewsWithIds.put(R.id.wifi_signal_adapter_linear, 47);
        sViewsWithIds.put(R.id.wifi_signal_adapter_imageview, 48);
        sViewsWithIds.put(R.id.wifi_signal_adapter_counter, 49);
        sViewsWithIds.put(R.id.wifi_signal_adapter_internet, 50);
        sViewsWithIds.put(R.id.wifi_signal_adapter_linear_error, 51);
        sViewsWithIds.put(R.id.error_in_healing_imageview, 52);
        sViewsWithIds.put(R.id.in_healing_progressbar_connected_indicator_image, 53);
    }
    /**
     * The RelativeLayout in slot 0; no value is bound to it, and it is kept only so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * RelativeLayout from slot 11; executeBindings gives it the same visibility value as
     * rowRelativeFourth.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    // bit mask of bindings waiting to be rebound
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Walks the root view into a 54-element array covering slots 0 to 53, then hands it to the
     * private constructor, which casts each slot to its view type.
     */
    public ContentTileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array; the superclass takes most views as fields, and this class keeps
     * slots 0 and 11 itself.
     */
    private ContentTileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, matching the single slot 0 that
        // setSettingsViewModel registers and onFieldChange checks. Arguments must follow the
        // superclass constructor's parameter order, since position alone decides which field each
        // cast view lands in.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[53]
            );
        // Clears the view tag that mapBindings read to place this view in the array, so later
        // getTag calls on these views return null.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.rowRelativeFirst.setTag(null);
        this.imageFirst.setTag(null);
        this.rowRelativeSecond.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        this.rowRelativeThird.setTag(null);
        this.textFifth.setTag(null);
        this.imageThird.setTag(null);
        this.constraintFirst.setTag(null);
        this.imageFourth.setTag(null);
        this.imageFifth.setTag(null);
        this.imageSixth.setTag(null);
        this.imageSeventh.setTag(null);
        this.imageNinth.setTag(null);
        this.imageTenth.setTag(null);
        this.imageEleventh.setTag(null);
        this.imageTwelfth.setTag(null);
        this.rowRelativeFourth.setTag(null);
        this.textSixth.setTag(null);
        this.rowRelativeFifth.setTag(null);
        this.textSeventh.setTag(null);
        this.rowRelativeSixth.setTag(null);
        this.textEighth.setTag(null);
        this.rowRelativeSeventh.setTag(null);
        this.textNinth.setTag(null);
        this.rowRelativeEighth.setTag(null);
        this.textTenth.setTag(null);
        this.rowRelativeNinth.setTag(null);
        this.textEleventh.setTag(null);
        this.rowRelativeTenth.setTag(null);
        this.textTwelfth.setTag(null);
        this.rowRelativeEleventh.setTag(null);
        this.imageFourteenth.setTag(null);
        this.textThirteenth.setTag(null);
        this.textFourteenth.setTag(null);
        this.imageSixteenth.setTag(null);
        this.imageSeventeenth.setTag(null);
        this.rowRelativeTwelfth.setTag(null);
        this.imageEighteenth.setTag(null);
        this.constraintThird.setTag(null);
        this.linearFourth.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        // Replaces the all-ones field initializer with the single bit 31. Every mask in
        // executeBindings contains that bit, so the first pass reads and applies every value.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 31 instead of ORing it in. This is enough because every read
     * and write mask includes bit 31, so any per-property bits set earlier would be covered
     * anyway. requestRebind schedules executeBindings rather than running it at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000000L;
        }
        requestRebind();
    }

    /**
     * Reports true from any change or invalidate until executeBindings zeroes the flags. The
     * layout has no included layouts, so no child bindings are asked.
     */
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
        // BR.settingsViewModel must equal the id notified in setSettingsViewModel. Any other id returns false and
        // stores nothing.
        if (com.obratia.bravialounge.BR.settingsViewModel == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under this
            // id.
            setSettingsViewModel((com.obratia.bravialounge.viewmodels.SideMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the property listener from any previous model to this one under
     * local field 0, or only drops it when null is passed. Bit 0 then marks every getter for a
     * reread, because every mask includes it.
     */
    @Override
    public void setSettingsViewModel(@Nullable com.obratia.bravialounge.viewmodels.SideMenuViewModel SettingsViewModel) {
        updateRegistration(0, SettingsViewModel);
        this.settingsViewModel = SettingsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its own settingsViewModel property changed. The
        // flag is set before the rebind request, so the scheduled pass sees bit 0.
        notifyPropertyChanged(com.obratia.bravialounge.BR.settingsViewModel);
        super.requestRebind();
    }

    /**
     * Only local field 0, the view model, is observed. Any other id returns false, which asks for
     * no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsViewModel((com.obratia.bravialounge.viewmodels.SideMenuViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id reported by the view model into one dirty bit; ids with no bound getter
     * return false, so unrelated changes cause no rebind. For example, id 146 sets 0x10000, which
     * only the 0x80010001 masks match, so the next pass calls getCountText and resets the four
     * count texts and nothing else.
     */
    private boolean onChangeSettingsViewModel(com.obratia.bravialounge.viewmodels.SideMenuViewModel SettingsViewModel, int fieldId) {
        // Id 0 is the data binding id for all properties. It sets bit 0, which every mask
        // includes, so every getter is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 426) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 632) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 281) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 339) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 147) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 481) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 487) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 484) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 485) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 493) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 486) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 482) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 477) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 489) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 349) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 707) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        // Unknown ids leave the flags unchanged.
        return false;
    }

    /**
     * Works in two phases: it first calls each getter whose mask matches, then writes each view
     * whose mask matches. Each write block uses exactly the mask of the read block that fills its
     * value, so a local still holding its default is never written on its own.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and then zeroes the flags under the lock. A property change arriving during this
        // pass sets fresh bits and is handled in a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. With a null model every getter is skipped and the
        // defaults below are applied: visibility 0 is View.VISIBLE, alpha 0f is fully transparent,
        // texts become null and focusable becomes false.
        com.obratia.bravialounge.viewmodels.SideMenuViewModel SettingsViewModel = settingsViewModel;
        java.lang.String SettingsViewModelLinearFourthDescription = null;
        int SettingsViewModelConstraintFirstVisibility = 0;
        boolean SettingsViewModelImageNinthShown = false;
        boolean SettingsViewModelImageTwelfthShown = false;
        int SettingsViewModelImageNinthVisibility = 0;
        int SettingsViewModelImageTwelfthVisibility = 0;
        boolean SettingsViewModelLinearFourthFocusable = false;
        float SettingsViewModelImageSeventhAlpha = 0f;
        float SettingsViewModelImageThirdAlpha = 0f;
        java.lang.String SettingsViewModelTextSeventh = null;
        int SettingsViewModelRowTwelfthVisibility = 0;
        java.lang.String SettingsViewModelTextFifth = null;
        boolean SettingsViewModelImageFirstShown = false;
        int SettingsViewModelImageFirstVisibility = 0;
        int SettingsViewModelImageFourteenthVisibility = 0;
        int SettingsViewModelRowFirstVisibility = 0;
        int SettingsViewModelTextSecondVisibility = 0;
        java.lang.String SettingsViewModelTextEleventh = null;
        java.lang.String SettingsViewModelTextTwelfth = null;
        int SettingsViewModelRowEleventhVisibility = 0;
        float SettingsViewModelImageFifthAlpha = 0f;
        java.lang.String SettingsViewModelTextNinth = null;
        java.lang.String SettingsViewModelTextFirst = null;
        float SettingsViewModelImageSixthAlpha = 0f;
        java.lang.String SettingsViewModelTextThird = null;
        java.lang.String SettingsViewModelTextSixth = null;
        float SettingsViewModelImageFourthAlpha = 0f;
        float SettingsViewModelImageTwelfthAlpha = 0f;
        int SettingsViewModelImageSeventhVisibility = 0;
        java.lang.String SettingsViewModelTextTenth = null;
        int SettingsViewModelRowFourthVisibility = 0;
        float SettingsViewModelImageEleventhAlpha = 0f;
        float SettingsViewModelImageTenthAlpha = 0f;
        float SettingsViewModelImageNinthAlpha = 0f;
        java.lang.String SettingsViewModelTextEighth = null;
        java.lang.String SettingsViewModelTextSecond = null;

        // A bit anywhere in the low 32 means at least one read block may match; the masks on each
        // block then pick the getters.
        if ((dirtyFlags & 0xffffffffL) != 0) {


            if (((dirtyFlags & 0x88000001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelLinearFourthDescription = SettingsViewModel.getCreditsDescription();
                    }
            }
            if (((dirtyFlags & 0x80008001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelConstraintFirstVisibility = SettingsViewModel.getBadgeVisibility();
                    }
            }
            // Fullscreen and ready have no bit of their own, so they are read again only when bit
            // 0 or bit 31 is set.
            if (((dirtyFlags & 0x80000001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageNinthShown = SettingsViewModel.isFullscreen();
                        SettingsViewModelImageTwelfthShown = SettingsViewModel.isReady();
                    }
                if((dirtyFlags & 0x80000001L) != 0) {
                    if(SettingsViewModelImageNinthShown) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                if((dirtyFlags & 0x80000001L) != 0) {
                    if(SettingsViewModelImageTwelfthShown) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }

                    // A false flag hides the view and removes it from layout.
                    SettingsViewModelImageNinthVisibility = SettingsViewModelImageNinthShown ? View.VISIBLE : View.GONE;
                    // With a null model both flags stay false, so imageNinth, imageTwelfth and
                    // their rows get View.GONE (8) and are not shown.
                    SettingsViewModelImageTwelfthVisibility = SettingsViewModelImageTwelfthShown ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x90000001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelLinearFourthFocusable = SettingsViewModel.isShowLoader();
                    }
            }
            if (((dirtyFlags & 0x80000081L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageSeventhAlpha = SettingsViewModel.getIMAXIconAlpha();
                    }
            }
            if (((dirtyFlags & 0x80002001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageThirdAlpha = SettingsViewModel.getBackstagePassIconAlpha();
                    }
            }
            if (((dirtyFlags & 0x80100001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextSeventh = SettingsViewModel.getBadge();
                    }
            }
            if (((dirtyFlags & 0x80020001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelRowTwelfthVisibility = SettingsViewModel.getCountVisibility();
                    }
            }
            if (((dirtyFlags & 0x80040001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextFifth = SettingsViewModel.getTitle();
                    }
            }
            if (((dirtyFlags & 0x80000009L) != 0)) {

                    if (SettingsViewModel != null) {
                        // Only an exact View.VISIBLE counts as shown. View.INVISIBLE (4) and
                        // View.GONE (8) both give false, which hides imageFirst.
                        SettingsViewModelImageFirstShown = SettingsViewModel.getSignedInVisibility() == android.view.View.VISIBLE;
                    }
                if((dirtyFlags & 0x80000009L) != 0) {
                    if(SettingsViewModelImageFirstShown) {
                            dirtyFlags |= 0x2200000000L;
                    }
                    else {
                            dirtyFlags |= 0x1100000000L;
                    }
                }

                    SettingsViewModelImageFirstVisibility = SettingsViewModelImageFirstShown ? View.VISIBLE : View.GONE;
                    // This is the inverse of the line above. When the person is signed in,
                    // imageFirst and imageEighteenth get 0 and imageFourteenth and
                    // imageSeventeenth get 8; false swaps them.
                    SettingsViewModelImageFourteenthVisibility = SettingsViewModelImageFirstShown ? View.GONE : View.VISIBLE;
            }
            if (((dirtyFlags & 0x80000005L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelRowFirstVisibility = SettingsViewModel.getHintVisibility();
                    }
            }
            if (((dirtyFlags & 0xc0000001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextSecondVisibility = SettingsViewModel.getHiddenVisibility();
                    }
            }
            if (((dirtyFlags & 0x84000001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextEleventh = SettingsViewModel.getHint();
                    }
            }
            if (((dirtyFlags & 0x80400001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextTwelfth = SettingsViewModel.getCaption();
                    }
            }
            // For example, id 426 sets 0x2. Since 0x2 & 0x80000003 is nonzero, getMenuVisibility
            // is read again here and applied to rowRelativeEleventh, while blocks with other masks
            // are skipped.
            if (((dirtyFlags & 0x80000003L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelRowEleventhVisibility = SettingsViewModel.getMenuVisibility();
                    }
            }
            if (((dirtyFlags & 0x80001001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageFifthAlpha = SettingsViewModel.getLiveTVIconAlpha();
                    }
            }
            if (((dirtyFlags & 0x80800001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextNinth = SettingsViewModel.getDetailText();
                    }
            }
            if (((dirtyFlags & 0x82000001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextFirst = SettingsViewModel.getHeading();
                    }
            }
            if (((dirtyFlags & 0x80000041L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageSixthAlpha = SettingsViewModel.getHomeIconAlpha();
                    }
            }
            if (((dirtyFlags & 0x80010001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextThird = SettingsViewModel.getCountText();
                    }
            }
            if (((dirtyFlags & 0x81000001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextSixth = SettingsViewModel.getDescription();
                    }
            }
            if (((dirtyFlags & 0x80000011L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageFourthAlpha = SettingsViewModel.getDiscoverTVIconAlpha();
                    }
            }
            if (((dirtyFlags & 0x80000201L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageTwelfthAlpha = SettingsViewModel.getUnlimitedIconAlpha();
                    }
            }
            if (((dirtyFlags & 0x80000101L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageSeventhVisibility = SettingsViewModel.getIMAXVisibility();
                    }
            }
            if (((dirtyFlags & 0x80080001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextTenth = SettingsViewModel.getTagline();
                    }
            }
            if (((dirtyFlags & 0x80000801L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelRowFourthVisibility = SettingsViewModel.getShowBannerVisibility();
                    }
            }
            if (((dirtyFlags & 0x80004001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageEleventhAlpha = SettingsViewModel.getSettingsIconAlpha();
                    }
            }
            if (((dirtyFlags & 0x80000021L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageTenthAlpha = SettingsViewModel.getSearchIconAlpha();
                    }
            }
            if (((dirtyFlags & 0x80000401L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelImageNinthAlpha = SettingsViewModel.getMyLibraryIconAlpha();
                    }
            }
            if (((dirtyFlags & 0x80200001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextEighth = SettingsViewModel.getFooter();
                    }
            }
            if (((dirtyFlags & 0xa0000001L) != 0)) {

                    if (SettingsViewModel != null) {
                        SettingsViewModelTextSecond = SettingsViewModel.getCurrentTitle();
                    }
            }
        }

        // View writes start here, each block guarded by the mask of the read block that filled its
        // value.
        if ((dirtyFlags & 0x80000005L) != 0) {

            this.rowRelativeFirst.setVisibility(SettingsViewModelRowFirstVisibility);
        }
        if ((dirtyFlags & 0x80000009L) != 0) {

            // imageFirst and imageEighteenth share one value, and imageFourteenth and
            // imageSeventeenth get its opposite, so exactly one pair is visible.
            this.imageFirst.setVisibility(SettingsViewModelImageFirstVisibility);
            this.imageFourteenth.setVisibility(SettingsViewModelImageFourteenthVisibility);
            this.imageSeventeenth.setVisibility(SettingsViewModelImageFourteenthVisibility);
            this.imageEighteenth.setVisibility(SettingsViewModelImageFirstVisibility);
        }
        if ((dirtyFlags & 0x80000801L) != 0) {

            // Banner visibility drives both the slot 11 layout and rowRelativeFourth.
            this.mboundView11.setVisibility(SettingsViewModelRowFourthVisibility);
            this.rowRelativeFourth.setVisibility(SettingsViewModelRowFourthVisibility);
        }
        if ((dirtyFlags & 0x82000001L) != 0) {

            // Content description calls are gated at API level 4, where View.setContentDescription
            // first exists. The heading string serves as the row's accessibility description and
            // as textFirst's shown text.
            if(getBuildSdkInt() >= 4) {
                this.rowRelativeSecond.setContentDescription(SettingsViewModelTextFirst);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, SettingsViewModelTextFirst);
        }
        // textSecond takes its text and its visibility from separate bits, 0x20000000 and
        // 0x40000000, so either can change without the other being rewritten.
        if ((dirtyFlags & 0xa0000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, SettingsViewModelTextSecond);
        }
        if ((dirtyFlags & 0xc0000001L) != 0) {

            this.textSecond.setVisibility(SettingsViewModelTextSecondVisibility);
        }
        // One count string fills four text views.
        if ((dirtyFlags & 0x80010001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, SettingsViewModelTextThird);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFourth, SettingsViewModelTextThird);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThirteenth, SettingsViewModelTextThird);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFourteenth, SettingsViewModelTextThird);
        }
        if ((dirtyFlags & 0x80040001L) != 0) {

            if(getBuildSdkInt() >= 4) {
                this.rowRelativeThird.setContentDescription(SettingsViewModelTextFifth);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFifth, SettingsViewModelTextFifth);
        }
        // setAlpha is gated at API level 11, where View.setAlpha first exists; below that level no
        // alpha is applied to the icons.
        if ((dirtyFlags & 0x80002001L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.imageThird.setAlpha(SettingsViewModelImageThirdAlpha);
            }
        }
        // Badge visibility is shared by constraintFirst and constraintThird.
        if ((dirtyFlags & 0x80008001L) != 0) {

            this.constraintFirst.setVisibility(SettingsViewModelConstraintFirstVisibility);
            this.constraintThird.setVisibility(SettingsViewModelConstraintFirstVisibility);
        }
        if ((dirtyFlags & 0x80000011L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.imageFourth.setAlpha(SettingsViewModelImageFourthAlpha);
            }
        }
        if ((dirtyFlags & 0x80001001L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.imageFifth.setAlpha(SettingsViewModelImageFifthAlpha);
            }
        }
        if ((dirtyFlags & 0x80000041L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.imageSixth.setAlpha(SettingsViewModelImageSixthAlpha);
            }
        }
        if ((dirtyFlags & 0x80000081L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.imageSeventh.setAlpha(SettingsViewModelImageSeventhAlpha);
            }
        }
        // IMAX visibility hides the icon and rowRelativeSixth together. rowRelativeSixth's content
        // description comes from the footer block below.
        if ((dirtyFlags & 0x80000101L) != 0) {

            this.imageSeventh.setVisibility(SettingsViewModelImageSeventhVisibility);
            this.rowRelativeSixth.setVisibility(SettingsViewModelImageSeventhVisibility);
        }
        if ((dirtyFlags & 0x80000401L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.imageNinth.setAlpha(SettingsViewModelImageNinthAlpha);
            }
        }
        // imageNinth takes its visibility here and its alpha from the 0x80000401 block above, so
        // the two are updated independently; imageTwelfth likewise takes its alpha from the
        // 0x80000201 block.
        if ((dirtyFlags & 0x80000001L) != 0) {

            this.imageNinth.setVisibility(SettingsViewModelImageNinthVisibility);
            this.imageTwelfth.setVisibility(SettingsViewModelImageTwelfthVisibility);
            this.rowRelativeSeventh.setVisibility(SettingsViewModelImageNinthVisibility);
            this.rowRelativeTenth.setVisibility(SettingsViewModelImageTwelfthVisibility);
        }
        if ((dirtyFlags & 0x80000021L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.imageTenth.setAlpha(SettingsViewModelImageTenthAlpha);
            }
        }
        if ((dirtyFlags & 0x80004001L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.imageEleventh.setAlpha(SettingsViewModelImageEleventhAlpha);
            }
        }
        if ((dirtyFlags & 0x80000201L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.imageTwelfth.setAlpha(SettingsViewModelImageTwelfthAlpha);
            }
        }
        if ((dirtyFlags & 0x81000001L) != 0) {

            if(getBuildSdkInt() >= 4) {
                this.rowRelativeFourth.setContentDescription(SettingsViewModelTextSixth);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSixth, SettingsViewModelTextSixth);
        }
        if ((dirtyFlags & 0x80100001L) != 0) {

            if(getBuildSdkInt() >= 4) {
                this.rowRelativeFifth.setContentDescription(SettingsViewModelTextSeventh);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSeventh, SettingsViewModelTextSeventh);
        }
        if ((dirtyFlags & 0x80200001L) != 0) {

            if(getBuildSdkInt() >= 4) {
                this.rowRelativeSixth.setContentDescription(SettingsViewModelTextEighth);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEighth, SettingsViewModelTextEighth);
        }
        if ((dirtyFlags & 0x80800001L) != 0) {

            if(getBuildSdkInt() >= 4) {
                this.rowRelativeSeventh.setContentDescription(SettingsViewModelTextNinth);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNinth, SettingsViewModelTextNinth);
        }
        if ((dirtyFlags & 0x80080001L) != 0) {

            if(getBuildSdkInt() >= 4) {
                this.rowRelativeEighth.setContentDescription(SettingsViewModelTextTenth);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTenth, SettingsViewModelTextTenth);
        }
        if ((dirtyFlags & 0x84000001L) != 0) {

            if(getBuildSdkInt() >= 4) {
                this.rowRelativeNinth.setContentDescription(SettingsViewModelTextEleventh);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEleventh, SettingsViewModelTextEleventh);
        }
        if ((dirtyFlags & 0x80400001L) != 0) {

            if(getBuildSdkInt() >= 4) {
                this.rowRelativeTenth.setContentDescription(SettingsViewModelTextTwelfth);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwelfth, SettingsViewModelTextTwelfth);
        }
        if ((dirtyFlags & 0x80000003L) != 0) {

            this.rowRelativeEleventh.setVisibility(SettingsViewModelRowEleventhVisibility);
        }
        // Count visibility is shared by textThirteenth, imageSixteenth and rowRelativeTwelfth,
        // while textThirteenth's text comes from the count text block.
        if ((dirtyFlags & 0x80020001L) != 0) {

            this.textThirteenth.setVisibility(SettingsViewModelRowTwelfthVisibility);
            this.imageSixteenth.setVisibility(SettingsViewModelRowTwelfthVisibility);
            this.rowRelativeTwelfth.setVisibility(SettingsViewModelRowTwelfthVisibility);
        }
        // linearFourth's description and focusability come from separate bits, 0x8000000 and
        // 0x10000000.
        if ((dirtyFlags & 0x88000001L) != 0) {

            if(getBuildSdkInt() >= 4) {
                this.linearFourth.setContentDescription(SettingsViewModelLinearFourthDescription);
            }
        }
        if ((dirtyFlags & 0x90000001L) != 0) {

            // Focusable follows isShowLoader directly; with a null model it is set to false.
            this.linearFourth.setFocusable(SettingsViewModelLinearFourthFocusable);
        }
    }
}
