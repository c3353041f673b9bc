/*
 * Binds a LandingViewModel to a screen layout. It sets texts, an image, visibility, focusability,
 * accessibility descriptions, and click, long-click and focus listeners on a subset of the views.
 * Property changes and setViewModel mark bits in mDirtyFlags and request a rebind. executeBindings
 * then re-reads only the getters whose bits are set and writes only the affected views. Listener
 * adapters are created once and re-pointed at each new model. Bit 0x1 (model replaced) and bit
 * 0x1000 (full refresh) are in every mask, so either one redoes the whole screen.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.LandingViewModel;

public class PlaybackBindingImpl extends ScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no bound value take slots 12 to 16; bound views use slots 0 to 11,
        // giving the 17 slots passed to mapBindings.
        sViewsWithIds.put(R.id.icon_four, 12);
        sViewsWithIds.put(R.id.icon_five, 13);
        sViewsWithIds.put(R.id.icon_one, 14);
        sViewsWithIds.put(R.id.icon_two, 15);
        sViewsWithIds.put(R.id.linear_three, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This text view in slot 11 is held only by this class; it shows versionText and follows
     * isVisible.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    // variables
    private FocusChangeHandler mViewModelFocusChangeViewAndroidViewViewOnFocusChangeListener;
    private ClickHandler mViewModelClickAndroidViewViewOnClickListener;
    private LongClickHandler mViewModelLongClickAndroidViewViewOnLongClickListener;

    public PlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments passed as null leave the matching base-class view fields empty for this
        // layout; only the cast slots have views here.
        super(bindingComponent, root, 1
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.Button) bindings[10]
            , null
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[4]
            , null
            , (android.widget.TextView) bindings[5]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.view.View) bindings[8]
            , null
            , (android.widget.TextView) bindings[9]
            , null
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , null
            , (android.widget.RelativeLayout) bindings[6]
            , null
            , (android.widget.TextView) bindings[7]
            , null
            , null
            , null
            , null
            );
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerThree.setTag(null);
        this.iconThree.setTag(null);
        this.labelFive.setTag(null);
        this.labelOne.setTag(null);
        this.labelSeven.setTag(null);
        this.labelThirteen.setTag(null);
        this.labelThree.setTag(null);
        this.captionContainer.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every bound view is written before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is in every read and write mask in executeBindings, so this single bit
                // refreshes everything.
                mDirtyFlags = 0x1000L;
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
        // 859 is the id of the viewModel variable
        if (859 == variableId) {
            setViewModel((LandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LandingViewModel ViewModel) {
        // Moves the slot-0 change listener to the new model, so its property changes come back
        // through onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model (or null) re-reads every getter and
            // rebuilds the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((LandingViewModel) object, fieldId);
    }

    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onChangeViewModel(LandingViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as a new model and refreshes the whole screen.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // The bits traced through the masks below are: 44→0x2 landingUrl, 166→0x4 summary, 662→0x8
        // isEnabled, 429→0x10 message, 76→0x20 isActive, 430→0x40 isActive3, 138→0x80 heading,
        // 708→0x100 caption, 378→0x200 detail, 418→0x400 isVisible, 365→0x800 versionText.
        if (fieldId == 44) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 166) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 662) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 429) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Bit 0x20 also appears in the message, heading, caption and detail read masks. A change
        // to isActive therefore re-reads those texts and redoes their accessibility descriptions,
        // while their plain setText calls, whose masks leave 0x20 out, are skipped.
        if (fieldId == 76) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 430) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 138) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 708) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 378) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 418) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 365) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // An id that is not listed sets no bit and reports the change as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsEnabled = false;
        android.view.View.OnFocusChangeListener viewModelFocusChangeViewAndroidViewViewOnFocusChangeListener = null;
        java.lang.String viewModelLandingUrl = null;
        java.lang.String viewModelCaption = null;
        android.view.View.OnClickListener viewModelClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelHeading = null;
        java.lang.String viewModelSummary = null;
        java.lang.String viewModelDetail = null;
        boolean viewModelIsActive = false;
        boolean viewModelIsVisible = false;
        android.view.View.OnLongClickListener viewModelLongClickAndroidViewViewOnLongClickListener = null;
        java.lang.String viewModelVersionText = null;
        boolean viewModelIsActive3 = false;
        java.lang.String viewModelMessage = null;
        int viewModelIsActive33VISIBLEViewGONE = 0;
        LandingViewModel viewModel = this.viewModel;

        // Copies and clears the bits under the lock; changes made during the reads below set new
        // bits and lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1fff is the union of bits 0x1 through 0x1000.
        if ((dirtyFlags & 0x1fffL) != 0) {


            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.versionText
                        viewModelVersionText = viewModel.getVersionText();
                    }
            }
            // 0x13b1 is 0x1000, 0x200, 0x100, 0x80, 0x20, 0x10 and 0x1. isActive is re-read
            // whenever any text it is paired with in bindAccessibilityDescription changes, because
            // each of those calls needs both values.
            if ((dirtyFlags & 0x13b1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isActive()
                        viewModelIsActive = viewModel.isActive();
                    }
            }
            // A null model leaves isVisible false, so actionButton and mboundView11 become GONE,
            // not VISIBLE.
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isVisible()
                        viewModelIsVisible = viewModel.isVisible();
                    }
                if((dirtyFlags & 0x1401L) != 0) {
                    if(viewModelIsVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.isVisible() ? View.VISIBLE : View.GONE
                    viewModelIsVisibleViewVISIBLEViewGONE = ((viewModelIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Listeners depend only on which model is bound, not on its properties, so they are
            // rebuilt only under bits 0x1 and 0x1000.
            if ((dirtyFlags & 0x1001L) != 0) {
                    // With a null model these locals stay null, and the setters below clear the
                    // views' listeners.
                    if (viewModel != null) {
                        // read viewModel::onFocusChange
                        viewModelFocusChangeViewAndroidViewViewOnFocusChangeListener = (((mViewModelFocusChangeViewAndroidViewViewOnFocusChangeListener == null) ? (mViewModelFocusChangeViewAndroidViewViewOnFocusChangeListener = new FocusChangeHandler()) : mViewModelFocusChangeViewAndroidViewViewOnFocusChangeListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::onLongClick
                        viewModelLongClickAndroidViewViewOnLongClickListener = (((mViewModelLongClickAndroidViewViewOnLongClickListener == null) ? (mViewModelLongClickAndroidViewViewOnLongClickListener = new LongClickHandler()) : mViewModelLongClickAndroidViewViewOnLongClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::onClick
                        viewModelClickAndroidViewViewOnClickListener = (((mViewModelClickAndroidViewViewOnClickListener == null) ? (mViewModelClickAndroidViewViewOnClickListener = new ClickHandler()) : mViewModelClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x1003L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.landingUrl
                        viewModelLandingUrl = viewModel.getLandingUrl();
                    }
            }
            if ((dirtyFlags & 0x1121L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.caption
                        viewModelCaption = viewModel.getCaption();
                    }
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.summary
                        viewModelSummary = viewModel.getSummary();
                    }
            }
            if ((dirtyFlags & 0x10a1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.heading
                        viewModelHeading = viewModel.getHeading();
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isEnabled()
                        viewModelIsEnabled = viewModel.isEnabled();
                    }
            }
            // isActive3 becomes labelSeven's visibility; a null model gives false and therefore
            // GONE.
            if ((dirtyFlags & 0x1041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isActive3()
                        viewModelIsActive3 = viewModel.isActive3();
                    }
                if((dirtyFlags & 0x1041L) != 0) {
                    if(viewModelIsActive3) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.isActive3() ? View.VISIBLE : View.GONE
                    viewModelIsActive33VISIBLEViewGONE = ((viewModelIsActive3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The message read mask includes isActive's bit 0x20, because message and isActive
            // feed labelSeven's accessibility description together.
            if ((dirtyFlags & 0x1031L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
            }
            if ((dirtyFlags & 0x1221L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail = viewModel.getDetail();
                    }
            }
        }
        // actionButton and labelSeven share the one click adapter. dividerThree gets the
        // long-click adapter, and labelSeven's focus listener goes through
        // BindingAdapters.applyFocusListener.
        if ((dirtyFlags & 0x1001L) != 0) {
            this.actionButton.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            ((android.widget.RelativeLayout) this.dividerThree).setOnLongClickListener(viewModelLongClickAndroidViewViewOnLongClickListener);
            BindingAdapters.applyFocusListener(this.labelSeven, viewModelFocusChangeViewAndroidViewViewOnFocusChangeListener);
            this.labelSeven.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
        }
        // One computed value sets the visibility of both views, so they always show or hide
        // together.
        if ((dirtyFlags & 0x1401L) != 0) {
            this.actionButton.setVisibility(viewModelIsVisibleViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(viewModelIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelVersionText);
        }
        // heading is written twice: the accessibility call is under 0x10a1, which includes
        // isActive, and the text is under 0x1081, which does not. An isActive change therefore
        // updates only the description.
        if ((dirtyFlags & 0x10a1L) != 0) {

            AccessibilityDescriptions.bindAccessibilityDescription(this.dividerOne, viewModelHeading, viewModelIsActive);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, viewModelHeading);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // labelThree's focusability follows isEnabled; a null model leaves it false.
            this.labelThree.setFocusable(viewModelIsEnabled);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            // summary goes to labelThree three ways: as text, through bindAccessibilityDescription
            // with a fixed false flag, and as the content description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, viewModelSummary);
            AccessibilityDescriptions.bindAccessibilityDescription(this.labelThree, viewModelSummary, false);
            // setContentDescription runs after bindAccessibilityDescription, so on devices at SDK
            // level 4 or higher it is the last content-description write in this block.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.labelThree.setContentDescription(viewModelSummary);
            }
        }
        if ((dirtyFlags & 0x1221L) != 0) {

            // detail follows the same split as heading: the description is under 0x1221 (with
            // isActive) and the text under 0x1201.
            AccessibilityDescriptions.bindAccessibilityDescription((android.widget.RelativeLayout) this.dividerThree, viewModelDetail, viewModelIsActive);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFive, viewModelDetail);
        }
        // labelSeven receives message text here, isActive3 visibility next, and a message plus
        // isActive description after that, each under its own mask.
        if ((dirtyFlags & 0x1011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSeven, viewModelMessage);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            this.labelSeven.setVisibility(viewModelIsActive33VISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1031L) != 0) {

            AccessibilityDescriptions.bindAccessibilityDescription(this.labelSeven, viewModelMessage, viewModelIsActive);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            // landingUrl is passed to BindingAdapters.loadImage for iconThree; a null model passes
            // null.
            BindingAdapters.loadImage(this.iconThree, viewModelLandingUrl);
        }
        // caption follows the same split: the description is under 0x1121 (with isActive) and the
        // text under 0x1101.
        if ((dirtyFlags & 0x1121L) != 0) {

            AccessibilityDescriptions.bindAccessibilityDescription(this.captionContainer, viewModelCaption, viewModelIsActive);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThirteen, viewModelCaption);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        private LandingViewModel value;
        /**
         * Stores the model and returns this, or null when the model is null, so the caller's
         * expression yields a null listener in that case.
         */
        public ClickHandler setValue(LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the stored model; executeBindings attaches this adapter only
            // after setValue has received a non-null model.
            this.value.onClick(view); 
        }
    }
    public static class LongClickHandler implements android.view.View.OnLongClickListener{
        private LandingViewModel value;
        public LongClickHandler setValue(LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View view) {
            // Returns the model's answer, which tells the view whether the long click was
            // consumed.
            return this.value.onLongClick(view); 
        }
    }
    public static class FocusChangeHandler implements android.view.View.OnFocusChangeListener{
        private LandingViewModel value;
        public FocusChangeHandler setValue(LandingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view, boolean hasFocus) {
            // Passes both the view and its new focus state on to the model.
            this.value.onFocusChange(view, hasFocus); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
