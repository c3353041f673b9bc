/*
 * Binds an ActionViewModel onto the header views inherited from HeaderBinding. Its icon-data
 * integer becomes the main layout's background colour, its title and subtitle live data fill the
 * two text views, and its click listener goes on the header layout. Each change notification from
 * an observed source sets one bit in dirtyFlags: 1 for colour, 2 for title, 4 for subtitle, 8 for
 * the view model and 16 for a full invalidation. executeBindings later takes and clears those bits
 * under the object lock, re-reads only the affected sources and writes only the affected views.
 * The view model must be changed through setViewModel so that its observation and bit 8 are set
 * together.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.viewmodels.ActionViewModel;

public class CategoryItemBinding extends HeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is already true during construction;
     * the constructor then calls invalidateAll, which narrows the flags to the full-invalidation
     * bit 16.
     */
    private long dirtyFlags = -1L;

    public CategoryItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects the five views this layout declares into the
        // array that the private constructor unpacks by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed slots: 0 to 2 hold the colour, title and subtitle live
        // data, and 3 holds the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 4, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.RelativeLayout) bindings[3], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[2]);
        // The tags that mapBindings used to locate each view are cleared so the views no longer
        // carry that marker.
        mainLayout.setTag(null);
        headerLayout.setTag(null);
        titleText.setTag(null);
        contentLayout.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field 0 means the view model object as a whole changed, so bit 8 forces every read that
     * depends on the view model to run again; any other field id returns false and schedules
     * nothing.
     */
    private boolean onItemViewModelChanged(ActionViewModel viewModel, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only the colour source changed, so bit 1 limits the next pass to re-reading it and
     * repainting the background.
     */
    private boolean onBackgroundColorChanged(androidx.lifecycle.MutableLiveData<Integer> liveData, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<String> liveData, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<String> liveData, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside one lock, so a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being wiped.
        long dirtyFlagsSnapshot;
        synchronized (this) {
            dirtyFlagsSnapshot = dirtyFlags;
            dirtyFlags = 0L;
        }

        ActionViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener listener = null;
        String title = null;
        String subtitle = null;
        androidx.lifecycle.MutableLiveData<Integer> backgroundColor = null;
        Integer resolvedColor = null;
        int color = 0;

        // 0x1f covers all five bits; with no bit set, nothing is read and no view is written.
        if ((dirtyFlagsSnapshot & 0x1fL) != 0L) {
            // Live data sources are re-registered even when the view model is null, which drops the old observer
            if ((dirtyFlagsSnapshot & 0x19L) != 0L) {
                if (viewModel != null) {
                    backgroundColor = viewModel.getIconData();
                }
                updateLiveDataRegistration(0, backgroundColor);

                if (backgroundColor != null) {
                    resolvedColor = backgroundColor.getValue();
                }
                // safeUnbox turns a null Integer into 0, so a missing view model or an unset value
                // paints colour 0, which is fully transparent.
                color = ViewDataBinding.safeUnbox(resolvedColor);
            }

            if ((dirtyFlagsSnapshot & 0x1aL) != 0L) {
                androidx.lifecycle.MutableLiveData<String> titleData = null;
                if (viewModel != null) {
                    titleData = viewModel.getTitleData();
                }
                // Registering slot 1 with the current title source, or with null, moves
                // observation away from any previous one, so the title now changes only with this
                // source.
                updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                }
            }

            if ((dirtyFlagsSnapshot & 0x1cL) != 0L) {
                androidx.lifecycle.MutableLiveData<String> subtitleData = null;
                if (viewModel != null) {
                    subtitleData = viewModel.getSubtitleData();
                }
                updateLiveDataRegistration(2, subtitleData);
                if (subtitleData != null) {
                    subtitle = subtitleData.getValue();
                }
            }

            // 0x18 is bits 8 and 16. The listener is not observed, so it is re-read only when the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlagsSnapshot & 0x18L) != 0L && viewModel != null) {
                listener = viewModel.getClickListener();
            }
        }

        if ((dirtyFlagsSnapshot & 0x19L) != 0L) {
            // Views are written only after all values have been read. With a null view model, the
            // listener stays null and the header's click handling is cleared.
            this.mainLayout.setBackgroundColor(color);
        }

        if ((dirtyFlagsSnapshot & 0x18L) != 0L) {
            this.headerLayout.setOnClickListener(listener);
        }

        if ((dirtyFlagsSnapshot & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }

        if ((dirtyFlagsSnapshot & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a rebind is still owed.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask, so the next pass re-reads every source and rewrites
            // every view.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ActionViewModel viewModel) {
        // Slot 3 moves observation from the previous view model to the new one before the field is
        // replaced, so later notifications come only from the current object.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        // 859 is the binding variable id of the view model
        notifyPropertyChanged(859);
        // Schedules executeBindings, which then picks up bit 8.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        // index is the slot number given to updateRegistration or updateLiveDataRegistration; an
        // unknown slot returns false and causes no rebind.
        switch (index) {
            case 0: {
                return onBackgroundColorChanged((androidx.lifecycle.MutableLiveData<Integer>) object, field);
            }
            case 1: {
                return onTitleChanged((androidx.lifecycle.MutableLiveData<String>) object, field);
            }
            case 2: {
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<String>) object, field);
            }
            case 3: {
                return onItemViewModelChanged((ActionViewModel) object, field);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        // Any other variable id returns false, telling the caller that this binding has no such
        // variable.
        if (859 == variableId) {
            setViewModel((ActionViewModel) value);
        } else {
            result = false;
        }
        return result;
    }
}
