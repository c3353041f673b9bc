/*
 * Binds a detail layout's views to a DetailsViewModel2 and a ProgressViewModel, turning observable
 * property changes into narrowly targeted view updates. Setters and onFieldChange only OR bits
 * into two dirty-flag words under the instance lock and let a rebind be scheduled. executeBindings
 * later snapshots and clears those words, calls only the getters whose bits are set, and writes
 * the results to text, visibility, alpha, image and click-listener setters. Bit 0x200000000000000
 * means "rebind everything" and is part of every mask that writes a view, so invalidateAll
 * refreshes the whole screen. A nested ProgressStatusBinding gets the ProgressViewModel, shares
 * the lifecycle owner and is flushed at the end of each pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.databinding.ProgressStatusBinding;
import com.obratia.core_ui.viewmodels.ProgressViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.bravialounge.viewmodels.DetailsBindingAdapters;
import com.obratia.bravialounge.viewmodels.DetailsViewModel2;
import com.obratia.bravialounge.viewmodels.DetailsViewModel3;

/**
 * Owns two 64-bit dirty words. In mDirtyFlags, bits 0x1 to 0x10 mirror the five local observable
 * ids 0 to 4. Bits 0x20 up to 0x100000000000000 each follow one DetailsViewModel2 property, and
 * 0x200000000000000 means rebind all. The bits above that are set only on the local copy inside
 * executeBindings, to record branch results for the current pass.
 */
public class ContentDetailBinding extends CarouselItemBindingBase  {

    /**
     * Read by mapBindings so that the included layout is bound as its own binding object rather
     * than having its views mapped into this binding's slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to slots 45 to 56, so mapBindings can still
     * pick those views out by id and the base class can receive them. The constructor does not
     * clear their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout mboundView9;
    // listeners
    @Nullable
    private ViewClickHandler mViewClickHandler;
    /**
     * Created lazily in executeBindings and then reused on later passes. Each rebind only
     * retargets it with set() rather than allocating a new listener. mViewClickHandler above
     * follows the same pattern.
     */
    @Nullable
    private ViewClickDelegate mViewClickDelegate;

    static {
        // The size 57 matches the slot count passed to mapBindings, covering indexes 0 to 56.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        // Slot 26 is the container view. The included layout's binding takes slot 44, which is the
        // ProgressStatusBinding handed to the base constructor.
        sIncludes.setIncludes(26, 
            new String[] {"download_progress_circle"},
            new int[] {44},
            new int[] {com.obratia.core_ui.R.layout.download_progress_circle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obratia.bravialounge.R.id.button_playpause, 45);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.button_next, 46);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.button_previous, 47);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.progress_linear, 48);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.progress_overlay, 49);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.guideline_inner, 50);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.guideline_outer, 51);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.guideline_outer_left, 52);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.guideline_inner_left, 53);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.button_row, 54);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.button_next_next, 55);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.button_next_previous, 56);
    }

    /**
     * mapBindings walks the inflated tree under root once and fills a 57-slot array by binding tag
     * and by the id table. The private constructor then takes every view from that array.
     */
    public ContentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * The third super argument, 5, is the number of local observable slots, matching cases 0 to 4
     * in onFieldChange. The positional list fills the base class's view fields in its declared
     * order, and each null stands for a field this layout has no view for. The order must match
     * the base constructor exactly, or views land in the wrong fields or fail their casts.
     */
    private ContentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , null, null, null, null, null, null, null, null, null, null
            , (TextView) bindings[39]
            , (TextView) bindings[16]
            , null
            , (View) bindings[0]
            , null
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[46]
            , (TextView) bindings[37]
            , (TextView) bindings[36]
            , null
            , (View) bindings[45]
            , (TextView) bindings[32]
            , (TextView) bindings[38]
            , (TextView) bindings[35]
            , (TextView) bindings[34]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[56]
            , (TextView) bindings[41]
            , (Guideline) bindings[53]
            , null
            , (RelativeLayout) bindings[17]
            , (Guideline) bindings[50]
            , (TextView) bindings[18]
            , (ImageView) bindings[31]
            , (TextView) bindings[30]
            , (LinearLayout) bindings[55]
            , (ProgressBar) bindings[43]
            , (ImageView) bindings[2]
            , (ImageView) bindings[47]
            , (ProgressStatusBinding) bindings[44]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , null, null, null
            , (ProgressBar) bindings[10]
            , (NestedScrollView) bindings[1]
            , (Guideline) bindings[51]
            , null, null, null, null, null
            , (TextView) bindings[40]
            , (View) bindings[29]
            , (TextView) bindings[33]
            , null, null, null
            , (Guideline) bindings[52]
            , null, null, null, null
            , (ImageView) bindings[48]
            , null, null
            , (ImageView) bindings[49]
            , null, null, null, null, null, null
            , (ImageView) bindings[27]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[28]
            , (View) bindings[42]
            , (ImageView) bindings[54]
            , (ImageView) bindings[23]
            , (ImageView) bindings[20]
            , null, null, null, null, null, null
            , (RelativeLayout) bindings[7]
            , null, null, null, null
            , (TextView) bindings[8]
            , null
            , (RelativeLayout) bindings[6]
            , null, null, null, null, null
            , (RelativeLayout) bindings[22]
            , (TextView) bindings[24]
            , null, null, null, null, null, null, null, null
            , (RelativeLayout) bindings[19]
            , (TextView) bindings[21]
            , (RelativeLayout) bindings[11]
            , null, null
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[13]
            , null, null
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , null
            );
        // Clears the binding tags that mapBindings used to find each view, so the tags are free
        // for other uses. This is done once for each view that carries a binding expression.
        this.videoUrlText.setTag(null);
        this.captionText.setTag(null);
        this.contentRoot.setTag(null);
        this.planRecycler.setTag(null);
        this.imageUrlText.setTag(null);
        this.expiryText.setTag(null);
        this.infoText.setTag(null);
        this.descriptionText.setTag(null);
        this.posterUrlText.setTag(null);
        this.ratingLabelText.setTag(null);
        this.trailerButton.setTag(null);
        this.statusBadge.setTag(null);
        this.detailsActionButton.setTag(null);
        this.audioLanguagesText.setTag(null);
        this.imaxIcon.setTag(null);
        this.fullTitleText.setTag(null);
        this.downloadProgress.setTag(null);
        this.thumbnailImage.setTag(null);
        // Links the included ProgressStatusBinding to this binding as its container.
        // setLifecycleOwner, invalidateAll and hasPendingBindings also forward to it.
        setContainedBinding(this.includedBinding);
        this.messageContainer.setTag(null);
        this.genreLabelText.setTag(null);
        this.resumeProgress.setTag(null);
        this.detailsScroll.setTag(null);
        this.subtitleText.setTag(null);
        this.unavailableView.setTag(null);
        this.ratingSubtitleText.setTag(null);
        this.downloadIcon.setTag(null);
        this.downloadContainer.setTag(null);
        this.qualityText.setTag(null);
        this.relatedList.setTag(null);
        this.premiumIcon.setTag(null);
        this.promoIcon.setTag(null);
        // mboundView9 has no field in the base class, so it is taken from slot 9 here.
        // executeBindings sets only its visibility, from bannerVisibility.
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.playButton.setTag(null);
        this.genreText.setTag(null);
        this.playContainer.setTag(null);
        this.buyButton.setTag(null);
        this.releaseYearText.setTag(null);
        this.promoButton.setTag(null);
        this.ageRatingText.setTag(null);
        this.purchaseButton.setTag(null);
        this.transactionText.setTag(null);
        this.subscriptionButton.setTag(null);
        this.rentText.setTag(null);
        this.secondaryText.setTag(null);
        // Stores this binding in the root's tag so it can later be looked up from the view.
        this.setRootTag(root);
        // Schedules the first full bind. Until that pass runs, the views keep their inflated
        // state.
        invalidateAll();
    }

    /**
     * Overwrites both words with just the rebind-all bit instead of OR-ing into them, because that
     * one bit is already part of every mask that writes a view. For example, after this call
     * mDirtyFlags is 0x200000000000000, the 0x3ffffffffffffe8 test in executeBindings passes, and
     * every getter block runs. The included binding is invalidated too, since its own bindings are
     * flushed separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000000000000L;
                mDirtyFlags2 = 0x0L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either dirty word is non-zero or when the included binding has
     * pending work of its own. The lock covers only the read of the two words.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags2 != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. Ids 225 and 816 are compared as raw numbers, while
     * the lounge id comes from BR. An unknown id returns false and changes nothing. A value of the
     * wrong type for a matching id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (225 == variableId) {
            setCoreViewModel((ProgressViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.loungeViewModel == variableId) {
            setLoungeViewModel((DetailsViewModel2) variable);
        }
        else if (816 == variableId) {
            setPageViewModel((DetailsViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Local id 1 connects this observable to onFieldChange case 1, and updateRegistration drops
     * the listener on any previous model. Bit 0x2 is read only by the includedBinding.setViewModel
     * step, so a new progress model reaches just the nested layout. notifyPropertyChanged(225)
     * lets observers of this binding learn of the change.
     */
    @Override
    public void setCoreViewModel(@Nullable ProgressViewModel CoreViewModel) {
        updateRegistration(1, CoreViewModel);
        this.coreViewModel = CoreViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }
    /**
     * Registered under local id 3, so later property changes arrive in onChangeViewModel. Bit 0x8
     * is part of every lounge mask, so replacing the model, even with null, re-reads every getter
     * and rewrites every dependent view.
     */
    @Override
    public void setLoungeViewModel(@Nullable DetailsViewModel2 LoungeViewModel) {
        updateRegistration(3, LoungeViewModel);
        this.loungeViewModel = LoungeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.loungeViewModel);
        super.requestRebind();
    }
    /**
     * This only stores the reference. There is no registration, no dirty bit and no rebind, and
     * executeBindings never reads this.pageViewModel, so setting it leaves the views as they are.
     */
    @Override
    public void setPageViewModel(@Nullable DetailsViewModel3 PageViewModel) {
        this.pageViewModel = PageViewModel;
    }

    /**
     * Passing the owner on keeps the nested layout observing on the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by the local id given to updateRegistration. Each handler returns true only for
     * field ids it recognises, and a true result makes the framework schedule a rebind. A false
     * result, including any unmatched local id, means the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((ProgressStatusBinding) object, fieldId);
            case 1 :
                return onChangeCoreViewModel((ProgressViewModel) object, fieldId);
            case 2 :
                return onChangeItemViewModel((IconItemBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((DetailsViewModel2) object, fieldId);
            case 4 :
                return onChangeStateViewModel((DetailsViewModel3) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the data-binding id for a change to the whole observable, and it is the only
     * id accepted here.
     */
    private boolean onChangeIncludedBinding(ProgressStatusBinding IncludedBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the progress model sets the same bit 0x2 as setCoreViewModel, so
     * the model is pushed into the nested layout again.
     */
    private boolean onChangeCoreViewModel(ProgressViewModel CoreViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModel(IconItemBinding ItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Turns each DetailsViewModel2 property id into its own dirty bit, and that bit decides which
     * getter and view-write blocks in executeBindings run. Ids and bits pair one to one, so adding
     * a property needs a new id branch, a bit no mask already uses, and matching masks on both the
     * read and the write side. An unknown id returns false.
     */
    private boolean onChangeViewModel(DetailsViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            // Id 0 sets the same bit 0x8 as replacing the model, so a whole-object notification
            // re-reads every property.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 123) {
            // Bit 0x20 feeds only headerVisibility, which becomes the visibility of detailsScroll.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 500) {
            // Bits 0x40 and 0x80 share a single mask with 0x8. Either this id or 514 therefore
            // reloads the thumbnail with both its URL and its placeholder read fresh.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 514) {
            // The other half of the thumbnail pair. It triggers the same single loadImage call as
            // the 0x40 bit.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 603) {
            // Bit 0x100 feeds messageVisibility, which becomes the visibility of messageContainer.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 601) {
            // Bit 0x200 feeds genreLabel, which becomes the text of genreLabelText.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // Bit 0x400 feeds planAlpha, which is applied to planRecycler through
            // DetailsBindingAdapters.applyAlpha.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 539) {
            // Bit 0x800 feeds playAlpha, which is applied to playContainer only when the SDK check
            // passes.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 544) {
            // Bit 0x1000 re-reads isPlayable, which decides whether playButton keeps the click
            // handler or gets none.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 541) {
            // Bit 0x2000 feeds genreLabelText, which becomes the text of genreText. The genreLabel
            // bit drives a different view.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 435) {
            // Bit 0x4000 feeds bannerVisibility, which becomes the visibility of mboundView9.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 433) {
            // Bit 0x8000 feeds resumeSeconds, which becomes the progress of resumeProgress.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 256) {
            // Bit 0x10000 feeds focusedAlpha, which is applied to purchaseButton.
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 260) {
            // Bit 0x20000 re-reads canBuy, which gates the click delegate on purchaseButton.
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 259) {
            // Bit 0x40000 re-reads isSignedIn, which becomes the visibility of purchaseButton.
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 258) {
            // Bit 0x80000 feeds transactionText, which becomes the text of the view of the same
            // name.
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 829) {
            // Bit 0x100000 feeds dimmedAlpha, which is applied to subscriptionButton.
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 835) {
            // Bit 0x200000 re-reads isPlayableNow, which gates the click delegate on
            // subscriptionButton.
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 834) {
            // Bit 0x400000 re-reads isSubscriptionActive, which becomes the visibility of
            // subscriptionButton.
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 830) {
            // Bit 0x800000 feeds rentText, which becomes the text of the view of the same name.
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 831) {
            // Bit 0x1000000 feeds secondaryText, which becomes that view's text.
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 832) {
            // Bit 0x2000000 re-reads isInfoOpen, which becomes the visibility of secondaryText.
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 173) {
            // Bit 0x4000000 feeds captionText, which becomes the text of the view of the same
            // name.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 559) {
            // Bit 0x8000000 feeds audioLanguages, which becomes the text of audioLanguagesText.
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 824) {
            // Bit 0x10000000 feeds promoAlpha, which is applied to promoButton.
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 552) {
            // Bit 0x20000000 re-reads isPromoVisible, which is passed to setIconActive for
            // promoIcon.
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 570) {
            // Bit 0x40000000 feeds ageRatingText, which becomes the text of the view of the same
            // name.
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 636) {
            // Bit 0x80000000 feeds buttonAlpha, which is applied to buyButton.
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 634) {
            // Bit 0x100000000 feeds isButtonEnabled, which becomes the enabled state of buyButton.
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 633) {
            // Bit 0x200000000 re-reads isPremiumAvailable, which is passed to setIconActive for
            // premiumIcon.
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 566) {
            // Bit 0x400000000 feeds releaseYearText, which becomes the text of the view of the
            // same name.
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 224) {
            // Bit 0x800000000 feeds imageAlpha, which is applied to trailerButton.
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 226) {
            // Bit 0x1000000000 re-reads isTrailerAvailable, which becomes the visibility of
            // trailerButton.
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 217) {
            // Bit 0x2000000000 feeds downloadIconResource, which becomes the image of
            // downloadIcon.
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 227) {
            // Bit 0x4000000000 re-reads isDownloading, which sets two opposite visibilities: the
            // included layout's root and downloadIcon.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == 560) {
            // Bit 0x8000000000 feeds qualityText, which becomes the text of the view of the same
            // name.
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == 568) {
            // Bit 0x10000000000 feeds unavailableVisibility, which becomes the visibility of
            // unavailableView.
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == 342) {
            // Bit 0x20000000000 feeds fullTitleLine, which becomes the text of fullTitleText.
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        else if (fieldId == 331) {
            // Bit 0x40000000000 feeds imaxVisibility, which becomes the visibility of imaxIcon.
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        else if (fieldId == 337) {
            // Bit 0x80000000000 feeds imaxIconResource, which becomes the image of imaxIcon
            // through ViewBindingAdapters.
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        else if (fieldId == 178) {
            // Bit 0x100000000000 feeds infoText, which becomes the text of the view of the same
            // name.
            synchronized(this) {
                    mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        else if (fieldId == 773) {
            // Bit 0x200000000000 feeds ratingSubtitle, which becomes the text of
            // ratingSubtitleText.
            synchronized(this) {
                    mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        else if (fieldId == 179) {
            // Bit 0x400000000000 feeds ratingLabel, which becomes the text of ratingLabelText.
            synchronized(this) {
                    mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        else if (fieldId == 199) {
            // Bit 0x800000000000 feeds posterUrl, which is shown as text in posterUrlText.
            synchronized(this) {
                    mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        else if (fieldId == 176) {
            // Bit 0x1000000000000 feeds expiryText, which becomes the text of the view of the same
            // name.
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // Bit 0x2000000000000 feeds imageUrl, which is shown as text in imageUrlText.
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        else if (fieldId == 134) {
            // Bit 0x4000000000000 feeds descriptionText, which becomes the text of the view of the
            // same name.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // Bit 0x8000000000000 feeds videoUrl, which is shown as text in videoUrlText.
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        else if (fieldId == 758) {
            // Bit 0x10000000000000 feeds subtitleText, which becomes the text of the view of the
            // same name.
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000000L;
            }
            return true;
        }
        else if (fieldId == 180) {
            // Bit 0x20000000000000 feeds statusText, which becomes the text of statusBadge.
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000000L;
            }
            return true;
        }
        else if (fieldId == 278) {
            // Bit 0x40000000000000 feeds badgeVisibility, which becomes the visibility of
            // statusBadge.
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000000L;
            }
            return true;
        }
        else if (fieldId == 276) {
            // Bit 0x80000000000000 re-reads isDetailsReady, which becomes the visibility of
            // relatedList.
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000000L;
            }
            return true;
        }
        else if (fieldId == 400) {
            // Bit 0x100000000000000 is the highest property bit. Its mask 0x300000000000008 pairs
            // it with the rebind-all bit directly above, and it drives downloadProgress
            // visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x100000000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateViewModel(DetailsViewModel3 StateViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs a pass in three steps: read the getters selected by the snapshot bits, settle the click
     * listeners from those results, then write only the views whose masks match. Reads happen
     * outside the lock, so a change that arrives during a pass sets fresh bits in the fields and
     * triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Takes the snapshot and clears the fields under the same lock the change handlers use.
        // From here on only the local copies are tested, and the extra branch bits OR-ed in below
        // never reach the fields.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        // Read once into locals so the whole pass sees one model, even if a setter swaps it
        // concurrently. Every value below starts at its zero default and keeps it when
        // LoungeViewModel is null. Text becomes null, alpha becomes 0f, and getter-based
        // visibility becomes 0, which is View.VISIBLE. The visibilities derived from booleans fall
        // to View.GONE instead.
        ProgressViewModel CoreViewModel = this.coreViewModel;
        DetailsViewModel2 LoungeViewModel = this.loungeViewModel;
        ViewClickHandler loungeViewModelViewClickHandler = null;
        ViewClickDelegate loungeViewModelViewClickDelegate = null;
        boolean loungeViewModelIsPlayable = false;
        boolean loungeViewModelIsPlayableNow = false;
        boolean loungeViewModelCanBuy = false;
        float loungeViewModelImageAlpha = 0f;
        java.lang.String loungeViewModelVideoUrl = null;
        java.lang.String loungeViewModelAudioLanguages = null;
        java.lang.String loungeViewModelStatusText = null;
        float loungeViewModelPlanAlpha = 0f;
        java.lang.String loungeViewModelDescriptionText = null;
        int loungeViewModelTrailerVisibility = 0;
        int loungeViewModelSubscriptionVisibility = 0;
        int loungeViewModelBadgeVisibility = 0;
        float loungeViewModelFocusedAlpha = 0f;
        java.lang.String loungeViewModelImageUrl = null;
        java.lang.String loungeViewModelAgeRatingText = null;
        java.lang.String loungeViewModelGenreLabel = null;
        java.lang.String loungeViewModelTransactionText = null;
        boolean loungeViewModelIsPromoVisible = false;
        java.lang.String loungeViewModelQualityText = null;
        int loungeViewModelThumbnailPlaceholder = 0;
        java.lang.String loungeViewModelThumbnailUrl = null;
        java.lang.String loungeViewModelExpiryText = null;
        java.lang.String loungeViewModelSecondaryText = null;
        float loungeViewModelPlayAlpha = 0f;
        java.lang.String loungeViewModelCaptionText = null;
        int loungeViewModelHeaderVisibility = 0;
        boolean loungeViewModelIsButtonEnabled = false;
        int loungeViewModelSignedInVisibility = 0;
        java.lang.String loungeViewModelPosterUrl = null;
        java.lang.String loungeViewModelRentText = null;
        float loungeViewModelDimmedAlpha = 0f;
        int loungeViewModelProgressVisibility = 0;
        int loungeViewModelDownloadIconVisibility = 0;
        java.lang.String loungeViewModelRatingSubtitle = null;
        boolean loungeViewModelIsPremiumAvailable = false;
        int loungeViewModelUnavailableVisibility = 0;
        int loungeViewModelDownloadIconResource = 0;
        int loungeViewModelImaxIconResource = 0;
        int loungeViewModelDownloadVisibility = 0;
        int loungeViewModelInfoVisibility = 0;
        int loungeViewModelBannerVisibility = 0;
        float loungeViewModelPromoAlpha = 0f;
        java.lang.String loungeViewModelSubtitleText = null;
        int loungeViewModelDetailsVisibility = 0;
        int loungeViewModelResumeSeconds = 0;
        java.lang.String loungeViewModelInfoText = null;
        int loungeViewModelImaxVisibility = 0;
        int loungeViewModelMessageVisibility = 0;
        float loungeViewModelButtonAlpha = 0f;
        java.lang.String loungeViewModelGenreLabelText = null;
        java.lang.String loungeViewModelReleaseYearText = null;
        java.lang.String loungeViewModelFullTitleLine = null;
        java.lang.String loungeViewModelRatingLabel = null;
        ViewClickDelegate loungeViewModelCanBuyClickDelegate = null;
        ViewClickDelegate loungeViewModelPlayableNowClickDelegate = null;
        ViewClickHandler loungeViewModelPlayableClickHandler = null;

        // 0x3ffffffffffffe8 covers 0x8, the rebind-all bit and every property bit from 0x20
        // upward, but leaves out 0x1, 0x2, 0x4 and 0x10. A pass triggered only by the progress
        // model therefore skips every getter read.
        if ((dirtyFlags & 0x3ffffffffffffe8L) != 0) {

            // Each read mask is the property's own bit OR 0x8 (model replaced) OR
            // 0x200000000000000 (rebind all). Here 0x200000800000008 is the imageAlpha bit
            // 0x800000000 plus those two.
            if ((dirtyFlags & 0x200000800000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.imageAlpha
                    loungeViewModelImageAlpha = LoungeViewModel.getImageAlpha();
                }
            }
            if ((dirtyFlags & 0x208000000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.videoUrl
                    loungeViewModelVideoUrl = LoungeViewModel.getVideoUrl();
                }
            }
            if ((dirtyFlags & 0x200000008000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.audioLanguages
                    loungeViewModelAudioLanguages = LoungeViewModel.getAudioLanguages();
                }
            }
            // Only a model swap or a full rebind retargets both listeners at once. They are
            // created on first use and kept for later passes. set() returns null for a null model,
            // and the write step turns that into cleared listeners.
            if ((dirtyFlags & 0x200000000000008L) != 0) {
                if (LoungeViewModel != null) {
                    if (this.mViewClickHandler == null) {
                        this.mViewClickHandler = new ViewClickHandler();
                    }
                    loungeViewModelViewClickHandler = this.mViewClickHandler.set(LoungeViewModel);
                    if (this.mViewClickDelegate == null) {
                        this.mViewClickDelegate = new ViewClickDelegate();
                    }
                    loungeViewModelViewClickDelegate = this.mViewClickDelegate.set(LoungeViewModel);
                }
            }
            if ((dirtyFlags & 0x220000000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.statusText
                    loungeViewModelStatusText = LoungeViewModel.getStatusText();
                }
            }
            if ((dirtyFlags & 0x200000000000408L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.planAlpha
                    loungeViewModelPlanAlpha = LoungeViewModel.getPlanAlpha();
                }
            }
            if ((dirtyFlags & 0x204000000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.descriptionText
                    loungeViewModelDescriptionText = LoungeViewModel.getDescriptionText();
                }
            }
            if ((dirtyFlags & 0x200001000000008L) != 0) {
                boolean loungeViewModelIsTrailerAvailable = false;
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isTrailerAvailable
                    loungeViewModelIsTrailerAvailable = LoungeViewModel.isTrailerAvailable();
                }
                // The branch bits in dirtyFlags2 record which way the condition went during this
                // pass.
                if (loungeViewModelIsTrailerAvailable) {
                        dirtyFlags2 |= 0x800L;
                }
                else {
                        dirtyFlags2 |= 0x400L;
                }
                    // read loungeViewModel.isTrailerAvailable ? View.VISIBLE : View.GONE
                    loungeViewModelTrailerVisibility = ((loungeViewModelIsTrailerAvailable) ? (View.VISIBLE) : (View.GONE));
            }
            // For example, a false result gives View.GONE, so subscriptionButton drops out of the
            // layout when its visibility is written.
            if ((dirtyFlags & 0x200000000400008L) != 0) {
                boolean loungeViewModelIsSubscriptionActive = false;
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isSubscriptionActive
                    loungeViewModelIsSubscriptionActive = LoungeViewModel.isSubscriptionActive();
                }
                if (loungeViewModelIsSubscriptionActive) {
                        dirtyFlags |= 0x2000000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000000L;
                }
                    // read loungeViewModel.isSubscriptionActive ? View.VISIBLE : View.GONE
                    loungeViewModelSubscriptionVisibility = ((loungeViewModelIsSubscriptionActive) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x240000000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.badgeVisibility
                    loungeViewModelBadgeVisibility = LoungeViewModel.getBadgeVisibility();
                }
            }
            if ((dirtyFlags & 0x200000000010008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.focusedAlpha
                    loungeViewModelFocusedAlpha = LoungeViewModel.getFocusedAlpha();
                }
            }
            if ((dirtyFlags & 0x202000000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.imageUrl
                    loungeViewModelImageUrl = LoungeViewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x200000040000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.ageRatingText
                    loungeViewModelAgeRatingText = LoungeViewModel.getAgeRatingText();
                }
            }
            if ((dirtyFlags & 0x200000000000208L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.genreLabel
                    loungeViewModelGenreLabel = LoungeViewModel.getGenreLabel();
                }
            }
            if ((dirtyFlags & 0x200000000080008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.transactionText
                    loungeViewModelTransactionText = LoungeViewModel.getTransactionText();
                }
            }
            // isPlayable is kept for the listener step. A true result sets dirtyFlags2 0x200,
            // which refreshes the handler even when only bit 0x1000 fired and the model-swap block
            // above did not run.
            if ((dirtyFlags & 0x200000000001008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isPlayable
                    loungeViewModelIsPlayable = LoungeViewModel.isPlayable();
                }
                if (loungeViewModelIsPlayable) {
                        dirtyFlags2 |= 0x200L;
                }
                else {
                        dirtyFlags2 |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x200000020000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isPromoVisible
                    loungeViewModelIsPromoVisible = LoungeViewModel.isPromoVisible();
                }
            }
            if ((dirtyFlags & 0x200008000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.qualityText
                    loungeViewModelQualityText = LoungeViewModel.getQualityText();
                }
            }
            // Either 0x40 or 0x80 selects this block, and the URL and placeholder are read
            // together because loadImage takes both.
            if ((dirtyFlags & 0x2000000000000c8L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.thumbnailPlaceholder
                    loungeViewModelThumbnailPlaceholder = LoungeViewModel.getThumbnailPlaceholder();
                    // read loungeViewModel.thumbnailUrl
                    loungeViewModelThumbnailUrl = LoungeViewModel.getThumbnailUrl();
                }
            }
            if ((dirtyFlags & 0x201000000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.expiryText
                    loungeViewModelExpiryText = LoungeViewModel.getExpiryText();
                }
            }
            if ((dirtyFlags & 0x200000001000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.secondaryText
                    loungeViewModelSecondaryText = LoungeViewModel.getSecondaryText();
                }
            }
            if ((dirtyFlags & 0x200000000000808L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.playAlpha
                    loungeViewModelPlayAlpha = LoungeViewModel.getPlayAlpha();
                }
            }
            if ((dirtyFlags & 0x200000004000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.captionText
                    loungeViewModelCaptionText = LoungeViewModel.getCaptionText();
                }
            }
            // A true result sets dirtyFlags2 0x8, which later refreshes the click delegate before
            // it is handed to subscriptionButton.
            if ((dirtyFlags & 0x200000000200008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isPlayableNow
                    loungeViewModelIsPlayableNow = LoungeViewModel.isPlayableNow();
                }
                if (loungeViewModelIsPlayableNow) {
                        dirtyFlags2 |= 0x8L;
                }
                else {
                        dirtyFlags2 |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x200000000000028L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.headerVisibility
                    loungeViewModelHeaderVisibility = LoungeViewModel.getHeaderVisibility();
                }
            }
            // canBuy records its branch in dirtyFlags bit 0x800000000000000 when true or
            // 0x400000000000000 when false. The listener step tests the true bit to refresh the
            // delegate meant for purchaseButton.
            if ((dirtyFlags & 0x200000000020008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.canBuy
                    loungeViewModelCanBuy = LoungeViewModel.canBuy();
                }
                if (loungeViewModelCanBuy) {
                        dirtyFlags |= 0x800000000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000000L;
                }
            }
            if ((dirtyFlags & 0x200000100000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isButtonEnabled
                    loungeViewModelIsButtonEnabled = LoungeViewModel.isButtonEnabled();
                }
            }
            if ((dirtyFlags & 0x200000000040008L) != 0) {
                boolean loungeViewModelIsSignedIn = false;
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isSignedIn
                    loungeViewModelIsSignedIn = LoungeViewModel.isSignedIn();
                }
                if (loungeViewModelIsSignedIn) {
                        dirtyFlags2 |= 0x2000L;
                }
                else {
                        dirtyFlags2 |= 0x1000L;
                }
                    // read loungeViewModel.isSignedIn ? View.VISIBLE : View.GONE
                    loungeViewModelSignedInVisibility = ((loungeViewModelIsSignedIn) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x200800000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.posterUrl
                    loungeViewModelPosterUrl = LoungeViewModel.getPosterUrl();
                }
            }
            if ((dirtyFlags & 0x200000000800008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.rentText
                    loungeViewModelRentText = LoungeViewModel.getRentText();
                }
            }
            if ((dirtyFlags & 0x200000000100008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.dimmedAlpha
                    loungeViewModelDimmedAlpha = LoungeViewModel.getDimmedAlpha();
                }
            }
            // One read feeds two opposite visibilities. While downloading, the included progress
            // layout is shown and downloadIcon is hidden; otherwise it is the reverse. Both are
            // written together, so exactly one of the two is visible afterwards.
            if ((dirtyFlags & 0x200004000000008L) != 0) {
                boolean loungeViewModelIsDownloading = false;
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isDownloading
                    loungeViewModelIsDownloading = LoungeViewModel.isDownloading();
                }
                if (loungeViewModelIsDownloading) {
                        dirtyFlags |= 0x8000000000000000L;
                        dirtyFlags2 |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4000000000000000L;
                        dirtyFlags2 |= 0x40L;
                }
                    // read loungeViewModel.isDownloading ? View.VISIBLE : View.GONE
                    loungeViewModelProgressVisibility = ((loungeViewModelIsDownloading) ? (View.VISIBLE) : (View.GONE));
                    // read loungeViewModel.isDownloading ? View.GONE : View.VISIBLE
                    loungeViewModelDownloadIconVisibility = ((loungeViewModelIsDownloading) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x200200000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.ratingSubtitle
                    loungeViewModelRatingSubtitle = LoungeViewModel.getRatingSubtitle();
                }
            }
            if ((dirtyFlags & 0x200000200000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isPremiumAvailable
                    loungeViewModelIsPremiumAvailable = LoungeViewModel.isPremiumAvailable();
                }
            }
            if ((dirtyFlags & 0x200010000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.unavailableVisibility
                    loungeViewModelUnavailableVisibility = LoungeViewModel.getUnavailableVisibility();
                }
            }
            if ((dirtyFlags & 0x200002000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.downloadIconResource
                    loungeViewModelDownloadIconResource = LoungeViewModel.getDownloadIconResource();
                }
            }
            if ((dirtyFlags & 0x200080000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.imaxIconResource
                    loungeViewModelImaxIconResource = LoungeViewModel.getImaxIconResource();
                }
            }
            if ((dirtyFlags & 0x300000000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.downloadVisibility
                    loungeViewModelDownloadVisibility = LoungeViewModel.getDownloadVisibility();
                }
            }
            if ((dirtyFlags & 0x200000002000008L) != 0) {
                boolean loungeViewModelIsInfoOpen = false;
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isInfoOpen
                    loungeViewModelIsInfoOpen = LoungeViewModel.isInfoOpen();
                }
                if (loungeViewModelIsInfoOpen) {
                        dirtyFlags2 |= 0x2L;
                }
                else {
                        dirtyFlags2 |= 0x1L;
                }
                    // read loungeViewModel.isInfoOpen ? View.VISIBLE : View.GONE
                    loungeViewModelInfoVisibility = ((loungeViewModelIsInfoOpen) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x200000000004008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.bannerVisibility
                    loungeViewModelBannerVisibility = LoungeViewModel.getBannerVisibility();
                }
            }
            if ((dirtyFlags & 0x200000010000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.promoAlpha
                    loungeViewModelPromoAlpha = LoungeViewModel.getPromoAlpha();
                }
            }
            if ((dirtyFlags & 0x210000000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.subtitleText
                    loungeViewModelSubtitleText = LoungeViewModel.getSubtitleText();
                }
            }
            // A details model that is not ready gives View.GONE for relatedList.
            if ((dirtyFlags & 0x280000000000008L) != 0) {
                boolean loungeViewModelIsDetailsReady = false;
                if (LoungeViewModel != null) {
                    // read loungeViewModel.isDetailsReady()
                    loungeViewModelIsDetailsReady = LoungeViewModel.isDetailsReady();
                }
                if (loungeViewModelIsDetailsReady) {
                        dirtyFlags2 |= 0x20L;
                }
                else {
                        dirtyFlags2 |= 0x10L;
                }
                    // read loungeViewModel.isDetailsReady() ? View.VISIBLE : View.GONE
                    loungeViewModelDetailsVisibility = ((loungeViewModelIsDetailsReady) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x200000000008008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.resumeSeconds
                    loungeViewModelResumeSeconds = LoungeViewModel.getResumeSeconds();
                }
            }
            if ((dirtyFlags & 0x200100000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.infoText
                    loungeViewModelInfoText = LoungeViewModel.getInfoText();
                }
            }
            if ((dirtyFlags & 0x200040000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.imaxVisibility
                    loungeViewModelImaxVisibility = LoungeViewModel.getImaxVisibility();
                }
            }
            if ((dirtyFlags & 0x200000000000108L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.messageVisibility
                    loungeViewModelMessageVisibility = LoungeViewModel.getMessageVisibility();
                }
            }
            if ((dirtyFlags & 0x200000080000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.buttonAlpha
                    loungeViewModelButtonAlpha = LoungeViewModel.getButtonAlpha();
                }
            }
            if ((dirtyFlags & 0x200000000002008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.genreLabelText
                    loungeViewModelGenreLabelText = LoungeViewModel.getGenreLabelText();
                }
            }
            if ((dirtyFlags & 0x200000400000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.releaseYearText
                    loungeViewModelReleaseYearText = LoungeViewModel.getReleaseYearText();
                }
            }
            if ((dirtyFlags & 0x200020000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.fullTitleLine
                    loungeViewModelFullTitleLine = LoungeViewModel.getFullTitleLine();
                }
            }
            if ((dirtyFlags & 0x200400000000008L) != 0) {
                if (LoungeViewModel != null) {
                    // read loungeViewModel.ratingLabel
                    loungeViewModelRatingLabel = LoungeViewModel.getRatingLabel();
                }
            }
        }
        // batch finished
        if ((dirtyFlags2 & 0x200L) != 0) {
            // Runs when isPlayable came out true in this pass. Without it, a change to bit 0x1000
            // alone would leave the local handler null, and playButton would get no listener even
            // though isPlayable is true.
            if (LoungeViewModel != null) {
                if (this.mViewClickHandler == null) {
                    this.mViewClickHandler = new ViewClickHandler();
                }
                loungeViewModelViewClickHandler = this.mViewClickHandler.set(LoungeViewModel);
            }
        }
        // Refreshes the delegate when canBuy or isPlayableNow came out true, for the same reason
        // as the handler above. Otherwise those gated listeners would receive null after a change
        // to only their own bit.
        if ((((dirtyFlags & 0x800000000000000L) != 0) || ((dirtyFlags2 & 0x08L) != 0))) {
            if (LoungeViewModel != null) {
                if (this.mViewClickDelegate == null) {
                    this.mViewClickDelegate = new ViewClickDelegate();
                }
                loungeViewModelViewClickDelegate = this.mViewClickDelegate.set(LoungeViewModel);
            }
        }

        // For example, when canBuy is false the delegate is null, so purchaseButton ends up with
        // no click listener at all.
        if ((dirtyFlags & 0x200000000020008L) != 0) {
            if (loungeViewModelCanBuy) {
                loungeViewModelCanBuyClickDelegate = loungeViewModelViewClickDelegate;
            }
            else {
                loungeViewModelCanBuyClickDelegate = null;
            }
        }
        // The same gating applies to subscriptionButton, decided by isPlayableNow.
        if ((dirtyFlags & 0x200000000200008L) != 0) {
            if (loungeViewModelIsPlayableNow) {
                loungeViewModelPlayableNowClickDelegate = loungeViewModelViewClickDelegate;
            }
            else {
                loungeViewModelPlayableNowClickDelegate = null;
            }
        }
        // The same gating applies to playButton, decided by isPlayable and using the handler
        // rather than the delegate.
        if ((dirtyFlags & 0x200000000001008L) != 0) {
            if (loungeViewModelIsPlayable) {
                loungeViewModelPlayableClickHandler = loungeViewModelViewClickHandler;
            }
            else {
                loungeViewModelPlayableClickHandler = null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x208000000000008L) != 0) {
            // Each write uses the same mask as its read, so a view is touched only when its value
            // was re-read in this pass. TextViewBindingAdapter.setText also skips text that has
            // not changed.
            TextViewBindingAdapter.setText(this.videoUrlText, loungeViewModelVideoUrl);
        }
        if ((dirtyFlags & 0x200000004000008L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, loungeViewModelCaptionText);
        }
        if ((dirtyFlags & 0x200000000000408L) != 0) {
            DetailsBindingAdapters.applyAlpha(this.planRecycler, loungeViewModelPlanAlpha);
        }
        if ((dirtyFlags & 0x202000000000008L) != 0) {
            TextViewBindingAdapter.setText(this.imageUrlText, loungeViewModelImageUrl);
        }
        if ((dirtyFlags & 0x201000000000008L) != 0) {
            TextViewBindingAdapter.setText(this.expiryText, loungeViewModelExpiryText);
        }
        if ((dirtyFlags & 0x200100000000008L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, loungeViewModelInfoText);
        }
        if ((dirtyFlags & 0x204000000000008L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, loungeViewModelDescriptionText);
        }
        if ((dirtyFlags & 0x200800000000008L) != 0) {
            TextViewBindingAdapter.setText(this.posterUrlText, loungeViewModelPosterUrl);
        }
        if ((dirtyFlags & 0x200400000000008L) != 0) {
            TextViewBindingAdapter.setText(this.ratingLabelText, loungeViewModelRatingLabel);
        }
        // Every setAlpha write is guarded by getBuildSdkInt() >= 11. Below that level, no alpha
        // property is applied.
        if ((dirtyFlags & 0x200000800000008L) != 0 && getBuildSdkInt() >= 11) {
            this.trailerButton.setAlpha(loungeViewModelImageAlpha);
        }
        // On a model swap or full rebind, these four buttons get the dispatchClick handler and
        // secondaryText gets the onClick delegate. A null model clears all five listeners.
        if ((dirtyFlags & 0x200000000000008L) != 0) {
            this.trailerButton.setOnClickListener(loungeViewModelViewClickHandler);
            this.detailsActionButton.setOnClickListener(loungeViewModelViewClickHandler);
            this.buyButton.setOnClickListener(loungeViewModelViewClickHandler);
            this.promoButton.setOnClickListener(loungeViewModelViewClickHandler);
            this.secondaryText.setOnClickListener(loungeViewModelViewClickDelegate);
        }
        if ((dirtyFlags & 0x200001000000008L) != 0) {
            this.trailerButton.setVisibility(loungeViewModelTrailerVisibility);
        }
        if ((dirtyFlags & 0x220000000000008L) != 0) {
            TextViewBindingAdapter.setText(this.statusBadge, loungeViewModelStatusText);
        }
        if ((dirtyFlags & 0x240000000000008L) != 0) {
            this.statusBadge.setVisibility(loungeViewModelBadgeVisibility);
        }
        if ((dirtyFlags & 0x200000008000008L) != 0) {
            TextViewBindingAdapter.setText(this.audioLanguagesText, loungeViewModelAudioLanguages);
        }
        if ((dirtyFlags & 0x200040000000008L) != 0) {
            this.imaxIcon.setVisibility(loungeViewModelImaxVisibility);
        }
        if ((dirtyFlags & 0x200080000000008L) != 0) {
            ViewBindingAdapters.setImageResource(this.imaxIcon, loungeViewModelImaxIconResource);
        }
        if ((dirtyFlags & 0x200020000000008L) != 0) {
            TextViewBindingAdapter.setText(this.fullTitleText, loungeViewModelFullTitleLine);
        }
        if ((dirtyFlags & 0x300000000000008L) != 0) {
            this.downloadProgress.setVisibility(loungeViewModelDownloadVisibility);
        }
        // Passes the URL and placeholder together to the static loader on DetailsViewModel2.
        if ((dirtyFlags & 0x2000000000000c8L) != 0) {
            DetailsViewModel2.loadImage(this.thumbnailImage, loungeViewModelThumbnailUrl, loungeViewModelThumbnailPlaceholder);
        }
        // Bit 0x2 comes from setCoreViewModel or from a whole change of the progress model, and it
        // is tested only here.
        if ((dirtyFlags & 0x200000000000002L) != 0) {
            this.includedBinding.setViewModel(CoreViewModel);
        }
        if ((dirtyFlags & 0x200004000000008L) != 0) {
            this.includedBinding.getRoot().setVisibility(loungeViewModelProgressVisibility);
            this.downloadIcon.setVisibility(loungeViewModelDownloadIconVisibility);
        }
        if ((dirtyFlags & 0x200000000000108L) != 0) {
            this.messageContainer.setVisibility(loungeViewModelMessageVisibility);
        }
        if ((dirtyFlags & 0x200000000000208L) != 0) {
            TextViewBindingAdapter.setText(this.genreLabelText, loungeViewModelGenreLabel);
        }
        // ProgressBar.setProgress clamps the value to the bar's 0..max range, so a value past max
        // shows as a full bar.
        if ((dirtyFlags & 0x200000000008008L) != 0) {
            this.resumeProgress.setProgress(loungeViewModelResumeSeconds);
        }
        if ((dirtyFlags & 0x200000000000028L) != 0) {
            this.detailsScroll.setVisibility(loungeViewModelHeaderVisibility);
        }
        if ((dirtyFlags & 0x210000000000008L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, loungeViewModelSubtitleText);
        }
        if ((dirtyFlags & 0x200010000000008L) != 0) {
            ((LinearLayout) this.unavailableView).setVisibility(loungeViewModelUnavailableVisibility);
        }
        if ((dirtyFlags & 0x200200000000008L) != 0) {
            TextViewBindingAdapter.setText(this.ratingSubtitleText, loungeViewModelRatingSubtitle);
        }
        if ((dirtyFlags & 0x200002000000008L) != 0) {
            this.downloadIcon.setImageResource(loungeViewModelDownloadIconResource);
        }
        if ((dirtyFlags & 0x200008000000008L) != 0) {
            TextViewBindingAdapter.setText(this.qualityText, loungeViewModelQualityText);
        }
        if ((dirtyFlags & 0x280000000000008L) != 0) {
            ((RecyclerView) this.relatedList).setVisibility(loungeViewModelDetailsVisibility);
        }
        // setIconActive receives the flag together with a DetailsViewModel2 constant that selects
        // the icon.
        if ((dirtyFlags & 0x200000200000008L) != 0) {
            DetailsViewModel2.setIconActive(this.premiumIcon, loungeViewModelIsPremiumAvailable, DetailsViewModel2.PREMIUM_ICON);
        }
        if ((dirtyFlags & 0x200000020000008L) != 0) {
            DetailsViewModel2.setIconActive(this.promoIcon, loungeViewModelIsPromoVisible, DetailsViewModel2.PROMO_ICON);
        }
        if ((dirtyFlags & 0x200000000004008L) != 0) {
            this.mboundView9.setVisibility(loungeViewModelBannerVisibility);
        }
        if ((dirtyFlags & 0x200000000001008L) != 0) {
            this.playButton.setOnClickListener(loungeViewModelPlayableClickHandler);
        }
        if ((dirtyFlags & 0x200000000002008L) != 0) {
            TextViewBindingAdapter.setText(this.genreText, loungeViewModelGenreLabelText);
        }
        if ((dirtyFlags & 0x200000000000808L) != 0 && getBuildSdkInt() >= 11) {
            this.playContainer.setAlpha(loungeViewModelPlayAlpha);
        }
        if ((dirtyFlags & 0x200000080000008L) != 0 && getBuildSdkInt() >= 11) {
            this.buyButton.setAlpha(loungeViewModelButtonAlpha);
        }
        if ((dirtyFlags & 0x200000100000008L) != 0) {
            this.buyButton.setEnabled(loungeViewModelIsButtonEnabled);
        }
        if ((dirtyFlags & 0x200000400000008L) != 0) {
            TextViewBindingAdapter.setText(this.releaseYearText, loungeViewModelReleaseYearText);
        }
        if ((dirtyFlags & 0x200000010000008L) != 0 && getBuildSdkInt() >= 11) {
            this.promoButton.setAlpha(loungeViewModelPromoAlpha);
        }
        if ((dirtyFlags & 0x200000040000008L) != 0) {
            TextViewBindingAdapter.setText(this.ageRatingText, loungeViewModelAgeRatingText);
        }
        if ((dirtyFlags & 0x200000000010008L) != 0 && getBuildSdkInt() >= 11) {
            this.purchaseButton.setAlpha(loungeViewModelFocusedAlpha);
        }
        // purchaseButton's listener, alpha and visibility each depend on a separate bit. A sign-in
        // change therefore alters its visibility without touching its click target.
        if ((dirtyFlags & 0x200000000020008L) != 0) {
            this.purchaseButton.setOnClickListener(loungeViewModelCanBuyClickDelegate);
        }
        if ((dirtyFlags & 0x200000000040008L) != 0) {
            this.purchaseButton.setVisibility(loungeViewModelSignedInVisibility);
        }
        if ((dirtyFlags & 0x200000000080008L) != 0) {
            TextViewBindingAdapter.setText(this.transactionText, loungeViewModelTransactionText);
        }
        if ((dirtyFlags & 0x200000000100008L) != 0 && getBuildSdkInt() >= 11) {
            this.subscriptionButton.setAlpha(loungeViewModelDimmedAlpha);
        }
        if ((dirtyFlags & 0x200000000200008L) != 0) {
            this.subscriptionButton.setOnClickListener(loungeViewModelPlayableNowClickDelegate);
        }
        if ((dirtyFlags & 0x200000000400008L) != 0) {
            this.subscriptionButton.setVisibility(loungeViewModelSubscriptionVisibility);
        }
        if ((dirtyFlags & 0x200000000800008L) != 0) {
            TextViewBindingAdapter.setText(this.rentText, loungeViewModelRentText);
        }
        if ((dirtyFlags & 0x200000001000008L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, loungeViewModelSecondaryText);
        }
        if ((dirtyFlags & 0x200000002000008L) != 0) {
            this.secondaryText.setVisibility(loungeViewModelInfoVisibility);
        }
        // Flushes the nested layout last, after its model and root visibility were set above, so
        // it catches up in this same pass.
        executeBindingsOn(includedBinding);
    }
    // Listener Stub Implementations
    public static class ViewClickHandler implements android.view.View.OnClickListener{
        /**
         * The model that the next click is forwarded to. Each call to set replaces it.
         */
        private DetailsViewModel2 value;
        /**
         * Returns null for a null model, so the binding clears listeners instead of installing one
         * with no target. The stored value is overwritten in either case.
         */
        public ViewClickHandler set(DetailsViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            // Forwards to dispatchClick and passes along the view that was clicked. One instance
            // serves every view it is attached to.
            this.value.dispatchClick(arg0);
        }
    }
    /**
     * Uses the same retargetable pattern as ViewClickHandler but forwards to
     * DetailsViewModel2.onClick. It is attached to secondaryText, and through the canBuy and
     * isPlayableNow gates to purchaseButton and subscriptionButton.
     */
    public static class ViewClickDelegate implements android.view.View.OnClickListener{
        private DetailsViewModel2 value;
        public ViewClickDelegate set(DetailsViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {

            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set, but the constructor's invalidateAll replaces them with
     * the single rebind-all bit before any binding pass runs.
     */
    private  long mDirtyFlags2 = 0xffffffffffffffffL;
}
