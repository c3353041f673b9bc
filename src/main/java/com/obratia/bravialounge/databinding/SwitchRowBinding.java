/*
 * Binds a SettingGroupViewModel to a settings row made of an icon, a switch, title and subtitle
 * texts and two value texts, and keeps the row in step as the model's properties change.
 * setViewModel registers the model in observer slot 0 and marks the whole row dirty. Later
 * property changes arrive through onFieldChange, and onChangeViewModel turns each property id into
 * bits of dirtyFlags. executeBindings takes and clears those bits, reads from the model only the
 * values whose bits are set, and then writes them into the views. Every read and update of the
 * dirtyFlags field happens inside synchronized(this).
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.LoungeUtils.CheckState;
import com.obratia.bravialounge.viewmodels.BindingAdapters;

/**
 * The view fields written here (iconImage, toggleSwitch, titleText, subtitleText, hintText,
 * valueText) and viewModel are inherited from SwitchSettingBinding.
 */
public class SwitchRowBinding extends SwitchSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Tells mapBindings which views to place by id: R.id.title lands in bindings[7] and R.id.labels
   * in bindings[8].
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.labels, 8);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x2000, which
   * every update mask in executeBindings includes, so the first pass still refreshes every view.
   */
  private long dirtyFlags = -1L;

  public SwitchRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a nine-entry array with the row's views, and the private constructor casts
    // each entry to the type the superclass expects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private  SwitchRowBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed objects and matches the single slot used by
    // updateRegistration(0, ...). The order of these arguments, including the null, must follow
    // SwitchSettingBinding's constructor exactly, or views end up in the wrong fields.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[8]
        , (Switch) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , null
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Tags are cleared once the views have been collected, and setRootTag then links the root view
    // to this binding.
    this.rootLayout.setTag(null);
    this.iconImage.setTag(null);
    this.toggleSwitch.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.hintText.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    // Schedules the first pass. With no view model yet, the views get defaults: null texts, both
    // value texts GONE, and the plain note_color on both texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, because 0x2000 alone already selects every update block and older
    // bits would add nothing.
    synchronized(this) {
            dirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true while any bit is waiting for executeBindings, which clears them all at once.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 859 is the variable id for the view model, the same id sent by notifyPropertyChanged. Any
    // other id is ignored and reported with false.
    if (859 == variableId) {
      setViewModel((com.obratia.bravialounge.viewmodels.SettingGroupViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SettingGroupViewModel ViewModel) {
    // Registering in slot 0 moves the property listener to the new model, so its later changes
    // reach onFieldChange as localFieldId 0. Bit 0x1 is part of every update mask, so a new model
    // refreshes the whole row.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(859);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered slot, and changes from any other slot are reported as
    // unhandled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.obratia.bravialounge.viewmodels.SettingGroupViewModel) object, fieldId);
    }
    return false;
  }

  // Marks the bindings that depend on the changed view model property as dirty.
  private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SettingGroupViewModel Object, int fieldId) {
    // Field id 0 stands for a change to the whole object and sets 0x1, which every update block
    // tests. Each other id sets only the bits of the views fed by that property.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 491) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 107) {
      synchronized(this) {
              dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 800) {
      synchronized(this) {
              dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 351) {
      synchronized(this) {
              dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 771) {
      synchronized(this) {
              dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 162) {
      // 162 sets two bits, 0x40 and 0x800, because both the switch's content description (mask
      // 0x2049) and the subtitle text (mask 0x2801) read the note.
      synchronized(this) {
              dirtyFlags |= 0x840L;
      }
      return true;
    }
    else if (fieldId == 353) {
      synchronized(this) {
              dirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 767) {
      synchronized(this) {
              dirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 770) {
      synchronized(this) {
              dirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 763) {
      synchronized(this) {
              dirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 170) {
      synchronized(this) {
              dirtyFlags |= 0x1000L;
      }
      return true;
    }
    // Property ids not listed leave the flags untouched and are reported as unhandled.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means changes that arrive during this pass set
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.obratia.bravialounge.viewmodels.SettingGroupViewModel viewModel = this.viewModel;
    java.lang.String viewModelSubtitle = null;
    boolean viewModelEnabled = false;
    java.lang.String viewModelTitle = null;
    java.lang.String switchDescription = null;
    int viewModelIconVisibility = 0;
    CheckState viewModelCheckState = null;
    int valueVisibility = 0;
    int titleColor = 0;
    int subtitleColor = 0;
    int secondaryValueVisibility = 0;
    java.lang.String viewModelValue = null;
    int viewModelSwitchVisibility = 0;
    int viewModelSubtitleVisibility = 0;
    boolean viewModelChecked = false;

    // 0x3fff covers every bit from 0x1 to 0x2000 that onChangeViewModel or invalidateAll can set.
    // All values are computed before any view is touched, and a null model leaves the defaults:
    // null strings, false, and 0, which is View.VISIBLE.
    if ((dirtyFlags & 0x3fffL) != 0) {
        if ((dirtyFlags & 0x2221L) != 0) {
            boolean viewModelValueVisible = false;
            if (viewModel != null) {
                // Worked case: a switch visibility of GONE makes this true, so valueVisibility
                // becomes VISIBLE and the icon is shown as well. A VISIBLE switch hides both.
                viewModelValueVisible = viewModel.getSwitchVisibility() != android.view.View.VISIBLE;
            }
            if((dirtyFlags & 0x2201L) != 0) {
                if(viewModelValueVisible) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            valueVisibility = viewModelValueVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            if (viewModel != null) {
                viewModelValue = viewModel.getStateText();
            }
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            if (viewModel != null) {
                viewModelSwitchVisibility = viewModel.getSwitchVisibility();
            }
        }
        // Joins label and note with a space, so a label of "Sound" and a note of "Muted" give
        // "Sound Muted". This block also supplies viewModelTitle. Its mask contains every bit of
        // 0x2009, so the title is always fetched before the title text and icon description are
        // written.
        if ((dirtyFlags & 0x2049L) != 0) {
            java.lang.String switchSubtitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.getLabel();
                switchSubtitle = viewModel.getNote();
            }
            switchDescription = viewModelTitle + " " + switchSubtitle;
        }
        if ((dirtyFlags & 0x2025L) != 0) {
            if (viewModel != null) {
                viewModelIconVisibility = (viewModel.getSwitchVisibility() == android.view.View.VISIBLE ? android.view.View.GONE : android.view.View.VISIBLE);
            }
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            if (viewModel != null) {
                viewModelCheckState = viewModel.getCheckState();
            }
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            if (viewModel != null) {
                viewModelSubtitleVisibility = viewModel.getNoteVisibility();
            }
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            if (viewModel != null) {
                viewModelSubtitle = viewModel.getNote();
            }
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            if (viewModel != null) {
                viewModelChecked = viewModel.isChecked();
            }
        }
        // isHighlighted controls only hintText's visibility: true shows it and false makes it
        // GONE.
        if ((dirtyFlags & 0x2401L) != 0) {
            boolean viewModelSecondaryValueVisible = false;
            if (viewModel != null) {
                viewModelSecondaryValueVisible = viewModel.isHighlighted();
            }
            if((dirtyFlags & 0x2401L) != 0) {
                if(viewModelSecondaryValueVisible) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            secondaryValueVisibility = viewModelSecondaryValueVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // An empty item counts as disabled. For example, isEmptyItem() returning true leaves
        // viewModelEnabled false, which picks note_color for both texts.
        if ((dirtyFlags & 0x2081L) != 0) {
            if (viewModel != null) {
                viewModelEnabled = !viewModel.isEmptyItem();
            }
            if((dirtyFlags & 0x2081L) != 0) {
                if(viewModelEnabled) {
                        dirtyFlags |= 0x88000L;
                }
                else {
                        dirtyFlags |= 0x44000L;
                }
            }
            // enabled and disabled text colors
            titleColor = viewModelEnabled ? getColorFromResource(this.titleText, R.color.note_color_highlighted)
                : getColorFromResource(this.titleText, R.color.note_color);
            subtitleColor = viewModelEnabled ? getColorFromResource(this.subtitleText, R.color.note_color_highlighted)
                : getColorFromResource(this.subtitleText, R.color.note_color);
        }
    }
    // Writes views only for blocks whose bits are set, using the values computed above.
    if ((dirtyFlags & 0x2003L) != 0) {
        BindingAdapters.applyCheckState(this.iconImage, viewModelCheckState);
    }
    if ((dirtyFlags & 0x2025L) != 0) {
            this.iconImage.setVisibility(viewModelIconVisibility);
    }
    if ((dirtyFlags & 0x2009L) != 0) {
            // Content descriptions are set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                        this.iconImage.setContentDescription(viewModelTitle);
            }
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
    }
    if ((dirtyFlags & 0x2011L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelChecked);
    }
    if ((dirtyFlags & 0x2021L) != 0) {
            this.toggleSwitch.setVisibility(viewModelSwitchVisibility);
    }
    if ((dirtyFlags & 0x2049L) != 0) {
            if (getBuildSdkInt() >= 4) {
                        this.toggleSwitch.setContentDescription(switchDescription);
            }
    }
    if ((dirtyFlags & 0x2081L) != 0) {
            this.titleText.setTextColor(titleColor);
            this.subtitleText.setTextColor(subtitleColor);
    }
    if ((dirtyFlags & 0x2801L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
    }
    if ((dirtyFlags & 0x3001L) != 0) {
            this.subtitleText.setVisibility(viewModelSubtitleVisibility);
    }
    if ((dirtyFlags & 0x2101L) != 0) {
        // The same state text goes into both hintText and valueText. Which of them is visible
        // depends on separate bits: 0x400 for hintText, and 0x200 or 0x20 for valueText.
        TextViewBindingAdapter.setText(this.hintText, viewModelValue);
        TextViewBindingAdapter.setText(this.valueText, viewModelValue);
    }
    if ((dirtyFlags & 0x2401L) != 0) {
            this.hintText.setVisibility(secondaryValueVisibility);
    }
    if ((dirtyFlags & 0x2221L) != 0) {
            this.valueText.setVisibility(valueVisibility);
    }
  }
}
