/*
 * Binds a DataManagementActivityViewModel to the data management screen's views: a header, a
 * loading bar, an included section binding, a next button with its background and label, and a
 * privacy policy row. Setting the view model, or any change to one of its observed properties,
 * sets bits in mDirtyFlags under a lock and requests a rebind. executeBindings later takes and
 * clears those bits, then pushes only the values whose masks it hits. Both clickable views share
 * one reusable listener that forwards to the view model. Invalidation, the lifecycle owner and
 * pending checks are passed on to the included section.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.DataManagementActivityViewModel;

public class ActivityDataManagementBindingImpl extends ActivityDataManagementBinding {

    /**
     * Thirteen views are mapped by index, and index 1 holds an include of data_management_section,
     * which lands at index 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind that has a non-null view model, then pointed at each later view
     * model.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Each bit marks one changed input: 1 for the included section, 2 for the view model, 4 to
     * 1024 for single view model properties, and 2048 for everything. The constructor's
     * invalidateAll replaces the starting -1 with 2048.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final TextView mboundView5;

    static {
        sIncludes.setIncludes(1, new String[] { "data_management_section" }, new int[] { 10 }, new int[] { R.layout.data_management_section });
        // The logo (index 11) and legals list (index 12) have ids but no bound values, so they are
        // only looked up to fill the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_management_logo, 11);
        sViewsWithIds.put(R.id.data_management_legals_recycler_view, 12);
    }

    public ActivityDataManagementBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityDataManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 is the included section and 1 is the
        // view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (RecyclerView) bindings[12]
            , (ProgressBar) bindings[9]
            , (ImageView) bindings[11]
            , (DataManagementSectionBinding) bindings[10]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[1]
            );
        // Each bound view's tag is cleared once mapBindings has used it to locate the view.
        this.dataManagementHeader.setTag(null);
        this.dataManagementLoading.setTag(null);
        // Links the included section binding to this one as its container.
        this.setContainedBinding(this.dataManagementMainSection);
        this.dataManagementNextButton.setTag(null);
        this.dataManagementNextButtonBg.setTag(null);
        this.dataManagementPrivacyPolicy.setTag(null);
        this.dataManagementPrivacyPolicyLayout.setTag(null);
        this.dataManagementPrivacyPolicyReadButton.setTag(null);
        this.dataManagementUi.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes every value, including nulls
        // and defaults before any view model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is part of every mask tested in executeBindings, so it forces every view
            // update; the included section is invalidated as well.
            this.mDirtyFlags = 2048L;
        }
        this.dataManagementMainSection.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included section counts as pending here, even when this binding's
        // own flags are clear.
        if (this.dataManagementMainSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the only variable id this binding accepts; any other id returns false.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            this.setViewModel((DataManagementActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DataManagementActivityViewModel ViewModel) {
        // Re-registers local field 1 on the new view model, so later property changes on it arrive
        // through onFieldChange case 1.
        this.updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 is in every view model mask, so a new view model refreshes every view that
            // reads it.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the same owner on, so the included section observes with the same lifecycle.
        this.dataManagementMainSection.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by which observed field reported it; unknown ids return false and
        // trigger no rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeDataManagementMainSection((DataManagementSectionBinding) object, fieldId);
            case 1:
                return this.onChangeViewModel((DataManagementActivityViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDataManagementMainSection(DataManagementSectionBinding dataManagementMainSection, int fieldId) {
        // Only field id 0 is handled here. It sets bit 1, which keeps hasPendingBindings true
        // until the next executeBindings clears the flags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(DataManagementActivityViewModel viewModel, int fieldId) {
        // Field id 0 sets bit 2, which refreshes every view model driven view. Each other listed
        // id sets a single bit of its own, so only the views whose mask holds that bit are
        // updated.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 570) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 272) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 294) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 295) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 296) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 414) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 412) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 96) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being set marks bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DataManagementActivityViewModel viewModel = this.mViewModel;
        OnClickListenerImpl viewModelOnClickListener = null;
        int uiVisibility = 0;
        String headerText;
        int colorFromResource;
        float nextButtonOpacity;
        boolean nextButtonEnabled;
        boolean nextButtonIsFocused;
        String privacyPolicyText;
        int mainSectionVisibility;
        int privacyPolicyLayoutVisibility;
        int progressBarVisibility;
        String nextButtonText;
        // 4094 covers bits 2 through 2048, so only a change limited to bit 1 skips reading the
        // view model.
        if ((dirtyFlags & 4094L) != 0L) {
            // 2082 is 2048 + 32 + 2, so the property that sets bit 32 drives the enabled and
            // focused state, the label colour and the background opacity call together.
            long nextButtonFlags = dirtyFlags & 2082L;
            if (nextButtonFlags != 0L) {
                if (viewModel != null) {
                    nextButtonEnabled = viewModel.isNextButtonEnabled();
                    nextButtonIsFocused = viewModel.getNextButtonIsFocused();
                } else {
                    nextButtonEnabled = false;
                    nextButtonIsFocused = false;
                }
                if (nextButtonFlags != 0L) {
                    dirtyFlags |= nextButtonEnabled ? 32768L : 16384L;
                }
                // A null view model reads as disabled, so the label gets the disabled colour.
                if (nextButtonEnabled) {
                    colorFromResource = getColorFromResource(this.mboundView5, R.color.portrait_button_text_color_enabled);
                } else {
                    colorFromResource = getColorFromResource(this.mboundView5, R.color.portrait_button_text_color_disabled);
                }
            } else {
                colorFromResource = 0;
                nextButtonEnabled = false;
                nextButtonIsFocused = false;
            }
            // 2058 is 2048 + 8 + 2; the header text becomes null when there is no view model.
            headerText = (dirtyFlags & 2058L) != 0L && viewModel != null ? viewModel.getDataManagementHeaderText() : null;
            if ((dirtyFlags & 2562L) != 0L && viewModel != null) {
                privacyPolicyText = viewModel.getPrivacyPolicyText();
            } else {
                privacyPolicyText = null;
            }
            long mainSectionFlags = dirtyFlags & 2066L;
            // Starts as GONE and becomes VISIBLE only when isPrivacyPolicyVisible returns true, so
            // a null view model hides the row.
            privacyPolicyLayoutVisibility = View.GONE;
            if (mainSectionFlags != 0L) {
                boolean mainSectionVisible;
                if (viewModel != null) {
                    mainSectionVisible = viewModel.isMainSectionVisible();
                } else {
                    mainSectionVisible = false;
                }
                if (mainSectionFlags != 0L) {
                    dirtyFlags |= mainSectionVisible ? 131072L : 65536L;
                }
                // Example: with only bit 16 set, isMainSectionVisible() returning false gives GONE
                // for the section root and true gives VISIBLE. No other mask holds 16, so no other
                // view changes.
                if (!mainSectionVisible) {
                    mainSectionVisibility = View.GONE;
                } else {
                    mainSectionVisibility = View.VISIBLE;
                }
            } else {
                mainSectionVisibility = 0;
            }
            // 3074 is 2048 + 1024 + 2; the view model supplies the progress bar visibility value
            // directly.
            if ((dirtyFlags & 3074L) != 0L && viewModel != null) {
                progressBarVisibility = viewModel.getDataManagementProgressBarVisibility();
            } else {
                progressBarVisibility = 0;
            }
            long privacyPolicyFlags = dirtyFlags & 2306L;
            if (privacyPolicyFlags != 0L) {
                boolean privacyPolicyVisible;
                if (viewModel != null) {
                    privacyPolicyVisible = viewModel.isPrivacyPolicyVisible();
                } else {
                    privacyPolicyVisible = false;
                }
                if (privacyPolicyFlags != 0L) {
                    dirtyFlags |= privacyPolicyVisible ? 8192L : 4096L;
                }
                if (privacyPolicyVisible) {
                    privacyPolicyLayoutVisibility = View.VISIBLE;
                }
            } else {
                privacyPolicyLayoutVisibility = 0;
            }
            if ((dirtyFlags & 2178L) != 0L && viewModel != null) {
                nextButtonText = viewModel.getNextButtonText();
            } else {
                nextButtonText = null;
            }
            if ((dirtyFlags & 2054L) != 0L && viewModel != null) {
                uiVisibility = viewModel.getUIVisibility();
            }
            // 2050 holds only the view model and catch-all bits, so the listener and the section's
            // view model are reset only when the view model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 2050L) != 0L && viewModel != null) {
                OnClickListenerImpl clickListener = this.mViewModelOnClickAndroidViewViewOnClickListener;
                if (clickListener == null) {
                    clickListener = new OnClickListenerImpl();
                    this.mViewModelOnClickAndroidViewViewOnClickListener = clickListener;
                }
                // setValue returns null for a null view model, which leaves both buttons without a
                // listener.
                viewModelOnClickListener = clickListener.setValue(viewModel);
            }
            // 2114 is 2048 + 64 + 2; with no view model the opacity falls back to 0.
            if ((dirtyFlags & 2114L) != 0L && viewModel != null) {
                nextButtonOpacity = viewModel.getNextButtonOpacity();
            } else {
                nextButtonOpacity = 0.0F;
            }
        } else {
            // These defaults are never applied, because every setter below tests a mask that
            // includes bit 2 and bit 2048, and none of those bits is set here.
            headerText = null;
            viewModelOnClickListener = null;
            privacyPolicyText = null;
            nextButtonText = null;
            progressBarVisibility = 0;
            mainSectionVisibility = 0;
            nextButtonEnabled = false;
            nextButtonIsFocused = false;
            colorFromResource = 0;
            privacyPolicyLayoutVisibility = 0;
            uiVisibility = 0;
            nextButtonOpacity = 0.0F;
        }
        // Each setter repeats the mask used when its value was read, so a view is touched only
        // when its own property, the view model or the catch-all bit changed.
        if ((dirtyFlags & 2058L) != 0L) {
            TextViewBindingAdapter.setText(this.dataManagementHeader, headerText);
        }
        if ((dirtyFlags & 3074L) != 0L) {
            this.dataManagementLoading.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 2066L) != 0L) {
            this.dataManagementMainSection.getRoot().setVisibility(mainSectionVisibility);
        }
        if ((dirtyFlags & 2050L) != 0L) {
            this.dataManagementMainSection.setViewModel(viewModel);
            this.dataManagementNextButton.setOnClickListener(viewModelOnClickListener);
            this.dataManagementPrivacyPolicyReadButton.setOnClickListener(viewModelOnClickListener);
        }
        // setAlpha needs API 11, so on older builds the opacity value is not applied.
        if ((dirtyFlags & 2114L) != 0L && getBuildSdkInt() >= 11) {
            this.dataManagementNextButtonBg.setAlpha(nextButtonOpacity);
        }
        if ((dirtyFlags & 2082L) != 0L) {
            // When both bit 64 and bit 32 are set, this helper call runs after the setAlpha above
            // on the same background view.
            BaseViewModel.setBraviaCtaBgOpacity(this.dataManagementNextButtonBg, nextButtonIsFocused, nextButtonEnabled);
            this.mboundView5.setTextColor(colorFromResource);
        }
        if ((dirtyFlags & 2562L) != 0L) {
            TextViewBindingAdapter.setText(this.dataManagementPrivacyPolicy, privacyPolicyText);
        }
        if ((dirtyFlags & 2306L) != 0L) {
            this.dataManagementPrivacyPolicyLayout.setVisibility(privacyPolicyLayoutVisibility);
        }
        if ((dirtyFlags & 2054L) != 0L) {
            ((ConstraintLayout) this.dataManagementUi).setVisibility(uiVisibility);
        }
        if ((dirtyFlags & 2178L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, nextButtonText);
        }
        // Runs the included section's own pending bindings after its view model has been set
        // above.
        executeBindingsOn(this.dataManagementMainSection);
    }

    /**
     * One instance is kept per binding and shared by the next button and the read button, and it
     * forwards the clicked view to the view model's onClick.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private DataManagementActivityViewModel value;

        public OnClickListenerImpl setValue(DataManagementActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this instance is installed, because setValue returns null
            // instead of itself for a null view model.
            this.value.onClick(arg0);
        }
    }
}
