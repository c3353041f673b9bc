/*
 * Keeps the episode carousel item views in step with an EpisodeCarouselItemViewModel by recording
 * which properties changed in the bit set mDirtyFlags and redrawing only the views that depend on
 * them. setViewModel and onViewModelChange set bits under the object lock and ask for a rebind.
 * executeBindings later snapshots the bits, clears them, reads the needed getters and writes the
 * views. Bit 0x1 means a new view model or an all-properties change, 0x2 to 0x40 are single
 * properties, and 0x80 is a full invalidation, so every view's mask includes 0x81.
 */
package com.obratia.core_ui_page.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel;

public class CarouselItemBindingImpl7 extends CarouselItemBinding11 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x80.
   */
  private long mDirtyFlags = -1L;

  public CarouselItemBindingImpl7(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Finds the eight views of the layout in one pass; their slot numbers are the indices read in
    // the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CarouselItemBindingImpl7(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        ,(ConstraintLayout) bindings[2] //container
        ,(ImageView) bindings[3] //image
        ,(TextView) bindings[4] //title
        ,(TextView) bindings[1] //subtitle
        ,(ConstraintLayout) bindings[0] //root
        ,(TextView) bindings[7] //label
        ,(ProgressBar) bindings[6] //progress
        ,(TextView) bindings[5] //badge
        );
    // Clearing the tags removes the markers that mapBindings used to locate these views.
    this.container.setTag(null);
    this.image.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.root.setTag(null);
    this.label.setTag(null);
    this.progress.setTag(null);
    this.badge.setTag(null);
    setRootTag(root);
    // Schedules a first full bind, so the views get their default values even before a view model
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is part of every mask tested in executeBindings, so the next pass rewrites all
        // views.
        mDirtyFlags = 0x80L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (PageResourceIds.viewModel == variableId) {
        setViewModel((EpisodeCarouselItemViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EpisodeCarouselItemViewModel ViewModel) {
    // Slot 0 registers a property listener on the new model and drops the one on the old model,
    // which routes the model's change notifications to onFieldChange with localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in every mask, so swapping the model refreshes all views, including when the
      // new model is null.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PageResourceIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChange((EpisodeCarouselItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each property id to its own dirty bit and returns true, so the base class schedules a
   * rebind; unknown ids return false and change nothing. For example, a progressMinutes change
   * sets 0x10, and of the masks in executeBindings only 0x91 contains it, so the next pass just
   * calls setProgress.
   */
  private boolean onViewModelChange(EpisodeCarouselItemViewModel ViewModel, int fieldId) {
    if (fieldId == PageResourceIds._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    if (fieldId == PageResourceIds.subtitle) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    if (fieldId == PageResourceIds.playable) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    if (fieldId == PageResourceIds.runtimeMinutes) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    if (fieldId == PageResourceIds.progressMinutes) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    if (fieldId == PageResourceIds.watched) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    if (fieldId == PageResourceIds.availabilityText) {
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
    // Copying and zeroing the flags inside the lock means a change that arrives during the pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EpisodeCarouselItemViewModel ViewModel = mViewModel;
    int imageVisibility = 0;
    int subtitleVisibility = 0;
    int progressTintColour = 0;
    int progressTrackColour = 0;
    int progressVisibility = 0;
    java.lang.String viewModelEpisodeTitle = null;
    java.lang.String viewModelSubtitle3 = null;
    java.lang.String viewModelEpisodeCode = null;
    java.lang.String viewModelAvailabilityText = null;
    java.lang.String viewModelSubtitle = null;
    int viewModelProgressMinutes = 0;
    int viewModelRuntimeMinutes = 0;
    Drawable containerBackground = null;

    // Each dirty bit selects which view model properties have to be re-read.
    if ((dirtyFlags & 0xffL) != 0) {
        // Selection, episode title, subtitle3 and episode code are read only on a model swap or a
        // full invalidation; no single-property bit covers them, so their changes reach the views
        // only through _all.
        if ((dirtyFlags & 0x81L) != 0) {
            boolean viewModelIsSelected = false;
            // With a null model these keep their defaults of false and null, so the image is
            // hidden and the progress bar uses the unselected colours.
            if (ViewModel != null) {
                viewModelIsSelected = ViewModel.isSelected();
                viewModelEpisodeTitle = ViewModel.getEpisodeTitle();
                viewModelSubtitle3 = ViewModel.getSubtitle3();
                viewModelEpisodeCode = ViewModel.getEpisodeCode();
            }
            if((dirtyFlags & 0x81L) != 0) {
                if(viewModelIsSelected) {
                    dirtyFlags |= 0xa800L;
                }
                else {
                    dirtyFlags |= 0x5400L;
                }
            }

            imageVisibility = ((viewModelIsSelected) ? (View.VISIBLE) : (View.GONE));
            // Colours are resolved through the progress bar's context, with one pair of resources
            // for the selected state and one for the normal state.
            progressTintColour = ((viewModelIsSelected) ? (getColorFromResource(progress, R.color.progress_tint_selected)) : (getColorFromResource(progress, R.color.progress_tint)));
            progressTrackColour = getColorFromResource(progress, viewModelIsSelected ? R.color.progress_track_selected : R.color.progress_track);
            boolean subtitle3IsBlank = Utility.isBlankOrNull(viewModelSubtitle3);
            if((dirtyFlags & 0x81L) != 0) {
                if(subtitle3IsBlank) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }

            // INVISIBLE rather than GONE keeps the subtitle's space in the layout when subtitle3
            // is blank.
            subtitleVisibility = ((subtitle3IsBlank) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            if (ViewModel != null) {
                viewModelAvailabilityText = ViewModel.getAvailabilityText();
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            if (ViewModel != null) {
                viewModelProgressMinutes = ViewModel.getProgressMinutes();
            }
        }
        // A subtitle change (0x2) only updates the root's content description; the subtitle text
        // view shows getSubtitle3 instead.
        if ((dirtyFlags & 0x83L) != 0) {
            if (ViewModel != null) {
                viewModelSubtitle = ViewModel.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {
            boolean viewModelIsPlayable = false;
            if (ViewModel != null) {
                viewModelIsPlayable = ViewModel.isPlayable();
            }
            if((dirtyFlags & 0x85L) != 0) {
                if(viewModelIsPlayable) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

            // A playable item gets the playable background drawable and any other item the plain
            // one; a null model counts as not playable.
            containerBackground = viewModelIsPlayable ? AppCompatResources.getDrawable(container.getContext(), R.drawable.carousel_item_background_playable) : AppCompatResources.getDrawable(container.getContext(), R.drawable.carousel_item_background);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            boolean viewModelIsWatched = false;
            if (ViewModel != null) {
                viewModelIsWatched = ViewModel.isWatched();
            }
            if((dirtyFlags & 0xa1L) != 0) {
                if(viewModelIsWatched) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }

            // Watched items hide the progress bar but keep its space in the layout.
            progressVisibility = ((viewModelIsWatched) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x89L) != 0) {
            if (ViewModel != null) {
                viewModelRuntimeMinutes = ViewModel.getRuntimeMinutes();
            }
        }
    }
    if ((dirtyFlags & 0x85L) != 0) {
        ViewBindingAdapter.setBackground(this.container, containerBackground);
    }
    if ((dirtyFlags & 0x81L) != 0) {
        this.image.setVisibility(imageVisibility);
        TextViewBindingAdapter.setText(this.title, viewModelEpisodeTitle);
        TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitle3);
        this.subtitle.setVisibility(subtitleVisibility);
        // The track colour is applied as the bar's background drawable, while the tint set below
        // colours the progress itself.
        ViewBindingAdapter.setBackground(this.progress, Converters.convertColorToDrawable(progressTrackColour));
        TextViewBindingAdapter.setText(this.badge, viewModelEpisodeCode);
        // Tint lists on a ProgressBar need API 21, so older devices keep the default tint.
        if(getBuildSdkInt() >= 21) {

            this.progress.setProgressTintList(Converters.convertColorToColorStateList(progressTintColour));
        }
    }
    if ((dirtyFlags & 0x83L) != 0) {
        if(getBuildSdkInt() >= 4) {
            this.root.setContentDescription(viewModelSubtitle);
        }
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        TextViewBindingAdapter.setText(this.label, viewModelAvailabilityText);
    }
    // Max comes from runtime minutes and progress from progress minutes, so the bar fills as a
    // fraction of the runtime: for example, 30 of 45 minutes shows two thirds. With a null model
    // both values are 0.
    if ((dirtyFlags & 0x89L) != 0) {
        this.progress.setMax(viewModelRuntimeMinutes);
    }
    if ((dirtyFlags & 0x91L) != 0) {
        this.progress.setProgress(viewModelProgressMinutes);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        this.progress.setVisibility(progressVisibility);
    }
  }
}
