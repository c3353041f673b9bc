/*
 * Binds a DetailsViewModel to a detail screen: it locates the screen's views, watches the view
 * model for property changes and copies its texts, visibilities, images and watch-button click
 * handler into those views. Each change reported through onFieldChange sets one bit in dirtyFlags
 * via handleFieldChange. executeBindings later takes those bits and refreshes only the views whose
 * mask they hit. Bit 0x1 (a new view model or field id 0) and bit 0x800000 (invalidateAll) appear
 * in every mask, so either one refreshes every view. Outside its initializer, dirtyFlags is only
 * changed inside synchronized(this).
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.DetailsViewModel;
import com.obratia.bravialounge.viewmodels.DetailsViewModel2;

/**
 * Concrete binding whose view fields and viewModel field are inherited from FragmentDetailBinding;
 * the view model is the only observed object, held in local field slot 0.
 */
public class DeviceDetailBinding extends FragmentDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that this class passes to the superclass but never updates to their
   * slots, 19 to 24; slots 0 to 18 hold the root and the views written in executeBindings.
   */
  private static final SparseIntArray sViews = new SparseIntArray();

  /**
   * Created on the first full refresh that has a view model, then reused, so the watch button
   * keeps one listener object whose target is updated.
   */
  private ClickListener clickListener;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x800000
   * before any pass runs; bits 0x1 to 0x400000 each mark one group of views as stale.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final RelativeLayout rootLayout;

  static {
    // These slot numbers must match the casts in the private constructor, e.g. slot 19 is cast to
    // NestedScrollView and slot 23 to RecyclerView.
    sViews.put(R.id.scroll_view, 19);
    sViews.put(R.id.divider, 20);
    sViews.put(R.id.button_row, 21);
    sViews.put(R.id.footer_text, 22);
    sViews.put(R.id.item_list, 23);
    sViews.put(R.id.header_panel, 24);
  }

  public DeviceDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 25 slots, one for each index 0 to 24 that the private
    // constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViews));
  }

  private DeviceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the number of observed objects, matching the single slot that setViewModel
    // registers; null arguments fill superclass view parameters that have no slot in this layout.
    super(bindingComponent, root, 1, (View) bindings[20], null, (ImageView) bindings[1], (NestedScrollView) bindings[19],
        null, null, null, null, null, (TextView) bindings[13], null, null, (TextView) bindings[11],
        (TextView) bindings[10], null, (TextView) bindings[6], (TextView) bindings[12], (CardView) bindings[17],
        (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[15], (RelativeLayout) bindings[24], null,
        (TextView) bindings[5], (ImageView) bindings[4], (TextView) bindings[22], (LinearLayout) bindings[21], null,
        null, (ImageView) bindings[18], (RelativeLayout) bindings[16], null, (Button) bindings[2], null,
        (TextView) bindings[14], (LinearLayout) bindings[3], (TextView) bindings[7], null, null, null, null, null,
        null, null, null, (RecyclerView) bindings[23]);
    // The tags of the written views are cleared once they sit in the array, and setRootTag links
    // this binding to the root view.
    this.iconImage.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.castText.setTag(null);
    this.castLabel.setTag(null);
    this.durationText.setTag(null);
    this.genreText.setTag(null);
    this.posterCard.setTag(null);
    this.directorText.setTag(null);
    this.directorLabel.setTag(null);
    this.releaseText.setTag(null);
    this.qualityText.setTag(null);
    this.hdBadge.setTag(null);
    this.ratingIcon.setTag(null);
    this.ratingArea.setTag(null);
    this.watchButton.setTag(null);
    this.summaryText.setTag(null);
    this.metaRow.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Turns a property id reported by the observed view model into one dirty bit and returns true so
   * a rebind follows; an unknown id returns false and marks nothing. Id 0 sets 0x1, which every
   * mask contains, so it refreshes all views just as a new view model does. Example: id 13 sets
   * 0x2000, and of the per-value masks only 0x802001 contains it, so the next pass re-reads
   * getCastVisibility and applies it to castText and castLabel alone.
   */
  private boolean handleFieldChange(DetailsViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 500) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 514) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 814) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 368) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 331) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 295) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 178) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 773) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 179) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 201) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 199) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 176) {
      synchronized(this) {
        dirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized(this) {
        dirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == 12) {
      synchronized(this) {
        dirtyFlags |= 0x4000L;
      }
      return true;
    }
    else if (fieldId == 134) {
      synchronized(this) {
        dirtyFlags |= 0x8000L;
      }
      return true;
    }
    else if (fieldId == 135) {
      synchronized(this) {
        dirtyFlags |= 0x10000L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized(this) {
        dirtyFlags |= 0x20000L;
      }
      return true;
    }
    else if (fieldId == 758) {
      synchronized(this) {
        dirtyFlags |= 0x40000L;
      }
      return true;
    }
    else if (fieldId == 274) {
      synchronized(this) {
        dirtyFlags |= 0x80000L;
      }
      return true;
    }
    else if (fieldId == 612) {
      // Ids 612, 611 and 800 (bits 0x100000, 0x200000, 0x400000) drive the rating area visibility,
      // icon URL and icon description through masks 0x900001, 0xa00001 and 0xc00001.
      synchronized(this) {
        dirtyFlags |= 0x100000L;
      }
      return true;
    }
    else if (fieldId == 611) {
      synchronized(this) {
        dirtyFlags |= 0x200000L;
      }
      return true;
    }
    else if (fieldId == 800) {
      synchronized(this) {
        dirtyFlags |= 0x400000L;
      }
      return true;
    }
    // No id reaches the duration, quality, subtitle or summary visibilities, the poster or the
    // click listener; those refresh only through bit 0x1 or 0x800000.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copies and clears the bits under the lock, so a change reported while this pass runs sets a
    // fresh bit and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DetailsViewModel viewModel = this.viewModel;
    // Fallbacks for genre visibility and director label, equal to the 0 and null used for every
    // other value.
    int defaultVisibility = 0;
    String defaultText = null;
    int viewModelDurationVisibility;
    int viewModelCastVisibility;
    ClickListener viewModelWatchClickListener;
    int viewModelGenreVisibility;
    String viewModelDirectorLabel;
    String viewModelSubtitleText;
    String viewModelQualityText;
    int viewModelThumbnailPlaceholder;
    String viewModelThumbnailUrl;
    int summaryVisibility;
    int subtitleVisibility;
    String viewModelCastLabel;
    int viewModelQualityVisibility;
    String viewModelPosterUrl;
    String viewModelReleaseText;
    String viewModelGenreText;
    String viewModelDirectorText;
    String viewModelRatingDescription;
    int viewModelMetaRowVisibility;
    String viewModelWatchButtonText;
    String viewModelSummaryText;
    int viewModelRatingVisibility;
    String viewModelCastText;
    String viewModelDurationText;
    String viewModelTitleText;
    int viewModelHdBadgeVisibility;
    String viewModelRatingIconUrl;
    int viewModelDirectorVisibility;

    // 0xffffff covers every dirty bit, so this branch runs whenever anything is stale; the else
    // branch only fills locals, since every later mask lies inside 0xffffff and no view gets
    // written.
    if ((dirtyFlags & 0xffffffL) != 0) {
      // Each value is fetched only when its own mask hits, otherwise it falls back to 0 or null; 0
      // equals View.VISIBLE, so with a null view model, views driven by a plain visibility getter
      // become visible while their texts are set to null.
      viewModelCastVisibility = (dirtyFlags & 0x802001L) != 0 && viewModel != null ? viewModel.getCastVisibility() : 0;
      viewModelSubtitleText = (dirtyFlags & 0x820001L) != 0 && viewModel != null ? viewModel.getSubtitleText() : null;
      viewModelQualityText = (dirtyFlags & 0x800041L) != 0 && viewModel != null ? viewModel.getQualityText() : null;
      // URL and placeholder are fetched together because a single adapter call takes both.
      if ((dirtyFlags & 0x800007L) != 0 && viewModel != null) {
        viewModelThumbnailPlaceholder = viewModel.getThumbnailPlaceholder();
        viewModelThumbnailUrl = viewModel.getThumbnailUrl();
      } else {
        viewModelThumbnailPlaceholder = 0;
        viewModelThumbnailUrl = null;
      }
      viewModelDirectorVisibility = (dirtyFlags & 0x800401L) != 0 && viewModel != null ? viewModel.getDirectorVisibility() : 0;
      // The values below have no field id of their own and refresh only when bit 0x1 or 0x800000
      // is set.
      long viewModelDirty = dirtyFlags & 0x800001L;
      if (viewModelDirty != 0) {
        boolean viewModelSubtitleVisible;
        boolean viewModelSummaryVisible;
        if (viewModel != null) {
          viewModelSubtitleVisible = viewModel.isSubtitleVisible();
          // setValue points the cached listener at the current view model and returns it, because
          // the view model is non-null on this path.
          ClickListener listener = clickListener;
          if (listener == null) {
            listener = new ClickListener();
            clickListener = listener;
          }
          viewModelWatchClickListener = listener.setValue(viewModel);
          viewModelDurationVisibility = viewModel.getDurationVisibility();
          viewModelSummaryVisible = viewModel.isSummaryVisible();
          viewModelQualityVisibility = viewModel.getQualityVisibility();
          viewModelPosterUrl = viewModel.getPosterUrl();
        } else {
          viewModelDurationVisibility = 0;
          viewModelSubtitleVisible = false;
          viewModelSummaryVisible = false;
          viewModelQualityVisibility = 0;
          viewModelWatchClickListener = null;
          viewModelPosterUrl = null;
        }
        if (viewModelDirty != 0) {
          dirtyFlags |= viewModelSubtitleVisible ? 134217728L : 67108864L;
        }
        if ((dirtyFlags & 0x800001L) != 0) {
          dirtyFlags |= viewModelSummaryVisible ? 33554432L : 16777216L;
        }
        // Summary and subtitle stay hidden unless the view model reports them visible.
        summaryVisibility = View.GONE;
        subtitleVisibility = viewModelSubtitleVisible ? View.VISIBLE : View.GONE;
        if (viewModelSummaryVisible) {
          summaryVisibility = View.VISIBLE;
        }
      } else {
        // These locals are not applied here, because the block that writes them tests the same
        // 0x800001 mask.
        viewModelDurationVisibility = 0;
        summaryVisibility = 0;
        subtitleVisibility = 0;
        viewModelQualityVisibility = 0;
        viewModelWatchClickListener = null;
        viewModelPosterUrl = null;
      }
      viewModelCastLabel = (dirtyFlags & 0x801001L) != 0 && viewModel != null ? viewModel.getCastLabel() : null;
      viewModelReleaseText = (dirtyFlags & 0x880001L) != 0 && viewModel != null ? viewModel.getReleaseText() : null;
      viewModelGenreText = (dirtyFlags & 0x808001L) != 0 && viewModel != null ? viewModel.getGenreText() : null;
      viewModelDirectorText = (dirtyFlags & 0x800801L) != 0 && viewModel != null ? viewModel.getDirectorText() : null;
      // Example: field id 800 sets 0x400000, and 0x400000 & 0xc00001 is non-zero, so only the
      // rating icon description is re-read here and reapplied below.
      viewModelRatingDescription = (dirtyFlags & 0xc00001L) != 0 && viewModel != null ? viewModel.getRatingDescription() : null;
      viewModelMetaRowVisibility = (dirtyFlags & 0x800011L) != 0 && viewModel != null ? viewModel.getMetaRowVisibility() : 0;
      viewModelWatchButtonText = (dirtyFlags & 0x800009L) != 0 && viewModel != null ? viewModel.getWatchButtonText() : null;
      viewModelSummaryText = (dirtyFlags & 0x840001L) != 0 && viewModel != null ? viewModel.getSummaryText() : null;
      viewModelRatingVisibility = (dirtyFlags & 0x900001L) != 0 && viewModel != null ? viewModel.getRatingVisibility() : 0;
      viewModelCastText = (dirtyFlags & 0x804001L) != 0 && viewModel != null ? viewModel.getCastText() : null;
      viewModelDurationText = (dirtyFlags & 0x800081L) != 0 && viewModel != null ? viewModel.getDurationText() : null;
      viewModelTitleText = (dirtyFlags & 0x800101L) != 0 && viewModel != null ? viewModel.getTitleText() : null;
      viewModelHdBadgeVisibility = (dirtyFlags & 0x800021L) != 0 && viewModel != null ? viewModel.getHdBadgeVisibility() : 0;
      viewModelRatingIconUrl = (dirtyFlags & 0xa00001L) != 0 && viewModel != null ? viewModel.getRatingIconUrl() : null;
      viewModelGenreVisibility = (dirtyFlags & 0x810001L) != 0 && viewModel != null ? viewModel.getGenreVisibility() : defaultVisibility;
      viewModelDirectorLabel = (dirtyFlags & 0x800201L) != 0 && viewModel != null ? viewModel.getDirectorLabel() : defaultText;
    } else {
      viewModelThumbnailPlaceholder = 0;
      subtitleVisibility = 0;
      viewModelQualityVisibility = 0;
      viewModelDurationVisibility = 0;
      viewModelCastVisibility = 0;
      summaryVisibility = 0;
      viewModelGenreVisibility = 0;
      viewModelDirectorVisibility = 0;
      viewModelHdBadgeVisibility = 0;
      viewModelRatingVisibility = 0;
      viewModelMetaRowVisibility = 0;
      viewModelThumbnailUrl = null;
      viewModelSubtitleText = null;
      viewModelPosterUrl = null;
      viewModelWatchClickListener = null;
      viewModelCastText = null;
      viewModelCastLabel = null;
      viewModelDurationText = null;
      viewModelGenreText = null;
      viewModelDirectorText = null;
      viewModelDirectorLabel = null;
      viewModelReleaseText = null;
      viewModelQualityText = null;
      viewModelRatingIconUrl = null;
      viewModelRatingDescription = null;
      viewModelWatchButtonText = null;
      viewModelSummaryText = null;
      viewModelTitleText = null;
    }
    // Each write tests the same mask that guarded the fetch of its value, so a view is touched
    // only right after its value was read; otherwise it would receive a 0 or null fallback.
    if ((dirtyFlags & 0x800007L) != 0) {
      DetailsViewModel2.bindDetailsImageWithId(this.iconImage, viewModelThumbnailUrl, viewModelThumbnailPlaceholder);
    }
    if ((dirtyFlags & 0x820001L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleText);
    }
    if ((dirtyFlags & 0x800001L) != 0) {
      this.subtitleText.setVisibility(subtitleVisibility);
      this.durationText.setVisibility(viewModelDurationVisibility);
      BindingAdapters.bindPosterImage(this.posterCard, viewModelPosterUrl);
      this.qualityText.setVisibility(viewModelQualityVisibility);
      this.watchButton.setOnClickListener(viewModelWatchClickListener);
      this.summaryText.setVisibility(summaryVisibility);
    }
    if ((dirtyFlags & 0x804001L) != 0) {
      TextViewBindingAdapter.setText(this.castText, viewModelCastText);
    }
    // Cast text and cast label share one visibility value, as do director text and director label
    // below.
    if ((dirtyFlags & 0x802001L) != 0) {
      this.castText.setVisibility(viewModelCastVisibility);
      this.castLabel.setVisibility(viewModelCastVisibility);
    }
    if ((dirtyFlags & 0x801001L) != 0) {
      TextViewBindingAdapter.setText(this.castLabel, viewModelCastLabel);
    }
    if ((dirtyFlags & 0x800081L) != 0) {
      TextViewBindingAdapter.setText(this.durationText, viewModelDurationText);
    }
    if ((dirtyFlags & 0x808001L) != 0) {
      TextViewBindingAdapter.setText(this.genreText, viewModelGenreText);
    }
    if ((dirtyFlags & 0x810001L) != 0) {
      this.genreText.setVisibility(viewModelGenreVisibility);
    }
    if ((dirtyFlags & 0x800801L) != 0) {
      TextViewBindingAdapter.setText(this.directorText, viewModelDirectorText);
    }
    if ((dirtyFlags & 0x800401L) != 0) {
      this.directorText.setVisibility(viewModelDirectorVisibility);
      this.directorLabel.setVisibility(viewModelDirectorVisibility);
    }
    if ((dirtyFlags & 0x800201L) != 0) {
      TextViewBindingAdapter.setText(this.directorLabel, viewModelDirectorLabel);
    }
    if ((dirtyFlags & 0x880001L) != 0) {
      TextViewBindingAdapter.setText(this.releaseText, viewModelReleaseText);
    }
    if ((dirtyFlags & 0x800041L) != 0) {
      TextViewBindingAdapter.setText(this.qualityText, viewModelQualityText);
    }
    if ((dirtyFlags & 0x800021L) != 0) {
      this.hdBadge.setVisibility(viewModelHdBadgeVisibility);
    }
    if ((dirtyFlags & 0xa00001L) != 0) {
      DetailsViewModel2.bindImageUrl(this.ratingIcon, viewModelRatingIconUrl);
    }
    // Beyond its mask, the content description also needs a build SDK level of at least 4.
    if ((dirtyFlags & 0xc00001L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
      this.ratingIcon.setContentDescription(viewModelRatingDescription);
    }
    if ((dirtyFlags & 0x900001L) != 0) {
      this.ratingArea.setVisibility(viewModelRatingVisibility);
    }
    if ((dirtyFlags & 0x800009L) != 0) {
      TextViewBindingAdapter.setText(this.watchButton, viewModelWatchButtonText);
    }
    if ((dirtyFlags & 0x840001L) != 0) {
      TextViewBindingAdapter.setText(this.summaryText, viewModelSummaryText);
    }
    if ((dirtyFlags & 0x800011L) != 0) {
      this.metaRow.setVisibility(viewModelMetaRowVisibility);
    }
    if ((dirtyFlags & 0x800101L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
    }
  }

  /**
   * True while any bit is set, that is, from invalidateAll or a reported change until the next
   * executeBindings clears the bits.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x800000 alone is in every mask and refreshes everything.
      dirtyFlags = 0x800000L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 859 is the only variable id accepted; any other id returns false, tells the caller this
    // binding has no such variable, and the value is ignored.
    if (859 == variableId) {
      setViewModel((DetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DetailsViewModel ViewModel) {
    // Registers the new view model for change notifications in slot 0, which is why onFieldChange
    // handles only localFieldId 0.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 makes the next pass re-read every value from the new view model, or fall back to
      // defaults if it is null.
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding under id 859, the same id setVariable accepts, then
    // schedules the pass.
    notifyPropertyChanged(859);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 only ever holds the view model registered in setViewModel, so the cast holds.
        return handleFieldChange((DetailsViewModel) object, fieldId);
    }
    return false;
  }

  // Forwards watch button clicks to the bound view model
  public static class ClickListener implements View.OnClickListener {
    private DetailsViewModel value;
    /**
     * Returns null for a null view model, so the button then gets no listener at all.
     */
    public ClickListener setValue(DetailsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Depends on setValue having stored a view model; executeBindings installs this listener
      // only after passing a non-null one.
      this.value.onWatchClick(arg0);
    }
  }
}
