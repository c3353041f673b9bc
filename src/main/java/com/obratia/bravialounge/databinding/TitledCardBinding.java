/*
 * Pushes an ActionViewModel into the card's views. Observers on the view model and on its count,
 * subtitle and label LiveData set bits in dirtyFlags through onFieldChange, and setViewModel and
 * invalidateAll set bits and request a rebind. executeBindings then takes the bits, re-reads only
 * what they cover and refreshes the LiveData registrations. It writes the count as a background
 * colour, the label and subtitle as text, and the click listener onto the action layout.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class TitledCardBinding extends CardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Dirty bits: 0x1 count, 0x2 subtitle, 0x4 label, 0x8 view model, 0x10 full rebind.
    private long dirtyFlags = -1L;

    /**
     * Both static tables are null, so mapBindings sees no included layouts and no views found by
     * id alone; it collects 5 views that the private constructor unpacks by index.
     */
    public TitledCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitledCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves observer slots 0 to 3, matching the cases in
        // onFieldChange. Each array index must hold a view of the type it is cast to, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[1], (RelativeLayout) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[2]);

        this.countLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.labelText.setTag(null);
        this.containerLayout.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // Starts with a full rebind, so the first pass fills every view even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the id 859 is accepted; any other id returns false and changes nothing.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.ActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ActionViewModel viewModel) {
        // Registering at slot 3 routes the view model's own change notices to
        // onChangeCardViewModel. Bit 0x8 lies in each of the masks 0x19, 0x1a, 0x1c and 0x18, so
        // the next pass re-reads all three LiveData values and the click listener.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 is inside every mask in executeBindings, so
            // overwriting other pending bits loses nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeCount((MutableLiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeLabel((MutableLiveData<String>) object, fieldId);
            }
            case 3: {
                return onChangeCardViewModel((com.obratia.bravialounge.viewmodels.ActionViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeCount(MutableLiveData<Integer> CardViewModelCount, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other field id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(MutableLiveData<String> CardViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(MutableLiveData<String> CardViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardViewModel(com.obratia.bravialounge.viewmodels.ActionViewModel CardViewModel, int fieldId) {
        // Because only fieldId 0 is handled, a notice for a single property of the view model
        // refreshes neither the LiveData reads nor the click listener.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that lands while views are
        // being written sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Integer> cardViewModelCount = null;
        View.OnClickListener cardViewModelClickListener = null;
        LiveData<String> cardViewModelSubtitle = null;
        int countDataGet = 0;
        LiveData<String> cardViewModelLabel = null;
        String subtitleDataGet = null;
        String labelDataGet = null;
        com.obratia.bravialounge.viewmodels.ActionViewModel cardViewModel = viewModel;

        // Example: a label update sets only 0x4, so 0x1f passes but 0x19, 0x1a and 0x18 fail. Only
        // labelText is written, and the count, subtitle and listener reads are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (cardViewModel != null) {
                    // read viewModel.count
                    cardViewModelCount = cardViewModel.getCount();
                }
                // Re-registering slot 0 follows the current view model's count LiveData, so
                // swapping the view model also switches which LiveData is observed.
                updateLiveDataRegistration(0, cardViewModelCount);

                // read viewModel.count.getValue()
                countDataGet = ViewDataBinding.safeUnbox(cardViewModelCount != null ? cardViewModelCount.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (cardViewModel != null) {
                    // read viewModel.subtitle
                    cardViewModelSubtitle = cardViewModel.getSubtitle();
                }
                updateLiveDataRegistration(1, cardViewModelSubtitle);

                if (cardViewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    subtitleDataGet = cardViewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (cardViewModel != null) {
                    // read viewModel.label
                    cardViewModelLabel = cardViewModel.getLabel();
                }
                updateLiveDataRegistration(2, cardViewModelLabel);

                if (cardViewModelLabel != null) {
                    // read viewModel.label.getValue()
                    labelDataGet = cardViewModelLabel.getValue();
                }
            }
            // The listener is not observed on its own, so only bit 0x8 or 0x10 causes it to be
            // re-read.
            if ((dirtyFlags & 0x18L) != 0 && cardViewModel != null) {
                // read viewModel.clickListener
                cardViewModelClickListener = cardViewModel.getClickListener();
            }
        }
        // Each write uses the same mask as its read above. Changing one without the other would
        // write the unread defaults, null or 0, into a view.
        if ((dirtyFlags & 0x19L) != 0) {
            this.countLayout.setBackgroundColor(countDataGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.actionLayout.setOnClickListener(cardViewModelClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.labelText, labelDataGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleDataGet);
        }
    }
}
